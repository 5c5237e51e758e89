/*
 * Takes a context, an ad root view and position and id info, but every body is empty, so nothing
 * is kept.
 */
package com.fb.admob;

import android.content.Context;
import android.view.View;

public class ToastAdListener {
    
    public ToastAdListener(Context context){
        
    }
    
    public void setView(View adRoot){
        
    }
    
    public void setAdsInfo(String position,String admobAdsId){
    }
}
