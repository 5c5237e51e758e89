/*
 * Exercises the font picker. It lists a default entry, the bundled font files and a More Fonts
 * entry, and marks the current choice. A click stores the chosen path both in FontSet and in the
 * theme preferences. Reopening the screen must show the saved choice. More Fonts opens a store
 * link for the font package and changes nothing, and once that package is installed the entry is
 * left out.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontActivityTest {
    /**
     * Preference key under which FontSet holds the selected font path.
     */
    private static final String KEY = "pref_key_ttffont_select";
    private static final String FONT_PKG = "com.crazygame.keyboard.font";

    private final Application mApp = RuntimeEnvironment.getApplication();

    // as the drawer opens it
    private ListView openFontList() {
        Intent intent = new Intent(mApp, FontActivity.class)
                .putExtra("adsid", "").putExtra("fbadsid", "").putExtra("fbadstype", 0);
        FontActivity activity = Robolectric.buildActivity(FontActivity.class, intent).setup().get();
        // Each call builds a fresh activity, so a second call checks what is restored from saved
        // state.
        return (ListView) activity.findViewById(R.id.font_list);
    }

    /**
     * Entries are strings of the form "source:name", e.g. the app's package name plus
     * ":DejaVuSerif.ttf" for a bundled font.
     */
    private static List<String> paths(ListView list) {
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            paths.add((String) list.getAdapter().getItem(i));
        }
        return paths;
    }

    // the shown row, laid out again after a change
    private static boolean isMarked(ListView list, int position) {
        // Running pending main-looper work first lets the list rebind its rows after a click
        // before the mark is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts the rows on screen, which equals the adapter position here only
        // because the list is never scrolled.
        View row = list.getChildAt(position);
        return row.findViewById(R.id.font_item_selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsFontsAppliesMarksAndPreviews() {
        ListView list = openFontList();
        String serif = mApp.getPackageName() + ":DejaVuSerif.ttf";
        assertEquals(Arrays.asList("default:Default", mApp.getPackageName() + ":DejaVuSansMono.ttf",
                serif, "more:More Fonts"), paths(list));
        // With nothing saved, the default entry starts out marked.
        assertTrue(isMarked(list, 0));

        list.performItemClick(null, 2, 2);
        assertEquals(serif, FontSet.get(mApp).getFontPath(KEY));
        assertEquals(serif, mApp.getSharedPreferences(ThemeManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(ThemeManager.KEY_FONT, null));
        assertTrue(isMarked(list, 2));
        // The mark is exclusive: the previously chosen row loses it.
        assertFalse(isMarked(list, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the saved font is read back and marked when the screen opens again
        ListView again = openFontList();
        assertTrue(isMarked(again, 2));

        // More Fonts opens the store page of the font package and applies nothing
        again.performItemClick(null, 3, 3);
        // startsWith leaves room for further query parameters after the package id.
        assertTrue(shadowOf(mApp).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=" + FONT_PKG));
        // The font saved earlier is still the selected one after the More Fonts click.
        assertEquals(serif, FontSet.get(mApp).getFontPath(KEY));
    }

    @Test
    public void fontPackageInstalledHidesMoreFonts() {
        // Installed before the activity is opened, so the list built on opening sees the package.
        TestSupport.install(mApp, FONT_PKG);

        List<String> paths = paths(openFontList());
        assertEquals("default:Default", paths.get(0));
        assertFalse(paths.toString(), paths.contains("more:More Fonts"));
    }
}
