package com.lantavel.common.utilsmodule;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Manifest meta-data and install age of packages.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The meta-data value under the key in this app's manifest, or the default when absent. */
    public static String getValueFromMetaData(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null && key != null && metaData.containsKey(key)) {
                Object value = metaData.get(key);
                return value == null ? defaultValue : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /** Days since the package was first installed; 0 when it is not installed. */
    public static int getUserDay(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            return (int) ((System.currentTimeMillis() - info.firstInstallTime) / DAY_MS);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
