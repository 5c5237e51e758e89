package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lists the bundled and installed themes.
 */
public class LocalThemeFragment extends ThemeFragment {
    private static final String TAG = "LocalThemeFragment";

    public LocalThemeFragment() {
        super();
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return new FrameLayout(getActivity());
    }
}
