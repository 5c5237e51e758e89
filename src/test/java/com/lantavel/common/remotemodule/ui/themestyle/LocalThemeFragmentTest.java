package com.lantavel.common.remotemodule.ui.themestyle;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.ui.R;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalThemeFragmentTest {
    private static final String PREFIX = "com.lantavel.themestudio";

    private final Application mApp = RuntimeEnvironment.getApplication();

    private static List<String> listed(LocalThemeFragment fragment) {
        List<String> pkgs = new ArrayList<String>();
        GridView grid = (GridView) fragment.getView().findViewById(R.id.theme_grid);
        for (ThemeInfo item : ((ThemeListAdapter) grid.getAdapter()).getItems()) {
            pkgs.add(item.mPkgName);
        }
        return pkgs;
    }

    @Test
    public void listsBundledAndPrefixPackagesOnlyAndFollowsInstalls() {
        TestSupport.install(mApp, PREFIX + ".ocean");
        TestSupport.install(mApp, "com.other.keyboard.theme");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalThemeDoubleAdsFragment fragment = (LocalThemeDoubleAdsFragment) ThemeFragment.makeAndAddFragment(
                activity, android.R.id.content, LocalThemeDoubleAdsFragment.class.getName());
        fragment.enableThemePkgAddReceiver(true);
        fragment.setListener((ThemeFragment.ThemeFragmentListener) Proxy.newProxyInstance(
                ThemeFragment.class.getClassLoader(), new Class<?>[] {ThemeFragment.ThemeFragmentListener.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "onCompatFragmentConfig":
                            ThemeInfo bundled = new ThemeInfo(null, "1", "Blue");
                            bundled.mIsInternal = true;
                            fragment.setLocalThemes(PREFIX, new ArrayList<ThemeInfo>(Arrays.asList(bundled)));
                            fragment.startWorking();
                            return null;
                        case "onCompatFragmentCreateThemeInfo":
                            return new ThemeInfo(null, (String) args[0], (String) args[0]);
                        default:
                            return null;
                    }
                }));
        TestSupport.waitFor(() -> fragment.getView() != null);
        assertEquals(Arrays.asList("1", PREFIX + ".ocean"), listed(fragment));

        TestSupport.install(mApp, PREFIX + ".night");
        mApp.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PREFIX + ".night")));
        TestSupport.waitFor(() -> listed(fragment).contains(PREFIX + ".night"));
        assertEquals(3, listed(fragment).size());
    }
}
