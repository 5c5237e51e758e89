/*
 * Caches the names of installed packages in a process-wide singleton. The first call lists them
 * from the PackageManager, and later calls for the same application context reuse that list until
 * release() clears it.
 */
package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the installed package list.
 */
public class InstalledPackageManager {
    private static final String TAG = "InstalledPackageManager";

    private static InstalledPackageManager sInstance;

    private Context mContext;
    private List<String> mPkgNames;

    private InstalledPackageManager() {
    }

    public static synchronized InstalledPackageManager getInstance() {
        if (sInstance == null) {
            sInstance = new InstalledPackageManager();
        }
        return sInstance;
    }

    /** The names of the installed packages, read once and kept until release(). */
    public synchronized List<String> getInstalledPkgNames(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context reloads the list; packages installed after a load are
        // not listed until release() or a context change.
        if (mPkgNames == null || mContext != appContext) {
            mContext = appContext;
            mPkgNames = new ArrayList<String>();
            for (PackageInfo info : appContext.getPackageManager().getInstalledPackages(0)) {
                mPkgNames.add(info.packageName);
            }
        }
        // Each caller gets its own copy, so changing it leaves the cache untouched.
        return new ArrayList<String>(mPkgNames);
    }

    public synchronized void release() {
        mPkgNames = null;
        mContext = null;
    }
}
