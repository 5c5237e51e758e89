package com.lantavel.barley.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The list of items in the main screen's drawer.
 */
public class KeyboardDrawerView extends LinearLayout {

    public interface DrawerViewListener {
        void onDrawerViewClick(View view);
    }

    public static class DrawerItem {
        public Drawable mIcon;
        public String mTitle;
        public int mTag;

        public DrawerItem(Drawable icon, String title, int tag) {
            mIcon = icon;
            mTitle = title;
            mTag = tag;
        }
    }

    private DrawerViewListener mListener;

    public KeyboardDrawerView(Context context) {
        super(context);
    }

    public KeyboardDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawerViewListener(DrawerViewListener listener) {
        mListener = listener;
    }

    public void setDrawerItemList(ArrayList<DrawerItem> items) {
        // TODO(fill)
    }

    public void destroy() {
        // TODO(fill)
    }
}
