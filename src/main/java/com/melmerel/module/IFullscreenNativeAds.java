/*
 * Ad service stand-in: a full screen native ad that gives its view to FullscreenAdsActivity.
 */
package com.melmerel.module;

import android.view.ViewGroup;

public interface IFullscreenNativeAds {
    ViewGroup onCreate(AdsBaseClass.adsListener l);
    void onDestroy();
}
