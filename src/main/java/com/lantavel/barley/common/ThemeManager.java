package com.lantavel.barley.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keyboard theme settings: theme package, emoji theme, font, key colours.
 * Kept in SharedPreferences so that the keyboard and a later process read the same values;
 * written with commit so that they are on disk at once.
 */
public class ThemeManager {
    private static final String TAG = "ThemeManager";

    public static final String PREFS_NAME = "theme_manager";
    public static final String KEY_THEME_PKG = "theme_pkg";
    public static final String KEY_EMOJI_THEME = "emoji_theme";
    public static final String KEY_FONT = "font";
    public static final String KEY_KEY_BG_STYLE = "key_bg_style";
    public static final String KEY_KEY_TEXT_COLOR = "key_text_color";
    public static final String KEY_TOOLBAR_ICON_COLOR = "toolbar_icon_color";
    public static final String KEY_THEME_CHANGE = "theme_change";

    private static final String BETA_URI_PREFIX = "https://play.google.com/apps/testing/";

    private static ThemeManager sInstance;

    private Context mContext;

    private ThemeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ThemeManager get(Context context) {
        // a new application (as in tests) gets a new instance
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new ThemeManager(context);
        }
        return sInstance;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The emoji plugin package, "" when none is set. */
    public static String getCurrentEmojiTheme(Context context) {
        return getPrefs(context).getString(KEY_EMOJI_THEME, "");
    }

    public static void saveCurrentEmojiTheme(Context context, String pkg) {
        getPrefs(context).edit().putString(KEY_EMOJI_THEME, pkg).commit();
    }

    /** The theme package, "" when none is set. */
    public static String getThemePkg(Context context) {
        return getPrefs(context).getString(KEY_THEME_PKG, "");
    }

    /** The store's testing (beta) address of this app. */
    public static String getKeyboardBetaUri(Context context) {
        return BETA_URI_PREFIX + context.getPackageName();
    }

    /** A null path clears the font. */
    public void setCurrentFont(Context context, String fontPath) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (fontPath == null) {
            editor.remove(KEY_FONT);
        } else {
            editor.putString(KEY_FONT, fontPath);
        }
        editor.commit();
    }

    public void setThemePkg(Context context, String pkg) {
        getPrefs(context).edit().putString(KEY_THEME_PKG, pkg).commit();
    }

    public void setKeyBgStyle(int style) {
        getPrefs(mContext).edit().putInt(KEY_KEY_BG_STYLE, style).commit();
    }

    public void setKeyTextColor(int color) {
        getPrefs(mContext).edit().putInt(KEY_KEY_TEXT_COLOR, color).commit();
    }

    public void setToolbarIconColor(int color) {
        getPrefs(mContext).edit().putInt(KEY_TOOLBAR_ICON_COLOR, color).commit();
    }

    public void setThemeChange(boolean changed) {
        getPrefs(mContext).edit().putBoolean(KEY_THEME_CHANGE, changed).commit();
    }
}
