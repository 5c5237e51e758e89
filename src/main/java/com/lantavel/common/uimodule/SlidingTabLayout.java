package com.lantavel.common.uimodule;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs above a ViewPager, one tab per page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final String TAG = "SlidingTabLayout";

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    public interface TypefaceListener {
        Typeface getTypeface();
    }

    private LinearLayout mTabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // TODO(fill)
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        // TODO(fill)
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        // TODO(fill)
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // TODO(fill)
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        // TODO(fill)
    }

    public void setTabCountPager(int count) {
        // TODO(fill)
    }

    public void setViewPager(ViewPager viewPager) {
        // TODO(fill)
    }

    public LinearLayout getTabStrip() {
        return mTabStrip;
    }
}
