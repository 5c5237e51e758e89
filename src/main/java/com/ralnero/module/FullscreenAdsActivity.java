/*
 * Ad service stand-in: shows the view that the full screen native ad gives, and finishes when it
 * gives none (always, as no ad service loads one here).
 */
package com.ralnero.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.melmerel.module.IFullscreenNativeAds;

public class FullscreenAdsActivity extends Activity {
    private static IFullscreenNativeAds sNativeAds;

    public static void setINativeAds(IFullscreenNativeAds ads) {
        sNativeAds = ads;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup adsView = sNativeAds == null ? null : sNativeAds.onCreate(null);
        if (adsView == null) {
            finish();
            return;
        }
        setContentView(adsView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sNativeAds != null) {
            sNativeAds.onDestroy();
            sNativeAds = null;
        }
    }
}
