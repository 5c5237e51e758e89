/*
 * Screen for picking the keyboard sound pack and adjusting sound and vibration. onCreate inflates
 * the layout, starts ad loading, and calls init, which adds the sound fragment and registers this
 * activity for its three listener interfaces. When the fragment calls onCompatFragmentConfig, the
 * activity styles it, has SoundManager scan for sounds, and builds an entry list: a default entry
 * first, then one per scanned sound. It then marks the saved sound as current and loads the switch
 * and slider values. Theme clicks and switch or slider changes write straight through to
 * SoundManager, and a theme click also opens the preview dialog. Most other fragment callbacks are
 * left empty.
 */
package com.lantavel.barley.common;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.analytics.module.AnalyticWrapper;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.RemoteAdsInfo;
import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.utils.LocalResUtils;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.core.utils.TypefaceUtil;
import com.lantavel.common.remotemodule.ui.themestyle.AdsViewHolder;
import com.lantavel.common.remotemodule.ui.themestyle.SoundThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;
import com.lantavel.common.utilsmodule.AccessResUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class SoundActivity extends AdsFullscreenActivity implements ThemeFragment.ThemeFragmentListener,TypefaceListener,SoundThemeFragment.SoundValueListener {
    private SoundThemeFragment mSoundFragment;
    private ThemePreviewDialog mPreviewKeyboardDialog = null;

    private ArrayList<String> mSoundNameList = null;
    private ArrayList<String> mSoundPathList = null;
    private SoundManager mSoundManager;

    private int mSelectedTitleColor = 0;
    private int mUnSelectedTitleColor = 0;

    /**
     * Prefix handed to the fragment together with the local entry list.
     */
    private static final String THEME_PREFIX = "com.lantavel.themestudio";
    /**
     * Used as the toolbar title and as the prefix of every analytics label below.
     */
    private static final String POSITION = "Sound";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.sound_layout);
        init();
        loadAds("sound");
        loadFullscreenAds(getApplicationContext());

        // If the intent has no "position" extra, the label becomes "Sound:onCreate:null", because
        // string concatenation prints null.
        String position = "";
        if (getIntent() != null) {
            position = getIntent().getStringExtra("position");
        }
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onCreate:" + position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.releaseReference();
            mPreviewKeyboardDialog = null;
        }

        SoundManager.get(this).onDestroy();
    }

    private void init() {
        // This manager backs every settings callback at the end of the class.
        mSoundManager = SoundManager.get(getApplicationContext());
        mSoundNameList = new ArrayList<String>();
        mSoundPathList = new ArrayList<String>();
        mSoundFragment = (SoundThemeFragment) ThemeFragment.makeAndAddFragment(this, R.id.sound_content, SoundThemeFragment.class.getName());
        mSoundFragment.stopThemePkgAddReceiver();
        mSoundFragment.setListener(this);
        mSoundFragment.setTypefaceListener(this);
        mSoundFragment.setSoundValueListener(this);

        // One dialog is reused for every preview and released in onDestroy.
        mPreviewKeyboardDialog = new ThemePreviewDialog(this, false);

        Typeface typeface = TypefaceUtil.getInstance(this).getTitleTypeface();
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setGravity(Gravity.LEFT);
        textView.setText(POSITION);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in fields so onCompatFragmentConfig can pass them to the fragment.
        mSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_selected);
        mUnSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_unselected);
    }

    @Override
    public void onCompatFragmentConfig() {
        if (mSoundFragment != null) {
            Resources res = getResources();

            Drawable background = null;
            // The shadow background is used only for the old item style; otherwise null is passed.
            if (!ThemeFragment.mIsUseNewStyle) {
                background = res.getDrawable(R.drawable.theme_item_shadow_bk);
            }
            mSoundFragment.setUIDrawables(
                    background
                    , background
                    , null
                    , res.getDrawable(R.drawable.ic_loading)
                    , res.getDrawable(R.drawable.ic_load_error)
            );
            mSoundFragment.setUIStyles(true, true, false);
            mSoundFragment.setUISize(2.56f, 1.45f);
            mSoundFragment.setClickAndSelectedBackground(res.getDrawable(R.drawable.new_remote_item_click_background), res.getDrawable(R.drawable.remote_list_item_selected_line), res.getDrawable(R.drawable.new_remote_item_title_background), null);
            mSoundFragment.setTitleColor(mSelectedTitleColor, mUnSelectedTitleColor);

            // Both scans run before the name and path lists are read below, so the lists reflect
            // the current set of installed sounds.
            SoundManager.get(getApplicationContext()).scanCurrentPkgSounds();
            SoundManager.get(getApplicationContext()).scanExternalSoundPkg();

            ArrayList<ThemeInfo> internalThemeList = new ArrayList<ThemeInfo>();
            // The default entry always comes first and uses this app's built-in preview image.
            ThemeInfo defaultSound = new ThemeInfo();
            defaultSound.mPkgName = SoundManager.DEFAULT_SOUND_PATH;
            defaultSound.mName = "Default";
            defaultSound.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(R.drawable.keyboard_sound_default, "drawable", getPackageName());
            internalThemeList.add(defaultSound);
            String soundIconName = null;
            mSoundNameList = SoundManager.get(this).getSoundNameList();
            mSoundPathList = SoundManager.get(this).getSoundPathList();
            if (mSoundNameList != null && mSoundPathList != null) {
                // The lists are paired by index; the loop runs over the names, so each name needs
                // a path at the same position.
                for (int i = 0; i < mSoundNameList.size(); i++) {
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.mPkgName = String.valueOf(mSoundPathList.get(i));
                    soundIconName = null;
                    // An empty name leaves mName unset; otherwise the first letter is capitalised,
                    // so "piano" becomes "Piano".
                    if (!TextUtils.isEmpty(mSoundNameList.get(i))) {
                        soundIconName = mSoundNameList.get(i);
                        StringBuilder stringBuilder = new StringBuilder(mSoundNameList.get(i));
                        stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
                        themeInfo.mName = stringBuilder.toString();
                    }
                    String pkg = null;
                    if (themeInfo.mPkgName != null) {
                        // Keeps the part before the first colon, so "com.example.pack:click" gives
                        // "com.example.pack".
                        pkg = themeInfo.mPkgName.split(":")[0];
                    }
                    // Looks up a drawable named "keyboard_sound_" plus the raw name in that
                    // package; an id of 0 means not found, and the default preview from this app
                    // is used instead.
                    int sourceId = AccessResUtils.getResId(getApplicationContext(), "keyboard_sound_" + soundIconName, "drawable", pkg);
                    if (sourceId != 0) {
                        themeInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(sourceId, "drawable", pkg);
                    } else {
                        themeInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(R.drawable.keyboard_sound_default, "drawable", getPackageName());
                    }
                    internalThemeList.add(themeInfo);
                }
            }


            mSoundFragment.setLocalThemes(THEME_PREFIX, internalThemeList);
            // Highlights an entry only when a sound path has been saved.
            String soundPath = SoundManager.getSoundPath(getApplicationContext());
            if (!TextUtils.isEmpty(soundPath)) {
                mSoundFragment.setCurrentTheme(soundPath);
            }
            internalThemeList.clear();

            initSoundSettings();
        }

    }

    private void initSoundSettings() {
        boolean  soundOn = mSoundManager.isSoundOn();
        boolean vibrateOn = mSoundManager.isVibrateOn();
        mSoundFragment.showSoundSwitch(soundOn);
        mSoundFragment.showVibrateSwitch(vibrateOn);
        // The volume is stored as a float and shown as a whole percentage, truncated: 0.5f gives
        // 50, and 0.255f gives 25.
        int  currentVolume = (int) (mSoundManager.getSoundVolume()*100);
        int currentDuration = mSoundManager.getVibrateDuration();
        mSoundFragment.setCurrentVolume(currentVolume, currentDuration);
    }

    @Override
    public void onCompatFragmentBindAds(AdsViewHolder holder, AdsInfo adsInfo, ImageLoadingListener listener) {

    }

    @Override
    public void onCompatFragmentBindPosterAds(ViewGroup container, RemoteAdsInfo adsInfo, ImageLoadingListener listener) {

    }

    @Override
    public void onCompatFragmentUnBindPosterAds(ViewGroup container, RemoteAdsInfo adsInfo) {

    }

    @Override
    public void onCompatFragmentLoadImgDone(String url, boolean isSuccess) {

    }

    @Override
    public void onCompatFragmentThemeClick(ThemeInfo info) {
        // The choice is saved first, then highlighted, then previewed; the preview label is the
        // name and path joined by a colon.
        SoundManager.get(getApplicationContext()).setSoundPath(getApplicationContext(), info.mPkgName);
        mSoundFragment.setCurrentTheme(info.mPkgName);
        showKeyboardPreview(info.mName + ":" + info.mPkgName, "sound");
    }

    @Override
    public void onCompatFragmentSuggestPosterClick(RemotePkgInfo remotePkgInfo) {

    }

    @Override
    public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
        return null;
    }

    @Override
    public void onCompatFragmentThemeFetchNoData() {

    }

    @Override
    public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {

    }

    @Override
    public void onCompatFragmentThemeImgFetchStat(int time, int percentage) {

    }

    @Override
    public void onCompatFragmentThemeListFetchTimeStat(long timeCost) {

    }

    @Override
    public void onCompatFragmentThemeListFetchStatusStat(String status) {

    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticWrapper.pause(this);
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticWrapper.resume(this);
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onResume");
    }


    private void showKeyboardPreview() {
        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.show();
        }
    }

    private void showKeyboardPreview(String info, String position) {
        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.show();
        }
        // The preview event is posted even when the dialog is null.
        ThemePreviewDialog.postThemePreviewEvent(this, position, info);
    }

    @Override
    public Typeface getItemTitleTypeface() {
        return null;
    }

    @Override
    public int getItemTitleSize() {
        return 0;
    }

    @Override
    public void onSoundCheckedChanged(boolean isChecked) {
        // Takes effect immediately with no confirmation step; the same holds for the other setting
        // callbacks below.
        mSoundManager.setIsSoundOn(isChecked);
    }

    @Override
    public void onVibrateCheckedChanged(boolean isChecked) {
        mSoundManager.setIsVibrateOn(isChecked);
    }

    @Override
    public void onSoundVolumeChanged(float volume) {
        mSoundManager.setSoundVolume(volume);
        // Plays a sample at the new volume so the user hears the change right away.
        mSoundManager.playSoundEffect(volume);
    }

    @Override
    public void onVibrateTimeChanged(int time) {
        mSoundManager.setVibrateDuration(time);
        // Vibrates once for the new duration as feedback.
        VibratorUtils.getInstance(getApplicationContext()).vibrate(time);
    }
}
