/*
 * Shows the exit screen: it lays out custom_ads_activity and moves the ads view kept by
 * CustomAdsUtils into its container. The exit button finishes with OwnAdsActivity.RESULT_EXIT so
 * the caller can close as well.
 */
package com.lantavel.common.adscustom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.admob.module.custom.ads.CustomAdsUtils;
import com.admob.module.custom.ads.CustomAdsView;
import com.lantavel.barley.common.R;

/**
 * The exit screen with the custom ads view.
 */
public class CustomAdsActivity extends Activity {
    private static final String TAG = "CustomAdsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_ads_activity);

        CustomAdsView adsView = CustomAdsUtils.getAdsView();
        // With no ads view the container stays empty, but the exit button still works.
        if (adsView != null) {
            // the view is kept by CustomAdsUtils and may still sit in an earlier exit screen
            if (adsView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adsView.getParent()).removeView(adsView);
            }
            ((ViewGroup) findViewById(R.id.custom_ads_container)).addView(adsView);
        }

        findViewById(R.id.custom_ads_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same result code as OwnAdsActivity's exit button, so the caller
                // handles both exit screens one way.
                setResult(OwnAdsActivity.RESULT_EXIT);
                finish();
            }
        });
    }
}
