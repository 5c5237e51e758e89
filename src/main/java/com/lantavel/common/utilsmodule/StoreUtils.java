package com.lantavel.common.utilsmodule;

/**
 * External storage and cache directory helpers.
 */
public class StoreUtils {
    private static final String TAG = "StoreUtils";

    public static boolean checkDirSizeLimit(String dirPath, int limitBytes, boolean clear) {
        // TODO(fill)
        return false;
    }

    public static boolean externalStoreAvailable() {
        // TODO(fill)
        return false;
    }
}
