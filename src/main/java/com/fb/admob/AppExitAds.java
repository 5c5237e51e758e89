/*
 * Exit-screen ad helper whose constructors, lifecycle hooks, loaders and dialog builders have
 * empty bodies or return constants. showAds gives false, showAdsDialog gives null, getScreenWidth
 * gives 0 and getScreenInfo an empty string.
 */
package com.fb.admob;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

public class AppExitAds {

	public AppExitAds(String admobId,String fbid){
		// Chains to the three-argument constructor with a null where.
		this(admobId, fbid, null);
	}
	
	public AppExitAds(String admobId,String fbid , String where){
	}
	
	public void onPause() {}
	
	public void onResume() {}
	
	public void onDestroy() {}
	
	private void loadAdmob(final Context context, String keyOnline) {
	}
	
	public static boolean getStatus(Context context){
		return false;
	}
    public void loadAdView(final Context context) {
		
	}	
	/**
	 * Returns false without using the context, so the listener is never invoked from here.
	 */
	public boolean showAds(Context context, DialogInterface.OnClickListener l) {
		return false;
	}
	public static int getScreenWidth(Context context) {
		return 0;
	}
	public static String getScreenInfo(Context context) {
		return "";
	}

	/**
	 * Callers must check the null result before showing or dismissing the dialog.
	 */
	public Dialog showAdsDialog(Context context, DialogInterface.OnClickListener l) {
		return null;
	}
	
	private Dialog showAdDialog(final ViewGroup adview,final Context context,final DialogInterface.OnClickListener listener) {
		return null;
	}


	public static void onEventPopupExitAds(Context context, String status) {
	}
	
	public class ExitAdsListener {}
}
