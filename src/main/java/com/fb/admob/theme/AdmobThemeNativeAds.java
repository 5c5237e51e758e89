/*
 * AdMob implementation of IThemeNativeAds for theme pages. The constructor keeps the context and
 * fragment, and initAds stores the ad unit id. Loading, view creation and the lifecycle calls do
 * nothing as written.
 */
package com.fb.admob.theme;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.AdsViewHolder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class AdmobThemeNativeAds implements IThemeNativeAds {
	private String mThemeNativeAdsId;
	private Context mContext = null;
	private Fragment mFragment = null;
	
	public AdmobThemeNativeAds(Context context, Fragment fragment) {
		mContext = context;
		mFragment = fragment;
	}
	
	public void initAds(String adsId) {
		// Replaces any earlier id without checking for null or empty values.
		mThemeNativeAdsId = adsId;
	}

	public void loadAds() {	
	}

	public void createAdsView(AdsInfo adsInfo, AdsViewHolder holder, ImageLoadingListener imageLoadingListener) {
	}

	public void deInitAds() {
	}

	public void resumeAds() {
	}

	public void pauseAds() {
	}

}
