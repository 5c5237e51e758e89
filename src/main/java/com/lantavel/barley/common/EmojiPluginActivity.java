/*
 * Runs the emoji plugin screen: it adds an online theme list fragment to the layout and sets it up
 * through the fragment listener's config callback, which ends by calling startWorking. Clicks on
 * themes and posters come back through the same listener. An installed theme is saved as the
 * current emoji theme and previewed in the shared ThemePreviewDialog, an installed poster app is
 * launched, and anything not installed opens the theme detail page tagged with SOURCE_ID. The
 * dialog is created in onCreate and released in onDestroy, and every use of it checks for null.
 */
package com.lantavel.barley.common;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.analytics.module.AnalyticWrapper;
import com.lantavel.common.moreappmodule.MoreAppInfo;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.RemoteAdsInfo;
import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;
import com.lantavel.common.remotemodule.core.utils.LocalResUtils;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.ui.themestyle.AdsViewHolder;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeDetailActivity;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;
import com.lantavel.common.utilsmodule.AppUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * Implements TypefaceListener so the fragment can ask this activity for its item title typeface
 * and size.
 */
public class EmojiPluginActivity extends AdsFullscreenActivity implements TypefaceListener {

    private static final String TAG = "EmojiPluginActivity";
    private static final String POSITION = "Emojiplugin";

    /**
     * Source tag passed to ThemeDetailActivity whenever a theme or poster that is not installed is
     * clicked.
     */
    private static final String SOURCE_ID = "keyboard7_emojiplugin";

    /**
     * Both title colours are read from resources in onCreate, before the fragment's config
     * callback passes them to setTitleColor.
     */
    private int mSelectedTitleColor = 0 ;
    private int mUnSelectedTitleColor = 0;

    private OnlineThemeFragment mEmojiPluginFragment;
    private String mPkgName;

    /**
     * Meta-data keys read from the app manifest; the values beside them are the defaults used when
     * a key is absent.
     */
    private static final String KEY_THEME_APP_APPID = "THEME_APPID";
    private static final String KEY_EMOJI_PLUGIN_APPID = "EMOJI_PLUGIN_APPID";
    private static final String THEME_APPID_VALUE = "emojikeyboard7";
    private static final String DEFAULT_EMOJI_PLUGIN_VALUE = "no_use";

    /**
     * Holds locally built plugin entries; setDefaultPlugin appends to it, so it must be created
     * before that method runs.
     */
    private ArrayList<MoreAppInfo> mLocalPluginInfo;

    private static final String PKG_CLEAR_MASTER_LAUNCH = "com.cleanmaster.mguard";

    private ThemePreviewDialog mPreviewKeyboardDialog;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // Allocated before super.onCreate, so the list is non-null from the very start of the
        // activity's life.
        mLocalPluginInfo = new ArrayList<>();
        super.onCreate(saveInstanceState);

