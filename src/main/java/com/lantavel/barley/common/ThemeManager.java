package com.lantavel.barley.common;

import android.content.Context;

/**
 * The keyboard theme settings: theme package, emoji theme, font, key colours.
 */
public class ThemeManager {
    private static final String TAG = "ThemeManager";

    private static ThemeManager sInstance;

    private Context mContext;

    private ThemeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ThemeManager get(Context context) {
        if (sInstance == null) {
            sInstance = new ThemeManager(context);
        }
        return sInstance;
    }

    public static String getCurrentEmojiTheme(Context context) {
        // TODO(fill)
        return null;
    }

    public static void saveCurrentEmojiTheme(Context context, String pkg) {
        // TODO(fill)
    }

    public static String getThemePkg(Context context) {
        // TODO(fill)
        return null;
    }

    public static String getKeyboardBetaUri(Context context) {
        // TODO(fill)
        return null;
    }

    public void setCurrentFont(Context context, String fontPath) {
        // TODO(fill)
    }

    public void setThemePkg(Context context, String pkg) {
        // TODO(fill)
    }

    public void setKeyBgStyle(int style) {
        // TODO(fill)
    }

    public void setKeyTextColor(int color) {
        // TODO(fill)
    }

    public void setToolbarIconColor(int color) {
        // TODO(fill)
    }

    public void setThemeChange(boolean changed) {
        // TODO(fill)
    }
}
