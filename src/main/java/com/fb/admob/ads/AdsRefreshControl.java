/*
 * Holds time-unit constants and ad refresh checks. Every isNeed query returns false, and the
 * setters and fetch helpers do nothing.
 */
package com.fb.admob.ads;

import android.content.Context;

public class AdsRefreshControl {
	
	public static final int SEC = 1000;
	/**
	 * All in milliseconds: MIN is 60000, HOUR 3600000, DAY 86400000, all within int range.
	 */
	public static final int MIN = 60 * SEC;
	public static final int HOUR = 60 * MIN;
	public static final int DAY = 24 * HOUR;
	
	public AdsRefreshControl(Context context){}
	
	public void init(String adsId){}
	
	public boolean isNeedLoadAdmobAds(){
		return false;
	}
	
	public boolean isNeedLoadAds(){
		return false;
	}
	
	public boolean isInNeedLoadAdsAtmoment(){
		return false;
	}
	
	
	
	public boolean isNeedRefresh(){
		return false;
	}
	
	public void getOnlineFbConfig(){
	}
	
	// returns 0 when the value is not a valid integer
	private int getIntId(String id) {
		int value = 0;
		try {
			// parseInt throws NumberFormatException for null as well, so a null id gives 0. So
			// does a value outside int range, such as "3000000000".
			value = Integer.parseInt(id);
		} catch (Exception e) {
		}
		return value;
	}
	
	public void setNewLoadtime(){
	}
	
	public void setAdmobNewLoadtime(){
	}
	
	public static void onEventFetchAds( Context context, String content, String def){
	}
	
}
