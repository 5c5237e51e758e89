/*
 * Full-screen native ad keyed by an ad ID, with an AdLoadPolicy built from the application context
 * and either the two-argument policy constructor or an explicit interval. onCreate attaches the
 * listener to the wrapped FbNativeAds and returns its inflated view when an ad is loaded.
 * onDestroy stops the wrapped ad and releases it.
 */
package com.ralnero.module;

import android.content.Context;
import android.view.ViewGroup;

import com.melmerel.module.AdLoadPolicy;
import com.melmerel.module.AdsBaseClass;
import com.melmerel.module.IFullscreenNativeAds;

public class FullscreenNativeAds implements IFullscreenNativeAds {

    public static final int DEFAULT_INTERVAL = 60;
    private AdLoadPolicy mAdLoadPolicy = null;
    private boolean mAdStatus = false;
    private int mAdsType = 0;
    private FbNativeAds mFullNativeAds;

    public FullscreenNativeAds(Context context,
                               String adsId)
    {
        // The field starts null, so this check always passes and each instance builds a new
        // policy.
        if (mAdLoadPolicy == null) {
            mAdLoadPolicy = new AdLoadPolicy(context.getApplicationContext(), adsId);
        }
    }

    public FullscreenNativeAds(Context context,
                               String adsId,
                               int intervalTime) {
        if (mAdLoadPolicy == null) {
            mAdLoadPolicy = new AdLoadPolicy(context.getApplicationContext(), adsId, intervalTime);
        }
    }

    @Override
    public ViewGroup onCreate(AdsBaseClass.adsListener l) {
        ViewGroup rootView = null;
        if (isAdLoaded()) {
            mFullNativeAds.setAdsListener(l);
            rootView = mFullNativeAds.showAds();
            mAdStatus = false;
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        if (mFullNativeAds != null) {
            mFullNativeAds.adsStop();
            // Clearing the reference after adsStop makes repeated onDestroy calls harmless.
            mFullNativeAds = null;
        }
    }

    public AdLoadPolicy getAdLoadPolicy() {
        return mAdLoadPolicy;
    }

    public void loadAds(Context context, String adId) {
    }

    public void showAds(Context context) {
    }

    public boolean isAdLoaded() {
        return false;
    }

}
