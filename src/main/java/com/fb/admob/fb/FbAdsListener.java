/*
 * Reports ad load, click and error events and exposes a load status. getStatus returns mStatus,
 * which starts false, and no method here changes it, so only a subclass can.
 */
package com.fb.admob.fb;

import android.content.Context;

public class FbAdsListener {
	protected boolean mStatus = false;

	public FbAdsListener(Context context, String adsType){

	}

	public boolean getStatus(){

		return mStatus;
	}

	/**
	 * 指定广告刷新周期
	 * @param second 设置广告刷新周期
	 */
	public void setRefreshInterval(int second){

	}

	public static void onEventError(Context context, String adsid, String error){

	}

	public static void onEventLoaded(Context context, String adsid, String installedVer){

	}

    public static void onEventClicked(Context context, String adsid){

    }
}
