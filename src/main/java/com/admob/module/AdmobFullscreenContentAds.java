/*
 * Content-style full-screen ad holder: stores context, root view group and ad unit id, starts
 * loading through adsStart only when the id is non-empty, and tears down with uninit.
 */
package com.admob.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.melmerel.module.AdsBaseClass;

/**
 * 全屏广告类
 * 
 */
public class AdmobFullscreenContentAds implements AdsBaseClass.loadingLisener {
	private Context mContext;
	private ViewGroup mRootView;
	private AdsBaseClass.adsListener mListener;
	private String mAdUnitId = "";
	private int mCountDownNumber = 4;

	public AdmobFullscreenContentAds(Context context, ViewGroup viewGroup,
			String unitId) {
		mContext = context;
		mRootView = viewGroup;
		mAdUnitId = unitId;
	}

	/**
	 * 加载广告信息
	 * 
	 */
	private void loadAds() {
	}

	/**
	 * 关闭相应资源
	 * 
	 */
	public void uninit() {
		// Clears the listener first, then empties the root view, which must not be null, and drops
		// the context.
		mListener = null;
		mRootView.removeAllViews();
		mContext = null;
	}

	@Override
	public void adsStart() {
		if (!TextUtils.isEmpty(mAdUnitId)) {
			loadAds();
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
