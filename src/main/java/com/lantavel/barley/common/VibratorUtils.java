package com.lantavel.barley.common;

import android.content.Context;

/**
 * Vibrates the device.
 */
public class VibratorUtils {
    private static final String TAG = "VibratorUtils";

    private static VibratorUtils sInstance;

    private Context mContext;

    private VibratorUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized VibratorUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VibratorUtils(context);
        }
        return sInstance;
    }

    public void vibrate(int milliseconds) {
        // TODO(fill)
    }
}
