/*
 * Keeps the key sound and vibration settings in memory, loaded from the "sound_settings"
 * preferences. Each setter updates its field at once and writes the preference with apply. The
 * scan methods fill two name lists, one from this app and one from the sound package, and the name
 * and path lists are built from them in the same order. playSoundEffect loads the chosen sound
 * into a one-stream SoundPool only when the path has changed. It plays the sound at once if it is
 * ready, holds the volume for the load listener while loading, or falls back to the system key
 * click when there is no such sound. There is one instance per application context, and replacing
 * it releases the old pool.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;

import com.lantavel.common.utilsmodule.AccessResUtils;

import java.util.ArrayList;

/**
 * The key sound settings and the sounds found in this app and in sound packages.
 * A sound is a raw resource named in the string-array keyboard_sound_list of its package;
 * its path is "<package>:<name>".
 */
public class SoundManager {
    private static final String TAG = "SoundManager";

    static final String PREFS_NAME = "sound_settings";
    static final String KEY_SOUND_PATH = "sound_path";
    static final String KEY_SOUND_ON = "sound_on";
    static final String KEY_VIBRATE_ON = "vibrate_on";
    static final String KEY_SOUND_VOLUME = "sound_volume";
    static final String KEY_VIBRATE_DURATION = "vibrate_duration";

    /** The path of the "Default" entry: the system key click. */
    static final String DEFAULT_SOUND_PATH = "default";
    private static final String SOUND_LIST_NAME = "keyboard_sound_list";
    private static final boolean DEFAULT_SOUND_ON = true;
    private static final boolean DEFAULT_VIBRATE_ON = true;
    private static final float DEFAULT_SOUND_VOLUME = 0.5f;
    private static final int DEFAULT_VIBRATE_DURATION = 30;

    private static SoundManager sInstance;

    private Context mContext;

    // the sounds of this app and those of the sound package, by name
    private final ArrayList<String> mCurrentPkgSounds = new ArrayList<String>();
    private final ArrayList<String> mExternalSounds = new ArrayList<String>();

    private String mSoundPath;
    private boolean mIsSoundOn;
    private boolean mIsVibrateOn;
    private float mSoundVolume;
    private int mVibrateDuration;

    private SoundPool mSoundPool = null;
    // the path whose sound is (being) loaded into mSoundPool, 0 id when it has none
    private String mLoadedPath = null;
    /**
     * 0 means there is no pool sound for mLoadedPath; playSoundEffect then plays the system click.
     */
    private int mSoundId = 0;
    /**
     * Set true only by the load listener, and only for the sample whose id is mSoundId.
     */
    private boolean mSoundLoaded = false;
    // volume to play at once the sound is loaded, < 0 for none
    private float mPendingVolume = -1f;

    private SoundManager(Context context) {
        mContext = context.getApplicationContext();
        // Settings are read at once, so the getters return stored or default values before any
        // setter is called.
        updateValue();
    }

