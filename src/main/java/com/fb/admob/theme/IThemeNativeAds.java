package com.fb.admob.theme;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.AdsViewHolder;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 使同一类型的FacebookNativeAds、AdmobNativeAds 共用相同接口
 */
public interface IThemeNativeAds {

	/**
	 * 当前页面,只需执行一次
	 */
	public void initAds(String adsId);
	
	/**
	 * 加载广告数据
	 */
	public void loadAds();
	
	/**
	 * 创建广告显示控件 
	 * ConvertView存在则重用
	 * 否则重新创建并刷新数据
	 */
	public void createAdsView(AdsInfo adsInfo, AdsViewHolder holder, ImageLoadingListener imageLoadingListener);
	

	/**
	 * 页面销毁时调用
	 */
	public void deInitAds();

	/**
	 * 页面重新获得焦点
	 */
	public void resumeAds();
	
	/**
	 * 页面失去焦点，应该停止相关操作
	 */
	public void pauseAds();
	
}
