/*
 * Keeps one instance per application context, holding the system vibrator. vibrate makes a single
 * pulse of the given length.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Vibrates the device.
 */
public class VibratorUtils {
    private static final String TAG = "VibratorUtils";

    private static VibratorUtils sInstance;

    private Context mContext;
    private Vibrator mVibrator;

    private VibratorUtils(Context context) {
        mContext = context.getApplicationContext();
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized VibratorUtils getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new VibratorUtils(context);
        }
        return sInstance;
    }

    public void vibrate(int milliseconds) {
        // Nothing happens without a vibrator or with a length of 0 ms or less.
        if (mVibrator == null || !mVibrator.hasVibrator() || milliseconds <= 0) {
            return;
        }
        // From API 26 on, a one-shot VibrationEffect at the default amplitude is used; older
        // releases take the plain length call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            mVibrator.vibrate(milliseconds);
        }
    }
}
