package com.lantavel.common.remotemodule.core.utils;

/**
 * Small helpers of the remote module.
 */
public class Utils {
    private static final String TAG = "Utils";

    public static boolean isDebugBuild() {
        // TODO(fill)
        return false;
    }
}
