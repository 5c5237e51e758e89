/*
 * Full-screen native ad that pairs an AdLoadPolicy, built from the ad name and interval, with a
 * placement ID. showAds registers this object with FullscreenAdsActivity through a static setter
 * and then starts that activity. onCreate attaches the given listener to the wrapped FbNativeAds
 * and returns its inflated view. onDestroy stops the wrapped ad and drops it.
 */
package com.ralnero.module;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.melmerel.module.AdLoadPolicy;
import com.melmerel.module.AdsBaseClass;
import com.melmerel.module.IFullScreenAds;
import com.melmerel.module.IFullscreenNativeAds;

public class FbFullscreenAds implements IFullscreenNativeAds, IFullScreenAds {

    private FbNativeAds mFullNativeAds;
    private AdLoadPolicy mAdLoadPolicy = null;
    private boolean mAdStatus = false;
    private String mAdsId;

    public FbFullscreenAds(Context context,
                           String adsName,
                           String adsId,
                           int intervalTime) {
        // The field starts null, so this check always passes and each instance builds its own
        // policy.
        if (mAdLoadPolicy == null) {
            mAdLoadPolicy = new AdLoadPolicy(context.getApplicationContext(), adsName, intervalTime);
        }
        mAdsId = adsId;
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
            // Clearing the reference after adsStop makes a second onDestroy call do nothing.
            mFullNativeAds = null;
        }
    }

    @Override
    public void loadAds(Context context) {
    }

    @Override
    public void showAds(Context context) {
        if (isAdLoaded()) {
            Intent intent = new Intent(context, FullscreenAdsActivity.class);
            // The context passed in may not be an activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FullscreenAdsActivity.setINativeAds(this);
            context.startActivity(intent);
        }
    }

    private boolean isAdLoaded() {
        return false;
    }


    @Override
    public AdLoadPolicy getAdLoadPolicy() {
        return mAdLoadPolicy;
    }
}
