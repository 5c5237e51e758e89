package com.lantavel.common.adscustom;

import android.app.Activity;
import android.os.Bundle;

/**
 * The exit screen with the custom ads view.
 */
public class CustomAdsActivity extends Activity {
    private static final String TAG = "CustomAdsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(fill)
    }
}
