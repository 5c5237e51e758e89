/*
 * Keeps the context, root view group and ad unit id for an app-install full-screen ad behind the
 * loading-listener contract; uninit clears the listener and context and empties the root view.
 */
package com.admob.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.melmerel.module.AdsBaseClass;

public class AdmobFullscreenAppInstallAds implements AdsBaseClass.loadingLisener {
	private Context mContext;
	private ViewGroup mRootView;
	private AdsBaseClass.adsListener mListener;
	private String mAdUnitId = "";
	private int mCountDownNumber = 4;

	public AdmobFullscreenAppInstallAds(Context context, ViewGroup viewGroup,
			String unitId) {
		mContext = context;
		mRootView = viewGroup;
		mAdUnitId = unitId;
	}

	public void uninit() {
		mListener = null;
		// Requires a non-null root view, since it is emptied directly.
		mRootView.removeAllViews();
		mContext = null;
	}

	@Override
	public void adsStart() {
		if (!TextUtils.isEmpty(mAdUnitId)) {
		}
	}

	@Override
	public void adsStop() {

	}

	@Override
	public void setAdsListener(AdsBaseClass.adsListener listener) {
		mListener = listener;
	}
}
