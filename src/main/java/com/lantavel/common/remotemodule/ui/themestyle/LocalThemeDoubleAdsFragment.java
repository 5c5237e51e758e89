package com.lantavel.common.remotemodule.ui.themestyle;

/**
 * Lists the bundled and installed themes, with room for two ads.
 */
public class LocalThemeDoubleAdsFragment extends LocalThemeFragment {
    private static final String TAG = "LocalThemeDoubleAdsFragment";

    public LocalThemeDoubleAdsFragment() {
        super();
        setAdsRows(2, 6);
    }
}
