/*
 * An Android Service for a floating ad view: static setters take a position and ids, and the
 * lifecycle overrides only forward to Service. Because onBind returns null, the service can only
 * be started, not bound. isLoaded and isEnableExpress always return false.
 */
package com.fb.admob;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fb.admob.httpicon.FbNormalAdsView;

public class FloatingAdService extends Service {
	/**
	 * Never assigned in this class, so it stays null for the service's life.
	 */
	private FbNormalAdsView mNativeAdsView = null;

	public static void setPostion(int position) {
	}

	public static void setAdsId(String key) {
	}

	public static void setFbAdsId(String fbAdsId) {
	}

	public static void setFbNativeAdsId(String fbAdsId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	public void refreshView(int left, int top) {
	}

	public static boolean isLoaded() {
		return false;
	}

	private void refresh() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// onStart is the deprecated start callback; here it only chains to Service.
		super.onStart(intent, startId);
	}

	public static boolean isEnableExpress(Context context, String key) {
		return false;
	}

	private void checkLoadAds() {
		
	}

	public static void removeView() {
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void loadAdView(Context context, String key) {
	}

	private void loadFbBannerAds(Context context) {
		
	}

}
