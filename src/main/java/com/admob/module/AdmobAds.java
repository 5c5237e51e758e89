/*
 * Holds one ad unit id and a status flag behind the loading-listener contract; adsStart calls
 * loadAd only for a non-empty id, and loadAd resets the status to false.
 */
package com.admob.module;

import android.content.Context;
import android.text.TextUtils;

import com.melmerel.module.AdsBaseClass;

public class AdmobAds implements AdsBaseClass.loadingLisener {
	private Context mContext;
	private String mAdsId;
	private AdsBaseClass.adsListener mAdsListener;
	private boolean mStatus = false;

	public AdmobAds(Context context, String adsId) {
		mContext = context;
		mAdsId = adsId;
	}

	/**
	 * 载入广告
	 */
	public void loadAd() {
		// Guards only null; empty ids are filtered earlier by adsStart.
		if (mAdsId != null) {
			mStatus = false;
		}
	}

	@Override
	public void adsStart() {
		if (!TextUtils.isEmpty(mAdsId)) {
			loadAd();
		}
	}

	@Override
	public void adsStop() {
	}

	private void destroy() {
	}

	@Override
	public void setAdsListener(AdsBaseClass.adsListener listener) {
		mAdsListener = listener;
	}

	public boolean getStatus() {
		return mStatus;
	}
}
