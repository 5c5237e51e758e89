/*
 * Declares the ad hooks a host screen calls: initData first, then onPause, onResume and onDestroy.
 * It also holds ad-id fields and static event helpers. Every method body here is empty or returns
 * a constant, so calling any of them has no effect beyond that result.
 */
package com.fb.admob;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

public class AdBaseFunction {
	protected boolean mBuyStatus  = false;	
	protected String mAdsId = null;
	protected String mFbAdsId = null;
	public  void initData(boolean enableDelayStatus,Context activity,Looper looper,Intent intent,View adlayout){
		
	}
	public  void initData(Context activity,Looper looper,Intent intent,View adlayout){}
	
	public  void onPause(){}
	public  void onResume(){}
	public  void onDestroy(){}
	
	/**
	 * Returns false regardless of mBuyStatus, which no code in this class writes.
	 */
	public  boolean getBuyStatus(){return false;}
	
	protected final void showAds(boolean needAdmob) {}
	
	private void loadAdView(Context context,String faceBookAdsId) {}
	
	protected String getAdsWhere() {return null;}
	
	/**
	 * Gives false for any context and key.
	 */
	public static boolean isEnableFb(Context context, String keyOnline){return false;}
	
	private void loadFbBannerAds(Context context) {
		
	}
	public static void onEventLoadAds(Context context, String position, String adsid, String where) {}
	public static void onEventLoadAdsEx(Context context, String position, String adsid, String where, long exflag) {}
}
