/*
 * Drives the sound settings screen. Three sounds are listed with the default in use, and a click
 * selects Pop and saves its path. One step on the volume bar saves 0.55 and sets the playback
 * volume. The vibrate switch turns vibration off, and one step on the duration bar saves 35 ms and
 * triggers a sample vibration of that length. The preferences must be empty right after opening,
 * which shows that binding the initial values writes nothing back.
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SeekBar;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private static void moveRight(SeekBar bar) {
        // a user's step: reported as fromUser, unlike setProgress
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void listsSoundsAndSavesChoiceAndSettings() {
        // as the drawer opens it
        Intent intent = new Intent(mApp, SoundActivity.class)
                .putExtra("adsid", "").putExtra("fbadsid", "").putExtra("fbadstype", 0);
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class, intent).setup().get();
        SharedPreferences prefs = mApp.getSharedPreferences(SoundManager.PREFS_NAME, Context.MODE_PRIVATE);
        // showing the saved values reported nothing back
        assertTrue(prefs.getAll().isEmpty());

        GridView grid = (GridView) activity.findViewById(R.id.theme_grid);
        assertEquals(3, grid.getAdapter().getCount());
        ThemeInfo def = (ThemeInfo) grid.getAdapter().getItem(0);
        ThemeInfo pop = (ThemeInfo) grid.getAdapter().getItem(2);
        assertEquals("Default", def.mName);
        assertTrue(def.mUsed);
        assertEquals("Pop", pop.mName);
        assertEquals(mApp.getPackageName() + ":pop", pop.mPkgName);
        // The preview URL ends with the drawable resource id of the Pop sound.
        assertTrue(pop.mPreviewSUrl.endsWith("/" + R.drawable.keyboard_sound_pop));

        grid.performItemClick(null, 2, 2);
        assertEquals(pop.mPkgName, SoundManager.getSoundPath(mApp));
        assertTrue(pop.mUsed);
        assertFalse(def.mUsed);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // default volume 50 -> 55: saved, and the chosen sound plays at it once loaded
        moveRight((SeekBar) activity.findViewById(R.id.sound_volume_seekbar));
        assertEquals(0.55f, prefs.getFloat(SoundManager.KEY_SOUND_VOLUME, 0f), 0.001f);
        // Reads the manager's private pool by reflection so its shadow can report a load and
        // record the plays made.
        SoundPool pool = ReflectionHelpers.getField(SoundManager.get(mApp), "mSoundPool");
        ShadowSoundPool shadowPool = shadowOf(pool);
        // Reporting R.raw.pop as loaded leads to the play, whose left volume must equal the saved
        // 0.55.
        shadowPool.notifyResourceLoaded(R.raw.pop, true);
        assertEquals(0.55f, shadowPool.getResourcePlaybacks(R.raw.pop).get(0).leftVolume, 0.001f);

        activity.findViewById(R.id.vibrate_switch).performClick();
        // The switch starts on, so one click saves false; the default of true in this read makes a
        // missing key fail the check.
        assertFalse(prefs.getBoolean(SoundManager.KEY_VIBRATE_ON, true));

        // default duration 30 -> 35 ms: saved, and a sample vibration that long
        moveRight((SeekBar) activity.findViewById(R.id.vibrate_duration_seekbar));
        assertEquals(35, prefs.getInt(SoundManager.KEY_VIBRATE_DURATION, 0));
        // The shadow vibrator records the duration of the last vibration.
        assertEquals(35, shadowOf((Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
