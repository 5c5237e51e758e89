/*
 * ListActivity base for screens with ads: it declares intent extra keys, message codes for delayed
 * loading and per-screen ad-id and buy-status fields that subclasses can read. The lifecycle
 * overrides only chain to ListActivity, and the init, post and load helpers are empty.
 * getBuyStatus returns mBuyStatus, which stays false unless a subclass sets it, and the static
 * checks always return false.
 */
package com.fb.admob.ads;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class AdsActivity extends ListActivity{
	
	private static final String TAG = AdsActivity.class.getSimpleName();
	
	/**
	 * Distinct what codes so delayed messages for the three ad kinds can be told apart in one
	 * handler; no code in this class posts them.
	 */
	private static final int MSG_DELAY_LOAD_ADS = 99999;
	private static final int MSG_DELAY_LOAD_NATIVE_ADS = 99997;
	private static final int MSG_DELAY_LOAD_GG_ADS = 99998;
	/**
	 * Half a second, in milliseconds.
	 */
	private static final long LOAD_ADS_DELAY = 500;
	
	public static final String PARAM_ADSID = "adsid";
	public static final String PARAM_FB_ADSID = "fbadsid";
	public static final String PARAM_BUYSTATUS = "buystatus";
	public static final String PARAM_POSITION = "position";
	/**
	 * Extra keys for a native ad id and for a flag saying whether native ads are needed.
	 */
	public static final String PARAM_NATIVE_ADSID = "native_ads_id";
	public static final String PARAM_NEED_NATIVE_ADS = "need_native_ads";
	public static final String POSITION_FIRST = "first";
	public static final String POSITION_SECOND = "second";
	
	/**
	 * Protected so subclasses can set it; getBuyStatus reports it as is.
	 */
	protected boolean mBuyStatus = false;
	
	protected boolean mNeedNativeAds = false;
	
	protected String mAdsId = null;
	protected String mFbAdsId = null;
	protected String mNativeAdsId = null;
	
	private String mAdsOnlineAllowKey = null;
	private String mAdsOnlineIdKey = null;

	private RelativeLayout mAdLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initData() {
		
	}
	
	private void initHandler() {
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void postLoadAds() {
		
	}
	
	private void postLoadNativeAds() {
		
	}
	
	private void postLoadGgAds() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected boolean getBuyStatus() {
		return mBuyStatus;
	}

	/**
	 * Final, so subclasses cannot replace it; its body is empty.
	 */
	protected final void showAds(boolean needAdmob) {
		
	}
	
	private void loadAdView(String keyOnline) {
		
	}

	/**
	 * Returns null; subclasses can override it, since it is protected and not final.
	 */
	protected String getAdsWhere() {
		return null;
	}

	public static boolean isEnableFb(Context context, String keyOnline){
		return false;
	}
	
	/**
	 * Returns false whatever keys are given.
	 */
	public static boolean isEnableFbEx(Context context, String keyOnline, String keyLast){
		return false;
	}
	
	public static void onEventRefreshEmojiAdsDetail(Context context, String time, final String from){
	}
	
	public static void onEventLoadAdsDetail(Context context, String type, String adsId, String position, String time) {
	}
	
	private void loadFbBannerAds() {
		
	}
}
