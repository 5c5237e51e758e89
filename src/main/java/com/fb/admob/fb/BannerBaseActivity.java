/*
 * FragmentActivity base for screens that host banner ads, plus static helpers for purchase,
 * channel, country and old-user checks. The lifecycle and key overrides only call
 * FragmentActivity, and the loadAds overloads and loadFullscreenAds do nothing. Each static check
 * returns false, null or an empty string as written.
 */
package com.fb.admob.fb;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

public class BannerBaseActivity extends FragmentActivity {

	/**
	 * Public, non-final static, so any class can reassign this path at runtime.
	 */
	public static String CHECKFILE = "/sdcard/.pro_version_check.log";

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 当前页面希望同时显示 admob ad， facebook ad。
	 */
	protected void loadAds(String fbAdsBottomBannerId, String admobAdsBottomBarId, String imeVersion) {
	}

	/**
	 * 当前页面希望同时显示 admob ad， facebook ad。
	 *
	 * @param fbAdType Facebook广告类型
	 **/
	protected void loadAds(String fbAdsBottomBannerId, String admobAdsBottomBarId, int fbAdType,
			String imeVersion) {
	}

	/**
	 * 当加载全屏广告时调用
	 */
	protected void loadFullscreenAds(Context context){
	}

	/**
	 * true 表示 app 是通过正规渠道升级的。否则为 false。
	 */
	public static boolean getStatusEx(Context context) {
		return false;
	}
	
	public static void writeOldUser(Context context) {
	}

	public static String getAndroidIdString(Context context) {
		// Returns null, so callers must handle a null id string.
		return null;
	}
	
	private static boolean isFileExist(String filename){
		return false;
	}

	public static boolean checkOldUser(Context context) {
		return false;
	}

	public static boolean checkUserLog(Context context) {		
	    return false;
	}
	
	private static String readSDFile(Context ctx, String fname) { 
		return "";
	}

	public static void writeSDFile(String filename, String outputstring){
	}

	public static boolean needAdsCountry(Context ctx){
		return false;
	}

	public static String getCountry(Context ctx){
		// Returns an empty string rather than null, so callers can compare it without a null
		// check.
		return "";
	}

	/**
	 * true 表示已经购买过专业版
	 */
	public static boolean checkBuy(Context ctx){
		// ThemeNativeAds.loadBannerAds passes this result to FbBannerAds as its showWidgets
		// argument.
		return false;
	}

	/**
	 * true 表示 app 是通过正规渠道升级的。否则为 false。
	 */
	public static boolean getStatus(Context ctx){
		return false;
	}

	/**
	 * Returns 0 for every input, unlike AdUpdatePolicy's version, which parses the string.
	 */
	public static int getIntId(String adsid){
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
