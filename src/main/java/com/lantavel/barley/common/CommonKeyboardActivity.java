/*
 * Hosts the keyboard's theme store screen: a tabbed pager of emoji plugin, online theme, local
 * theme, sticker, font, sound and wallpaper pages, a navigation drawer, and an optional splash.
 * Startup runs onCreate, then startWithSplash or startNoSplash; both reach init(), which loads
 * config, lets the subclass restyle in changeConfig, builds views and lets configShowPager add
 * pages. ContentAdapter creates each page's fragment when the pager instantiates that page, and
 * fragment callbacks route clicks and ads back here. Delayed work runs through UIHandler message
 * codes, and the ad objects follow the activity lifecycle.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.module.custom.ads.CustomAdsUtils;
import com.android.common.inbuymodule.UpdateVersion;
import com.fb.admob.ads.AdsControlUtils;
import com.fb.admob.fb.FbBannerAds;
import com.fb.admob.ga.TrackerHelper;
import com.fb.admob.theme.AdmobThemeNativeAds;
import com.fb.admob.theme.FbThemeNativeAds;
import com.fb.admob.theme.IThemeNativeAds;
import com.fb.admob.theme.ThemeNativeAds;
import com.google.analytics.module.TrackerSingleInstance;
import com.google.android.gms.analytics.Tracker;
import com.lantavel.barley.splashads.SplashFragment;
import com.lantavel.common.moreappmodule.MoreAppFragment;
import com.lantavel.common.moreappmodule.MoreAppInfo;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.RemoteAdsInfo;
import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;
import com.lantavel.common.remotemodule.core.utils.InstalledPackageManager;
import com.lantavel.common.remotemodule.core.utils.LocalResUtils;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.core.utils.TypefaceUtil;
import com.lantavel.common.remotemodule.core.zero.ZeroApi;
import com.lantavel.common.remotemodule.ui.themestyle.AdsViewHolder;
import com.lantavel.common.remotemodule.ui.themestyle.LocalThemeDoubleAdsFragment;
import com.lantavel.common.remotemodule.ui.themestyle.NewHintDialog;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.SoundThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeDetailActivity;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.common.utilsmodule.AccessResUtils;
import com.lantavel.common.utilsmodule.AppUtils;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sms.common.fontpickermodule.FontPickerFragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must supply changeConfig, configShowPager, initSmsOnlineFragment,
 * addSmsOnlineThemeFragment and onActionBarMoreClick. They may override the empty hooks
 * checkSetupWizard, setupWizard and getBdThemeNativeAds, and the item title typeface and size
 * getters. The activity is itself the listener for pager changes, drawer clicks, tab indicator
 * colors, splash events, font picks and fragment typefaces, so those callbacks all land on this
 * instance.
 */
