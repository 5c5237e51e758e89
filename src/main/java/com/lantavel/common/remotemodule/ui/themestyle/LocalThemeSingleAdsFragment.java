package com.lantavel.common.remotemodule.ui.themestyle;

/**
 * Lists the bundled and installed themes, with room for one ad.
 */
public class LocalThemeSingleAdsFragment extends LocalThemeFragment {
    private static final String TAG = "LocalThemeSingleAdsFragment";

    public LocalThemeSingleAdsFragment() {
        super();
        setAdsRows(2);
    }
}
