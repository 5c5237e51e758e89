/*
 * Activity shell for an ads screen. It publishes the intent extra keys and position values callers
 * use, while its lifecycle overrides only chain to Activity. Its static checks always return
 * false.
 */
package com.fb.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class MyAdsActivity extends Activity {
	/***
	 * 参数常量
	 */
	public static final String PARAM_ADSID = "adsid";
	public static final String PARAM_FB_ADSID = "fbadsid";
	public static final String PARAM_POSITION = "position";
	public static final String PARAM_BUYSTATUS = "buystatus";
	/**
	 * These two are values, not keys; AdsActivity defines the same strings.
	 */
	public static final String POSITION_FIRST = "first";
	public static final String POSITION_SECOND = "second";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void reloadAds() {}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Both checks return false for any context and key.
	 */
	public static boolean isEnableFb(Context context, String onlineKey){return false;}
	public static boolean isEnableFbNo(Context context, String onlineKey){return false;}
	
}
