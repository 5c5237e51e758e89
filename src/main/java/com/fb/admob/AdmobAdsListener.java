/*
 * Constructors and setters for an ad view and its position and id; each body is empty, so nothing
 * is stored.
 */
package com.fb.admob;

import android.view.View;

public class AdmobAdsListener {
	
	public AdmobAdsListener(){
		
	}
	
	public AdmobAdsListener(View admobView){
		// Delegates with a null source.
		this(admobView, null);
	}
	
	public AdmobAdsListener(View admobView, String source){
		
	}
	
	public void setAdsView(View adRoot){
		
	}
	
	public void setAdsInfo(String position,String admobAdsId){
	}
}
