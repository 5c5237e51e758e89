/*
 * Drives one bottom banner filled by a Facebook native ad, a Facebook banner or an AdMob banner,
 * selected by the type constants. Callers such as ThemeNativeAds create it, set the ids and type,
 * call init with a context and container, then call loadAd. As written, those calls keep no state,
 * getAdsLoadType returns 0 (FB_NATIVE) and both Facebook enable checks return false.
 */
package com.fb.admob.fb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class FbBannerAds{
	/**
	 * Type codes for setFbAdsType. The 0 that getAdsLoadType returns equals FB_NATIVE.
	 */
	public static final int FB_NATIVE = 0;
	public static final int FB_RAW = 1;
	public static final int ADMOB_RAW = 2;
	
	protected String mAdsId = null;//admob
	protected String mFbAdsId = null;
	/**
	 * The default hide mode is View.GONE, which gives up the banner's layout space. View.INVISIBLE
	 * would keep that space.
	 */
	protected int mAdsHideType = View.GONE;

	/**
	 * Callback接口，用于实现广告显示或隐藏后的处理
	 */
	public interface OnLoadListener {
	}
	
	public FbBannerAds(ViewGroup container, String adsType, boolean showWidgets, boolean needToInitAds) {
	}

	public void setFbAdsType(int fbAdType) {
	}
	
	public int getAdsLoadType(){
		return 0;
	}

 	public void setAdsOnloadListener(OnLoadListener onLoadL) {
	}
	
	public void setShowadsInterval(int count) {
	}

	/**
	 * 用于为广告加载提供上下文。
	 */
	public void init(Context context, ViewGroup container) {
	}
	
/**
 * 页面销毁时调用,释放资源
 */
	public void uninit() {
	}

	/**
	 * 设置admob广告id
	 */
	public void setAdmobAdsId(String adsid) {
	}

	/**
	 * 设置fb广告id
	 */
	public void setFbAdsId(String adsid) {
	}

	/**
	 * 设置广告不显示时的处理方式
	 */
	public void setAdsHideType(int hidetype){
	}
	
    /**
     * Final, so subclasses cannot override how visibility is applied.
     */
    public final void showAds(boolean visibility) {
	}

	private void loadFbNativeBannerAds(final Context context, ViewGroup container){
	}
	private void loadFbBannerAds(final Context context, ViewGroup container){
	}
	private void loadAdmobAds(final View admobBar) {
	}
	
    /**
     * 设置admob广告背景
     * @param  drawable admobAdView背景色
     */    
    public void setAdViewBackground(Drawable drawable) {
	}
	
	/**
	 * 广告刷新
	 */
	public void loadAd() {
	}
	public boolean isEnableFb(Context context, String adsid) {
		return false;
	}
    public void setDefaultEnableFbExValue(boolean defaultV) {
	}
	public boolean isEnableFbEx(Context context, String keyforb, String ver) {
		return false;
	}

	/**
	 * emoji广告刷新的统计
	 */
	public void onEventRefreshEmojiAdsDetail(Context ctx, String time, String result) {
	}

	/**
	 * 广告数据加载的统计
	 */
	public void onEventLoadAdsDetail(Context ctx, String type, String adsid, String pos, String time) {
	}
}