public abstract class CommonKeyboardActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, KeyboardDrawerView.DrawerViewListener,
        SlidingTabLayout.TabColorizer, SplashFragment.SplashListener, FontPickerFragment.FontPickerListener,
        TypefaceListener {

    public static final String FROM_FUNCTIONS_ENTRY = "from_functions_entry";
    /**
     * Intent extra keys that setIntentParams fills with banner ad ids for the activities opened
     * from the drawer.
     */
    public static final String PARAM_ADSID = "adsid";
    public static final String PARAM_FB_ADSID = "fbadsid";
    public static final String PARAM_FB_ADSTYPE = "fbadstype";
    public static final String KEY_LOADINGPOSTER_ZERO_TYPE = "ADS_LOADINGPOSTER";
    /**
     * Package that loadSoundData and soundFragmentThemeClick check for. While it is not installed,
     * the sound list starts with a "More Sounds" entry that leads to its install page.
     */
    public static final String SOUND_APK_PKG_NAME = "com.lantavel.application.sound.sounddownload";
    /**
     * Milliseconds between showing the splash and posting MSG_LOAD_UI, which builds the main UI
     * underneath the splash.
     */
    protected static final int LOAD_UI_DELAYED = 500;
    /**
     * Used both for the popup that startNoSplash posts and for the MSG_LOAD_SOUND scan posted when
     * the sound page is configured.
     */
    protected static final int LOAD_ADS_DIALOG_DELAY = 1000;
    /**
     * Milliseconds before MSG_DELAY_LOAD_ADS or MSG_DELAY_LOAD_ADS_LOCAL fires, counted from the
     * moment the matching ad object is created.
     */
    protected static final long LOAD_ADS_DELAY = 500;
    protected static final String KEY_WALLPAPER_APP_APPID = "WALL_PAPER_APPID";
    protected static final String KEY_THEME_APP_APPID = "THEME_APPID";
    /**
     * Static values shared by every instance and read through the static getters. initConfig sets
     * them once per process, guarded by its sAppContext null check, so they stay null until the
     * first init() run.
     */
    protected static String sPkgName;
    protected static String sThemeId;
    protected static String mWallPaperAppId;
    protected static Context sAppContext = null;
    /**
     * How long a splash that wants an ad may stay up before MSG_REMOVE_SPLASH_FRAGMENT removes it,
     * provided no ad has loaded by then: 7 * 1000 = 7000 ms.
     */
    protected static int REMOVE_SPLASH_DELAYED = 7 * 1000;
    protected static String THEME_KEY_ZERO_APPID;
    protected static String THEME_ZERO_ADS_TYPE;
    public static String SOURCE_ID;
    /**
     * The file's content is the path of the chosen wallpaper image. wallpaperFragmentThemeClick
     * writes it, theme clicks empty it, and compatWallpaperFragmentConfig reads it back.
     */
    public static String WALL_PAPER_BG_FILE = "/sdcard/.keyboard7_wallpaper_bg.png";
    /**
     * initConfig sets this to true and copies it into the fragment classes. While it is true,
     * applyItemConfig passes no shadow drawable.
     */
    public static boolean mIsUseNewStyle;
    public static int sAdsLayoutId = R.layout.remote_compat_ads_item;
    /**
     * When true, the page titled as the online tab is built by the subclass's
     * initSmsOnlineFragment instead of initOnlineFragment.
     */
    public static boolean sSmsTheme = false;
    /**
     * Tags stored on the drawer items and read back in onDrawerViewClick. A tag with no case
     * there, such as settings or feedback, does nothing when its item is clicked.
     */
    public static final int TAG_SETTINGS_ITEM = 1;
    public static final int TAG_EMOJI_ITEM = 2;
    public static final int TAG_FONT_ITEM = 3;
    public static final int TAG_SOUND_ITEM = 4;
    public static final int TAG_RATE_ITEM = 5;
    public static final int TAG_FEEDBACK_ITEM = 6;
    public static final int TAG_BUY_PRO_ITEM = 7;
    public static final int TAG_BETA_ITEM = 8;
    /**
     * Any suggested poster whose install source resolves to this package is dropped by the suggest
     * poster policy methods.
     */
    private static final String PKG_CLEAR_MASTER_LAUNCH = "com.cleanmaster.mguard";
    private static final String KEY_WALLPAPER_APP_APPID_KEYBOARD67 = "WALL_PAPER_APPID_KEYBOARD67";
    /**
     * Upper bound on the tab count handed to setTabCountPager. For example, seven pages give
     * min(7, 4) = 4.
     */
    private static final int MAX_TAB_COUNT_PAGER = 4;
    private static final String THEME_PREVIEW_FILE = "preview_img";
    private static final String THEME_PREVIEWART_FILE = "preview_art";
    private static final String THEME_TITLE = "app_name";
    /**
     * Both prefixes go to the local theme fragment, together with the internal theme list, in
     * compatLocalFragmentConfig.
     */
    private static final String THEME_PREFIX = "com.lantavel.themestudio";
    private static final String THEME_PREFIX_GO = "com.jb.gokeyboard.theme";
    private static final String ZERO_ADS_TYPE = "theme_activity";
    protected static final String WALLPAPER_APPID_VALUE = "emoji_keyboard6_wallpaper";
    protected static final String ZERO_POSTER_TYPE_LOADING = "loading_poster";
    protected static final String ZERO_POSTER_TYPE_QUIT = "quit_poster";
    protected static final String THEME_APPID_VALUE = "emojikeyboard7";
    public static final String ONLINE_LOADING_SUGGEST_ID_PREFIX = "theme-loading-suggest-";
    /**
     * Prefix of the preview drawable looked up inside a sound's package. A sound named "x" is
     * previewed by the drawable "keyboard_sound_x".
     */
    private static final String SOUND_SOURCE_PREFIX = "keyboard_sound_";
    /**
     * Meta-data keys read by initThemeAdsId. The BD key is read as an int rather than a string.
     */
    private static final String KEY_THEME_NATIVE_ADSID = "THEME_NATIVE_ADSID";
    private static final String KEY_THEME_NATIVE_ADMOB_ADSID = "THEME_NATIVE_ADMOB_ADSID";
    private static final String KEY_THEME_NATIVE_BD_ADSID = "THEME_NATIVE_BD_ADSID";
    /**
     * Page index that applyFragment selects and colors. With the order used by addAllFragment,
     * index 0 is the emoji plugin page and index 1 is the online theme page.
     */
    private static final int ITEM_POSITION_ONLINE = 1;
    private static final String TAG = CommonKeyboardActivity.class.getSimpleName();
    /**
     * Values of msg.what for UIHandler. handleMessage shows what each one triggers, and onDestroy
     * removes only some of them.
     */
    protected final static int MSG_DELAY_LOAD_ADS = 100;
    protected final static int MSG_DELAY_LOAD_ADS_LOCAL = 101;
    protected final static int MSG_LOAD_UI = 102;
    protected final static int MSG_REMOVE_SPLASH_FRAGMENT = 103;
    protected final static int MSG_FORCE_REMOVE_SPLASH_FRAGMENT = 104;
    protected static final int MSG_LOAD_SOUND = 105;
    protected static final int MSG_LOAD_ADS_DIALOG = 106;

    /**
     * Non-null only between initSplashFragment and removeSplashFragment. The handler and
     * removeSplashFragment test it to tell whether the default splash is still up.
     */
    protected SplashFragment mSplashFragment;
    protected FragmentManager mFragmentManager;
    protected View mSplashContent;
    protected String mOnlinePagerTitle;
    protected ArrayList<KeyboardDrawerView.DrawerItem> mDrawerItemList;
    protected Handler mUIHandler;
    protected Drawable mItemTitleBackground;
    protected Drawable mItemSelectedBackground;
    protected Drawable mItemClickDrawable;
    protected Drawable mItemDownloadIcon;
    protected LayoutInflater mLayoutInflater;
    protected Typeface mTabTitleTypeface;
    protected int mTabTitleSize;
    protected OnlineThemeFragment mOnlineThemeFragment = null;
    protected LocalThemeDoubleAdsFragment mLocalThemeFragment = null;
    protected OnlineThemeFragment mWallPaperFragment = null;
    protected SoundThemeFragment mSoundFragment = null;
    protected FontPickerFragment mFontFragment = null;
    protected OnlineThemeFragment mEmojiPluginFragment = null;
    protected MoreAppFragment mEmojiStickerFragment = null;
    protected ArrayList<String> mSoundNameList = null;
    protected ArrayList<String> mSoundPathList = null;
    /**
     * Zero means unset. initView applies the toolbar background, title color and title size only
     * when they are non-zero. changeConfig runs before initView, so it is where a subclass sets
     * these values.
     */
    protected int mTabSelectedColor = 0;
    protected int mTabUnSelectedColor = 0;
    protected int mSelectedTitleColor = 0;
    protected int mUnSelectedTitleColor = 0;
    protected int mToolbarBackgroundColor = 0;
    protected int mToolbarTitleTextColor = 0;
    protected int mToolbarTitleTextSize = 0;
    protected Drawable mToolbarNavigationIcon;
    protected Typeface mToolbarTitleTypeface;
    protected String mToolbarTitle;
    /**
     * One entry per pager page, in tab order. The add*Fragment methods fill it, and ContentAdapter
     * reads it for the page count, titles and views.
     */
    protected ArrayList<PageItem> mPageItemList = null;
    private String mThemeNativeAdsId;
    private String mAdmobThemeNativeAdsId;
    private String mBdThemeNativeAdsId;
    private SlidingTabLayout mTabLayout = null;
    private DrawerLayout mDrawerLayout = null;
    protected KeyboardDrawerView mDrawerView = null;
    private ContentAdapter mPageAdapter = null;
    private ViewPager mContentPager = null;
    protected String mCurrentTheme = "";
    private ThemePreviewDialog mPreviewKeyboardDialog = null;
    /**
     * View returned by the local ads binder and passed back in on the next bind, so the same host
     * view can be reused. onDestroy clears it.
     */
    private View mLocalAdHostView = null;
    protected int mZeroAdsDlgWidth = 0;
    protected int mZeroAdsDlgHeight = 0;
    /**
     * Prevents a second setup dialog. It is set when the dialog is shown and cleared by the
     * dismiss listener or in onResume.
     */
    protected boolean mSetupPopup = false;
    protected NewHintDialog mSetupDialog = null;
    protected Intent mSetupActivityIntent = null;
    /**
     * Count of installed, non-internal local themes from the last finished fetch.
     * mInstalledOnlineThemeNumTempo counts during a fetch and is copied here when the fetch
     * reports its status.
     */
    protected int mInstalledOnlineThemeNum = 0;
    private Tracker mTracker;
    private String mCustomAdsId;
    private String mCustomAdsType;
    private int mInstalledOnlineThemeNumTempo = 0;

    private Resources mRes;
    private Toolbar mToolbar;
    private String mEmojiPagerTitle;
    private String mLocalPagerTitle;
    private String mStickerPagerTitle;
    private String mFontPagerTitle;
    private String mSoundPagerTitle;
    private String mWallpaperPagerTitle;
    private FbBannerAds mBottomAds = null;
    private ThemeNativeAds mLocalNativeAds;
    /**
     * Online theme native ad chosen by createThemeAd. It is paused and resumed with the activity
     * and de-initialized in onDestroy.
     */
    private IThemeNativeAds mThemeAds = null;
    private String mZeroPosterType = "";
    protected String mSoundPath;
    private SoundManager mSoundManager;

    /**
     * These static accessors return values set in initConfig, so they return null before the first
     * init() has run in this process.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getPkgName() {
        return sPkgName;
    }

    public static String getThemeId() {
        return sThemeId;
    }

    /**
     * The ids themselves live in AdsUtils. These getters only expose them, and the handler uses
     * getLocalNativeAdsId when loading the local ad.
     */
    public static String getNativeAdsId() {
        return AdsUtils.sFbThemeNativeId;
    }

    public static String getLocalNativeAdsId() {
        return AdsUtils.sFbLocalNativeId;
    }

    /**
     * Only shared state and ad info are prepared here. The pager, drawer and toolbar are built
     * later by init(), which runs once startWithSplash or startNoSplash is called. Fields such as
     * mContentPager and mDrawerLayout stay null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_common);
        // The ad ids are read first so that createThemeAd finds them when the online page is
        // configured.
        initThemeAdsId();
        mFragmentManager = getSupportFragmentManager();
        mSplashContent = findViewById(R.id.splash_container);
        // The handler must exist before either start method, because both post delayed messages to
        // it.
        mUIHandler = new UIHandler();
        mTracker = TrackerSingleInstance.get(this);
        mCustomAdsId = ExitAdsUtils.loadCustomAdsId(this);
        mCustomAdsType = ExitAdsUtils.loadQuitAdsType(this);
        LoadingZeroUtils.initLoadingZeroAdsInfo(this, ZERO_POSTER_TYPE_LOADING);
        ExitAdsUtils.initQuitZeroAdsInfo(this, ZERO_POSTER_TYPE_QUIT);
        // Custom exit ads are set up only when a custom ads id exists and the stored quit ads type
        // is exactly "custom_ads".
        if (!TextUtils.isEmpty(mCustomAdsId) && mCustomAdsType.equals(ExitAdsUtils.TYPE_CUSTOM_ADS)) {
            ExitAdsUtils.initCustomAds(this, mCustomAdsId);
        }
    }

    /**
     * Back presses are ignored while the splash container is visible. After that, an exit screen
     * is launched for a result with request code 1: the custom ads screen when CustomAdsUtils
     * holds an ads view, otherwise the own ads screen. The activity finishes directly only when
     * neither intent is available.
     */
    @Override
    public void onBackPressed() {
        if (mSplashContent.getVisibility() == View.GONE) {
            Intent intent = null;
            if (CustomAdsUtils.getAdsView() != null) {
                intent = ExitAdsUtils.getCustomAdsIntent(this);
            } else {
                intent = ExitAdsUtils.getOwnAdsIntent(this);
            }

            if (intent != null) {
                startActivityForResult(intent, 1);
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exit screen asks this activity to close by returning result code 5. Any other result
        // keeps the activity open.
        if (requestCode == 1 && resultCode == 5) {
            finish();
        }
    }

    protected void startWithSplash() {
        startWithSplash(null);
    }

    /**
     * A supplied fragment is shown in the splash container but is not stored in mSplashFragment.
     * The handler's splash removal and removeSplashFragment therefore skip it, and only the
     * default SplashFragment is removed by this class. In both cases MSG_LOAD_UI builds the UI
     * after LOAD_UI_DELAYED while the splash covers it.
     */
    protected void startWithSplash(Fragment fragment) {
        if (fragment != null) {
            mSplashContent.setVisibility(View.VISIBLE);
            mFragmentManager.beginTransaction()
                    .add(R.id.splash_container, fragment).commit();
        } else {
            initSplashFragment();
        }
        mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_UI, LOAD_UI_DELAYED);
    }

    /**
     * Builds the UI at once and runs the setup wizard hook. After LOAD_ADS_DIALOG_DELAY,
     * MSG_LOAD_ADS_DIALOG shows the popup, but only if this keyboard is the current input method.
     */
    protected void startNoSplash() {
        init();
        checkSetupWizard();
        mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_ADS_DIALOG, LOAD_ADS_DIALOG_DELAY);
    }

    /**
     * Registering this activity as the listener is what lets the splash call removeSplashFragment
     * when it is done.
     */
    private void initSplashFragment() {
        mSplashFragment = new SplashFragment();
        mSplashFragment.setSplashListener(this);
        mSplashContent.setVisibility(View.VISIBLE);
        mFragmentManager.beginTransaction().add(R.id.splash_container, mSplashFragment).commit();
    }

    /**
     * Order matters. initConfig loads resources and page titles. changeConfig then lets the
     * subclass set styles, and initView applies them. configShowPager adds pages once the pager
     * and inflater exist. setDrawerItemList needs the mDrawerView found by initView.
     */
    private void init() {
        initConfig();
        changeConfig();
        initView();
        configShowPager();
        setDrawerItemList();
    }

    private void initConfig() {
        mRes = getResources();

        if (sAppContext == null) {
            sAppContext = this.getApplicationContext();

            if (sAppContext != null) {
                sPkgName = sAppContext.getPackageName();
                sThemeId = AppUtils.getValueFromMetaData(this, KEY_THEME_APP_APPID, THEME_APPID_VALUE);
                mWallPaperAppId = AppUtils.getValueFromMetaData(this, KEY_WALLPAPER_APP_APPID, WALLPAPER_APPID_VALUE);
            }
        }
        // This is forced to true on every init. The same value is pushed into the static flag of
        // each fragment class that shares it.
        mIsUseNewStyle = true;
        ThemeFragment.mIsUseNewStyle = mIsUseNewStyle;
        MoreAppFragment.mIsUseNewStyle = mIsUseNewStyle;
        FontPickerFragment.mIsUseNewStyle = mIsUseNewStyle;
        mZeroAdsDlgWidth = mRes.getDimensionPixelOffset(R.dimen.emojipanel_ads_dlg_w);
        mZeroAdsDlgHeight = mRes.getDimensionPixelOffset(R.dimen.emojipanel_ads_dlg_h);

        // Current theme package. Fragments compare it with each item's package to mark the item in
        // use.
        mCurrentTheme = ThemeManager.getThemePkg(getApplicationContext());

        // The titles also identify pages. ContentAdapter compares a page's title with these
        // strings to choose which fragment to create, so two pages with equal strings would both
        // run the first matching init method.
        mEmojiPagerTitle = mRes.getString(R.string.tab_more_app);
        mOnlinePagerTitle = mRes.getString(R.string.theme_tab_online);
        mLocalPagerTitle = mRes.getString(R.string.theme_tab_local);
        mStickerPagerTitle = mRes.getString(R.string.tab_emoji_sticker);
        mFontPagerTitle = mRes.getString(R.string.tab_keyboard_fonts);
        mSoundPagerTitle = mRes.getString(R.string.tab_keyboard_sounds);
        mWallpaperPagerTitle = mRes.getString(R.string.theme_tab_wallpaper);
    }

    private void initView() {
        mPreviewKeyboardDialog = new ThemePreviewDialog(this, true);
        mContentPager = (ViewPager) findViewById(R.id.content_pager);
        mPageAdapter = new ContentAdapter();
        mContentPager.setAdapter(mPageAdapter);
        // With a limit of 4, up to four pages on each side of the current one stay alive. Pages
        // farther away are destroyed, and their init method runs again when they are instantiated
        // again.
        mContentPager.setOffscreenPageLimit(4);
        mContentPager.addOnPageChangeListener(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerView = (KeyboardDrawerView) findViewById(R.id.keyboard_drawer_content);
        mDrawerView.setOnDrawerViewListener(this);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setDistributeEvenly(true);
        mTabLayout.setCustomTabView(R.layout.online_theme_tab_view, R.id.tab_title);
        mTabLayout.setCustomTabColorizer(this);
        mTabLayout.setOnPageChangeListener(this);
        // The tab layout asks for mTabTitleTypeface through this callback each time, instead of
        // holding its own copy of the value.
        mTabLayout.setTypefaceListener(new SlidingTabLayout.TypefaceListener() {
            @Override
            public Typeface getTypeface() {
                return mTabTitleTypeface;
            }
        });
        mLayoutInflater = LayoutInflater.from(this);

        // The lists are created here, after changeConfig and before configShowPager adds pages to
        // mPageItemList.
        mSoundNameList = new ArrayList<String>();
        mSoundPathList = new ArrayList<String>();
        mPageItemList = new ArrayList<PageItem>();

        // Initialize the toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Each toolbar setting applies only when set. A null icon or typeface, a zero color, an
        // empty title or a size of zero or less keeps the layout default.
        if (mToolbarNavigationIcon != null) {
            mToolbar.setNavigationIcon(mToolbarNavigationIcon);
        }

        if (mToolbarBackgroundColor != 0) {
            mToolbar.setBackgroundColor(mToolbarBackgroundColor);
        }

        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        if (txt != null) {
            if (!TextUtils.isEmpty(mToolbarTitle)) {
                txt.setText(mToolbarTitle);
            }

            if (mToolbarTitleTextColor != 0) {
                txt.setTextColor(mToolbarTitleTextColor);
            }

            if (mToolbarTitleTextSize > 0) {
                txt.setTextSize(mToolbarTitleTextSize);
            }

            if (mToolbarTitleTypeface != null) {
                txt.setTypeface(mToolbarTitleTypeface);
            }
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon opens the drawer from the start edge. onStop closes the
                // drawer again.
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /**
     * Builds a fixed drawer list. Each item pairs an icon and a title with a TAG_ constant that
     * onDrawerViewClick dispatches on later.
     */
    protected void setDrawerItemList() {
        Resources res = getResources();

        mDrawerItemList = new ArrayList<>();

        int id = 0;
        KeyboardDrawerView.DrawerItem drawerItem;
        String title = null;
        Drawable icon = null;

        // Settings
        title = res.getString(R.string.keyboard_drawer_textview_set);
        icon = res.getDrawable(R.drawable.setting_icon);
        drawerItem = new KeyboardDrawerView.DrawerItem(icon, title, TAG_SETTINGS_ITEM);
        mDrawerItemList.add(drawerItem);

        // Emoji
        title = res.getString(R.string.keyboard_drawer_textview_coloremoji);
        icon = res.getDrawable(R.drawable.emoji_icon);
        drawerItem = new KeyboardDrawerView.DrawerItem(icon, title, TAG_EMOJI_ITEM);
        mDrawerItemList.add(drawerItem);

        // Fonts
        title = res.getString(R.string.keyboard_drawer_textview_font);
        icon = res.getDrawable(R.drawable.font_icon);
        drawerItem = new KeyboardDrawerView.DrawerItem(icon, title, TAG_FONT_ITEM);
        mDrawerItemList.add(drawerItem);

        // Sounds
        title = res.getString(R.string.keyboard_drawer_textview_sound);
        icon = res.getDrawable(R.drawable.sound_icon);
        drawerItem = new KeyboardDrawerView.DrawerItem(icon, title, TAG_SOUND_ITEM);
        mDrawerItemList.add(drawerItem);

        // Rate App
        title = res.getString(R.string.keyboard_drawer_textview_rate);
        icon = res.getDrawable(R.drawable.rate_icon);
        drawerItem = new KeyboardDrawerView.DrawerItem(icon, title, TAG_RATE_ITEM);
        mDrawerItemList.add(drawerItem);

        // Give Feedback
        title = res.getString(R.string.keyboard_drawer_textview_feedback);
        icon = res.getDrawable(R.drawable.feedback_icon);
        drawerItem = new KeyboardDrawerView.DrawerItem(icon, title, TAG_FEEDBACK_ITEM);
        mDrawerItemList.add(drawerItem);

        // Beta, only when the beta icon exists
        title = res.getString(R.string.keyboard_drawer_textview_beta);
        // getIdentifier returns 0 when no drawable named beta_icon exists in the package returned
        // by getPkgName, so the beta entry is left out entirely.
        id = res.getIdentifier("beta_icon", "drawable", getPkgName());
        if (id > 0) {
            icon = res.getDrawable(id);
            drawerItem = new KeyboardDrawerView.DrawerItem(
                    icon, title, TAG_BETA_ITEM);
            mDrawerItemList.add(drawerItem);
        }


        mDrawerView.setDrawerItemList(mDrawerItemList);
    }

    @Override
    public void onDrawerViewClick(View view) {
        Object tagData = view.getTag();

        if (tagData != null && tagData instanceof Integer) {
            int tag = (int) tagData;

            switch (tag) {
                case TAG_EMOJI_ITEM:
                    Intent emojiIntent = new Intent(this, EmojiPluginActivity.class);
                    setIntentParams(emojiIntent);
                    startActivity(emojiIntent);
                    break;

                case TAG_FONT_ITEM:
                    Intent fontIntent = new Intent(this, FontActivity.class);
                    setIntentParams(fontIntent);
                    startActivity(fontIntent);
                    break;

                case TAG_SOUND_ITEM:
                    Intent soundIntent = new Intent(this, SoundActivity.class);
                    setIntentParams(soundIntent);
                    startActivity(soundIntent);
                    break;

                case TAG_RATE_ITEM:
                    SuggestInfoUtils.goToRateApk(this, getPackageName());
                    break;

                case TAG_BETA_ITEM:
                    String uri = ThemeManager.getKeyboardBetaUri(CommonKeyboardActivity.this.getApplicationContext());
                    Uri betaUri = Uri.parse(uri);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(betaUri);
                    startActivity(intent);
                    break;
                default:
                    ;
            }
        }
    }

    /**
     * Called by init() after initConfig and before initView. A subclass sets colors, drawables,
     * typefaces and toolbar values here, and initView and the fragments use them.
     */
    protected abstract void changeConfig();

    /**
     * Called after initView. A subclass adds pages with the add*Fragment methods, or with
     * addAllFragment, and then calls applyFragment.
     */
    protected abstract void configShowPager();

    /**
     * Each add method inflates a page shell and gives its placeholder a fixed id. The matching
     * init method later places its fragment in that id. The page title is what links the page to
     * that init method.
     */
    protected void addEmojiPluginFragment() {
        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
        View fragmentView = item.mPageView.findViewById(R.id.theme_fragment);
        fragmentView.setId(R.id.emoji_fragment);
        item.mTitle = mEmojiPagerTitle;
        mPageItemList.add(item);
    }

    protected void addOnlineThemeFragment() {
        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
        View fragmentView = item.mPageView.findViewById(R.id.theme_fragment);
        fragmentView.setId(R.id.online_theme_fragment);
        item.mTitle = mOnlinePagerTitle;
        mPageItemList.add(item);
    }

    protected void addLocalThemeFragment() {

        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
        View fragmentView = item.mPageView.findViewById(R.id.theme_fragment);
        fragmentView.setId(R.id.local_theme_fragment);
        item.mTitle = mLocalPagerTitle;
        mPageItemList.add(item);
    }

    /**
     * Unlike the other pages, the sticker fragment is declared in the inflated layout itself.
     * initEmojiStickerFragment finds it through the fragment manager instead of creating it.
     */
    protected void addEmojiStickerFragment() {
        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.emoji_sticker_layout, null);
        View fragmentView = item.mPageView.findViewById(R.id.emoji_sticker_content);
        fragmentView.setId(R.id.more_app_comtainer);
        item.mTitle = mStickerPagerTitle;
        mPageItemList.add(item);
    }

    /**
     * Used instead of initOnlineFragment when sSmsTheme is true. Both are supplied by the
     * subclass.
     */
    protected abstract void initSmsOnlineFragment();

    protected abstract void addSmsOnlineThemeFragment();

    protected void addFontFragment() {
        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.font_manager_page_item, null);
        View fragmentView = item.mPageView.findViewById(R.id.font_fragment);
        fragmentView.setId(R.id.fonts_fragment);
        item.mTitle = mFontPagerTitle;
        mPageItemList.add(item);
    }

    protected void addSoundFragment() {
        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
        View fragmentView = item.mPageView.findViewById(R.id.theme_fragment);
        fragmentView.setId(R.id.sounds_fragment);
        item.mTitle = mSoundPagerTitle;
        mPageItemList.add(item);
    }

    protected void addWallpaperFragment() {
        PageItem item = new PageItem();
        item.mPageView = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
        View fragmentView = item.mPageView.findViewById(R.id.theme_fragment);
        fragmentView.setId(R.id.wall_paper_fragment);
        item.mTitle = mWallpaperPagerTitle;
        mPageItemList.add(item);
    }

    /**
     * Must run after the pages are added. The adapter refreshes first so the pager knows the count
     * before setCurrentItem selects index 1. The tab strip is then capped at MAX_TAB_COUNT_PAGER,
     * bound, and colored for index 1.
     */
    protected void applyFragment() {
        mPageAdapter.notifyDataSetChanged();
        mContentPager.setCurrentItem(ITEM_POSITION_ONLINE);

        mTabLayout.setTabCountPager(Math.min(mPageAdapter.getCount(), MAX_TAB_COUNT_PAGER));
        mTabLayout.setViewPager(mContentPager);
        updateTabTitle(ITEM_POSITION_ONLINE);
    }

    /**
     * Adds all seven pages in this order, which puts the online page at ITEM_POSITION_ONLINE.
     */
    protected void addAllFragment() {
        addEmojiPluginFragment();
        addOnlineThemeFragment();
        addLocalThemeFragment();
        addEmojiStickerFragment();
        addFontFragment();
        addSoundFragment();
        addWallpaperFragment();
    }

    /**
     * Colors the selected tab with mTabSelectedColor and the others with mTabUnSelectedColor, and
     * reports a screen view for the selected tab's title. Any exception, such as a tab child that
     * is not a TextView, is caught and printed so that paging continues.
     */
    private void updateTabTitle(int selectedIndex) {
        if (null != mTabLayout) {
            try {
                ViewGroup tabStrip = mTabLayout.getTabStrip();

                TextView tv = null;
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    tv = (TextView) tabStrip.getChildAt(i);
                    if (selectedIndex == i) {
                        tv.setTextColor(mTabSelectedColor);

                        // Tracker
                        TrackerHelper.sendScreenView(mTracker, tv.getText().toString());
                    } else {
                        tv.setTextColor(mTabUnSelectedColor);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initEmojiPluginFragment() {
        // Data type 3 makes this OnlineThemeFragment list emoji plugins. It is placed in the
        // container id that addEmojiPluginFragment gave its page.
        mEmojiPluginFragment = (OnlineThemeFragment) ThemeFragment.makeAndAddFragment(this, R.id.emoji_fragment, OnlineThemeFragment.class.getName());
        mEmojiPluginFragment.setGetDataType(3);
        mEmojiPluginFragment.enableThemePkgAddReceiver(true);
        mEmojiPluginFragment.setTypefaceListener(this);
        // Only the config, suggest poster and theme click callbacks act. onCompatFragmentConfig
        // applies the shared item styling before setting the list URL and starting.
        mEmojiPluginFragment.setListener(new ThemeFragment.ThemeFragmentListener() {
            @Override
            public void onCompatFragmentConfig() {
                CommonKeyboardActivity.this.applyItemConfig(mEmojiPluginFragment);
                compatEmojiPluginFragmentConfig();
            }

            @Override
            public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
                return null;
            }

            @Override
            public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
                compatOnlineFragmentApplySuggestPosterPolicy(pkgInfoList);
            }

            @Override
            public void onCompatFragmentThemeClick(ThemeInfo themeInfo) {
                emojiFragmentThemeClick(themeInfo);
            }

            @Override
            public void onCompatFragmentBindAds(AdsViewHolder viewHolder, AdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentUnBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data) {

            }

            @Override
            public void onCompatFragmentBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentLoadImgDone(String url, boolean isSuccess) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeListFetchStatusStat(String status) {
                // do nothing
            }


            @Override
            public void onCompatFragmentThemeListFetchTimeStat(long timeCost) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeImgFetchStat(int count, int successPercent) {
                // do nothing
            }

            @Override
            public void onCompatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo) {
                compatFragmentSuggestPosterClick(pkgInfo);
            }

            @Override
            public void onCompatFragmentThemeFetchNoData() {
                // do nothing
            }

        });
    }

    private void initOnlineFragment() {
        mOnlineThemeFragment = (OnlineThemeFragment) ThemeFragment.makeAndAddFragment(this, R.id.online_theme_fragment, OnlineThemeFragment.class.getName());
        mOnlineThemeFragment.enableThemePkgAddReceiver(true);
        mOnlineThemeFragment.setTypefaceListener(this);
        // Online page callbacks. Config applies the shared styling, then sets up ads and starts.
        // Ads are bound through mThemeAds, posters are filtered, and clicks go to
        // onlineFragmentThemeClick or compatFragmentSuggestPosterClick.
        mOnlineThemeFragment.setListener(new ThemeFragment.ThemeFragmentListener() {
            @Override
            public void onCompatFragmentConfig() {
                CommonKeyboardActivity.this.applyItemConfig(mOnlineThemeFragment);
                compatOnlineFragmentConfig();
            }

            @Override
            public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
                return null;
            }

            @Override
            public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
                compatOnlineFragmentApplySuggestPosterPolicy(pkgInfoList);
            }

            @Override
            public void onCompatFragmentThemeClick(ThemeInfo themeInfo) {
                onlineFragmentThemeClick(themeInfo);
            }

            @Override
            public void onCompatFragmentBindAds(AdsViewHolder viewHolder, AdsInfo data, ImageLoadingListener listener) {
                compatOnlineFragmentBindAds(viewHolder, data, listener);
            }

            @Override
            public void onCompatFragmentUnBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data) {

            }

            @Override
            public void onCompatFragmentBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentLoadImgDone(String url, boolean isSuccess) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeListFetchStatusStat(String status) {
                // do nothing
            }


            @Override
            public void onCompatFragmentThemeListFetchTimeStat(long timeCost) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeImgFetchStat(int count, int successPercent) {
                // do nothing
            }

            @Override
            public void onCompatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo) {
                compatFragmentSuggestPosterClick(pkgInfo);
            }

            @Override
            public void onCompatFragmentThemeFetchNoData() {
                // do nothing
            }

        });
    }

    private void initLocalFragment() {
        mLocalThemeFragment = (LocalThemeDoubleAdsFragment) ThemeFragment.makeAndAddFragment(this, R.id.local_theme_fragment, LocalThemeDoubleAdsFragment.class.getName());
        mLocalThemeFragment.enableThemePkgAddReceiver(true);
        // Local page callbacks. Besides clicks, this listener builds a ThemeInfo for each
        // installed theme package, binds the local native ad, and publishes the installed theme
        // count when the fetch reports its status.
        mLocalThemeFragment.setListener(new ThemeFragment.ThemeFragmentListener() {
            @Override
            public void onCompatFragmentConfig() {
                // The counter is reset before the fragment starts asking for ThemeInfo objects, so
                // each fetch counts from zero.
                CommonKeyboardActivity.this.mInstalledOnlineThemeNumTempo = 0;
                CommonKeyboardActivity.this.applyItemConfig(mLocalThemeFragment);
                compatLocalFragmentConfig();
            }

            @Override
            public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
                // For an installed package, the title comes from that package's app_name string.
                // The preview is preview_img, or preview_art when that is missing. The item is
                // marked installed, external, and in use when it equals mCurrentTheme. A null
                // package returns null and is not counted.
                ThemeInfo themeInfo = null;
                if (pkg != null) {
                    String title = AccessResUtils.getString(CommonKeyboardActivity.this, THEME_TITLE, pkg);
                    int resId = resolvePreviewRes(pkg);
                    String url = LocalResUtils.assembleInstalledResUrl(resId, "drawable", pkg);
                    themeInfo = new ThemeInfo(url, pkg, title);
                    themeInfo.mInstalled = true;
                    themeInfo.mUsed = TextUtils.equals(CommonKeyboardActivity.this.mCurrentTheme, pkg);
                    themeInfo.mIsInternal = false;
                    CommonKeyboardActivity.this.mInstalledOnlineThemeNumTempo++;
                }
                return themeInfo;
            }

            @Override
            public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeClick(ThemeInfo themeInfo) {
                localFragmentThemeClick(themeInfo);
            }

            @Override
            public void onCompatFragmentBindAds(AdsViewHolder viewHolder, AdsInfo data, ImageLoadingListener listener) {
                // mLocalNativeAds exists only after compatLocalFragmentConfig has created it, so
                // no ad is bound before that or when ads are off.
                if (mLocalNativeAds != null) {
                    mLocalAdHostView = mLocalNativeAds.compatLocalFragmentBindAds(mLocalAdHostView, viewHolder, data, listener);
                }
            }

            @Override
            public void onCompatFragmentUnBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data) {

            }

            @Override
            public void onCompatFragmentBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentLoadImgDone(String url, boolean isSuccess) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeListFetchStatusStat(String status) {
                compatLocalFragmentThemeListFetchStatusStat(status);
            }


            @Override
            public void onCompatFragmentThemeListFetchTimeStat(long timeCost) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeImgFetchStat(int count, int successPercent) {
                // do nothing
            }

            @Override
            public void onCompatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo) {
            }

            @Override
            public void onCompatFragmentThemeFetchNoData() {
                // do nothing
            }

        });
        mLocalThemeFragment.setTypefaceListener(this);
    }

    private void initEmojiStickerFragment() {
        FragmentManager fm = getSupportFragmentManager();
        mEmojiStickerFragment = (MoreAppFragment) fm.findFragmentById(R.id.emoji_sticker_content);
        // The sticker list is fetched for the STICKER_APPID meta-data value, which defaults to
        // "no_use".
        mEmojiStickerFragment.setMoreAppListener(new MoreAppFragment.MoreAppListener() {
            @Override
            public String getAppId() {
                return AppUtils.getValueFromMetaData(getApplicationContext(), "STICKER_APPID", "no_use");
            }

            @Override
            public void clickItem(MoreAppInfo itemInfo, ArrayList<MoreAppInfo> mainData) {
                // The clicked item's package comes from its install source, and a null package is
                // ignored. An installed sticker package is marked installed and previewed.
                // Otherwise its detail page opens.
                String pkgName = SuggestInfoUtils.getPkgNameFromInstallSource(itemInfo.mSuggestInfo.mData);
                if (pkgName != null) {
                    boolean installed = SuggestInfoUtils.isApkInstalled(getApplicationContext(), pkgName);
                    if (installed) {
                        itemInfo.mInstalled = true;
                        showKeyboardPreview(pkgName, "emojisticker");
                    } else {
                        ThemeDetailActivity.launchThemeDetailActivity(getApplicationContext(), pkgName, itemInfo.mSuggestInfo.mImgUrl, itemInfo.mSuggestInfo.mTitle, CommonKeyboardActivity.SOURCE_ID);
                    }
                }
            }

            @Override
            public void beforeFetchData(ArrayList<MoreAppInfo> mainData) {

            }

            @Override
            public void afterFetchData(ArrayList<MoreAppInfo> mainData) {

            }
        });
        mEmojiStickerFragment.setViewBackground(mItemClickDrawable, mItemSelectedBackground, mItemDownloadIcon);
        mEmojiStickerFragment.setTitleColor(mSelectedTitleColor, mUnSelectedTitleColor);
        mEmojiStickerFragment.setTypefaceListener(new TypefaceListener() {
            @Override
            public Typeface getItemTitleTypeface() {
                return getItemTitleTypefaceInternal();
            }

            @Override
            public int getItemTitleSize() {
                return getItemTitleSizeInternal();
            }
        });
    }

    private void initFontFragment() {
        mFontFragment = new FontPickerFragment();
        FragmentManager manager = getSupportFragmentManager();
        // The font page is created here rather than through makeAndAddFragment.
        // commitAllowingStateLoss lets the replacement go through even after the activity state
        // has been saved.
        manager.beginTransaction().replace(R.id.fonts_fragment, mFontFragment).commitAllowingStateLoss();
        mFontFragment.setFontPickerListener(this);
        mFontFragment.setViewBackground(mItemClickDrawable, mItemSelectedBackground, null);
        mFontFragment.setTitleColor(mSelectedTitleColor, mUnSelectedTitleColor);
        // When the extra font package is installed, its fonts are scanned into the picker and the
        // "more fonts" item is hidden. Otherwise the item is shown so the user can install the
        // package.
        boolean isMoreFontAppInstalled = SuggestInfoUtils.isApkInstalled(getApplicationContext(), "com.crazygame.keyboard.font");
        mFontFragment.setNeedMoreFontItem(!isMoreFontAppInstalled);
        if (isMoreFontAppInstalled) {
            mFontFragment.scanCustomPkgFont("com.crazygame.keyboard.font");
        }

        // The font path saved under this preference key marks the currently selected font in the
        // picker.
        String fontpath = FontSet.get(this).getFontPath("pref_key_ttffont_select");
        mFontFragment.setCurrentFont(fontpath);

        mFontFragment.setTypefaceListener(new FontPickerFragment.TypefaceListener() {
            @Override
            public Typeface getItemTitleTypeface() {
                return getItemTitleTypefaceInternal();
            }

            @Override
            public int getItemTitleSize() {
                return getItemTitleSizeInternal();
            }
        });
    }

    private void initSoundFragment() {
        // The sound page starts empty. Its config callback only posts MSG_LOAD_SOUND, and
        // loadSoundData fills the list later.
        mSoundFragment = (SoundThemeFragment) ThemeFragment.makeAndAddFragment(this, R.id.sounds_fragment, SoundThemeFragment.class.getName());
        mSoundFragment.setListener(new ThemeFragment.ThemeFragmentListener() {
            @Override
            public void onCompatFragmentConfig() {
                CommonKeyboardActivity.this.applyItemConfig(mSoundFragment);
                compatSoundFragmentConfig();
            }

            @Override
            public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
                return null;
            }

            @Override
            public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeClick(ThemeInfo themeInfo) {
                soundFragmentThemeClick(themeInfo);
            }

            @Override
            public void onCompatFragmentBindAds(AdsViewHolder viewHolder, AdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentUnBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data) {

            }

            @Override
            public void onCompatFragmentBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentLoadImgDone(String url, boolean isSuccess) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeListFetchStatusStat(String status) {
                // do nothing
            }


            @Override
            public void onCompatFragmentThemeListFetchTimeStat(long timeCost) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeImgFetchStat(int count, int successPercent) {
                // do nothing
            }

            @Override
            public void onCompatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo) {
            }

            @Override
            public void onCompatFragmentThemeFetchNoData() {
                // do nothing
            }

        });
        mSoundFragment.setTypefaceListener(this);
    }

    private void initWallpaperFragment() {
        mWallPaperFragment = (OnlineThemeFragment) ThemeFragment.makeAndAddFragment(this, R.id.wall_paper_fragment, OnlineThemeFragment.class.getName());
        // Data type 4 makes this OnlineThemeFragment list wallpapers.
        mWallPaperFragment.setGetDataType(4);
        mWallPaperFragment.setListener(new ThemeFragment.ThemeFragmentListener() {
            @Override
            public void onCompatFragmentConfig() {
                CommonKeyboardActivity.this.applyItemConfig(mWallPaperFragment);
                compatWallpaperFragmentConfig();
            }

            @Override
            public ThemeInfo onCompatFragmentCreateThemeInfo(String pkg) {
                return null;
            }

            @Override
            public void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeClick(ThemeInfo themeInfo) {
                wallpaperFragmentThemeClick(themeInfo);
            }

            @Override
            public void onCompatFragmentBindAds(AdsViewHolder viewHolder, AdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentUnBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data) {

            }

            @Override
            public void onCompatFragmentBindPosterAds(ViewGroup adContainer, RemoteAdsInfo data, ImageLoadingListener listener) {
                // do nothing
            }

            @Override
            public void onCompatFragmentLoadImgDone(String url, boolean isSuccess) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeListFetchStatusStat(String status) {
                // do nothing
            }


            @Override
            public void onCompatFragmentThemeListFetchTimeStat(long timeCost) {
                // do nothing
            }

            @Override
            public void onCompatFragmentThemeImgFetchStat(int count, int successPercent) {
                // do nothing
            }

            @Override
            public void onCompatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo) {
            }

            @Override
            public void onCompatFragmentThemeFetchNoData() {
                // do nothing
            }

        });
        mWallPaperFragment.setTypefaceListener(this);
    }

    /**
     * Uses the first non-empty id among Fb, Admob and BD. For example, with both meta-data strings
     * empty and the BD key missing, getInt gives 0, so the id is "0". That selects
     * getBdThemeNativeAds, which by default returns null, and the code falls back to
     * mLocalNativeAds.loadBannerAds().
     */
    private void createThemeAd() {
        String adsId = "";
        if (!TextUtils.isEmpty(mThemeNativeAdsId)) {
            mThemeAds = new FbThemeNativeAds(getApplicationContext(), mOnlineThemeFragment);
            adsId = mThemeNativeAdsId;
        } else if (!TextUtils.isEmpty(mAdmobThemeNativeAdsId)) {
            mThemeAds = new AdmobThemeNativeAds(getApplicationContext(), mOnlineThemeFragment);
            adsId = mAdmobThemeNativeAdsId;
        } else if (!TextUtils.isEmpty(mBdThemeNativeAdsId)) {
            mThemeAds = getBdThemeNativeAds(getApplicationContext(), mOnlineThemeFragment);
            adsId = mBdThemeNativeAdsId;
        }

        // The fallback banner loads only if the local page has already created mLocalNativeAds.
        if (mThemeAds != null && !TextUtils.isEmpty(adsId)) {
            mThemeAds.initAds(adsId);
        } else if (mLocalNativeAds != null) {
            mLocalNativeAds.loadBannerAds();
        }
    }

    /**
     * Ads are created and scheduled only when UpdateVersion.getStatusEx is false. A user on day 1
     * or earlier gets the ad at list position 0. Later days get position 1.
     */
    protected void compatOnlineFragmentConfig() {
        mOnlineThemeFragment.setCurrentTheme(mCurrentTheme);

        if (!UpdateVersion.getStatusEx(getApplicationContext())) {
            createThemeAd();
            mUIHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD_ADS, LOAD_ADS_DELAY);
        }

        if (AppUtils.getUserDay(CommonKeyboardActivity.getAppContext(), getPackageName()) <= 1) {
            mOnlineThemeFragment.setAdsPosition(0);
        } else {
            mOnlineThemeFragment.setAdsPosition(1);
        }

        mOnlineThemeFragment.startWorking();
    }

    /**
     * Builds the app's bundled themes from the internal_theme_list array and starts the local page
     * with them and the package prefixes. It then creates the local banner ad when ads are
     * enabled.
     */
    private void compatLocalFragmentConfig() {
        Resources res = getResources();
        ThemeInfo themeInfo = null;
        int id = 0;
        // internal themes bundled with this app
        String drawable = "drawable";
        ArrayList<ThemeInfo> internalThemes = new ArrayList<ThemeInfo>();
        String pkgName = getPkgName();
        TypedArray typedArray = res.obtainTypedArray(R.array.internal_theme_list);
        int totalCount = typedArray.length();
        // entries come in triples: name, package, preview drawable name
        if (totalCount % 3 == 0) {
            for (int readIndex = 0; readIndex < totalCount; readIndex += 3) {
                themeInfo = new ThemeInfo();
                try {
                    themeInfo.mName = typedArray.getString(readIndex);
                    themeInfo.mPkgName = typedArray.getString(readIndex + 1);
                    String resName = typedArray.getString(readIndex + 2);
                    // The preview drawable is looked up by name in this app's package. The URL is
                    // built even when the lookup returns 0.
                    id = res.getIdentifier(resName, drawable, pkgName);
                    themeInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(id, "drawable", pkgName);
                    themeInfo.mInstalled = false;
                    themeInfo.mUsed = mCurrentTheme.equals(themeInfo.mPkgName);
                    themeInfo.mIsInternal = true;
                    internalThemes.add(themeInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // TypedArray must be recycled after reading, and this happens whether or not any themes
        // were read.
        typedArray.recycle();
        ArrayList<String> localThemePrefixes = new ArrayList<String>(2);
        localThemePrefixes.add(CommonKeyboardActivity.THEME_PREFIX);
        localThemePrefixes.add(THEME_PREFIX_GO);
        mLocalThemeFragment.setLocalThemes(localThemePrefixes, internalThemes);
        mLocalThemeFragment.startWorking();
        // The local list is cleared once the fragment has been given it and started.
        internalThemes.clear();

        if (!UpdateVersion.getStatusEx(getApplicationContext())) {
            View view = findViewById(R.id.mainLayoutMain);
            mLocalNativeAds = new ThemeNativeAds(mLocalThemeFragment, view);
            mLocalNativeAds.setFbAdsBannerId(AdsUtils.sFbAdsBannerId);
            mLocalNativeAds.setFbAdsBannerType(AdsUtils.sFbBannerType);
            mLocalNativeAds.setGmsAdsBannerId(AdsUtils.sGmsAdsBannerId);

            // The local ad object is created now but loads only after LOAD_ADS_DELAY, through
            // MSG_DELAY_LOAD_ADS_LOCAL.
            mUIHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD_ADS_LOCAL, LOAD_ADS_DELAY);
        }
    }

    /**
     * Runs when the local list fetch reports a status. It publishes the count gathered in
     * onCompatFragmentCreateThemeInfo and resets the counter for the next fetch.
     */
    protected void compatLocalFragmentThemeListFetchStatusStat(String status) {
        mInstalledOnlineThemeNum = mInstalledOnlineThemeNumTempo;
        mInstalledOnlineThemeNumTempo = 0;
    }

    private void compatEmojiPluginFragmentConfig() {
        // The plugin list URL is built from the EMOJI_PLUGIN_APPID meta-data value. A saved emoji
        // theme marks the current item before the page starts.
        String emojiPluginUrl = RemoteUrlFactory.assembleGetAdsListUrl(AppUtils.getValueFromMetaData(getApplicationContext(), "EMOJI_PLUGIN_APPID", ""));
        mEmojiPluginFragment.setMoreAppListUrl(emojiPluginUrl);

        String currentEmojiTheme = ThemeManager.getCurrentEmojiTheme(getApplicationContext());
        if (!TextUtils.isEmpty(currentEmojiTheme)) {
            mEmojiPluginFragment.setCurrentTheme(currentEmojiTheme);
        }
        mEmojiPluginFragment.startWorking();
    }

    private void compatSoundFragmentConfig() {
        // Loading the sound list is deferred, so the page appears before the package scan runs.
        mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_SOUND, LOAD_ADS_DIALOG_DELAY);
    }

    private void compatWallpaperFragmentConfig() {
        mWallPaperFragment.setClickAndSelectedBackground(mItemClickDrawable, mItemSelectedBackground, mItemTitleBackground, null);
        ArrayList<ThemeInfo> customList = new ArrayList<ThemeInfo>();
        ThemeInfo info = new ThemeInfo();
        info.mPkgName = "default";
        info.mName = "Customize Image";
        info.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(getApplicationContext(),"ic_wallpaper_customize_img",
                "drawable", getPackageName());
        customList.add(info);

        // Shows 20 wallpapers per page for mWallPaperAppId. The current theme is marked only when
        // a wallpaper path is stored in WALL_PAPER_BG_FILE and a theme is set.
        mWallPaperFragment.setOnlineInfos(mWallPaperAppId, 20, false, null, customList);
        String backgroundUri = readContentFromFile(getApplicationContext(), WALL_PAPER_BG_FILE);
        if (!TextUtils.isEmpty(backgroundUri) && !TextUtils.isEmpty(mCurrentTheme)) {
            mWallPaperFragment.setCurrentTheme(mCurrentTheme);
        }
        mWallPaperFragment.startWorking();
    }

    /**
     * Without an online ad object nothing is drawn into the holder.
     */
    protected void compatOnlineFragmentBindAds(AdsViewHolder viewHolder, AdsInfo data, ImageLoadingListener listener) {
        if (mThemeAds != null) {
            mThemeAds.createAdsView(data, viewHolder, listener);
        }
    }

    /**
     * Removes at most one matching poster. The break right after remove ends the for-each loop, so
     * its iterator is never advanced again after the list has changed.
     */
    protected void compatOnlineFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
        if (pkgInfoList != null) {
            for (RemotePkgInfo pkgInfo : pkgInfoList) {
                if (pkgInfo != null) {
                    String pkgName = SuggestInfoUtils.getPkgNameFromInstallSource(pkgInfo.mData);
                    if (TextUtils.equals(pkgName, PKG_CLEAR_MASTER_LAUNCH)) {
                        pkgInfoList.remove(pkgInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Applies the same single-entry filtering as compatOnlineFragmentApplySuggestPosterPolicy.
     */
    protected void compatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> pkgInfoList) {
        if (pkgInfoList != null) {
            for (RemotePkgInfo pkgInfo : pkgInfoList) {
                if (pkgInfo != null) {
                    String pkgName = SuggestInfoUtils.getPkgNameFromInstallSource(pkgInfo.mData);
                    if (TextUtils.equals(pkgName, PKG_CLEAR_MASTER_LAUNCH)) {
                        pkgInfoList.remove(pkgInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the file in a single read sized by available() and decodes it with the default
     * charset. Any exception, including a missing file, returns an empty string, so an empty
     * result means no stored content.
     */
    public static String readContentFromFile(Context context, String file) {
        try (InputStream is = new FileInputStream(file)) {
            int count = is.available();
            byte[] b = new byte[count];
            int readByteCount = is.read(b);
            if (readByteCount > 0) {
                return new String(b);
            } else {
                return "";
            }

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Overwrites the file with the content's bytes, and exceptions are swallowed. With null
     * content, the stream has already opened and truncated the file before getBytes throws, so the
     * file is left empty. The callers marked "reset wallpaper" rely on this.
     */
    public static void saveContentToFile(String fileName, String content) {
        try (FileOutputStream os = new FileOutputStream(fileName)) {
            os.write(content.getBytes());
        } catch (Exception e) {
        }
    }

    private void showZeroAds() {
        // An unset theme is reported as "default". The popup also receives the user's day count,
        // this activity's ad type and the bought status.
        String currentTheme = ThemeManager.getThemePkg(getApplicationContext());
        if (TextUtils.isEmpty(currentTheme)) {
            currentTheme = "default";
        }
        ZeroApi.popupAdsDialog(getApplicationContext(), UpdateVersion.getUserDays(this), CommonKeyboardActivity.ZERO_ADS_TYPE, AdsControlUtils.checkBuy(this), currentTheme, 1);
    }

    private void zeroPopup() {
        // The popup is shown only while this keyboard is the current input method.
        if (checkIsCurrentIME()) {
            showZeroAds();
        }
    }

    protected void checkSetupWizard() {
    }

    /**
     * Shows the setup dialog only when this keyboard is not the current input method and no dialog
     * is already up. "Active me" runs setupWizard and dismisses. Dismissing by any route clears
     * mSetupPopup.
     */
    protected void checkOpenSetupWizard() {
        if (!checkIsCurrentIME() && !mSetupPopup) {
            Resources res = getResources();
            mSetupPopup = true;
            mSetupDialog = new NewHintDialog(this);
            mSetupDialog.setTitle("Setup Wizard:");
            mSetupDialog.setGuideDrawable(res.getDrawable(R.drawable.guide_icon));
            mSetupDialog.setBtnOkBackground(res.getDrawable(R.drawable.new_dlg_ok_btn_background));
            mSetupDialog.setMessage(getString(R.string.app_label) + " is not active now, Do you want to setup it?");
            View.OnClickListener rightListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setupWizard();
                    mSetupDialog.dismiss();
                }
            };

            mSetupDialog.setOkButton("Active me", rightListener);
            mSetupDialog.setCancelButton("Later", null);
            mSetupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mSetupPopup = false;
                }
            });
            mSetupDialog.setTypeface(this);
            mSetupDialog.show();
        }
    }

    protected void setupWizard() {
    }

    /**
     * Finds this package's entry among the input methods and compares its id with the secure
     * DEFAULT_INPUT_METHOD setting. The result is false when the package has no input method
     * entry.
     */
    protected boolean checkIsCurrentIME() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final Context context = getApplicationContext();
        InputMethodInfo imi = getInputMethodInfoOf(context.getPackageName(), imm);
        String currentImeId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        return imi != null && imi.getId().equals(currentImeId);
    }

    /**
     * Returns the first input method whose package matches, or null when none does.
     */
    static InputMethodInfo getInputMethodInfoOf(String pkgName, InputMethodManager imm) {
        List<InputMethodInfo> requiredImi = imm.getInputMethodList();
        for (InputMethodInfo imi : requiredImi) {
            if (pkgName.equals(imi.getPackageName())) {
                return imi;
            }
        }
        return null;
    }

    /**
     * Rebuilds the sound page. It rescans the sounds, takes their name and path lists and the
     * current path, and builds items in this order: optional "More Sounds", "Default", then one
     * per scanned sound. Finally it marks the current sound and refreshes the switches.
     */
    protected void loadSoundData() {
        SoundManager.get(getApplicationContext()).scanCurrentPkgSounds();
        SoundManager.get(getApplicationContext()).scanExternalSoundPkg();
        mSoundNameList = SoundManager.get(getApplicationContext()).getSoundNameList();
        mSoundPathList = SoundManager.get(getApplicationContext()).getSoundPathList();
        mSoundPath = SoundManager.getSoundPath(getApplicationContext());

        // built-in and installed sound entries
        String drawable = "drawable";
        String resName = null;
        int id = 0;
        ArrayList<ThemeInfo> soundThemes = new ArrayList<ThemeInfo>();
        try {
            // getApplicationInfo throws when the sound package is not installed. The catch block
            // is what adds the "More Sounds" entry.
            getPackageManager().getApplicationInfo(SOUND_APK_PKG_NAME, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
            ThemeInfo downloadInfo = new ThemeInfo();
            downloadInfo.mPkgName = "more_sounds";
            downloadInfo.mName = "More Sounds";
            downloadInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(R.drawable.keyboard_sound_download,
                    "drawable", getPackageName());
            soundThemes.add(downloadInfo);
        }

        ThemeInfo defaultThemeInfo = new ThemeInfo();
        defaultThemeInfo.mPkgName = SoundManager.DEFAULT_SOUND_PATH;
        defaultThemeInfo.mName = "Default";
        defaultThemeInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(R.drawable.keyboard_sound_default,
                "drawable", getPackageName());
        soundThemes.add(defaultThemeInfo);
        if (mSoundNameList != null && mSoundPathList != null) {
            for (int i = 0; i < mSoundNameList.size(); ++i) {
                ThemeInfo themeInfo = new ThemeInfo();
                // The sound path is the item id, and its package is the part before the first ':'.
                // For example, "a.b:click" gives the package "a.b".
                themeInfo.mPkgName = String.valueOf(mSoundPathList.get(i));
                if (!TextUtils.isEmpty(mSoundNameList.get(i))) {
                    resName = mSoundNameList.get(i);
                    StringBuilder sb = new StringBuilder(mSoundNameList.get(i));
                    // The display name is capitalized, so "piano" becomes "Piano".
                    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                    themeInfo.mName = sb.toString();
                }
                String pkg = null;
                if (themeInfo.mPkgName != null) {
                    pkg = themeInfo.mPkgName.split(":")[0];
                }

                try {
                    // Looks for the drawable keyboard_sound_<name> in the sound's package. An id
                    // of 0 falls back to the default sound preview from this app.
                    id = AccessResUtils.getResId(getApplicationContext(), SOUND_SOURCE_PREFIX + resName, drawable, pkg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (id != 0) {
                    themeInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(id, "drawable", pkg);
                } else {
                    themeInfo.mPreviewSUrl = LocalResUtils.assembleInstalledResUrl(R.drawable.keyboard_sound_default,
                            "drawable", getPackageName());
                }

                soundThemes.add(themeInfo);
            }
        }
        // The list goes to the fragment before the current path is set, so the saved sound can be
        // matched against it.
        mSoundFragment.setLocalThemes(THEME_PREFIX, soundThemes);

        if (!TextUtils.isEmpty(mSoundPath)) {
            mSoundFragment.setCurrentTheme(mSoundPath);
        }
        soundThemes.clear();
        setSoundValue();
    }

    /**
     * Shared styling for theme-style pages: 20 items per page for the theme app id, loading and
     * error drawables, a 2.56 by 1.45 size ratio, and the backgrounds and title colors set in
     * changeConfig.
     */
    private void applyItemConfig(ThemeFragment fragment) {
        Resources res = getResources();
        Drawable d = null;
        if (!mIsUseNewStyle) {
            d = res.getDrawable(R.drawable.theme_item_shadow_bk);
        }

        fragment.setOnlineInfos(CommonKeyboardActivity.getThemeId(), 20);
        fragment.setUIDrawables(d, d, null, res.getDrawable(R.drawable.ic_loading), res.getDrawable(R.drawable.ic_load_error));
        fragment.setUIStyles(true, true, true);
        fragment.setUISize(2.56f, 1.45f);
        fragment.setClickAndSelectedBackground(mItemClickDrawable, mItemSelectedBackground, mItemTitleBackground, mItemDownloadIcon);
        fragment.setTitleColor(mSelectedTitleColor, mUnSelectedTitleColor);
    }

    /**
     * Returns the parsed int for a string without a dot, and -1 otherwise. For example, "3" gives
     * 3, while "com.a" and "abc" give -1. A negative number such as "-5" also fails the caller's
     * check, which needs a value above -1.
     */
    private int parseThemeNumber(String input) {
        int ret = -1;
        if (!input.contains(".")) {
            try {
                ret = Integer.parseInt(input);
            } catch (Exception e) {

            }
        }
        return ret;
    }

    /**
     * An installed theme is applied: it is saved as the theme, the font is cleared, the wallpaper
     * file is emptied, every page is updated and the preview is shown. An uninstalled theme opens
     * its detail page. The click is tracked either way.
     */
    protected void onlineFragmentThemeClick(ThemeInfo themeInfo) {
        boolean isInstalled = SuggestInfoUtils.isApkInstalled(this, themeInfo.mPkgName);
        if (isInstalled) {
            if (mOnlineThemeFragment != null) {
                mCurrentTheme = themeInfo.mPkgName;
                ThemeManager.get(getApplicationContext()).setThemePkg(getApplicationContext(), themeInfo.mPkgName);
                ThemeManager.get(getApplicationContext()).setCurrentFont(getApplicationContext(), null);
                // reset wallpaper
                saveContentToFile(WALL_PAPER_BG_FILE, null);
                notifyThemeChanged(themeInfo);
                showKeyboardPreview("online:installed", themeInfo.mPkgName);
            }
        } else {
            ThemeDetailActivity.launchThemeDetailActivity(getApplicationContext(), themeInfo.mPkgName, themeInfo.mPreviewSUrl, themeInfo.mName, CommonKeyboardActivity.SOURCE_ID);
        }

        // Tracker
        TrackerHelper.sendSwitchOnlineTheme(mTracker, themeInfo.mName);
    }

    /**
     * A numeric id or an installed package is applied and previewed. Otherwise nothing is saved,
     * but mCurrentTheme and the page marks still move to the clicked item.
     */
    protected void localFragmentThemeClick(ThemeInfo themeInfo) {
        Log.d(TAG, "theme click: " + themeInfo.mPkgName);
        int themeNumber = parseThemeNumber(themeInfo.mPkgName);
        if (themeNumber > -1 || SuggestInfoUtils.isApkInstalled(this, themeInfo.mPkgName)) {
            ThemeManager.get(getApplicationContext()).setThemePkg(getApplicationContext(), themeInfo.mPkgName);
            ThemeManager.get(getApplicationContext()).setCurrentFont(getApplicationContext(), null);
            // reset wallpaper
            saveContentToFile(WALL_PAPER_BG_FILE, null);
            showKeyboardPreview("localtheme", themeInfo.mPkgName);
        }
        mCurrentTheme = themeInfo.mPkgName;
        notifyThemeChanged(themeInfo);

        // Tracker
        TrackerHelper.sendSwitchLocalTheme(mTracker, themeInfo.mName);
    }

    /**
     * An installed plugin is saved as the emoji theme, marked and previewed. An uninstalled one
     * opens its detail page. The click is tracked only when a tracker exists.
     */
    protected void emojiFragmentThemeClick(ThemeInfo themeInfo) {
        String pkgName = themeInfo.mPkgName;
        boolean installed = SuggestInfoUtils.isApkInstalled(this, pkgName);
        if (installed) {
            ThemeManager.saveCurrentEmojiTheme(getApplicationContext(), pkgName);
            mEmojiPluginFragment.setCurrentTheme(pkgName);
            showKeyboardPreview("emojiinstalled:" + pkgName, "emojiplugin");

        } else {
            ThemeDetailActivity.launchThemeDetailActivity(getApplicationContext(), themeInfo.mPkgName, themeInfo.mPreviewSUrl,
                    themeInfo.mName, CommonKeyboardActivity.SOURCE_ID);
        }
        // Tracker
        if (null != mTracker) {
            TrackerHelper.sendSwitchEmoji(mTracker, themeInfo.mName);
        }
    }

    /**
     * The wallpaper applies only if its image is already in the image loader's disk cache. The
     * cached path is stored and the theme package, key style, text and icon colors are saved, with
     * a change flag. Otherwise a toast is shown. In both cases mCurrentTheme and the page marks
     * move to the item.
     */
    protected void wallpaperFragmentThemeClick(ThemeInfo themeInfo) {
        String wallPaperUrl = themeInfo.mPreviewSUrl;
        String filePath = ImageLoaderWrapper.getDiskCacheFile(wallPaperUrl);
        if (!TextUtils.isEmpty(filePath)) {
            saveContentToFile(WALL_PAPER_BG_FILE, filePath);
            ThemeManager.get(getApplicationContext()).setThemePkg(getApplicationContext(), themeInfo.mPkgName);
            ThemeManager.get(getApplicationContext()).setKeyBgStyle(themeInfo.mKeyBgStyle);
            ThemeManager.get(getApplicationContext()).setKeyTextColor(themeInfo.mKeyTextColor);
            ThemeManager.get(getApplicationContext()).setToolbarIconColor(themeInfo.mIconColor);
            ThemeManager.get(getApplicationContext()).setThemeChange(true);

            showKeyboardPreview("wallpaper", themeInfo.mPkgName);
        } else {
            Toast.makeText(getApplicationContext(), "not download yet ... ", Toast.LENGTH_SHORT).show();
        }
        mCurrentTheme = themeInfo.mPkgName;
        notifyThemeChanged(themeInfo);

        // Tracker
        TrackerHelper.sendSwitchWallPaper(mTracker, themeInfo.mName);
    }

    private void soundFragmentThemeClick(ThemeInfo themeInfo) {
        // "more_sounds" is the entry added by loadSoundData. Clicking it opens the install page
        // only when the sound package is still missing. Any other item's id is a sound path, which
        // is saved, marked and previewed by name.
        if (themeInfo.mPkgName.equals("more_sounds")) {
            boolean installed = SuggestInfoUtils.isApkInstalled(getApplicationContext(), CommonKeyboardActivity.SOUND_APK_PKG_NAME);
            if (!installed) {
                SuggestInfoUtils.goToInstallApk(getApplicationContext(), SOUND_APK_PKG_NAME, getPackageName(), "sound_fragment");
            }
        } else {
            SoundManager.get(getApplicationContext()).setSoundPath(getApplicationContext(), themeInfo.mPkgName);
            mSoundFragment.setCurrentTheme(themeInfo.mPkgName);
            showKeyboardPreview("sound", themeInfo.mName);
        }
        // Tracker
        TrackerHelper.sendSwitchSound(mTracker, themeInfo.mName);
    }

    /**
     * Unlike the poster policy methods, this uses mData directly as the package name. An installed
     * package is launched. Otherwise its detail page opens.
     */
    public void compatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo) {
        if (pkgInfo != null) {
            String pkg = pkgInfo.mData;
            if (pkg != null) {
                boolean isApkInstalled = SuggestInfoUtils.isApkInstalled(this, pkg);
                if (isApkInstalled) {
                    SuggestInfoUtils.launchAppMainActivity(this, pkg);
                } else {
                    ThemeDetailActivity.launchThemeDetailActivity(getApplicationContext(), pkg, pkgInfo.mImgUrl, pkgInfo.mTitle, SOURCE_ID);
                }
            }
        }
    }

    /**
     * Moves the in-use mark on the online, local and wallpaper pages. The emoji and sound pages
     * keep their own current items.
     */
    private void notifyThemeChanged(ThemeInfo themeInfo) {
        if (mOnlineThemeFragment != null) {
            mOnlineThemeFragment.setCurrentTheme(themeInfo.mPkgName);
        }
        if (mLocalThemeFragment != null) {
            mLocalThemeFragment.setCurrentTheme(themeInfo.mPkgName);
        }
        if (mWallPaperFragment != null) {
            mWallPaperFragment.setCurrentTheme(themeInfo.mPkgName);
        }
    }

    /**
     * Looks up preview_img first and then preview_art. A result of 0 or less means neither exists
     * in that package.
     */
    private int resolvePreviewRes(String pkgName) {
        int resId = AccessResUtils.getResId(this, THEME_PREVIEW_FILE, "drawable", pkgName);
        if (resId <= 0) {
            resId = AccessResUtils.getResId(this, THEME_PREVIEWART_FILE, "drawable", pkgName);
        }
        return resId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public int getIndicatorColor(int position) {
        return mTabSelectedColor;
    }

    @Override
    public View getSplashContainerView() {
        return null;
    }

    /**
     * The guard makes repeated calls do nothing. The fragment is removed and its container hidden,
     * which also re-enables back handling. The listener is detached and the field cleared, and
     * then the popup check and the setup wizard hook run once.
     */
    @Override
    public void removeSplashFragment() {
        if (mFragmentManager != null && mSplashFragment != null) {
            mFragmentManager.beginTransaction().remove(mSplashFragment).commit();
            mSplashContent.setVisibility(View.GONE);
            mSplashFragment.setSplashListener(null);
            mSplashFragment = null;
            zeroPopup();
            checkSetupWizard();
        }
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void fontItemClick(String path) {
        int position = path.indexOf(":");
        if (position > 0 && path.substring(position + 1, path.length()).equals("More Fonts")) {
            boolean installed = SuggestInfoUtils.isApkInstalled(getApplicationContext(), "com.crazygame.keyboard.font");
            if (!installed) {
                SuggestInfoUtils.goToInstallApk(getApplicationContext(), "com.crazygame.keyboard.font", getPackageName(), "font_fragment");
            }
        } else {
            FontSet.get(getApplicationContext()).applyFont("pref_key_ttffont_select", path);
            mFontFragment.setCurrentFont(path);
            ThemeManager.get(getApplicationContext()).setCurrentFont(getApplicationContext(), path);
            showKeyboardPreview("font", path);
            // Tracker
            if (null != mTracker) {
                TrackerHelper.sendSwitchFont(mTracker, path.substring(position + 1, path.length()));
            }
        }
    }

    @Override
    public boolean isIgnoreFont(String pkg, String name) {
        return false;
    }

    @Override
    protected void onStop() {
        // The drawer is closed when the activity stops, so it is shut when the user comes back.
        super.onStop();
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The splash is removed before super saves state. commit() called after state has been
        // saved throws IllegalStateException.
        removeSplashFragment();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mThemeAds != null) {
            mThemeAds.pauseAds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the user enabled the keyboard while away, the open setup dialog is closed and the
        // guard reset. The sound switches are refreshed on every resume.
        if (checkIsCurrentIME() && mSetupDialog != null && mSetupDialog.isShowing()) {
            mSetupDialog.dismiss();
            mSetupPopup = false;
        }
        setSoundValue();

        if (mThemeAds != null) {
            mThemeAds.resumeAds();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending UI, splash, online ad, sound and popup messages are dropped. Ads are released,
        // the pager is emptied, and shared caches and singletons are cleared before the sound
        // manager is released.
        super.onDestroy();
        if (null != mUIHandler) {
            mUIHandler.removeMessages(MSG_DELAY_LOAD_ADS);
            mUIHandler.removeMessages(MSG_REMOVE_SPLASH_FRAGMENT);
            mUIHandler.removeMessages(MSG_LOAD_UI);
            mUIHandler.removeMessages(MSG_FORCE_REMOVE_SPLASH_FRAGMENT);
            mUIHandler.removeMessages(MSG_LOAD_SOUND);
            mUIHandler.removeMessages(MSG_LOAD_ADS_DIALOG);
        }
        if (null != mThemeAds) {
            mThemeAds.deInitAds();
        }

        if (mLocalNativeAds != null) {
            mLocalNativeAds.unbind();
        }

        mLocalAdHostView = null;
        mLocalNativeAds = null;

        if (null != mContentPager) {
            mContentPager.removeOnPageChangeListener(this);
        }
        if (null != mPageItemList) {
            mPageItemList.clear();
        }
        if (null != mPageAdapter) {
            mPageAdapter.notifyDataSetChanged();
        }

        MemoryCache cache = ImageLoaderWrapper.getMemoryCache();
        if (null != cache) {
            cache.clear();
        }
        if (null != mPreviewKeyboardDialog) {
            mPreviewKeyboardDialog.releaseReference();
            mPreviewKeyboardDialog = null;
        }
        if (null != mDrawerView) {
            mDrawerView.destroy();
        }
        if (TypefaceUtil.getInstance(this) != null) {
            TypefaceUtil.getInstance(this).destroy();
        }
        InstalledPackageManager.getInstance().release();

        if (null != mSoundManager) {
            mSoundManager.onDestroy();
        }
    }

    /**
     * The preview dialog shows if it still exists, and the event is posted either way. The event
     * call takes the position first and the info second, the reverse of this method's
     * parameters.
     */
    protected void showKeyboardPreview(String info, String position) {
        if (null != mPreviewKeyboardDialog) {
            mPreviewKeyboardDialog.show();
        }
        ThemePreviewDialog.postThemePreviewEvent(this, position, info);
    }

    protected abstract void onActionBarMoreClick(MenuItem item);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_rate_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the more-app item is handled. Other items return false without being passed to
        // super.
        boolean handled = false;
        if (R.id.menu_action_more_app == item.getItemId()) {
            onActionBarMoreClick(item);
            handled = true;
        }
        return handled;
    }

    /**
     * Does nothing until the sound page exists. It reloads the manager's values into the switches
     * and sliders. The volume stored as 0..1 is shown as a percent, so 0.35 becomes 35. A new
     * listener replaces the old one on every call, so changes are saved and played back right
     * away.
     */
    private void setSoundValue() {
        if (mSoundFragment != null) {
            if (mSoundManager == null) {
                mSoundManager = SoundManager.get(getApplicationContext());
            }
            mSoundManager.updateValue();
            boolean isSoundOn = mSoundManager.isSoundOn();
            boolean isVibrateOn = mSoundManager.isVibrateOn();
            mSoundFragment.showSoundSwitch(isSoundOn);
            mSoundFragment.showVibrateSwitch(isVibrateOn);

            int currentVolume = (int) (mSoundManager.getSoundVolume() * 100);
            int currentDuration = mSoundManager.getVibrateDuration();
            mSoundFragment.setCurrentVolume(currentVolume, currentDuration);
            mSoundFragment.setSoundValueListener(new SoundThemeFragment.SoundValueListener() {
                @Override
                public void onSoundCheckedChanged(boolean isOn) {
                    mSoundManager.setIsSoundOn(isOn);
                    // The feedback manager is told of the sound change so that later key feedback
                    // follows the new switch.
                    AudioAndHapticFeedbackManager.getInstance(getApplicationContext()).onRingerModeChanged();
                }

                @Override
                public void onVibrateCheckedChanged(boolean isOn) {
                    mSoundManager.setIsVibrateOn(isOn);
                }

                @Override
                public void onSoundVolumeChanged(float volume) {
                    mSoundManager.setSoundVolume(volume);
                    // Each volume change is saved and then played as a sample at the new volume.
                    mSoundManager.playSoundEffect(volume);
                }

                @Override
                public void onVibrateTimeChanged(int time) {
                    mSoundManager.setVibrateDuration(time);
                    // Each change is saved and then given a test vibration of the chosen length.
                    VibratorUtils.getInstance(getApplicationContext()).vibrate(time);
                }
            });
        }
    }

    private void initThemeAdsId() {
        // The Fb and Admob ids default to empty strings. The BD id is read as an int, so a missing
        // key becomes "0". If the metaData bundle itself is null, the exception is swallowed and
        // mBdThemeNativeAdsId stays null.
        mThemeNativeAdsId = AppUtils.getValueFromMetaData(this, KEY_THEME_NATIVE_ADSID, "");
        mAdmobThemeNativeAdsId = AppUtils.getValueFromMetaData(this, KEY_THEME_NATIVE_ADMOB_ADSID, "");
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            mBdThemeNativeAdsId = appInfo.metaData.getInt(KEY_THEME_NATIVE_BD_ADSID) + "";
        } catch (Exception e) {

        }
    }

    @Override
    public Typeface getItemTitleTypeface() {
        return getItemTitleTypefaceInternal();
    }

    @Override
    public int getItemTitleSize() {
        return getItemTitleSizeInternal();
    }

    /**
     * Default null typeface and size 0. Fragments, the tab typeface callbacks and the listeners of
     * this class all read through these two methods, so subclasses override them to restyle item
     * titles.
     */
    public Typeface getItemTitleTypefaceInternal() {
        return null;
    }

    public int getItemTitleSizeInternal() {
        return 0;
    }

    protected void setIntentParams(Intent intent) {
        // Ad ids are passed on only when the user has not bought; otherwise the launched activity
        // gets no ad extras.
        if (!AdsControlUtils.checkBuy(getApplicationContext())) {
            intent.putExtra(PARAM_ADSID, AdsUtils.sGmsAdsBannerId);
            intent.putExtra(PARAM_FB_ADSID, AdsUtils.sFbAdsBannerId);
            intent.putExtra(PARAM_FB_ADSTYPE, AdsUtils.sFbBannerType);
        }
    }

    /**
     * The default returns null, so a BD id alone leads createThemeAd to fall back to the local
     * banner.
     */
    protected IThemeNativeAds getBdThemeNativeAds(Context appContext, Fragment fragment) {
        return null;
    }

    /**
     * Created in onCreate on the main thread, so its messages run on the UI thread alongside the
     * views they touch.
     */
    private class UIHandler extends Handler {
        public UIHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_LOAD_ADS:
                    if (mThemeAds != null) {
                        mThemeAds.loadAds();
                    }
                    break;
                case MSG_DELAY_LOAD_ADS_LOCAL:
                    if (mLocalNativeAds != null) {
                        mLocalNativeAds.loadAd(CommonKeyboardActivity.this, getLocalNativeAdsId());
                    }
                    break;

                case MSG_LOAD_UI:
                    // Builds the UI while the splash is still visible. A splash that wants an ad
                    // gets REMOVE_SPLASH_DELAYED to load one. Any other splash is removed by the
                    // next message. With no default splash, nothing is scheduled.
                    init();
                    if (null != mSplashFragment) {
                        if (mSplashFragment.mNeedAds) {
                            mUIHandler.sendEmptyMessageDelayed(MSG_REMOVE_SPLASH_FRAGMENT, REMOVE_SPLASH_DELAYED);
                        } else {
                            mUIHandler.sendEmptyMessage(MSG_FORCE_REMOVE_SPLASH_FRAGMENT);
                        }
                    }
                    break;

                case MSG_REMOVE_SPLASH_FRAGMENT:
                    // If the splash ad has loaded by now, the splash stays, and its removal is
                    // left to the splash through the listener.
                    if (mSplashFragment != null && !mSplashFragment.getAdLoadedStatus()) {
                        removeSplashFragment();
                    }
                    break;

                case MSG_FORCE_REMOVE_SPLASH_FRAGMENT:
                    if (mSplashFragment != null) {
                        removeSplashFragment();
                    }
                    break;

                case MSG_LOAD_SOUND:
                    loadSoundData();
                    break;
                case MSG_LOAD_ADS_DIALOG:
                    zeroPopup();
                    break;
                default:
                    break;
            }
        }
    }


    private class ContentAdapter extends PagerAdapter {
        public ContentAdapter() {
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the adapter is safe before initView creates the
            // list.
            return null == mPageItemList ? 0 : mPageItemList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null == mPageItemList ? "" : mPageItemList.get(position).mTitle;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's own view is the key object returned by instantiateItem, so matching is
            // by that view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = null;
            // An out-of-range position adds nothing and returns null. A valid page adds its stored
            // view and creates its fragment by title.
            if (null != mPageItemList && position >= 0 && position < mPageItemList.size()) {
                PageItem contentData = mPageItemList.get(position);
                container.addView(contentData.mPageView);
                String title = contentData.mTitle;
                if (title.equals(mEmojiPagerTitle)) {
                    initEmojiPluginFragment();
                } else if (title.equals(mOnlinePagerTitle)) {
                    if (sSmsTheme) {
                        initSmsOnlineFragment();
                    } else {
                        initOnlineFragment();
                    }
                } else if (title.equals(mLocalPagerTitle)) {
                    initLocalFragment();
                } else if (title.equals(mStickerPagerTitle)) {
                    initEmojiStickerFragment();
                } else if (title.equals(mFontPagerTitle)) {
                    initFontFragment();
                } else if (title.equals(mSoundPagerTitle)) {
                    initSoundFragment();
                } else if (title.equals(mWallpaperPagerTitle)) {
                    initWallpaperFragment();
                }

                pageView = contentData.mPageView;
            }

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached. The fragment stays, and instantiating the page again runs
            // its init method again.
            View pageView = (View) object;
            container.removeView(pageView);
        }
    }

    /**
     * Pairs a page's inflated view with its title. The title selects the init method in
     * ContentAdapter.
     */
    public class PageItem {
        public View mPageView;
        public String mTitle;
    }
}
