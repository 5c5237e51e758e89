package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lists themes, emoji plugins or wallpapers from the catalogue.
 */
public class OnlineThemeFragment extends ThemeFragment {
    private static final String TAG = "OnlineThemeFragment";

    public OnlineThemeFragment() {
        super();
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return new FrameLayout(getActivity());
    }

    public void setGetDataType(int type) {
        // TODO(fill)
    }

    public void setMoreAppListUrl(String url) {
        // TODO(fill)
    }

    public void setAdsPosition(int position) {
        // TODO(fill)
    }
}
