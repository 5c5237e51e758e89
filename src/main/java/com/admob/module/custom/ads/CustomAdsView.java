package com.admob.module.custom.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Frame layout for a custom poster ad with an exit control. CustomAdsUtils sets the ad id and then
 * calls initCustomAds; releaseAds hides the view, clears the success flag and removes its
 * children. A click on the exit view releases the ad and then notifies the listener through
 * onExited.
 */
public class CustomAdsView extends FrameLayout implements View.OnClickListener {
	public static final String CUSTOM_ADS_ID = "CUSTOM_NATIVE_ADS";
	public static final String CUSTOM_ADS_ID_INTENT_NAME = "custom_ads_id";
	private String mAdsId;
	private CustomAdsViewListener mCustomAdsViewListener;
	private CustomPosterView mAdsPosterView;
	private TextView mExitAdsView;
	private boolean mIsSuccess;

	public void setCustomAdsViewListener(
			CustomAdsViewListener customAdsViewListener) {
		this.mCustomAdsViewListener = customAdsViewListener;
	}

	public CustomAdsView(Context context) {
		this(context, null);
	}

	public CustomAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdsAppId(String adsAppId) {
		mAdsId = adsAppId;
	}

	/**
	 * Uses the deprecated Display.getHeight, hence the suppressed warning; returns the default
	 * display height in pixels.
	 */
	@SuppressWarnings("deprecation")
	private int getWindowHeight() {
		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}

	public void initCustomAds() {
		
	}

	public void releaseAds() {
		setVisibility(View.GONE);
		mIsSuccess = false;
		removeAllViews();
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	@Override
	public void onClick(View v) {
		// mExitAdsView must be set before a click arrives, otherwise getId throws.
		if (null != v && v.getId() == mExitAdsView.getId()) {
			releaseAds();
			if (mCustomAdsViewListener != null) {
				mCustomAdsViewListener.onExited();
			}
		}
	}

	/**
	 * Callbacks for load result, install and exit; only onExited is invoked in this class.
	 */
	public interface CustomAdsViewListener {
		public void onLoadSuccess();

		public void onLoadFailed();

		public void onInstalled();

		public void onExited();
	}
}
