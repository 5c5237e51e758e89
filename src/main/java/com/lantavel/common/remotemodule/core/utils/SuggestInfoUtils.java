package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;

/**
 * Installed checks, store pages and app launches for catalogue apps.
 */
public class SuggestInfoUtils {
    private static final String TAG = "SuggestInfoUtils";

    public static boolean isApkInstalled(Context context, String pkg) {
        // TODO(fill)
        return false;
    }

    public static void goToInstallApk(Context context, String pkg, String srcPkg, String sourceId) {
        // TODO(fill)
    }

    public static void launchAppMainActivity(Context context, String pkg) {
        // TODO(fill)
    }

    public static String getPkgNameFromInstallSource(String data) {
        // TODO(fill)
        return null;
    }

    public static void goToRateApk(Context context, String pkg) {
        // TODO(fill)
    }
}
