package com.lantavel.barley.common;

import android.content.Context;

/**
 * An icon of the keyboard toolbar; subclasses name it and handle its click.
 */
public class ToolBarIcon {
    protected String ICONNAME;

    private Context mContext;

    public ToolBarIcon(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void release() {
        // TODO(fill)
    }

    public void customClick(String iconName) {
        // TODO(fill)
    }
}
