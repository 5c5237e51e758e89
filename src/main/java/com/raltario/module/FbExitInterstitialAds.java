/*
 * Holds a context and ad ID for an exit interstitial. adsStart loads only when an ID was given,
 * and adsShow clears the load status that getLoadStatus reports.
 */
package com.raltario.module;

import android.content.Context;

public class FbExitInterstitialAds {
    private Context mContext;
    private String mAdsId;
    private boolean mLoadStatus = false;

    public FbExitInterstitialAds(Context context, String adsId) {
        mContext = context;
        mAdsId = adsId;
    }


    public void adsStart() {
        if (mAdsId != null) {
            loadAd();
        }

    }

    public void adsStop()
    {
    }

    private void loadAd() {
    }

    public void adsShow() {
        mLoadStatus = false;
    }

    public boolean getLoadStatus() {
        return mLoadStatus ;
    }


}
