package com.lantavel.common.adscustom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The exit screen with the house poster of one of our own apps.
 */
public class OwnAdsActivity extends Activity {
    private static final String TAG = "OwnAdsActivity";

    public static boolean isApkInstalled(Context context, String pkg) {
        // TODO(fill)
        return false;
    }

    public static String getOwnLocalAppPkg() {
        // TODO(fill)
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(fill)
    }
}
