/*
 * House-ad service stand-in: asks for the loading poster, which the service never has here.
 */
package com.lantavel.barley.common;

import android.content.Context;

import com.lantavel.common.remotemodule.core.zero.ZeroApi;
import com.lantavel.common.remotemodule.core.zero.data.ZeroAdsInfo;
import com.lantavel.common.utilsmodule.AppUtils;

public class LoadingZeroUtils {
    private static ZeroAdsInfo sLoadingZeroAdsInfo = null;

    public static void initLoadingZeroAdsInfo(Context context, String type) {
        sLoadingZeroAdsInfo = ZeroApi.getAds(AppUtils.getUserDay(context, context.getPackageName()),
                type, false, type, 1);
    }
}