    public static synchronized SoundManager get(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            if (sInstance != null) {
                // The old instance's pool is released before it is replaced, so its loaded sample
                // does not stay in memory.
                sInstance.onDestroy();
            }
            sInstance = new SoundManager(appContext);
        }
        return sInstance;
    }

    private static SharedPreferences getPrefs(Context context) {
        // Goes through the application context, so a call with any context reads the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSoundPath(Context context) {
        // Static, so it needs no instance; gives "default", the system click, when no path was
        // ever stored.
        return getPrefs(context).getString(KEY_SOUND_PATH, DEFAULT_SOUND_PATH);
    }

    public void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        // The load state is cleared too; mLoadedPath becomes null, so a later play reloads the
        // sound unless the path is null as well.
        mLoadedPath = null;
        mSoundId = 0;
        mSoundLoaded = false;
        mPendingVolume = -1f;
    }

    public void scanCurrentPkgSounds() {
        scanSounds(mContext.getPackageName(), mCurrentPkgSounds);
    }

    public void scanExternalSoundPkg() {
        scanSounds(CommonKeyboardActivity.SOUND_APK_PKG_NAME, mExternalSounds);
    }

    /** Puts the sounds the package lists and has into names; none when it is not installed. */
    private void scanSounds(String pkg, ArrayList<String> names) {
        // The list is cleared first, so a rescan drops names that are gone; it stays empty when
        // the package's resources can't be had.
        names.clear();
        Resources res = AccessResUtils.getPackageResources(mContext, pkg);
        if (res == null) {
            return;
        }
        try {
            int listId = res.getIdentifier(SOUND_LIST_NAME, "array", pkg);
            // A 0 id means the package has no keyboard_sound_list array.
            if (listId == 0) {
                return;
            }
            for (String name : res.getStringArray(listId)) {
                // A name is kept only if it is non-empty and a raw resource with that name exists;
                // for the list ["click", "", "pop"] with only raw/click present, the result is
                // ["click"].
                if (!TextUtils.isEmpty(name) && res.getIdentifier(name, "raw", pkg) != 0) {
                    names.add(name);
                }
            }
        } catch (RuntimeException e) {
            // Names added before the failure stay in the list.
            Log.w(TAG, "can't read the sounds of " + pkg, e);
        }
    }

    /**
     * This app's sounds come first, then the sound package's, in the same order as
     * getSoundPathList, so index i of both lists is the same sound; neither list has a "default"
     * entry.
     */
    public ArrayList<String> getSoundNameList() {
        ArrayList<String> list = new ArrayList<String>(mCurrentPkgSounds);
        list.addAll(mExternalSounds);
        return list;
    }

    public ArrayList<String> getSoundPathList() {
        ArrayList<String> list = new ArrayList<String>();
        String pkg = mContext.getPackageName();
        for (String name : mCurrentPkgSounds) {
            // For example, the name "click" becomes "<this package>:click", the form loadSound
            // splits again at the colon.
            list.add(pkg + ":" + name);
        }
        for (String name : mExternalSounds) {
            list.add(CommonKeyboardActivity.SOUND_APK_PKG_NAME + ":" + name);
        }
        return list;
    }

    public void setSoundPath(Context context, String path) {
        // The field changes at once, so the next playSoundEffect sees a path that differs from
        // mLoadedPath and reloads the sound.
        mSoundPath = path;
        getPrefs(context).edit().putString(KEY_SOUND_PATH, path).apply();
    }

    /**
     * Overwrites every cached value; without stored values the defaults are sound on, vibration
     * on, volume 0.5 and 30 ms.
     */
    public void updateValue() {
        SharedPreferences prefs = getPrefs(mContext);
        mSoundPath = prefs.getString(KEY_SOUND_PATH, DEFAULT_SOUND_PATH);
        mIsSoundOn = prefs.getBoolean(KEY_SOUND_ON, DEFAULT_SOUND_ON);
        mIsVibrateOn = prefs.getBoolean(KEY_VIBRATE_ON, DEFAULT_VIBRATE_ON);
        mSoundVolume = prefs.getFloat(KEY_SOUND_VOLUME, DEFAULT_SOUND_VOLUME);
        mVibrateDuration = prefs.getInt(KEY_VIBRATE_DURATION, DEFAULT_VIBRATE_DURATION);
    }

    public boolean isSoundOn() {
        return mIsSoundOn;
    }

    public boolean isVibrateOn() {
        return mIsVibrateOn;
    }

    public float getSoundVolume() {
        return mSoundVolume;
    }

    public int getVibrateDuration() {
        return mVibrateDuration;
    }

    public void setIsSoundOn(boolean isOn) {
        mIsSoundOn = isOn;
        // apply writes asynchronously, but the field already holds the new value for the getters.
        getPrefs(mContext).edit().putBoolean(KEY_SOUND_ON, isOn).apply();
    }

    public void setIsVibrateOn(boolean isOn) {
        mIsVibrateOn = isOn;
        getPrefs(mContext).edit().putBoolean(KEY_VIBRATE_ON, isOn).apply();
    }

    public void setSoundVolume(float volume) {
        mSoundVolume = volume;
        getPrefs(mContext).edit().putFloat(KEY_SOUND_VOLUME, volume).apply();
    }

    /** Plays the current sound at this volume (0..1); the default one is the system key click. */
    public void playSoundEffect(float volume) {
        // TextUtils.equals also accepts null, so the sound is loaded only when the chosen path
        // differs from the one last loaded.
        if (!TextUtils.equals(mSoundPath, mLoadedPath)) {
            loadSound();
        }
        // Id 0 covers the default path, a path without a package, a missing raw resource and an
        // uninstalled package.
        if (mSoundId == 0) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
            }
        } else if (mSoundLoaded) {
            // Both channels are played at the given volume, with priority 1, no loop and normal
            // rate.
            mSoundPool.play(mSoundId, volume, volume, 1, 0, 1f);
        } else {
            // played by the load listener
            mPendingVolume = volume;
        }
    }

    /** Loads the sound of mSoundPath into the pool; mSoundId stays 0 when there is no such sound. */
    private void loadSound() {
        if (mSoundPool != null && mSoundId != 0) {
            // The previous sample is unloaded, so the pool holds no more than the current sound.
            mSoundPool.unload(mSoundId);
        }
        // The path is recorded before parsing, so a path that fails to load is not tried again on
        // every key press, only after it changes.
        mLoadedPath = mSoundPath;
        mSoundId = 0;
        mSoundLoaded = false;
        mPendingVolume = -1f;

        int sep = mSoundPath == null ? -1 : mSoundPath.indexOf(':');
        // sep <= 0 covers null, a path with no colon such as "default", and an empty package such
        // as ":click"; all of these keep id 0 and play the system click.
        if (sep <= 0) {
            return;
        }
        // The split is at the first colon: "pkg:click" gives package "pkg" and name "click".
        String pkg = mSoundPath.substring(0, sep);
        String name = mSoundPath.substring(sep + 1);
        try {
            // This app's own context resolves its resources directly; for another package
            // createPackageContext is needed, and it throws NameNotFoundException when that
            // package is not installed.
            Context pkgContext = pkg.equals(mContext.getPackageName()) ? mContext : mContext.createPackageContext(pkg, 0);
            int resId = pkgContext.getResources().getIdentifier(name, "raw", pkg);
            if (resId == 0) {
                return;
            }
            // The pool is created once, on first use, with a single stream on the system stream,
            // and is reused for every later load.
            if (mSoundPool == null) {
                mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
                mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // Loading is asynchronous, so a completed load of a replaced sample, or a
                        // failed load (status other than 0), must not mark the current sound
                        // ready.
                        if (sampleId != mSoundId || status != 0) {
                            return;
                        }
                        mSoundLoaded = true;
                        // The key press that came in during loading is played once, and then the
                        // held volume is cleared.
                        if (mPendingVolume >= 0) {
                            soundPool.play(sampleId, mPendingVolume, mPendingVolume, 1, 0, 1f);
                            mPendingVolume = -1f;
                        }
                    }
                });
            }
            // load returns at once; mSoundLoaded stays false until the listener runs, and plays
            // until then go through mPendingVolume.
            mSoundId = mSoundPool.load(pkgContext, resId, 1);
        } catch (PackageManager.NameNotFoundException e) {
            // mSoundId stays 0, so plays fall back to the system key click.
            Log.w(TAG, "sound package gone: " + pkg);
        }
    }

    public void setVibrateDuration(int duration) {
        mVibrateDuration = duration;
        getPrefs(mContext).edit().putInt(KEY_VIBRATE_DURATION, duration).apply();
    }
}
