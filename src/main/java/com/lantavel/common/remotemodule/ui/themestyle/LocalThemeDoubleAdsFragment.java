package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lists the bundled and installed themes, with room for two ads.
 */
public class LocalThemeDoubleAdsFragment extends ThemeFragment {
    private static final String TAG = "LocalThemeDoubleAdsFragment";

    public LocalThemeDoubleAdsFragment() {
        super();
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return new FrameLayout(getActivity());
    }
}
