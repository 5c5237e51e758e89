package com.lantavel.barley.common;

import android.content.Context;

/**
 * The keyboard font setting.
 */
public class FontSet {
    private static final String TAG = "FontSet";

    private static FontSet sInstance;

    private Context mContext;

    private FontSet(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FontSet get(Context context) {
        if (sInstance == null) {
            sInstance = new FontSet(context);
        }
        return sInstance;
    }

    public String getFontPath(String prefKey) {
        // TODO(fill)
        return null;
    }

    public void applyFont(String prefKey, String fontPath) {
        // TODO(fill)
    }
}
