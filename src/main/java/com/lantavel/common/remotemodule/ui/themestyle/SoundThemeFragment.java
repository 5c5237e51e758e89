/*
 * Shows key sounds in the inherited grid, with two switches and two seek bars above it. The four
 * shown values are kept in fields, so the host can set them before the view exists, and showValues
 * writes them in once onCreateViewImpl builds the views. User changes update the fields and go to
 * SoundValueListener. The mIsSettingValues flag keeps values written by showValues from being
 * reported back as user changes. The list itself is whatever setLocalThemes hands over.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.ui.R;

import java.util.ArrayList;

/**
 * Lists the key sounds, with the sound and vibrate switches and sliders.
 */
public class SoundThemeFragment extends ThemeGridFragment {
    private static final String TAG = "SoundThemeFragment";

    /**
     * Both bars run from 0 to 100. Volume goes out as a fraction, so progress 40 becomes 0.4f; the
     * vibrate time goes out as the raw progress.
     */
    private static final int MAX_VOLUME_PERCENT = 100;
    private static final int MAX_VIBRATE_DURATION = 100;

    /**
     * Told about user changes only; values set through showSoundSwitch, showVibrateSwitch and
     * setCurrentVolume are not echoed here.
     */
    public interface SoundValueListener {
        void onSoundCheckedChanged(boolean isOn);
        void onVibrateCheckedChanged(boolean isOn);
        void onSoundVolumeChanged(float volume);
        void onVibrateTimeChanged(int time);
    }

    private SoundValueListener mSoundValueListener;

    private CompoundButton mSoundSwitch = null;
    private CompoundButton mVibrateSwitch = null;
    private SeekBar mVolumeBar = null;
    private SeekBar mDurationBar = null;

    // the shown values, kept for a new view
    private boolean mSoundOn = false;
    private boolean mVibrateOn = false;
    private int mVolumePercent = 0;
    private int mVibrateDuration = 0;
    // true while the values are put into the views, so they are not reported back
    private boolean mIsSettingValues = false;

    public SoundThemeFragment() {
        super();
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sound_theme_fragment, container, false);
        // Binds this layout's theme_grid to the shared adapter, so the base class click handling
        // applies to the sound list too.
        setUpGrid(rootView);

        mSoundSwitch = (CompoundButton) rootView.findViewById(R.id.sound_switch);
        mVibrateSwitch = (CompoundButton) rootView.findViewById(R.id.vibrate_switch);
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked fires this listener even when called from code, so without the flag
                // showValues would report the host's own values back to it.
                if (mIsSettingValues) {
                    return;
                }
                // Any button other than the sound switch is taken as the vibrate switch, which
                // holds because only these two are given this listener.
                if (buttonView == mSoundSwitch) {
                    mSoundOn = isChecked;
                    if (mSoundValueListener != null) {
                        mSoundValueListener.onSoundCheckedChanged(isChecked);
                    }
                } else {
                    mVibrateOn = isChecked;
                    if (mSoundValueListener != null) {
                        mSoundValueListener.onVibrateCheckedChanged(isChecked);
                    }
                }
            }
        };
        mSoundSwitch.setOnCheckedChangeListener(checkedListener);
        mVibrateSwitch.setOnCheckedChangeListener(checkedListener);

        mVolumeBar = (SeekBar) rootView.findViewById(R.id.sound_volume_seekbar);
        mVolumeBar.setMax(MAX_VOLUME_PERCENT);
        mDurationBar = (SeekBar) rootView.findViewById(R.id.vibrate_duration_seekbar);
        mDurationBar.setMax(MAX_VIBRATE_DURATION);
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from code arrive with fromUser false and are not reported.
                if (!fromUser || mIsSettingValues) {
                    return;
                }
                if (seekBar == mVolumeBar) {
                    mVolumePercent = progress;
                    if (mSoundValueListener != null) {
                        // Example: progress 75 is reported as 0.75f.
                        mSoundValueListener.onSoundVolumeChanged(progress / (float) MAX_VOLUME_PERCENT);
                    }
                } else {
                    mVibrateDuration = progress;
                    if (mSoundValueListener != null) {
                        mSoundValueListener.onVibrateTimeChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // nothing
            }
        };
        mVolumeBar.setOnSeekBarChangeListener(seekBarListener);
        mDurationBar.setOnSeekBarChangeListener(seekBarListener);

        showValues();
        return rootView;
    }

    @Override
    protected void onDestroyImpl() {
        super.onDestroyImpl();
        // With the switch null, showValues does nothing until a new view is built, while the
        // setters keep updating the fields.
        mSoundSwitch = null;
        mVibrateSwitch = null;
        mVolumeBar = null;
        mDurationBar = null;
    }

    /** Puts the kept values into the views, when there are views. */
    private void showValues() {
        // The sound switch stands for all four views, since they are set and cleared together.
        if (mSoundSwitch == null) {
            return;
        }
        // The flag is raised around all four writes and lowered after them, so only changes made
        // outside this block reach the listener.
        mIsSettingValues = true;
        mSoundSwitch.setChecked(mSoundOn);
        mVibrateSwitch.setChecked(mVibrateOn);
        mVolumeBar.setProgress(mVolumePercent);
        mDurationBar.setProgress(mVibrateDuration);
        mIsSettingValues = false;
    }

    /** This fragment lists what it is given; it watches no package installs. */
    public void stopThemePkgAddReceiver() {
        enableThemePkgAddReceiver(false);
    }

    public void setSoundValueListener(SoundValueListener listener) {
        mSoundValueListener = listener;
    }

    public void showSoundSwitch(boolean isOn) {
        mSoundOn = isOn;
        showValues();
    }

    public void showVibrateSwitch(boolean isOn) {
        mVibrateOn = isOn;
        showValues();
    }

    /**
     * The fields keep the numbers as given, while the bars clamp what they show to 0 through 100.
     */
    public void setCurrentVolume(int volumePercent, int vibrateDuration) {
        mVolumePercent = volumePercent;
        mVibrateDuration = vibrateDuration;
        showValues();
    }

    /**
     * The prefixes are ignored here: the given items go straight to the adapter, which adds them
     * to its own list, and no installed packages are added.
     */
    @Override
    public void setLocalThemes(ArrayList<String> themePkgNamePrefixes, ArrayList<ThemeInfo> customizeThemeItems) {
        // the adapter keeps its own list: the callers clear theirs afterwards
        mAdapter.setItems(customizeThemeItems);
    }
}
