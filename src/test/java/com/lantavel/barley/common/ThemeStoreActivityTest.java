/*
 * Drives the launcher activity under Robolectric and checks its tabs, drawer, menu, setup dialog
 * and back-press exit flow. The checks run against the catalogue that TestSupport.catalogue()
 * serves. Most tests call start() and then showPage(), which clicks a tab-strip child and takes
 * the list from that page's view in mPageItemList. tap() and item() find a row by the suffix of
 * its key through positionOf() and wait for the loaded adapter to hold it. Results are read from
 * the intents started on the application, from the ThemeManager preferences and from the latest
 * dialog.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.admob.module.custom.ads.CustomAdsUtils;
import com.google.analytics.module.TrackerSingleInstance;
import com.lantavel.common.adscustom.CustomAdsActivity;
import com.lantavel.common.adscustom.OwnAdsActivity;
import com.lantavel.common.moreappmodule.MoreAppInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.themestyle.NewHintDialog;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeDetailActivity;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeDetailEntity;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.testsupport.TestSupport;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sms.common.thememodule.data.SmsThemeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The main screen's tabs, drawer, menu and dialogs, each from the launcher activity with the catalogue server running. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ThemeStoreActivityTest {
    /**
     * The Robolectric application; started intents and shared preferences are read from it.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Starts the catalogue before the activity is built, then runs setup() to create, start and
     * resume the activity.
     */
    private ThemeStoreActivity start() {
        TestSupport.catalogue();
        ThemeStoreActivity activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        // past the splash: the screen is built and the splash removed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Takes the oldest started intent that has not been read yet, or null if there is none. Each
     * call consumes one intent, so a test reads the intents in the order they were started.
     */
    private Intent nextStarted() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    // shows the page as a tapped tab does; its list
    private static AdapterView<?> showPage(ThemeStoreActivity activity, int page, int listId) {
        ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTabStrip().getChildAt(page).performClick();
        // Idling lets the pager switch to the page and run its posted work before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is searched in the page's own view, not in the activity, because several pages
        // use the same id, such as theme_grid on pages 0, 1, 2, 5 and 6.
        return (AdapterView<?>) activity.mPageItemList.get(page).mPageView.findViewById(listId);
    }

    // by package (themes, apps) or by path (fonts)
    private static int positionOf(AdapterView<?> list, String pkg) {
        // Returns the first row whose key ends with pkg, or -1 when no row matches or the list is
        // empty. For example, "2" matches a theme whose package is "2", but also any earlier key
        // ending in 2.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // ThemeInfo rows are keyed by mPkgName and MoreAppInfo rows by mSuggestInfo.mData. Any
            // other row is keyed by its string form, which is how font paths and the "More Fonts"
            // row match.
            String key = item instanceof ThemeInfo ? ((ThemeInfo) item).mPkgName : item instanceof MoreAppInfo
                    ? ((MoreAppInfo) item).mSuggestInfo.mData : String.valueOf(item);
            // A null key, such as a ThemeInfo without a package, is skipped instead of throwing.
            if (key != null && key.endsWith(pkg)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Waits through TestSupport.waitFor until the row appears, then returns it cast to the
     * caller's type. A wrong T fails with ClassCastException where the caller assigns the result.
     */
    private static <T> T item(AdapterView<?> list, String pkg) {
        TestSupport.waitFor(() -> positionOf(list, pkg) >= 0);
        return (T) list.getAdapter().getItem(positionOf(list, pkg));
    }

    // waits until pkg is listed, then taps it
    private static <T> T tap(AdapterView<?> list, String pkg) {
        T item = item(list, pkg);
        int position = positionOf(list, pkg);
        // With a null view, performItemClick calls the list's item-click listener directly; the
        // index is passed as both position and id.
        list.performItemClick(null, position, position);
        return item;
    }

    /**
     * The setup hint is also a Dialog, so it is excluded: the latest dialog must be some other
     * dialog that is still showing. If no dialog was ever shown, isShowing() throws
     * NullPointerException.
     */
    private static void assertPreviewShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(!(dialog instanceof NewHintDialog) && dialog.isShowing());
    }

    /**
     * Consumes the next started intent. It must target ThemeDetailActivity and carry, under
     * entity_theme_detail, a ThemeDetailEntity whose package is pkg.
     */
    private void assertDetailOf(String pkg) {
        Intent detail = nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pkg, ((ThemeDetailEntity) detail.getSerializableExtra("entity_theme_detail")).getPkgName());
    }

    /**
     * The ThemeManager preferences file, where applying a theme, font or wallpaper writes its
     * keys.
     */
    private SharedPreferences prefs() {
        return mApp.getSharedPreferences(ThemeManager.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void launchShowsSplashThenSevenTabsWithOnlineSelected() {
        TestSupport.catalogue();
        // The activity is built here without start(), so the splash can be checked before the
        // looper moves on.
        ThemeStoreActivity activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        View splash = activity.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Two seconds of looper time must hide the splash and clear mSplashFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.getVisibility());
        assertNull(activity.mSplashFragment);
        ViewGroup strip = ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTabStrip();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        // Tab index 1, Online, is the page selected at launch.
        assertEquals(Arrays.asList("Emoji", "Online", "Local", "Stickers", "Fonts", "Sounds", "Wallpapers"), titles);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.content_pager);
        assertEquals(1, pager.getCurrentItem());
        // The selected tab's text takes the main_tab_selected colour, so the highlight is checked
        // by comparing text colours.
        int selected = activity.getResources().getColor(R.color.main_tab_selected);
        assertEquals(selected, ((TextView) strip.getChildAt(1)).getCurrentTextColor());

        // a tapped tab shows its page and takes the colour
        strip.getChildAt(0).performClick();
        // The pager switches at once on the click, with no idling.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, ((TextView) strip.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void configuredTrackingIdReachesTheTracker() {
        // The TRACKING_ID value is written into the application meta-data through the package
        // manager shadow; the tracker must report it as its &tid field.
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName())
                .applicationInfo.metaData.putString("TRACKING_ID", "UA-100-1");
        assertEquals("UA-100-1", TrackerSingleInstance.get(mApp).get("&tid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onlineTabListsThemesAndPostersAppliesInstalledAndOpensDetailOfOthers() {
        TestSupport.install(mApp, "com.lantavel.themestudio.ocean");
        // A font set beforehand must be removed when a theme is applied; the KEY_FONT assertion
        // below checks this.
        ThemeManager.get(mApp).setCurrentFont(mApp, "/fonts/a.ttf");
        ThemeStoreActivity activity = start();
        AdapterView<?> grid = showPage(activity, 1, R.id.theme_grid);
        ThemeInfo ocean = tap(grid, "com.lantavel.themestudio.ocean");
        // no shown cell covers another: the empty ad cell beside the first theme keeps a theme's height
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup cells = (ViewGroup) grid;
        // More than two children means cells beyond the first theme and its ad cell were laid out.
        assertTrue(cells.getChildCount() > 2);
        // Every pair of children is compared once: n children give n(n-1)/2 pairs, for example 10
        // pairs for 5 cells.
        for (int i = 0; i < cells.getChildCount(); i++) {
            for (int j = i + 1; j < cells.getChildCount(); j++) {
                Rect a = new Rect();
                Rect b = new Rect();
                cells.getChildAt(i).getHitRect(a);
                cells.getChildAt(j).getHitRect(b);
                assertFalse(a + " covers " + b, Rect.intersects(a, b));
            }
        }
        assertEquals("com.lantavel.themestudio.ocean", ThemeManager.getThemePkg(mApp));
        assertFalse(prefs().contains(ThemeManager.KEY_FONT));
        // The tapped ThemeInfo itself is marked as used.
        assertTrue(ocean.mUsed);
        assertPreviewShown();
        // the poster policy drops com.cleanmaster.mguard
        ViewPager posters = (ViewPager) activity.mPageItemList.get(1).mPageView.findViewById(R.id.remote_poster_pager);
        assertEquals(2, posters.getAdapter().getCount());
        // a poster of an app not installed opens its detail screen
        posters.findViewWithTag(0).performClick();
        assertDetailOf("com.lantavel.poster.games");

        // forest is not installed, so tapping it opens its detail screen instead of applying it.
        tap(grid, "com.lantavel.themestudio.forest");
        assertDetailOf("com.lantavel.themestudio.forest");
    }

    @Test
    public void localTabListsBundledAndInstalledPrefixThemesAndApplies() {
        String mine = "com.lantavel.themestudio.mine";
        TestSupport.install(mApp, mine);
        // This package lacks the themestudio prefix, so it must not count towards
        // mInstalledOnlineThemeNum.
        TestSupport.install(mApp, "com.other.keyboard.theme");
        // the theme package's own app_name and preview_img
        Resources res = mApp.getResources();
        // ShadowPackageManager.resources supplies the Resources returned for a package. This
        // subclass answers only app_name and preview_img and returns 0, meaning not found, for any
        // other name.
        ShadowPackageManager.resources.put(mine, new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return "app_name".equals(name) ? R.string.app_label : "preview_img".equals(name) ? R.drawable.internal_theme_1 : 0;
            }

            @Override
            public String getString(int id) {
                return id == R.string.app_label ? "Mine" : super.getString(id);
            }
        });
        ThemeStoreActivity activity = start();
        AdapterView<?> grid = showPage(activity, 2, R.id.theme_grid);
        ThemeInfo installed = item(grid, mine);
        assertEquals("Mine", installed.mName);
        // A local drawable's preview address ends with a slash and the resource id.
        assertTrue(installed.mPreviewSUrl.endsWith("/" + R.drawable.internal_theme_1));
        // the count kept is that of the installed prefix packages
        assertEquals(1, activity.mInstalledOnlineThemeNum);

        // "2" is a bundled theme found by suffix. Tapping it stores that same key as the theme
        // package.
        assertEquals("Green", ((ThemeInfo) tap(grid, "2")).mName);
        assertEquals("2", ThemeManager.getThemePkg(mApp));
        assertPreviewShown();
        tap(grid, mine);
        assertEquals(mine, ThemeManager.getThemePkg(mApp));

        // a newly installed prefix package joins the list
        String night = "com.lantavel.themestudio.night";
        TestSupport.install(mApp, night);
        // A PACKAGE_ADDED broadcast with a package: URI is sent; item() then waits for the new row
        // to appear.
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + night)));
        item(grid, night);
    }

    // SMS themes on the online page
    @Test
    public void smsThemeFlagPutsSmsThemesOnTheOnlinePage() {
        // sSmsTheme is static, so the finally block resets it to keep it from reaching later tests
        // in the same process.
        CommonKeyboardActivity.sSmsTheme = true;
        try {
            AdapterView<?> grid = showPage(start(), 1, com.sms.common.thememodule.R.id.sms_theme_grid);
            // Waits until all three SMS themes are loaded; row 0 is blue and row 1 is pink.
            TestSupport.waitFor(() -> grid.getAdapter().getCount() == 3);
            assertEquals("com.lantavel.smstheme.blue", ((SmsThemeInfo) grid.getAdapter().getItem(0)).mPkgName);
            // a theme not installed opens its detail screen
            grid.performItemClick(null, 1, 1);
            assertDetailOf("com.lantavel.smstheme.pink");
        } finally {
            CommonKeyboardActivity.sSmsTheme = false;
        }
    }

    @Test
    public void emojiTabListsServerPlugins() {
        AdapterView<?> grid = showPage(start(), 0, R.id.theme_grid);
        for (String name : new String[] {"smile", "twemoji", "blob"}) {
            // item() waits in turn for each plugin package to appear in the loaded list.
            item(grid, "com.lantavel.emoji.plugin." + name);
        }
    }

    @Test
    public void stickerTabPreviewsInstalledAndOpensDetailOfOthers() {
        TestSupport.install(mApp, "com.lantavel.sticker.cats");
        AdapterView<?> grid = showPage(start(), 3, com.lantavel.common.remotemodule.ui.R.id.more_app_grid);
        // cats is installed, so its row has mInstalled set and a tap shows a preview. dogs is not
        // installed, so a tap opens its detail screen.
        assertTrue(((MoreAppInfo) tap(grid, "com.lantavel.sticker.cats")).mInstalled);
        assertPreviewShown();
        tap(grid, "com.lantavel.sticker.dogs");
        assertDetailOf("com.lantavel.sticker.dogs");
    }

    @Test
    public void fontTabAppliesFontAndMoreFontsOpensStore() {
        AdapterView<?> list = showPage(start(), 4, R.id.font_list);
        // The tapped row is the font path itself. That same string must be saved both as KEY_FONT
        // and as FontSet's selected font.
        String serif = tap(list, ":DejaVuSerif.ttf");
        assertEquals(serif, prefs().getString(ThemeManager.KEY_FONT, null));
        assertEquals(serif, FontSet.get(mApp).getFontPath("pref_key_ttffont_select"));
        assertPreviewShown();
        tap(list, "More Fonts");
        // startsWith allows further query parameters after the package id.
        assertTrue(nextStarted().getDataString().startsWith("market://details?id=com.crazygame.keyboard.font"));
    }

    @Test
    public void soundTabSavesSoundAndMoreSoundsOpensStore() {
        AdapterView<?> grid = showPage(start(), 5, R.id.theme_grid);
        tap(grid, ":pop");
        // The saved sound path is the app package and the sound name joined by a colon, for
        // example <package>:pop.
        assertEquals(mApp.getPackageName() + ":pop", SoundManager.getSoundPath(mApp));
        assertPreviewShown();
        tap(grid, "more_sounds");
        assertTrue(nextStarted().getDataString().startsWith("market://details?id=" + CommonKeyboardActivity.SOUND_APK_PKG_NAME));
    }

    @Test
    public void wallpaperTabAppliesCachedWallpaperAndToastsOthers() {
        AdapterView<?> grid = showPage(start(), 6, R.id.theme_grid);
        try {
            // All four previews must reach the image loader's disk cache, so the later taps meet a
            // known cache state.
            for (String name : new String[] {"wallpaper_1", "wallpaper_2", "wallpaper_3", "wallpaper_4"}) {
                String url = ((ThemeInfo) item(grid, name)).mPreviewSUrl;
                TestSupport.waitFor(() -> ImageLoaderWrapper.isInDiskCache(url));
            }
            // Removing wallpaper_1's preview from the cache makes its tap take the not-downloaded
            // path: a toast, and no theme applied.
            ImageLoader.getInstance().getDiskCache().remove(((ThemeInfo) item(grid, "wallpaper_1")).mPreviewSUrl);
            tap(grid, "wallpaper_1");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("not download yet ... ", ShadowToast.getTextOfLatestToast());
            // An empty theme package shows that nothing was applied.
            assertEquals("", ThemeManager.getThemePkg(mApp));

            ThemeInfo sand = tap(grid, "wallpaper_2");
            assertEquals("wallpaper_2", ThemeManager.getThemePkg(mApp));
            // Applying a wallpaper stores key background style 1, copies the key text and toolbar
            // icon colours from the tapped ThemeInfo, and sets the theme-changed flag.
            assertEquals(1, prefs().getInt(ThemeManager.KEY_KEY_BG_STYLE, -1));
            assertEquals(sand.mKeyTextColor, prefs().getInt(ThemeManager.KEY_KEY_TEXT_COLOR, -1));
            assertEquals(sand.mIconColor, prefs().getInt(ThemeManager.KEY_TOOLBAR_ICON_COLOR, -1));
            assertTrue(prefs().getBoolean(ThemeManager.KEY_THEME_CHANGE, false));
            assertPreviewShown();
        } finally {
            // other tests count on an empty disk cache
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    @Test
    public void drawerStartsScreensWithAdExtrasAndRatesThisApp() {
        ThemeStoreActivity activity = start();
        View drawer = activity.findViewById(R.id.keyboard_drawer_content);
        Class<?>[] screens = {EmojiPluginActivity.class, FontActivity.class, SoundActivity.class};
        int[] tags = {CommonKeyboardActivity.TAG_EMOJI_ITEM, CommonKeyboardActivity.TAG_FONT_ITEM,
                CommonKeyboardActivity.TAG_SOUND_ITEM};
        // Each drawer row is found by its tag and clicked. The intent is read right after each
        // click, so screens[i] pairs with tags[i].
        for (int i = 0; i < tags.length; i++) {
            drawer.findViewWithTag(tags[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(intent.hasExtra("adsid") && intent.hasExtra("fbadsid") && intent.hasExtra("fbadstype"));
        }
        drawer.findViewWithTag(CommonKeyboardActivity.TAG_RATE_ITEM).performClick();
        // The rate row opens the store page of this app's own package.
        assertEquals("market://details?id=com.lantavel.barley.common", nextStarted().getDataString());
        // no beta_icon drawable here: no Beta row
        assertNull(drawer.findViewWithTag(CommonKeyboardActivity.TAG_BETA_ITEM));
    }

    @Test
    public void notCurrentInputMethodShowsSetupDialogWhoseOkOpensSettings() {
        // No input method is registered here, so the setup hint shows at launch.
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewHintDialog && dialog.isShowing());

        dialog.findViewById(com.lantavel.common.remotemodule.ui.R.id.hint_dialog_ok).performClick();
        // OK opens the input method settings and dismisses the hint.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void currentInputMethodShowsNoSetupDialog() {
        // Registers an input method of this package and stores its id as the default, so the app
        // finds itself to be the current keyboard.
        InputMethodInfo imi = new InputMethodInfo(mApp.getPackageName(), "a.Ime", "Keyboard", null);
        shadowOf((InputMethodManager) mApp.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Collections.singletonList(imi));
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, imi.getId());
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backStartsExitScreenWhoseExitResultFinishesTheMainScreen() {
        ThemeStoreActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Back starts the exit screen for a result under request code 1.
        activity.onBackPressed();
        ShadowActivity.IntentForResult exit = shadow.getNextStartedActivityForResult();
        assertEquals(OwnAdsActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(1, exit.requestCode);

        // the exit screen: Install opens the store page of our own app, Exit answers 5
        OwnAdsActivity own = Robolectric.buildActivity(OwnAdsActivity.class, exit.intent).setup().get();
        own.findViewById(R.id.own_ads_install).performClick();
        assertEquals("market://details?id=" + OwnAdsActivity.getOwnLocalAppPkg(), nextStarted().getDataString());
        own.findViewById(R.id.own_ads_exit).performClick();
        assertTrue(own.isFinishing());
        assertEquals(5, shadowOf(own).getResultCode());

        // receiveResult delivers the result for that request. A cancel leaves the main screen
        // running; only code 5 finishes it.
        shadow.receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadow.receiveResult(exit.intent, 5, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithCustomAdsViewStartsTheCustomExitScreen() {
        ThemeStoreActivity activity = start();
        // A loaded custom ad makes back start CustomAdsActivity instead of OwnAdsActivity. The
        // finally block destroys the ad so this state does not reach other tests.
        CustomAdsUtils.loadCustomAds(mApp);
        try {
            activity.onBackPressed();
            ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CustomAdsActivity.class.getName(), exit.intent.getComponent().getClassName());
            CustomAdsActivity custom = Robolectric.buildActivity(CustomAdsActivity.class, exit.intent).setup().get();
            custom.findViewById(R.id.custom_ads_exit).performClick();
            assertEquals(5, shadowOf(custom).getResultCode());
        } finally {
            CustomAdsUtils.destroyCustomAds();
        }
    }

    @Test
    public void menuMoreAppOpensEmojiPlugins() {
        ThemeStoreActivity activity = start();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_action_more_app, 0));
        assertEquals(EmojiPluginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emojiToolBarIconOpensEmojiPlugins() {
        // customClick is called directly on an icon built with the application context, with no
        // activity shown. The started intent must carry "emoji" under position.
        new EmojiToolBarIcon(mApp).customClick("EmojiIcon");
        Intent intent = nextStarted();
        assertEquals(EmojiPluginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("emoji", intent.getStringExtra("position"));
    }
}
