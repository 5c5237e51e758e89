/*
 * Ad event listener with a constructor chain ending in an empty three-argument constructor; the
 * setters, onAdOpened and onAdsEvent do nothing.
 */
package com.fb.admob.ads;

import android.view.View;

import java.util.HashMap;

public class AdsListener {
	
	public AdsListener(){
		// Chains down to the (View, String) constructor with both arguments null.
		this(null);
	}
	
	public AdsListener(View adRoot){
		this(adRoot, null);
	}
	
	public AdsListener(View adRoot, String source){
		
	}
	
	public void setAdsView(View adRoot){
		
	}
	
	public void setAdsInfo(String position,String admobAdsId){
	}
	

	public void onAdOpened(){
		
	}
	private void onAdsEvent(HashMap<String, String> map,String label){
	}
}
