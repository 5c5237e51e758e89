/*
 * Ad service stand-in: tells whether the interval since the last ad load under a name has passed.
 * The time of the last load is kept in preferences.
 */
package com.melmerel.module;

import android.content.Context;
import android.content.SharedPreferences;

public class AdLoadPolicy {
    private static final String PREF_NAME = "ad_load_policy";
    // seconds between two loads when none is given
    public static final int DEFAULT_INTERVAL = 60;

    private SharedPreferences mPrefs;
    private String mName;
    private int mIntervalTime;

    public AdLoadPolicy(Context context, String name, int intervalTime) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mName = name;
        mIntervalTime = intervalTime;
    }

    public AdLoadPolicy(Context context, String adsId) {
        this(context, adsId, DEFAULT_INTERVAL);
    }

    /** True once the interval (seconds) has passed since the last load; that load time is then saved. */
    public boolean isNeedLoadAds() {
        long now = System.currentTimeMillis();
        long last = mPrefs.getLong(mName, 0);
        if (now - last < mIntervalTime * 1000L) {
            return false;
        }
        mPrefs.edit().putLong(mName, now).apply();
        return true;
    }
}
