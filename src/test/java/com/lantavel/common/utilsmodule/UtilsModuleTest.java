package com.lantavel.common.utilsmodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsModuleTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void checkDirSizeLimitClearsOnlyOverTheLimit() throws Exception {
        File dir = mFolder.newFolder("cache");
        File file = new File(dir, "img");
        Files.write(file.toPath(), new byte[100]);

        assertFalse(StoreUtils.checkDirSizeLimit(dir.getPath(), 200, true));
        assertTrue(file.exists());
        assertTrue(StoreUtils.checkDirSizeLimit(dir.getPath(), 50, true));
        assertFalse(file.exists());
    }
}
