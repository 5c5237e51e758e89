package com.lantavel.common.remotemodule.core.network;

import android.content.Context;
import android.net.Uri;

import com.lantavel.common.utilsmodule.AppUtils;

/**
 * Builds the catalogue urls. The server address is the CATALOGUE_SERVER_URL meta-data, read
 * once when the process starts.
 */
public class RemoteUrlFactory {
    private static final String TAG = "RemoteUrlFactory";

    public static final String KEY_SERVER_URL = "CATALOGUE_SERVER_URL";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_WALLPAPER = "wallpaper";
    public static final String TYPE_APP = "app";
    public static final String TYPE_SMS = "sms";

    private static String sServerUrl = "";

    public static void init(Context context) {
        sServerUrl = AppUtils.getValueFromMetaData(context, KEY_SERVER_URL, "");
    }

    /** The list of one type for an app id; callers add the page with {@link #appendPage}. */
    public static String assembleListUrl(String type, String appId) {
        return sServerUrl + "/list?type=" + type + "&appid=" + Uri.encode(appId == null ? "" : appId);
    }

    /** The app list (emoji plugins, stickers) of an app id. */
    public static String assembleGetAdsListUrl(String appId) {
        return assembleListUrl(TYPE_APP, appId);
    }

    public static String appendPage(String listUrl, int page, int size) {
        return listUrl + "&page=" + page + "&size=" + size;
    }
}
