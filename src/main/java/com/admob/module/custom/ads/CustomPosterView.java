package com.admob.module.custom.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Image view that, once given the screen height and the head and button layouts, sizes itself to
 * two thirds of the screen minus those layouts' measured heights and a 20 pixel margin, keeping
 * the width the parent offers.
 */
public class CustomPosterView extends ImageView {

	private int mScreenHeight;
	private LinearLayout mCustomAdsBtnViewLayout;
	private LinearLayout mCustomAdsHeadViewLayout;

	public CustomPosterView(Context context) {
		super(context);
	}

	public CustomPosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPosterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCustomAdsHeadViewHeight(LinearLayout headViewLayout) {
		mCustomAdsHeadViewLayout = headViewLayout;
	}

	public void setCustomAdsBtnViewHeight(LinearLayout btnViewLayout) {
		mCustomAdsBtnViewLayout = btnViewLayout;
	}

	public void setScreenHeight(int screenHeight) {
		mScreenHeight = screenHeight;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int parentViewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// Without both layouts or a nonzero screen height, the size from ImageView's own
		// measurement stands.
		if (mCustomAdsBtnViewLayout == null || mCustomAdsHeadViewLayout == null) {
			return;
		}
		if (mScreenHeight == 0) {
			return;
		}
		// Integer math divides before multiplying: for a 1920 screen, 1920/3*2 = 1280, and with
		// button and head heights of 200 and 100 this gives 1280-200-100-20 = 960. Both layouts
		// must already be measured for their heights to count.
		final int posterViewHeight = (mScreenHeight / 3 * 2)
				- mCustomAdsBtnViewLayout.getMeasuredHeight()
				- mCustomAdsHeadViewLayout.getMeasuredHeight() - 20;
		setMeasuredDimension(parentViewWidth, posterViewHeight);
	}
}
