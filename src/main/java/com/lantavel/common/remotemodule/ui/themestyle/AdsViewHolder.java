package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;

/**
 * The views of a native ad item in a theme list.
 */
public class AdsViewHolder {
    /** The ad row (CommonKeyboardActivity.sAdsLayoutId); ads are stand-ins, so it stays empty. */
    public final View mRootView;

    public AdsViewHolder(View rootView) {
        mRootView = rootView;
    }
}
