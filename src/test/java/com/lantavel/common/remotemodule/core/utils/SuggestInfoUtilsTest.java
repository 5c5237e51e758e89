/*
 * Checks getPkgNameFromInstallSource against three inputs. A store address gives the id parameter
 * even with further parameters after it, a bare package name comes back as is, and an unrelated
 * web address gives null.
 */
package com.lantavel.common.remotemodule.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestInfoUtilsTest {

    @Test
    public void pkgNameFromStoreAddressOrPlainName() {
        assertEquals("com.a.b", SuggestInfoUtils.getPkgNameFromInstallSource("market://details?id=com.a.b&referrer=x"));
        assertEquals("com.a.b", SuggestInfoUtils.getPkgNameFromInstallSource("com.a.b"));
        assertNull(SuggestInfoUtils.getPkgNameFromInstallSource("https://example.com/page"));
    }
}
