/*
 * Carries the advanced ad style string given at construction, with a constant naming the
 * app-install style.
 */
package com.admob.module.custom.ads;

public class CustomAdsListener {
	private String mAdvanceAdsStyle;
	// 安装安装
	public static final String CUSTOM_APP_INSTLL = "custom_appinstall";

	public CustomAdsListener(String advanceAdsStyle) {
		mAdvanceAdsStyle = advanceAdsStyle;
	}

	public String getAdvanceAdsStyle() {
		return mAdvanceAdsStyle;
	}
}
