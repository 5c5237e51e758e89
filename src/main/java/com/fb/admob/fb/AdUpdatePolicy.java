/*
 * Holds the checks that decide when ads load, refresh or show. As written, every boolean query
 * returns false, getOnlineKeyValue returns null, and the setters and save methods keep no state,
 * so any caller that depends on these checks always gets a no.
 */
package com.fb.admob.fb;

import android.content.Context;

public class AdUpdatePolicy {
	public AdUpdatePolicy(Context context){
	}

	public void init(String typeInfo){
	}

	/**
	 * 设置广告显示的周期
	 */
	public void setShowadsInterval(int interval){
	}

	public boolean isNeedLoadAdmobAds(){
		return false;
	}

	public boolean isNeedLoadAds(){
		return false;
	}

	public boolean getShowAdsStatus(){
		return false;
	}

	public boolean isNeedDisplayLoadAds(){
		return false;
	}
	
	public boolean isNeedRefresh(){
		return false;
	}

	private void saveAdsLoadTime(long time, String ver){
	}

	private void saveAdsClickTime(long time, String ver){
	}

	public void getOnlineFbConfig(){
	}

	/**
	 * Parses an ad id as a decimal int. Any failure, such as null, an empty string or "12a", is
	 * caught and yields 0, so 0 also means the id could not be parsed.
	 */
	private int getIntId(String adsid){
		int id = 0;
		try {
			id = Integer.parseInt(adsid);
		} catch (Exception e) {
		}
		return id;
	}

	public void setNewLoadtimeLess() {
	}

	public void setNewLoadtime() {
	}

	public void setAdmobNewLoadtime(){
	}

	public static void onEventFetchAds(Context ctx, String onLoadState, String installed) {
	}
	public static String getOnlineKeyValue(Context ctx, String key){
		return null;
	}

	public boolean isNeedLoadFullAds(){
		return false;
	}

	public void setNewLoadtime(int sdelay) {
	}

	public void setAdsLoadCount(int count) {
	}

	public void setLoadCountControl(boolean control) {
	}
}
