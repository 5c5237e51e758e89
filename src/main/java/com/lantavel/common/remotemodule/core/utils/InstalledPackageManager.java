package com.lantavel.common.remotemodule.core.utils;

/**
 * Keeps the installed package list.
 */
public class InstalledPackageManager {
    private static final String TAG = "InstalledPackageManager";

    private static InstalledPackageManager sInstance;

    private InstalledPackageManager() {
    }

    public static synchronized InstalledPackageManager getInstance() {
        if (sInstance == null) {
            sInstance = new InstalledPackageManager();
        }
        return sInstance;
    }

    public void release() {
        // TODO(fill)
    }
}
