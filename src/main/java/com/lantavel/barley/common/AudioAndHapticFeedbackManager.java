package com.lantavel.barley.common;

import android.content.Context;

/**
 * Key sound and vibration feedback, following the ringer mode.
 */
public class AudioAndHapticFeedbackManager {
    private static final String TAG = "AudioAndHapticFeedbackManager";

    private static AudioAndHapticFeedbackManager sInstance;

    private Context mContext;

    private AudioAndHapticFeedbackManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AudioAndHapticFeedbackManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioAndHapticFeedbackManager(context);
        }
        return sInstance;
    }

    public void onRingerModeChanged() {
        // TODO(fill)
    }
}
