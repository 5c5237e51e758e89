package com.lantavel.common.utilsmodule;

import android.content.Context;

/**
 * Reads resources of an installed package by name.
 */
public class AccessResUtils {
    private static final String TAG = "AccessResUtils";

    public static int getResId(Context context, String resName, String resType, String pkg) {
        // TODO(fill)
        return 0;
    }

    public static String getString(Context context, String resName, String pkg) {
        // TODO(fill)
        return null;
    }
}
