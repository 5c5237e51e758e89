/*
 * Analytics stand-in: logs the events; there is no online config service here, so
 * getOnlineKeyValue answers null.
 */
package com.analytics.module;

import android.content.Context;
import android.util.Log;

public class AnalyticWrapper {
    private static final String TAG = AnalyticWrapper.class.getSimpleName();

    public static void pause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void resume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static String getOnlineKeyValue(Context context, String key) {
        return null;
    }
}
