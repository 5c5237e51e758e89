/*
 * TabActivity base carrying ad-id and buy-status fields and their intent keys; showAds has an
 * empty body.
 */
package com.fb.admob.ads;

import android.app.TabActivity;

public class AdsTabActivity extends TabActivity{
	
	public static final String PARAM_ADSID = "adsid";

	public static final String PARAM_BUYSTATUS = "buystatus";
	
	protected boolean mBuyStatus = false;
	
	
	protected String mAdsId = null;
	
	/**
	 * Returns mBuyStatus, which is false unless a subclass sets it.
	 */
	public boolean getBugStatus(){
		return mBuyStatus;
	}

	protected void showAds(boolean needAdmob) {
		
	}
	
}
