/*
 * Static facade over one lazily created holder instance that owns the current CustomAdsView and
 * its ad id. setCustomAdsId must be called before loadCustomAds, since loading copies the stored
 * id into a newly built view; getAdsView returns null until a load and after destroyCustomAds. A
 * global flag for reading own ads is kept separately.
 */
package com.admob.module.custom.ads;

import android.content.Context;

public class CustomAdsUtils {
	private CustomAdsView mCustomAdsView;
	private String mAdsId;
	private static boolean isReadOwnAds = true;

	/**
	 * Holder idiom: the JVM creates INSTANCE on first access to this class, once and
	 * thread-safely.
	 */
	private static final class CustomAdsViewInstanceImpl {
		private static final CustomAdsUtils INSTANCE = new CustomAdsUtils();
	}

	public static void setIsReadOwnAds(boolean readOwnAds) {
		CustomAdsUtils.isReadOwnAds = readOwnAds;
	}

	public static boolean isReadOwnAds() {
		return CustomAdsUtils.isReadOwnAds;
	}

	public static CustomAdsView getAdsView() {
		return CustomAdsViewInstanceImpl.INSTANCE.getCustomAdsView();
	}

	public static void loadCustomAds(Context context) {
		CustomAdsViewInstanceImpl.INSTANCE.loadAds(context);
	}

	public static void setCustomAdsId(String adsId) {
		CustomAdsViewInstanceImpl.INSTANCE.setAdsId(adsId);
	}

	private void setAdsId(String adsId) {
		mAdsId = adsId;
	}

	public static void destroyCustomAds() {
		CustomAdsViewInstanceImpl.INSTANCE.destroyAds();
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
