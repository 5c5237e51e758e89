package com.lantavel.common.remotemodule.ui.themestyle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lantavel.common.remotemodule.core.utils.TypefaceListener;

/**
 * A hint dialog with a guide picture, a message and ok/cancel buttons.
 */
public class NewHintDialog extends Dialog {
    private static final String TAG = "NewHintDialog";

    public NewHintDialog(Context context) {
        super(context);
    }

    public void setGuideDrawable(Drawable drawable) {
        // TODO(fill)
    }

    public void setBtnOkBackground(Drawable drawable) {
        // TODO(fill)
    }

    public void setMessage(String message) {
        // TODO(fill)
    }

    public void setOkButton(String text, View.OnClickListener listener) {
        // TODO(fill)
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        // TODO(fill)
    }

    public void setTypeface(TypefaceListener typefaceListener) {
        // TODO(fill)
    }
}
