/*
 * Wraps a native ad placement and builds its view by inflating native_ads_layout. It also keeps a
 * status flag, an ad listener and an open-action switch that callers can read or set.
 */
package com.ralnero.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melmerel.module.AdsBaseClass;
import com.fb.dummy.module.R;

public class FbNativeAds implements AdsBaseClass.loadingLisener {
    protected Context mContext;
    protected String mAdsId;
    protected boolean mStatus = false;
    private AdsBaseClass.adsListener mAdsListener;



    public FbNativeAds(Context context, String adsId)
    {
    }

    protected boolean mAdOpenAction = true;

    public void setAdOpenAction(boolean action) {
        mAdOpenAction = action;
    }


    @Override
    public void adsStart() {
    }

    @Override
    public void adsStop()
    {
    }

    @Override
    public void setAdsListener(AdsBaseClass.adsListener l) {
    }

    public boolean getStatus() {
        return mStatus;
    }

    public AdsBaseClass.adsListener getAdsListener() {
        return mAdsListener;
    }


    private void loadNativeAds()
    {
    }

    public void exitAds()
    {
    }



    public ViewGroup showAds()
    {
        LayoutInflater inf = LayoutInflater.from(mContext);
        // With a null root and attachToParent false, inflate returns the layout's own root
        // unattached, so the caller must add it to a container; the cast throws if that root is
        // not a FrameLayout.
        return (FrameLayout)inf.inflate(R.layout.native_ads_layout, null, false);
    }




}
