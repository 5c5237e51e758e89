package com.fb.admob.fb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FbEmojiTextAdsView extends LinearLayout {
	public FbEmojiTextAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    public void setFbAdsId(String adsid){
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	private void showNativeAd() {
    }
	
	/**
	 * 设置广告刷新周期
	 */
	public void setShowadsInterval(int count){
	}
	
	/**
	 * 广告刷新的主函数
	 * @return true 执行了刷新操作；false 不需要刷新广告
	 */
	public boolean refreshAds(){
		return false;
	}
	
	/**
	 * 判断此处是否需要显示广告
	 * @return true 需要显示广告；false 不需要显示广告
	 */
	public boolean checkDisplayAds(){
		return false;
	}
	
	/**
	 * 重置广告控制的参数
	 */
	public void reinitAdControlTime(){
	}

	/**
	 * 外部调用接口，判断是否显示并控制调用频率
	 * @return true 需要显示广告；false 不需要显示广告
	 */
	public boolean needShowAds(){
		return false;
	}
}
