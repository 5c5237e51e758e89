/*
 * Launches the theme store on a 360x640 dp xhdpi screen with the test catalogue and runs the main
 * looper past the splash delay. It prints the tab titles, with the current tab in brackets, and up
 * to five item names from the shown tab. It then gives images about two seconds to load, draws the
 * window and any showing dialog into a bitmap, and writes that bitmap as a PNG.
 */
package com.lantavel.barley.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app for a person (not a test: Surefire's default names skip it):
 * mvn -B -q test -Dtest=StartApp
 * It prints the tabs and the first items of the shown tab and saves target/screenshots/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.catalogue();
        ThemeStoreActivity activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        // Read before idling, while only the splash should be up.
        System.out.println("Splash shown: " + (activity.findViewById(R.id.splash_container).getVisibility() == View.VISIBLE));
        // past LOAD_UI_DELAYED: the main screen is built and the splash removed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewGroup strip = ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTabStrip();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.content_pager);
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < strip.getChildCount(); i++) {
            String title = ((TextView) strip.getChildAt(i)).getText().toString();
            // Brackets the current pager item, e.g. "Tabs: A [B] C" when item 1 is current.
            tabs.append(' ').append(i == pager.getCurrentItem() ? "[" + title + "]" : title);
        }
        System.out.println(tabs);

        // mPageItemList is read straight from the activity; its entries follow the pager's item
        // order.
        View page = activity.mPageItemList.get(pager.getCurrentItem()).mPageView;
        final AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.theme_grid);
        try {
            // The null checks sit inside the poll because the page may lack the grid or its
            // adapter; a failed wait is caught below as AssertionError, so the screenshot is still
            // taken.
            TestSupport.waitFor(() -> grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
            StringBuilder items = new StringBuilder("Items of the shown tab:");
            // Only theme items count toward the five, so skipped rows don't shorten the printed
            // list.
            for (int i = 0, shown = 0; i < grid.getAdapter().getCount() && shown < 5; i++) {
                Object item = grid.getAdapter().getItem(i);
                // the ad row has no item
                if (item instanceof ThemeInfo) {
                    items.append(' ').append(((ThemeInfo) item).mName);
                    shown++;
                }
            }
            System.out.println(items);
        } catch (AssertionError e) {
            System.out.println("Items of the shown tab: none arrived");
        }
        // let the preview images come in
        long end = System.currentTimeMillis() + 2000;
        // Alternating looper idling with real sleeps gives background image loads wall-clock time
        // and delivers their results on the main thread.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // a dialog (the setup wizard) sits in its own window: draw it centred on top
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown: " + ((TextView) dialog.findViewById(
                    com.lantavel.common.remotemodule.ui.R.id.hint_dialog_title)).getText());
            View dialogView = dialog.getWindow().getDecorView();
            // An alpha of 128 gives a half-transparent black scrim that dims the screen behind the
            // dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centres the dialog by shifting the canvas by half the size difference, e.g. a 300 px
            // wide dialog on a 720 px bitmap starts at x 210.
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File dir = new File("target/screenshots");
        // The result of mkdirs is not checked; a directory that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, "main_screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
