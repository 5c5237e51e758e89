package com.lantavel.common.utilsmodule;

import android.content.Context;

/**
 * Manifest meta-data and install age of packages.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    public static String getValueFromMetaData(Context context, String key, String defaultValue) {
        // TODO(fill)
        return defaultValue;
    }

    public static int getUserDay(Context context, String pkg) {
        // TODO(fill)
        return 0;
    }
}
