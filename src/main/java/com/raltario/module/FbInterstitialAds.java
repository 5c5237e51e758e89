/*
 * Interstitial ad loader that stores a context, a placement ID and an ad listener set through
 * setAdsListener. adsStart triggers a load only when the ID is non-empty.
 */
package com.raltario.module;

import android.content.Context;
import android.text.TextUtils;

import com.melmerel.module.AdsBaseClass;

public class FbInterstitialAds implements AdsBaseClass.loadingLisener{
    private Context mContext;
    private String mAdsId;
    private AdsBaseClass.adsListener mAdsListener;
    private CustomInterstitialAd mFbInterstitialAd;
    private boolean mStatus = false;



    public FbInterstitialAds(Context context, String adsId)
    {
        mContext = context;
        mAdsId =adsId;
    }


    @Override
    public void adsStart()
    {
        // TextUtils.isEmpty counts both null and "" as empty, so no load is tried without an ID.
        if (!TextUtils.isEmpty(mAdsId)) {
            loadAd();

        }
    }

    @Override
    public void adsStop()
    {
    }

    private void loadAd() {
    }

    private void destroy()
    {
    }


    @Override
    public void setAdsListener(AdsBaseClass.adsListener l) {
        mAdsListener = l;
    }

    public boolean getStatus() {
        return mStatus;
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to its enclosing
     * FbInterstitialAds.
     */
    public class CustomInterstitialAd {
        private boolean mShow = false;

        public CustomInterstitialAd(Context context, String placementId) {
            mShow = false;
        }


    };

}