        setContentView(R.layout.emojiplugin_layout);
        mSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_selected);
        mUnSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_unselected);

        mPkgName = getPackageName();

        // Must run after setContentView, because the fragment is added into
        // R.id.emojiplugin_content from that layout.
        initEmojiPluginFragment();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String position = "";
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and the event label built
            // below would then end in "null".
            position = getIntent().getStringExtra("position");

        }

        // Kept for the activity's lifetime and reused for every preview; onDestroy releases it.
        mPreviewKeyboardDialog = new ThemePreviewDialog(this, true);

        loadAds("emojiplugin");

        loadFullscreenAds(getApplicationContext());

        // title
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setGravity(Gravity.LEFT);
        titleView.setText("Emoji");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Logs the opening with the caller's position label, for example
        // "Emojiplugin:onCreate:emoji" when the toolbar icon starts this screen.
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onCreate:" + position);  // for Umeng Event
    }

    /**
     * Reads the THEME_APPID manifest meta-data and falls back to THEME_APPID_VALUE; the config
     * callback passes the result to setOnlineInfos.
     */
    public String getAppId() {
        return AppUtils.getValueFromMetaData(this, KEY_THEME_APP_APPID, THEME_APPID_VALUE);
    }

    /**
     * Builds an installed entry whose image is a local drawable URL and whose data is this app's
     * own package, then appends it to mLocalPluginInfo.
     */
    private void setDefaultPlugin() {
        MoreAppInfo moreAppInfo = new MoreAppInfo();
        moreAppInfo.mInstalled = true;

        RemotePkgInfo remotePkgInfo = new RemotePkgInfo();
        remotePkgInfo.mTitle = "Default Plugin";
        remotePkgInfo.mImgUrl = LocalResUtils.assembleInstalledResUrl(
                R.drawable.emoji_poster_default, "drawable", mPkgName);
        remotePkgInfo.mData = getPackageName();

        moreAppInfo.mSuggestInfo = remotePkgInfo;

        mLocalPluginInfo.add(moreAppInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticWrapper.pause(this);
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onPause"); // for Umeng Event
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticWrapper.resume(this);
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onResume"); // for Umeng Event
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field makes the null check in showKeyboardPreview skip the dialog after
        // destruction.
        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.releaseReference();
            mPreviewKeyboardDialog = null;
        }
    }

    /**
     * Shows the dialog when it is still held. The preview event is posted either way, with the
     * position and info strings given by the caller.
     */
    private void showKeyboardPreview(String info, String position) {
        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.show();
        }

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

    /**
     * Adds the fragment and wires it up. The heavy setup waits in onCompatFragmentConfig, which
     * the fragment calls back.
     */
    private void initEmojiPluginFragment() {
        // The cast holds because the class name passed is OnlineThemeFragment.
        mEmojiPluginFragment = (OnlineThemeFragment) ThemeFragment.makeAndAddFragment(
                this, R.id.emojiplugin_content, OnlineThemeFragment.class.getName());

        mEmojiPluginFragment.enableThemePkgAddReceiver(true);

        // Registers this activity so the fragment reads titles through getItemTitleTypeface and
        // getItemTitleSize.
        mEmojiPluginFragment.setTypefaceListener(this);

        mEmojiPluginFragment.setGetDataType(3);

        mEmojiPluginFragment.setListener(new ThemeFragment.ThemeFragmentListener() {

            @Override
            public void onCompatFragmentConfig() {
                // Configures the fragment in one pass, and startWorking has to come last, after
                // every setter. The list id comes from getAppId and the more-apps URL from the
                // EMOJI_PLUGIN_APPID meta-data, which falls back to DEFAULT_EMOJI_PLUGIN_VALUE.
                Resources resources = getResources();
                Drawable backgroundDrawable = null;
                // The shadow background is used only with the old style; with the new style both
                // background slots receive null.
                if (!ThemeFragment.mIsUseNewStyle) {
                    backgroundDrawable = resources.getDrawable(R.drawable.theme_item_shadow_bk);
                }

                mEmojiPluginFragment.setOnlineInfos(getAppId(), 20);

                String moreUrl = RemoteUrlFactory.assembleGetAdsListUrl(
                        AppUtils.getValueFromMetaData(getApplicationContext(),
                                KEY_EMOJI_PLUGIN_APPID, DEFAULT_EMOJI_PLUGIN_VALUE));
                mEmojiPluginFragment.setMoreAppListUrl(moreUrl);

                mEmojiPluginFragment.setUIDrawables(backgroundDrawable,
                        backgroundDrawable, null,
                        resources.getDrawable(R.drawable.ic_loading),
                        resources.getDrawable(R.drawable.ic_load_error));

                mEmojiPluginFragment.setUIStyles(true, true, true);
                mEmojiPluginFragment.setUISize(2.56f, 1.45f);

                mEmojiPluginFragment.setClickAndSelectedBackground(
                        resources.getDrawable(R.drawable.new_remote_item_click_background),
                        resources.getDrawable(R.drawable.remote_list_item_selected_line),
                        resources.getDrawable(R.drawable.new_remote_item_title_background),
                        resources.getDrawable(R.drawable.download_icon_normal));
                mEmojiPluginFragment.setTitleColor(mSelectedTitleColor, mUnSelectedTitleColor);

                // Marks the saved emoji theme as selected. A null or empty value leaves the
                // fragment's selection unchanged.
                String currentTheme = ThemeManager.getCurrentEmojiTheme(getApplicationContext());
                if (!TextUtils.isEmpty(currentTheme)) {
                    mEmojiPluginFragment.setCurrentTheme(currentTheme);
                }

                mEmojiPluginFragment.startWorking();
            }

            @Override
            public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
                return null;
            }

            @Override
            public void onCompatFragmentThemeClick(ThemeInfo themeInfo) {
                // Clicks without a package name are ignored.
                if (themeInfo == null || themeInfo.mPkgName == null) {
                    return ;
                }

                Log.d(TAG, "theme click: " + themeInfo.mPkgName);

                String launchPkg = themeInfo.mPkgName;
                // An installed package becomes the current emoji theme, both in ThemeManager and
                // in the fragment's selection. The preview info then has the form
                // "emojiinstalled:<pkg>". A package that is not installed opens the detail page
                // with its small preview URL and name.
                if (SuggestInfoUtils.isApkInstalled(
                        EmojiPluginActivity.this, launchPkg)) {
                    ThemeManager.saveCurrentEmojiTheme(getApplicationContext(), launchPkg);
                    mEmojiPluginFragment.setCurrentTheme(launchPkg);
                    showKeyboardPreview("emojiinstalled:" + launchPkg, "emojiplugin");
                } else {
                    ThemeDetailActivity.launchThemeDetailActivity(
                            getApplicationContext(), launchPkg,
                            themeInfo.mPreviewSUrl,
                            themeInfo.mName, SOURCE_ID);
                }
            }

            @Override
            public void onCompatFragmentLoadImgDone(String currentUrl, boolean result) {
                Log.d(TAG, "url: isSuccess=" + result);
            }

            @Override
            public void onCompatFragmentSuggestPosterClick(RemotePkgInfo remotePkgInfo) {
                // Posters with no data string are ignored. For the rest, the data is treated as a
                // package name: an installed app is launched directly, otherwise the detail page
                // opens with the poster's image and title.
                if (remotePkgInfo == null || remotePkgInfo.mData == null) {
                    return ;
                }

                Log.d(TAG, "poster click: " + remotePkgInfo.mData);

                String posterPkg = remotePkgInfo.mData;
                if (SuggestInfoUtils.isApkInstalled(
                        EmojiPluginActivity.this, posterPkg)) {
                    SuggestInfoUtils.launchAppMainActivity(EmojiPluginActivity.this, posterPkg);
                } else {
                    ThemeDetailActivity.launchThemeDetailActivity(
                            getApplicationContext(), posterPkg,
                            remotePkgInfo.mImgUrl,
                            remotePkgInfo.mTitle, SOURCE_ID);
                }
            }

            @Override
            public void onCompatFragmentBindAds(AdsViewHolder viewHolder,
                                                final AdsInfo adsInfo,
                                                ImageLoadingListener imageLoadingHandler) {
            }

            @Override
            public void onCompatFragmentBindPosterAds(ViewGroup viewGroup, RemoteAdsInfo remoteAdsInfo, ImageLoadingListener imageLoadingHandler) {
            }

            @Override
            public void onCompatFragmentUnBindPosterAds(ViewGroup viewGroup, RemoteAdsInfo remoteAdsInfo) {
            }

            @Override
            public void onCompatFragmentThemeFetchNoData() {
                Log.d(TAG, "onCompatFragmentThemeFetchNoData");
            }

            @Override
            public void onCompatFragmentThemeImgFetchStat(int fetchTime, int fetchSuccess) {
                Log.d(TAG, "ThemeImgFetchStat: fetchTime" + fetchTime + ", successPre=" +  fetchSuccess);
            }

            @Override
            public void onCompatFragmentThemeListFetchTimeStat(long time) {
                Log.d(TAG, "ThemeListFetchTime: " + time);
            }

            @Override
            public void onCompatFragmentThemeListFetchStatusStat(String status) {
                Log.d(TAG, "ThemeListFetchStatus: " + status);
            }

            @Override
            public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> posterList) {
                // remove the first Clean Master poster from the list
                if (posterList == null) {
                    return ;
                }

                for (RemotePkgInfo remotePkgInfo : posterList) {
                    if (remotePkgInfo != null &&
                            TextUtils.equals(
                                    SuggestInfoUtils.getPkgNameFromInstallSource(remotePkgInfo.mData),
                                    PKG_CLEAR_MASTER_LAUNCH)) {
                        // Returning straight after the remove matters: continuing the for-each
                        // over an ArrayList that was just changed would throw
                        // ConcurrentModificationException on the next step.
                        posterList.remove(remotePkgInfo);
                        return ;
                    }
                }
            }
        });
    }
}
