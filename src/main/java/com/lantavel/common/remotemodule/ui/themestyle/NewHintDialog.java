/*
 * Shows a title-less dialog whose five views are looked up once in the constructor from
 * new_hint_dialog. Each setter then writes straight into one of those views, so setters may be
 * called in any order after construction. The ok and cancel buttons share setButton. It wraps the
 * given listener, so a button with no listener closes the dialog and a button with a listener
 * leaves closing to that listener.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.ui.R;

/**
 * A hint dialog with a guide picture, a message and ok/cancel buttons.
 */
public class NewHintDialog extends Dialog {
    private static final String TAG = "NewHintDialog";

    private TextView mTitleView;
    private ImageView mGuideView;
    private TextView mMessageView;
    private Button mOkButton;
    private Button mCancelButton;

    public NewHintDialog(Context context) {
        super(context);
        // The feature request has to come before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_hint_dialog);
        mTitleView = (TextView) findViewById(R.id.hint_dialog_title);
        mGuideView = (ImageView) findViewById(R.id.hint_dialog_guide);
        mMessageView = (TextView) findViewById(R.id.hint_dialog_message);
        mOkButton = (Button) findViewById(R.id.hint_dialog_ok);
        mCancelButton = (Button) findViewById(R.id.hint_dialog_cancel);
    }

    /**
     * Overridden so the text goes to the layout's own title view, since the window's title bar is
     * turned off in the constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setGuideDrawable(Drawable drawable) {
        mGuideView.setImageDrawable(drawable);
    }

    public void setBtnOkBackground(Drawable drawable) {
        mOkButton.setBackgroundDrawable(drawable);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    public void setOkButton(String text, View.OnClickListener listener) {
        setButton(mOkButton, text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setButton(mCancelButton, text, listener);
    }

    /**
     * The item title typeface of the listener, for all texts of the dialog.
     */
    public void setTypeface(TypefaceListener typefaceListener) {
        // A null listener, or a listener giving a null typeface, leaves all four views with the
        // typeface from the layout.
        Typeface typeface = typefaceListener != null ? typefaceListener.getItemTitleTypeface() : null;
        if (typeface != null) {
            mTitleView.setTypeface(typeface);
            mMessageView.setTypeface(typeface);
            mOkButton.setTypeface(typeface);
            mCancelButton.setTypeface(typeface);
        }
    }

    // without a listener the button just closes the dialog
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is captured when setButton runs, and calling setOkButton again
                // replaces the whole click handler. With a listener given, the dialog stays open
                // unless that listener dismisses it.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
