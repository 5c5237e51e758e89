package com.lantavel.barley.common;

import android.content.Context;

import java.util.ArrayList;

/**
 * The key sound settings and the sounds found in this app and in sound packages.
 */
public class SoundManager {
    private static final String TAG = "SoundManager";

    private static SoundManager sInstance;

    private Context mContext;

    private SoundManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized SoundManager get(Context context) {
        if (sInstance == null) {
            sInstance = new SoundManager(context);
        }
        return sInstance;
    }

    public static String getSoundPath(Context context) {
        // TODO(fill)
        return null;
    }

    public void onDestroy() {
        // TODO(fill)
    }

    public void scanCurrentPkgSounds() {
        // TODO(fill)
    }

    public void scanExternalSoundPkg() {
        // TODO(fill)
    }

    public ArrayList<String> getSoundNameList() {
        // TODO(fill)
        return null;
    }

    public ArrayList<String> getSoundPathList() {
        // TODO(fill)
        return null;
    }

    public void setSoundPath(Context context, String path) {
        // TODO(fill)
    }

    public void updateValue() {
        // TODO(fill)
    }

    public boolean isSoundOn() {
        // TODO(fill)
        return false;
    }

    public boolean isVibrateOn() {
        // TODO(fill)
        return false;
    }

    public float getSoundVolume() {
        // TODO(fill)
        return 0f;
    }

    public int getVibrateDuration() {
        // TODO(fill)
        return 0;
    }

    public void setIsSoundOn(boolean isOn) {
        // TODO(fill)
    }

    public void setIsVibrateOn(boolean isOn) {
        // TODO(fill)
    }

    public void setSoundVolume(float volume) {
        // TODO(fill)
    }

    public void playSoundEffect(float volume) {
        // TODO(fill)
    }

    public void setVibrateDuration(int duration) {
        // TODO(fill)
    }
}
