/*
 * Analytics stand-in: logs the event.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.util.Log;

/**
 * Opening an activity is only written as one debug log line holding the class name and the extra
 * info.
 */
public class UmengEvent {
    private static final String TAG = UmengEvent.class.getSimpleName();

    public static void onEventOpenActivity(Context context, String className, String info) {
        Log.d(TAG, "open activity " + className + " " + info);
    }
}
