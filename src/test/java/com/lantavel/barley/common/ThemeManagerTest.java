package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void valuesAreWrittenToThePreferencesFile() throws Exception {
        ThemeManager.get(mApp).setThemePkg(mApp, "com.lantavel.themestudio.night");
        ThemeManager.get(mApp).setKeyTextColor(0x123456);
        ThemeManager.saveCurrentEmojiTheme(mApp, "com.lantavel.emoji.plugin.blob");
        // a later process reads the file, not this process's cache
        File file = new File(mApp.getDataDir(), "shared_prefs/" + ThemeManager.PREFS_NAME + ".xml");
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml, xml.contains("com.lantavel.themestudio.night"));
        assertTrue(xml, xml.contains(String.valueOf(0x123456)));
        assertTrue(xml, xml.contains("com.lantavel.emoji.plugin.blob"));
        assertEquals("com.lantavel.themestudio.night", ThemeManager.getThemePkg(mApp));
    }

    @Test
    public void unsetValuesReadEmptyAndNullFontClears() {
        assertEquals("", ThemeManager.getCurrentEmojiTheme(mApp));
        assertEquals("", ThemeManager.getThemePkg(mApp));
        SharedPreferences prefs = mApp.getSharedPreferences(ThemeManager.PREFS_NAME, 0);
        ThemeManager.get(mApp).setCurrentFont(mApp, "/fonts/a.ttf");
        assertEquals("/fonts/a.ttf", prefs.getString(ThemeManager.KEY_FONT, null));
        ThemeManager.get(mApp).setCurrentFont(mApp, null);
        assertFalse(prefs.contains(ThemeManager.KEY_FONT));
    }
}
