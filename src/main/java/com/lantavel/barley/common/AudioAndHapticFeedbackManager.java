package com.lantavel.barley.common;

import android.content.Context;
import android.media.AudioManager;

/**
 * Key sound and vibration feedback, following the ringer mode.
 */
public class AudioAndHapticFeedbackManager {
    private static final String TAG = "AudioAndHapticFeedbackManager";

    private static AudioAndHapticFeedbackManager sInstance;

    private Context mContext;
    private AudioManager mAudioManager;
    // key sounds are on and the ringer is not silent
    private boolean mSoundOn = false;

    private AudioAndHapticFeedbackManager(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        onRingerModeChanged();
    }

    public static synchronized AudioAndHapticFeedbackManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new AudioAndHapticFeedbackManager(context);
        }
        return sInstance;
    }

    /** Reads again whether key presses should sound: the key sound setting and the ringer mode. */
    public void onRingerModeChanged() {
        boolean ringerNormal = mAudioManager == null
                || mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        mSoundOn = SoundManager.get(mContext).isSoundOn() && ringerNormal;
    }
}
