/*
 * Activity that hands ad work to a LoadAdsManager created by whichever of loadAds or
 * loadFullscreenAds runs first, and that asks the manager to quit full-screen ads when the
 * activity is destroyed.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fb.admob.fb.BannerBaseActivity;

public class AdsFullscreenActivity extends BannerBaseActivity {
    private LoadAdsManager mAdsManager = null;


    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if neither load method ran, in which case there is nothing to quit.
        if (mAdsManager != null) {
            mAdsManager.quitShowFullScreenAds(getApplicationContext());
        }
    }


    protected void loadAds(String adsName) {
        View contentView = findViewById(R.id.mainLayoutMain);
        if (mAdsManager == null) {
            mAdsManager = new LoadAdsManager();
        }
        if (mAdsManager != null) {
            mAdsManager.loadAds(adsName,
                    getIntent(),
                    getApplicationContext(),
                    contentView);
        }
    }


    @Override
    protected void loadFullscreenAds(Context context) {
        if (mAdsManager == null) {
            mAdsManager = new LoadAdsManager();
        }
        mAdsManager.loadFullscreenAds(context);
    }
}
