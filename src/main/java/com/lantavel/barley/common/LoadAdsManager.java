/*
 * Ad service stand-in: hands the ad ids to the first commit's ad classes, which load nothing here.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.admob.module.AdmobFullscreenAds;
import com.fb.admob.fb.FbBannerAds;
import com.lantavel.common.utilsmodule.AppUtils;
import com.melmerel.module.ADS;
import com.melmerel.module.IFullScreenAds;
import com.ralnero.module.FbFullscreenAds;
import com.raltario.module.FbDefaultInterstitialAds;

/**
 * Holds at most one banner and one full screen ad. loadAds and loadFullscreenAds create them, and
 * quitShowFullScreenAds shows the full screen ad and then frees both.
 */
public class LoadAdsManager {
    /**
     * Passed unchanged to whichever full screen ad class is chosen.
     */
    private static final int FULLSCREEN_INTERVAL = 60;

    private FbBannerAds mBannerAds;
    private IFullScreenAds mFullScreenAds;

    /** Puts a banner into the content view with the ad ids from the intent. */
    public void loadAds(String adsName, Intent intent, Context context, View contentView) {
        // Nothing is created unless the content view can hold children and an intent is present.
        if (!(contentView instanceof ViewGroup) || intent == null) {
            return;
        }
        ViewGroup container = (ViewGroup) contentView;
        mBannerAds = new FbBannerAds(container, adsName, false, true);
        // A missing extra gives a null id; a missing type extra gives FB_NATIVE.
        mBannerAds.setAdmobAdsId(intent.getStringExtra(CommonKeyboardActivity.PARAM_ADSID));
        mBannerAds.setFbAdsId(intent.getStringExtra(CommonKeyboardActivity.PARAM_FB_ADSID));
        mBannerAds.setFbAdsType(intent.getIntExtra(CommonKeyboardActivity.PARAM_FB_ADSTYPE, FbBannerAds.FB_NATIVE));
        // init is called before loadAd, and both use the same container the banner was built with.
        mBannerAds.init(context, container);
        mBannerAds.loadAd();
    }

    /** Creates the full screen ad of the LOAD_ADS_MODE meta-data and loads it. */
    public void loadFullscreenAds(Context context) {
        // An absent meta-data value gives "", which matches no mode, so no full screen ad is
        // created.
        String mode = AppUtils.getValueFromMetaData(context, ADS.MODE_LOAD_ADS, "");
        if (ADS.MODE_FB_FULLSCREEN.equals(mode)) {
            mFullScreenAds = new FbDefaultInterstitialAds(context, mode,
                    AppUtils.getValueFromMetaData(context, ADS.FB_FULLSCREEN, ""), FULLSCREEN_INTERVAL);
        } else if (ADS.MODE_ADMOB_FULLSCREEN.equals(mode)) {
            mFullScreenAds = new AdmobFullscreenAds(context, mode,
                    AppUtils.getValueFromMetaData(context, ADS.ADMOB_FULLSCREEN, ""), FULLSCREEN_INTERVAL);
        } else if (ADS.MODE_FB_NATIVE_FULLSCREEN.equals(mode)) {
            mFullScreenAds = new FbFullscreenAds(context, mode,
                    AppUtils.getValueFromMetaData(context, ADS.FB_NATIVE_FULLSCREEN, ""), FULLSCREEN_INTERVAL);
        }
        // Loading happens only when one of the three modes matched.
        if (mFullScreenAds != null) {
            mFullScreenAds.loadAds(context);
        }
    }

    /** Shows the loaded full screen ad and frees the ads. */
    public void quitShowFullScreenAds(Context context) {
        if (mFullScreenAds != null) {
            // The ad is shown, then destroyed and dropped, so a second call finds nothing and does
            // nothing.
            mFullScreenAds.showAds(context);
            mFullScreenAds.onDestroy();
            mFullScreenAds = null;
        }
        if (mBannerAds != null) {
            // The banner is also released here, so this call ends the use of both ads.
            mBannerAds.uninit();
            mBannerAds = null;
        }
    }
}
