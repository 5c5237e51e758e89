package com.lantavel.barley.common;

import android.app.Activity;
import android.content.Context;

/**
 * Previews the keyboard with the chosen theme, font or sound.
 */
public class ThemePreviewDialog {
    private static final String TAG = "ThemePreviewDialog";

    private Activity mActivity;
    private boolean mShowKeyboard;

    public ThemePreviewDialog(Activity activity, boolean showKeyboard) {
        mActivity = activity;
        mShowKeyboard = showKeyboard;
    }

    public void show() {
        // TODO(fill)
    }

    public void releaseReference() {
        // TODO(fill)
    }

    public static void postThemePreviewEvent(Context context, String position, String info) {
        // TODO(fill)
    }
}
