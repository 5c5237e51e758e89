package com.admob.module.custom.ads;

import android.content.Context;

public class CustomAdsUtils {
	private CustomAdsView mCustomAdsView;
	private String mAdsId;
	private static boolean isReadOwnAds = true;

	private static final class CustomAdsViewInstanceImpl {
		private static final CustomAdsUtils mInstance = new CustomAdsUtils();
	}

	public static void setIsReadOwnAds(boolean isUnreadOwnAds) {
		CustomAdsUtils.isReadOwnAds = isUnreadOwnAds;
	}

	public static boolean isReadOwnAds() {
		return CustomAdsUtils.isReadOwnAds;
	}

	public static CustomAdsView getAdsView() {
		return CustomAdsViewInstanceImpl.mInstance.getCustomAdsView();
	}

	public static void loadCustomAds(Context context) {
		CustomAdsViewInstanceImpl.mInstance.loadAds(context);
	}

	public static void setCustomAdsId(String adsId) {
		CustomAdsViewInstanceImpl.mInstance.setAdsId(adsId);
	}

	private void setAdsId(String adsId) {
		mAdsId = adsId;
	}

	public static void destroyCustomAds() {
		CustomAdsViewInstanceImpl.mInstance.destroyAds();
	}

	private CustomAdsView getCustomAdsView() {
		return mCustomAdsView;
	}

	private void loadAds(Context context) {
		if (mCustomAdsView != null) {
			mCustomAdsView.releaseAds();
			mCustomAdsView = null;
		}

		// 私有广告
		mCustomAdsView = new CustomAdsView(context);
		mCustomAdsView.setAdsAppId(mAdsId);
		mCustomAdsView.initCustomAds();
	}

	private void destroyAds() {
		if (mCustomAdsView != null) {
			mCustomAdsView.releaseAds();
			mCustomAdsView.removeAllViews();
			mCustomAdsView = null;
		}
	}
}
