/*
 * Fills in the hooks of CommonKeyboardActivity for this app. It sets the source id, then runs the
 * base setup and the splash. It also supplies this app's colours and drawables, the pager with
 * every page, and the online theme fragment whose taps become poster clicks. Its more menu item
 * opens the emoji plugin screen, and its setup step opens the system input method settings.
 */
package com.lantavel.barley.common;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.utilsmodule.AppUtils;
import com.sms.common.thememodule.data.SmsThemeInfo;
import com.sms.common.thememodule.view.SmsOnlineThemeFragment;

/**
 * The app's start: the main screen with all seven pages, after the splash.
 */
public class ThemeStoreActivity extends CommonKeyboardActivity {
    private static final String TAG = "ThemeStoreActivity";
    private static final String SOURCE_ID_VALUE = "keyboard_theme_store";
    private static final String KEY_SMS_THEME_APPID = "SMS_THEME_APPID";
    private static final String SMS_THEME_APPID_VALUE = "sms_theme_app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The source id is set before super.onCreate, so anything the base class's onCreate reads
        // from it already has this screen's value.
        SOURCE_ID = SOURCE_ID_VALUE;
        super.onCreate(savedInstanceState);
        startWithSplash();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // The base call runs first, so getSupportActionBar returns the bar just set and not null.
        super.setSupportActionBar(toolbar);
        // the layout's toolbar_title shows the title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void changeConfig() {
        // Copies this app's resource colours, title, navigation icon and list item drawables into
        // the base class's fields.
        Resources res = getResources();
        mTabSelectedColor = res.getColor(R.color.main_tab_selected);
        mTabUnSelectedColor = res.getColor(R.color.main_tab_unselected);
        mSelectedTitleColor = res.getColor(R.color.remote_theme_item_title_color_selected);
        mUnSelectedTitleColor = res.getColor(R.color.remote_theme_item_title_color_unselected);
        mToolbarBackgroundColor = res.getColor(R.color.toolbar_bg);
        mToolbarTitleTextColor = res.getColor(R.color.main_toolbar_title);
        mToolbarTitle = res.getString(R.string.app_label);
        mToolbarNavigationIcon = res.getDrawable(R.drawable.main_drawer_nav_icon);

        mItemClickDrawable = res.getDrawable(R.drawable.new_remote_item_click_background);
        mItemSelectedBackground = res.getDrawable(R.drawable.remote_list_item_selected_line);
        mItemTitleBackground = res.getDrawable(R.drawable.new_remote_item_title_background);
        mItemDownloadIcon = res.getDrawable(R.drawable.download_icon_normal);
    }

    @Override
    protected void configShowPager() {
        // Every page is added before applyFragment runs, so the apply step works on the full set
        // of pages.
        addAllFragment();
        applyFragment();
    }

    @Override
    protected void addSmsOnlineThemeFragment() {
        // The SMS online slot is filled by the general online theme fragment.
        addOnlineThemeFragment();
    }

    @Override
    protected void initSmsOnlineFragment() {
        SmsOnlineThemeFragment fragment = new SmsOnlineThemeFragment();
        // The theme app id comes from the SMS_THEME_APPID meta-data, or "sms_theme_app" when it is
        // absent.
        fragment.setThemeAppId(AppUtils.getValueFromMetaData(this, KEY_SMS_THEME_APPID, SMS_THEME_APPID_VALUE), SOURCE_ID);
        // a tap is a poster tap: an installed theme opens, another opens its detail screen
        fragment.setSmsOnlineThemeListener(new SmsOnlineThemeFragment.SmsOnlineThemeListener() {
            @Override
            public void clickItem(SmsThemeInfo info) {
                RemotePkgInfo pkgInfo = new RemotePkgInfo();
                // The theme's package name goes into mData, the field the poster click path reads
                // for the package.
                pkgInfo.mData = info.mPkgName;
                pkgInfo.mImgUrl = info.mImgUrl;
                pkgInfo.mTitle = info.mTitle;
                compatFragmentSuggestPosterClick(pkgInfo);
            }
        });
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // replacement may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.online_theme_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActionBarMoreClick(MenuItem item) {
        // Any item of the more menu opens the emoji plugin screen; the item is not checked.
        startActivity(new Intent(this, EmojiPluginActivity.class));
    }

    @Override
    protected void checkSetupWizard() {
        checkOpenSetupWizard();
    }

    @Override
    protected void setupWizard() {
        // Opens the system list of input methods, where the user enables this keyboard.
        startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }
}
