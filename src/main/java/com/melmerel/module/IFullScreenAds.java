/*
 * Ad service stand-in: a full screen ad.
 */
package com.melmerel.module;

import android.content.Context;

public interface IFullScreenAds {
    void onDestroy();
    void loadAds(Context context);
    void showAds(Context context);
    AdLoadPolicy getAdLoadPolicy();
}
