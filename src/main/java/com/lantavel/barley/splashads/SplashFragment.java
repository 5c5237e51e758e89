package com.lantavel.barley.splashads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The splash shown while the main screen starts.
 */
public class SplashFragment extends Fragment {
    private static final String TAG = "SplashFragment";

    public interface SplashListener {
        View getSplashContainerView();
        void removeSplashFragment();
        void startAnimation();
    }

    public boolean mNeedAds = false;

    private SplashListener mSplashListener;

    public SplashFragment() {
        super();
    }

    public void setSplashListener(SplashListener listener) {
        mSplashListener = listener;
    }

    public boolean getAdLoadedStatus() {
        // TODO(fill)
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return null;
    }
}
