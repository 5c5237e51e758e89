package com.lantavel.barley.splashads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.barley.common.R;

/**
 * The splash shown while the main screen starts. Its ad part is a stand-in: there is no splash ad
 * service here, so it wants no ad (mNeedAds false) and none ever loads.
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
        return false;
    }

    /**
     * A plain splash: the app's name in the middle of the screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(inflater.getContext());
        name.setText(R.string.app_label);
        name.setTextSize(28);
        name.setTextColor(0xFFFFFFFF);
        name.setGravity(Gravity.CENTER);
        name.setBackgroundResource(R.color.splash_bg);
        // touches must not reach the screen underneath
        name.setClickable(true);
        return name;
    }
}
