/*
 * Builds image loader urls for drawable resources. With a package, the url carries the package and
 * numeric id for CustomImageDownloader to open from that package; without one, it is the prefix
 * and id alone.
 */
package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;

import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.utilsmodule.AccessResUtils;

/**
 * Turns resources of this or an installed package into image loader urls:
 * "drawable://<pkg>/<resId>", opened by CustomImageDownloader.
 */
public class LocalResUtils {
    private static final String TAG = "LocalResUtils";

    public static String assembleInstalledResUrl(int resId, String resType, String pkg) {
        if (pkg == null) {
            return ImageLoaderWrapper.LOCAL_DRAWABLE_URL_PREFIX + resId;
        }
        return ImageLoaderWrapper.LOCAL_DRAWABLE_URL_PREFIX + pkg + "/" + resId;
    }

    public static String assembleInstalledResUrl(Context context, String resName, String resType, String pkg) {
        // resType is used only for the id lookup; the url keeps just the package and numeric id.
        int resId = AccessResUtils.getResId(context, resName, resType, pkg);
        return assembleInstalledResUrl(resId, resType, pkg);
    }
}
