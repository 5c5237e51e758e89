package com.lantavel.barley.common;

import android.content.Context;
import android.util.Log;

/**
 * An icon of the keyboard toolbar; subclasses name it and handle its click.
 */
public class ToolBarIcon {
    private static final String TAG = "ToolBarIcon";

    protected String ICONNAME;

    private Context mContext;

    public ToolBarIcon(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void release() {
        mContext = null;
    }

    public void customClick(String iconName) {
        Log.d(TAG, "customClick " + iconName);
    }
}
