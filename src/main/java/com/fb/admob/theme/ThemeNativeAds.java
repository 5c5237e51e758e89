/*
 * Puts a bottom banner into the header view of a local theme fragment. Callers set the Facebook
 * id, Facebook type and AdMob id first, then call loadBannerAds. That method builds one
 * FbBannerAds over the header, copies the values into it, and then calls init and loadAd. loadAd,
 * compatLocalFragmentBindAds and unbind do nothing or return null as written.
 */
package com.fb.admob.theme;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.fb.admob.fb.BannerBaseActivity;
import com.fb.admob.fb.FbBannerAds;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.AdsViewHolder;
import com.lantavel.common.remotemodule.ui.themestyle.LocalThemeDoubleAdsFragment;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 为主题模块提供Facebook、Admob的Native Ads展示，默认使用 adsType为"theme"
 *
 */
public class ThemeNativeAds {
	
	private static final String TAG = "ThemeNativeAds";
	private FbBannerAds mBottomAds;
	private String mGmsAdsBannerId;
	private String mFbAdsBannerId;
	private int mFbAdsBannerType;
	private LocalThemeDoubleAdsFragment mLocalThemeFragment;
	private View mView;
	public void setFbAdsBannerId(String id) {
		mFbAdsBannerId = id;
	}

	public void setFbAdsBannerType(int type) {
		mFbAdsBannerType = type;
	}

	public void setGmsAdsBannerId(String id) {
		mGmsAdsBannerId = id;
	}
	
	public ThemeNativeAds(LocalThemeDoubleAdsFragment localThemeFragment, View header){
		mLocalThemeFragment = localThemeFragment;
		mView = header;
	}
	
	public void loadAd(Context context, String imeVersion){
	}
	
	public void loadBannerAds() {
		// FbBannerAds needs a ViewGroup container, so a header that is a plain View gets no
		// banner.
		if (mView != null && mView instanceof ViewGroup) {
			// The banner is built once per instance. Later calls do nothing, so ids or a type set
			// after the first call never reach it.
			if (mBottomAds == null) {
				// Passes "theme" as the ads type, the checkBuy result as showWidgets, and false
				// for needToInitAds. init is then called explicitly below.
				mBottomAds = new FbBannerAds((ViewGroup) mView, "theme",
						BannerBaseActivity.checkBuy(
								mView.getContext().getApplicationContext()),
						false);
				// The Facebook id and type are applied only above API 16 (JELLY_BEAN). On API 16
				// and below, the banner gets only the AdMob id.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
					mBottomAds.setFbAdsId(mFbAdsBannerId);
					mBottomAds.setFbAdsType(mFbAdsBannerType);
				}
				mBottomAds.setAdmobAdsId(mGmsAdsBannerId);

				if (null != mBottomAds) {
					// Uses the application context, which holds no reference to the hosting
					// activity. init must run before loadAd.
					mBottomAds.init(mView.getContext().getApplicationContext(), (ViewGroup) mView);
					mBottomAds.loadAd();
				}
			}
		}
	}

	public View compatLocalFragmentBindAds (View secondViewToCompat,
			AdsViewHolder holder, AdsInfo adsInfo, ImageLoadingListener imageLoadingHandler) {
		// Returns null as written, so callers must handle a null view.
		return null;
	}

	public void unbind() {
		
	}

}
