/*
 * Static helpers that decide which exit ad to show and build the Intent that shows it. The quit ad
 * type comes from the online config and defaults to custom ads. getCustomAdsIntent needs a loaded
 * custom ad view, while getOwnAdsIntent chooses between a local and an online own-app ad. That
 * choice depends on the ZeroAdsInfo stored by initQuitZeroAdsInfo, which must run first for the
 * online branch to be reachable. Both intent builders return null when nothing can be shown.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.admob.module.custom.ads.CustomAdsUtils;
import com.analytics.module.AnalyticWrapper;
import com.lantavel.common.adscustom.CustomAdsActivity;
import com.lantavel.common.adscustom.OwnAdsActivity;
import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.zero.ZeroApi;
import com.lantavel.common.remotemodule.core.zero.data.ZeroAdsInfo;
import com.lantavel.common.utilsmodule.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ExitAdsUtils {
    public static final String TYPE_CUSTOM_ADS = "custom_ads";
    public static final String TYPE_OWN_VIEW_ADS = "own_view_ads";

    // Online config key for the quit ads type
    public static final String KEY_TYPE_QUIT_ADS = "custom_quit_ads_type";

    /**
     * Shared across callers; stays null until initQuitZeroAdsInfo runs, and while it is null
     * getOwnAdsIntent takes the local branch.
     */
    private static ZeroAdsInfo sZeroAdsInfo;

    /**
     * Sets the ad id before loading, so the load uses that id.
     */
    public static void initCustomAds(Context context, String adsId) {
        CustomAdsUtils.setCustomAdsId(adsId);
        CustomAdsUtils.loadCustomAds(context);
    }

    public static String loadCustomAdsId(Context context) {
        return AppUtils.getValueFromMetaData(context, "CUSTOM_NATIVE_ADS", "");
    }

    /**
     * A null or empty online value gives TYPE_CUSTOM_ADS.
     */
    public static String loadQuitAdsType(Context context) {
        String adsType = AnalyticWrapper.getOnlineKeyValue(context, KEY_TYPE_QUIT_ADS);

        // Use custom exit ads for default
        if (TextUtils.isEmpty(adsType)) {
            adsType = TYPE_CUSTOM_ADS;
        }

        return adsType;
    }

    /**
     * Returns null until CustomAdsUtils holds an ad view, so callers must check the result.
     */
    public static Intent getCustomAdsIntent(Context context) {
        Intent intent = null;
        if (CustomAdsUtils.getAdsView() != null) {
            intent = new Intent(context, CustomAdsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        return intent;
    }

    /**
     * Returns null unless own ads are ready. The local ad is used when there is no zero ad, or
     * when its package is already installed, and then only if at least one of the two own-app
     * packages is missing. Otherwise the online ad is used, carrying its cached poster path and
     * package as extras. The app must define the string resource own_app_pkg, because getString
     * fails for the zero id that getIdentifier gives when the name is absent.
     */
    public static Intent getOwnAdsIntent(Context context) {
        Intent intent = null;

        if (CustomAdsUtils.isReadOwnAds()) {
            // start ads intent
            if (getQuitZeroAdsInfo() == null
                    || OwnAdsActivity.isApkInstalled(context, getQuitZeroAdsInfo().mAdsPkg)) {
                // start local ads
                if (!OwnAdsActivity.isApkInstalled(context,
                        OwnAdsActivity.getOwnLocalAppPkg()) ||
                        !OwnAdsActivity.isApkInstalled(context,
                                context.getResources().getString(
                                        context.getResources().getIdentifier(
                                                "own_app_pkg", "string", context.getPackageName())))) {
                    intent = new Intent(context, OwnAdsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
            } else {
                // start online ads
                intent = new Intent(context, OwnAdsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                String posterPath = getOwnViewZeroPoster(getQuitZeroAdsInfo().mImgUrl);
                intent.putExtra("own_view_poster", posterPath);
                intent.putExtra("own_view_pkg", getQuitZeroAdsInfo().mAdsPkg);
            }
        }

        return intent;
    }

    /**
     * Queues a load of the URL and then reads the disk cache straight away. It returns the cached
     * file's path only if the file is already on disk, otherwise an empty string.
     */
    public static String getOwnViewZeroPoster(String imgUrl) {
        String output = "";
        ImageLoaderWrapper.postLoadTask(imgUrl);

        File cacheFile = ImageLoader.getInstance().getDiskCache().get(imgUrl);
        if (cacheFile.exists()) {
            output = cacheFile.getAbsolutePath();
        }
        return output;
    }

    /**
     * Fetches one own-view ad of the given type for the user's current day count and stores it for
     * getOwnAdsIntent.
     */
    public static void initQuitZeroAdsInfo(Context context, String type) {
        sZeroAdsInfo = ZeroApi.getAds(AppUtils.getUserDay(context, context.getPackageName()),
                type, false, "own_view_app_ads", 1);
    }

    public static ZeroAdsInfo getQuitZeroAdsInfo() {
        return sZeroAdsInfo;
    }
}
