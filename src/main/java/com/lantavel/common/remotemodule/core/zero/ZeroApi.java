/*
 * Stand-in for the house-ad service: it has no ad to give and pops up nothing.
 */
package com.lantavel.common.remotemodule.core.zero;

import android.content.Context;

import com.lantavel.common.remotemodule.core.zero.data.ZeroAdsInfo;

public class ZeroApi {

    public static ZeroAdsInfo getAds(int userDay, String type, boolean bought, String adsType, int count) {
        return null;
    }

    public static void popupAdsDialog(Context context, int userDay, String adsType, boolean bought,
                                      String currentTheme, int count) {
    }
}
