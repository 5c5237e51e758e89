/*
 * Interstitial ad that pairs an AdLoadPolicy, built from the ad name and interval, with a
 * placement ID fixed at construction. The public loadAds(Context) forwards that stored ID to the
 * private two-argument overload. onDestroy stops the wrapped FbInterstitialAds and releases it.
 */
package com.raltario.module;

import android.content.Context;

import com.melmerel.module.AdLoadPolicy;
import com.melmerel.module.IFullScreenAds;

public class FbDefaultInterstitialAds implements IFullScreenAds{
    private FbInterstitialAds mFullscreenAds;
    private AdLoadPolicy mAdLoadPolicy = null;
    private String mAdsId;

    private boolean mAdStatus = false;

    public FbDefaultInterstitialAds(Context context,
                                    String adsName,
                                    String adsId,
                                    int intervalTime) {
        // The field starts null, so this check always passes and each instance gets its own
        // policy.
        if (mAdLoadPolicy == null) {
            mAdLoadPolicy = new AdLoadPolicy(context.getApplicationContext(), adsName, intervalTime);
        }
        mAdsId = adsId;
    }


    @Override
    public void onDestroy() {
        if (mFullscreenAds != null) {
            mFullscreenAds.adsStop();
            // Nulling after adsStop means a later onDestroy skips the stop call.
            mFullscreenAds = null;
        }
    }

    @Override
    public void loadAds(Context context) {
        loadAds(context, mAdsId);
    }

    private void loadAds(Context context, String adsId) {
    }


    @Override
    public void showAds(Context context) {
    }

    private boolean isAdLoaded() {
        return false;
    }

    @Override
    public AdLoadPolicy getAdLoadPolicy() {
        return mAdLoadPolicy;
    }
}
