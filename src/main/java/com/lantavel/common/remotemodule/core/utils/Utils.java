package com.lantavel.common.remotemodule.core.utils;

import android.os.Build;

/**
 * Small helpers of the remote module.
 */
public class Utils {
    private static final String TAG = "Utils";

    /** True on a debug (eng or userdebug) build of the system. */
    public static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
