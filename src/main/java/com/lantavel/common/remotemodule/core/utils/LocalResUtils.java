package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;

/**
 * Turns resources of this or an installed package into image loader urls.
 */
public class LocalResUtils {
    private static final String TAG = "LocalResUtils";

    public static String assembleInstalledResUrl(int resId, String resType, String pkg) {
        // TODO(fill)
        return null;
    }

    public static String assembleInstalledResUrl(Context context, String resName, String resType, String pkg) {
        // TODO(fill)
        return null;
    }
}
