/*
 * Builds a horizontally scrolling row of tabs from a ViewPager adapter's page titles and keeps it
 * in step with paging. setViewPager clears the strip, moves the internal listener from the old
 * pager to the new one, creates one tab per page and puts the indicator on the current item. Each
 * page event reaches mInternalListener, which updates the TabStrip's stored position and offset,
 * scrolls the row and then passes the event to any outside listener. onMeasure sets each tab's
 * width before every measure pass, either as a fixed fraction of the visible width or as equal
 * weights.
 */
package com.lantavel.common.uimodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs above a ViewPager, one tab per page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final String TAG = "SlidingTabLayout";
    /**
     * Given in dp and turned into pixels once, in the TabStrip constructor.
     */
    private static final int INDICATOR_THICKNESS_DP = 3;
    /**
     * Used for the indicator whenever no TabColorizer is set.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    public interface TypefaceListener {
        Typeface getTypeface();
    }

    private TabStrip mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private TabColorizer mTabColorizer;
    private TypefaceListener mTypefaceListener;
    private boolean mDistributeEvenly;
    /**
     * Zero or less switches the fixed-fraction sizing in onMeasure off.
     */
    private int mTabCountPager;
    /**
     * Zero means each tab is a plain centered TextView instead of an inflated layout.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only in onMeasure; unlike setTabCountPager this does not request a layout, so it
        // shows on the next measure pass.
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        // Tabs are built only in populateTabStrip, so this must be set before setViewPager to have
        // any effect.
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        // The indicator color is looked up in TabStrip.onDraw, so a redraw is enough to apply the
        // new colorizer.
        mTabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        // The typeface is read once, while the tabs are built, so it must be set before
        // setViewPager.
        mTypefaceListener = typefaceListener;
    }

    /**
     * How many tabs share the visible width; the others are reached by scrolling.
     */
    public void setTabCountPager(int count) {
        mTabCountPager = count;
        requestLayout();
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first lets a repeated call rebuild the tabs rather than append to them.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            // Detaching from the old pager stops it from moving this row after the switch.
            mViewPager.removeOnPageChangeListener(mInternalListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mInternalListener);
            populateTabStrip();
            // Puts the indicator under the pager's current page with no offset, before any scroll
            // event arrives.
            mTabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
        }
    }

    public LinearLayout getTabStrip() {
        return mTabStrip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each tab gets an equal share of the visible width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = mTabStrip.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabStrip.getChildAt(i).getLayoutParams();
            // A measure spec of size 0 skips the fraction, which would give every tab a width of
            // 0.
            if (mTabCountPager > 0 && width > 0) {
                // For example, width 1080 and mTabCountPager 4 give each tab 270 px; with 6 pages
                // the strip is 1620 px wide and the last two tabs are reached by scrolling.
                lp.width = width / mTabCountPager;
                lp.weight = 0;
            } else if (mDistributeEvenly) {
                lp.width = 0;
                // Width 0 with weight 1 lets the LinearLayout split its width evenly between the
                // tabs.
                lp.weight = 1;
            }
        }
        // The tab widths must be set before the parent measures, because the strip is measured
        // inside this call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            // Without an adapter no tabs are added and the strip stays empty.
            return;
        }
        Typeface typeface = mTypefaceListener != null ? mTypefaceListener.getTypeface() : null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (mTabViewLayoutId != 0) {
                tabView = inflater.inflate(mTabViewLayoutId, mTabStrip, false);
                // If the id is not found, titleView is null and the tab is added without a title.
                titleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                tabView = titleView;
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
                if (typeface != null) {
                    titleView.setTypeface(typeface);
                }
            }
            // A final copy per iteration, so each click listener keeps its own page index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager then calls onPageSelected on mInternalListener, which moves the
                    // indicator and the scroll position.
                    mViewPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT is only the starting width; onMeasure replaces it when either sizing
            // mode is on.
            mTabStrip.addView(tabView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void scrollToTab(int position, float offset) {
        // Null when the position has no tab, for example before the tabs are built; then nothing
        // scrolls.
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // For example, a tab at left 540 with width 270 and offset 0.5 gives x = 675, and
            // after the shift below x = 405.
            int x = tab.getLeft() + (int) (offset * tab.getWidth());
            // keep the previous tab in sight
            if (position > 0 || offset > 0) {
                x -= tab.getWidth();
            }
            scrollTo(x, 0);
        }
    }

    /**
     * The strip and the scroll position are updated before the outside listener hears of an event,
     * so that listener sees the row already moved.
     */
    private final ViewPager.OnPageChangeListener mInternalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A selection snaps the indicator to the whole tab, clearing any leftover offset from
            // a drag.
            mTabStrip.onPageScrolled(position, 0f);
            scrollToTab(position, 0f);
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * The tabs in a row, with the indicator line drawn under the selected one.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorThickness;
        /**
         * Set only through onPageScrolled and read in onDraw to place the indicator.
         */
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default when it has no background, so without this line
            // the indicator would never be drawn.
            setWillNotDraw(false);
            // For example, a density of 2.0 gives an indicator 6 px thick.
            mIndicatorThickness = (int) (INDICATOR_THICKNESS_DP * context.getResources().getDisplayMetrics().density);
        }

        void onPageScrolled(int position, float offset) {
            mSelectedPosition = position;
            mSelectionOffset = offset;
            // Requests a redraw so the new position and offset appear.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(mSelectedPosition);
            // No tab at the stored position, such as an empty strip, means no indicator is drawn.
            if (tab == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(mSelectedPosition + 1);
            // The offset blends the indicator toward the next tab only while a next tab exists; at
            // the last tab it stays put.
            if (mSelectionOffset > 0f && next != null) {
                // Linear blend: with offset 0.25, a tab left of 0 and a next left of 200, left =
                // 0.25 × 200 + 0.75 × 0 = 50.
                left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
            }
            mIndicatorPaint.setColor(mTabColorizer != null
                    ? mTabColorizer.getIndicatorColor(mSelectedPosition) : DEFAULT_INDICATOR_COLOR);
            // The bar spans the bottom mIndicatorThickness pixels of the strip's height.
            canvas.drawRect(left, getHeight() - mIndicatorThickness, right, getHeight(), mIndicatorPaint);
        }
    }
}
