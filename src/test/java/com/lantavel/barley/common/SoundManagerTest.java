/*
 * Checks that SoundManager lists its own bundled sounds first, then those of the installed sound
 * package, keeping only the names that package resolves as resources. The package's Resources are
 * replaced by a stub: any array lookup or the name piano returns id 1, everything else returns 0,
 * and the array holds "piano" and "gone".
 */
package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
    private static final String SOUND_PKG = CommonKeyboardActivity.SOUND_APK_PKG_NAME;

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheSoundsTheSoundPackageHas() {
        TestSupport.install(mApp, SOUND_PKG);
        // its resources: the list names piano and gone; only piano is a raw resource
        Resources res = mApp.getResources();
        ShadowPackageManager.resources.put(SOUND_PKG, new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // Returning 0 for "gone" makes it unresolvable, so the manager must drop it and
                // list piano only.
                return SOUND_PKG.equals(pkg) && ("array".equals(type) || "piano".equals(name)) ? 1 : 0;
            }

            @Override
            public String[] getStringArray(int id) {
                return new String[] {"piano", "gone"};
            }
        });

        SoundManager manager = SoundManager.get(mApp);
        // Own sounds are scanned before the external package, matching the order of the expected
        // lists.
        manager.scanCurrentPkgSounds();
        manager.scanExternalSoundPkg();
        String own = mApp.getPackageName();
        assertEquals(Arrays.asList("click", "pop", "piano"), manager.getSoundNameList());
        // Each path is a package name and a sound name joined by a colon.
        assertEquals(Arrays.asList(own + ":click", own + ":pop", SOUND_PKG + ":piano"), manager.getSoundPathList());
    }
}
