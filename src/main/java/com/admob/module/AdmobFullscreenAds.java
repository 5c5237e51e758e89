/*
 * Full-screen ad entry point that asks an AdLoadPolicy, built from the application context, name
 * and interval, whether a load is due. If it is, it creates a fresh AdmobAds for the stored id and
 * starts it. onDestroy stops and drops that wrapper so the next load builds a new one.
 */
package com.admob.module;

import android.content.Context;

import com.melmerel.module.AdLoadPolicy;
import com.melmerel.module.IFullScreenAds;

public class AdmobFullscreenAds implements IFullScreenAds {
	private AdLoadPolicy mAdLoadPolicy;
	// The status of the ad.
	private boolean mAdStatus = false;
	// admob full screen ads object.
	private AdmobAds mFullscreenAds;
	private String mAdsId;

	public AdmobFullscreenAds(Context context, String name, String adsId,
			int intervalTime) {
		// In the constructor this field is still null, so a policy is always created here.
		if (mAdLoadPolicy == null) {
			mAdLoadPolicy = new AdLoadPolicy(context.getApplicationContext(),
					name, intervalTime);
		}
		mAdsId = adsId;
	}

	/**
	 * 载入广告
	 */
	private void loadAds(Context context, String adsId) {
		// A set status flag skips loading before the policy is even consulted.
		if (mAdStatus) {
			return;
		}

		if (!mAdLoadPolicy.isNeedLoadAds()) {
			return;
		}

		mFullscreenAds = new AdmobAds(context.getApplicationContext(), adsId);
		mFullscreenAds.adsStart();
	}

	private boolean isAdLoaded() {
		return false;
	}

	@Override
	public void onDestroy() {
		if (mFullscreenAds != null) {
			mFullscreenAds.adsStop();
			mFullscreenAds = null;
		}
	}

	@Override
	public void loadAds(Context context) {
		loadAds(context, mAdsId);
	}

	@Override
	public AdLoadPolicy getAdLoadPolicy() {
		return mAdLoadPolicy;
	}

	@Override
	public void showAds(Context context) {
		
	}
}
