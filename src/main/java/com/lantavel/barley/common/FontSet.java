/*
 * Keeps one instance per application context and stores font paths in the default shared
 * preferences, under whatever key the caller passes. getFontPath returns null when nothing was
 * stored under that key. applyFont writes with apply, so a read right after sees the new value
 * while the disk write finishes in the background.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The keyboard font setting, kept in the default preferences.
 */
public class FontSet {
    private static final String TAG = "FontSet";

    private static FontSet sInstance;

    private Context mContext;

    private FontSet(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FontSet get(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new FontSet(context);
        }
        return sInstance;
    }

    public String getFontPath(String prefKey) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(prefKey, null);
    }

    public void applyFont(String prefKey, String fontPath) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(prefKey, fontPath).apply();
    }
}
