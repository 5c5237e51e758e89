/*
 * Builds a vertical column of text rows from a list of DrawerItem, one row per item, each with its
 * optional icon on the left. Every row shares one click listener that passes the clicked row to
 * the registered DrawerViewListener. That listener tells the items apart only by the row's Integer
 * tag, which holds the item's mTag. destroy drops the listener and the rows, so later clicks reach
 * nothing.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The list of items in the main screen's drawer.
 */
public class KeyboardDrawerView extends LinearLayout {
    private static final int ICON_SIZE_DP = 24;
    private static final int ROW_HEIGHT_DP = 48;
    private static final int PADDING_DP = 16;

    /**
     * Receives the clicked row view itself, not the DrawerItem; read getTag() to get the item's
     * tag.
     */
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
        this(context, null);
    }

    public KeyboardDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnDrawerViewListener(DrawerViewListener listener) {
        mListener = listener;
    }

    /**
     * One row per item: its icon and title; the row's tag is the item's tag.
     */
    public void setDrawerItemList(ArrayList<DrawerItem> items) {
        // Old rows are removed first, so each call replaces the list rather than appending to it;
        // a null list leaves the drawer empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        // Sizes are given in dp and turned into pixels with the screen density; at density 2.0 the
        // icon is 48 px, the padding 32 px and each row 96 px.
        float density = getResources().getDisplayMetrics().density;
        int iconSize = (int) (ICON_SIZE_DP * density);
        int padding = (int) (PADDING_DP * density);
        for (DrawerItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.mTitle);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(0xFF212121);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            row.setCompoundDrawablePadding(padding);
            if (item.mIcon != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the icon would not show at the intended size.
                item.mIcon.setBounds(0, 0, iconSize, iconSize);
                row.setCompoundDrawables(item.mIcon, null, null, null);
            }
            // Stored as an Integer so the listener can cast getTag() back to Integer.
            row.setTag(Integer.valueOf(item.mTag));
            row.setOnClickListener(mRowClickListener);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ROW_HEIGHT_DP * density)));
        }
    }

    private final OnClickListener mRowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is read at click time, so it may be set after the rows are built, and a
            // click after destroy does nothing.
            if (mListener != null) {
                mListener.onDrawerViewClick(v);
            }
        }
    };

    public void destroy() {
        mListener = null;
        removeAllViews();
    }
}
