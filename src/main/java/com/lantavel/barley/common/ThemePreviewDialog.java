package com.lantavel.barley.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * Previews the keyboard with the chosen theme, font or sound: a dialog with a text field
 * that takes focus, so the user tries what was just applied.
 */
public class ThemePreviewDialog {
    private static final String TAG = "ThemePreviewDialog";

    private Activity mActivity;
    // Raise the soft keyboard as the dialog shows. True on every screen but the sound
    // screen, where the keyboard comes up only when the user taps the field.
    private boolean mShowKeyboard;
    private Dialog mDialog;

    public ThemePreviewDialog(Activity activity, boolean showKeyboard) {
        mActivity = activity;
        mShowKeyboard = showKeyboard;
    }

    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.theme_preview_dialog);
            mDialog.setCanceledOnTouchOutside(true);
            if (mShowKeyboard) {
                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        mDialog.findViewById(R.id.theme_preview_edit).requestFocus();
        mDialog.show();
    }

    /** Dismisses the dialog and drops the activity; called when the activity is destroyed. */
    public void releaseReference() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mActivity = null;
    }

    /** Analytics stand-in: logs the event. */
    public static void postThemePreviewEvent(Context context, String position, String info) {
        Log.d(TAG, "preview " + position + " " + info);
    }
}
