/*
 * Tests that ThemeDetailActivity shows a theme popup and finishes when the popup is closed.
 * launch() starts the activity the way the lists do, passing a local drawable as the image. It
 * then builds the activity from the started intent, idles the looper and returns the latest popup,
 * which must be showing. The activity is passed back through a one-element array. One test checks
 * the popup's name, the image sizing, and the download link, which carries the list source as a
 * referrer; the other checks that dismissing the popup finishes the screen.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.utils.LocalResUtils;
import com.lantavel.common.remotemodule.ui.R;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private static final String PKG = "com.lantavel.themestudio.ocean";

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Launches the detail screen the way the lists do and returns its shown popup. */
    private PopupWindow launch(ThemeDetailActivity[] out) {
        String img = LocalResUtils.assembleInstalledResUrl(R.drawable.internal_theme_1, "drawable",
                mApp.getPackageName());
        // The call only starts an intent on the application; the activity is built from that
        // intent below.
        ThemeDetailActivity.launchThemeDetailActivity(mApp, PKG, img, "Ocean", "list_src");
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        out[0] = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void popupShowsThemeAndDownloadOpensStorePage() {
        ThemeDetailActivity[] activity = new ThemeDetailActivity[1];
        PopupWindow popup = launch(activity);
        TextView name = (TextView) popup.getContentView().findViewById(R.id.theme_name);
        assertEquals("Ocean", name.getText().toString());
        ImageView img = (ImageView) popup.getContentView().findViewById(R.id.theme_detail_img);
        // the image loaded: onLoadingComplete sized it to the screen width
        int width = mApp.getResources().getDisplayMetrics().widthPixels;
        // Waits until the drawable is set and the image is as wide as the screen in pixels.
        TestSupport.waitFor(() -> img.getDrawable() != null && img.getLayoutParams().width == width);

        popup.getContentView().findViewById(R.id.theme_download_txt).performClick();
        Intent store = shadowOf(mApp).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        String uri = store.getDataString();
        assertTrue(uri, uri.startsWith("market://details?id=" + PKG));
        // The source passed at launch, list_src, must reach the store address inside its referrer.
        assertTrue(uri, uri.contains("referrer=") && uri.contains("list_src"));
        // The download tap also finishes the detail screen.
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void dismissingPopupFinishesScreen() {
        ThemeDetailActivity[] activity = new ThemeDetailActivity[1];
        // Dismissing the popup by itself must finish the activity.
        launch(activity).dismiss();
        assertTrue(activity[0].isFinishing());
    }
}
