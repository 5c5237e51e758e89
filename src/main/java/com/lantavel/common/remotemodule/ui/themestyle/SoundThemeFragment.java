package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lists the key sounds, with the sound and vibrate switches and sliders.
 */
public class SoundThemeFragment extends ThemeFragment {
    private static final String TAG = "SoundThemeFragment";

    public interface SoundValueListener {
        void onSoundCheckedChanged(boolean isOn);
        void onVibrateCheckedChanged(boolean isOn);
        void onSoundVolumeChanged(float volume);
        void onVibrateTimeChanged(int time);
    }

    private SoundValueListener mSoundValueListener;

    public SoundThemeFragment() {
        super();
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return new FrameLayout(getActivity());
    }

    public void stopThemePkgAddReceiver() {
        // TODO(fill)
    }

    public void setSoundValueListener(SoundValueListener listener) {
        mSoundValueListener = listener;
    }

    public void showSoundSwitch(boolean isOn) {
        // TODO(fill)
    }

    public void showVibrateSwitch(boolean isOn) {
        // TODO(fill)
    }

    public void setCurrentVolume(int volumePercent, int vibrateDuration) {
        // TODO(fill)
    }
}
