/*
 * Checks the emoji plugin screen under Robolectric. With the test catalogue served and one plugin
 * package installed, the grid lists three plugins and binds each title and preview from the
 * server. Clicking the installed plugin applies it; clicking one that isn't installed opens the
 * detail screen. positionOf finds items by package name, so the test doesn't depend on the order
 * the server returns.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeDetailActivity;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeDetailEntity;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EmojiPluginActivityTest {
    /**
     * Package names of catalogue entries; only SMILE is installed, so it is applied on click while
     * BLOB leads to the detail screen.
     */
    private static final String SMILE = "com.lantavel.emoji.plugin.smile";
    private static final String BLOB = "com.lantavel.emoji.plugin.blob";

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Skips null items and fails with the package name instead of returning -1, so a missing entry
     * is reported by name.
     */
    private static int positionOf(GridView grid, String pkg) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ThemeInfo item = (ThemeInfo) grid.getAdapter().getItem(i);
            if (item != null && pkg.equals(item.mPkgName)) {
                return i;
            }
        }
        throw new AssertionError(pkg + " not listed");
    }

    @Test
    public void listsPluginsAppliesInstalledAndOpensDetailOfOthers() {
        // The catalogue must be in place before the activity is built for the listing below to
        // arrive.
        TestSupport.catalogue();
        TestSupport.install(mApp, SMILE);

        // as the drawer opens it
        Intent intent = new Intent(mApp, EmojiPluginActivity.class)
                .putExtra("adsid", "").putExtra("fbadsid", "").putExtra("fbadstype", 0);
        EmojiPluginActivity activity = Robolectric.buildActivity(EmojiPluginActivity.class, intent)
                .setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.theme_grid);
        // The list arrives asynchronously, so the test polls until all three entries are in rather
        // than reading the adapter right after setup.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 3);
        assertTrue(((ThemeInfo) grid.getAdapter().getItem(positionOf(grid, SMILE))).mInstalled);
        // the items show: title and preview from the server
        TestSupport.waitFor(() -> grid.getChildCount() == 3);
        View first = grid.getChildAt(0);
        assertEquals(((ThemeInfo) grid.getAdapter().getItem(0)).mName,
                ((TextView) first.findViewById(R.id.theme_item_title)).getText().toString());
        ImageView preview = (ImageView) first.findViewById(R.id.theme_item_img);
        // loaded: the loading drawables give way to the bitmap
        TestSupport.waitFor(() -> preview.getScaleType() == ImageView.ScaleType.CENTER_CROP);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);

        int smile = positionOf(grid, SMILE);
        // performItemClick accepts a null view; the position is also passed as the id.
        grid.performItemClick(null, smile, smile);
        assertEquals(SMILE, ThemeManager.getCurrentEmojiTheme(mApp));
        assertTrue(((ThemeInfo) grid.getAdapter().getItem(smile)).mUsed);
        // Applying a plugin shows a dialog, found through the latest dialog Robolectric recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        int blob = positionOf(grid, BLOB);
        grid.performItemClick(null, blob, blob);
        // The click starts an activity instead of applying; the intent carries a serialized
        // ThemeDetailEntity under "entity_theme_detail" with the package, title and image URL.
        Intent detail = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        ThemeDetailEntity entity = (ThemeDetailEntity) detail.getSerializableExtra("entity_theme_detail");
        assertEquals(BLOB, entity.getPkgName());
        assertEquals("Blob Emoji", entity.getTitle());
        // The message argument prints the actual URL if the suffix check fails.
        assertTrue(entity.getImgUrl(), entity.getImgUrl().endsWith("/img/sunset.png"));
    }
}
