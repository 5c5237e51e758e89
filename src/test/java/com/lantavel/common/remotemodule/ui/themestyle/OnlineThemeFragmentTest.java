package com.lantavel.common.remotemodule.ui.themestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineThemeFragmentTest {

    /** Starts an app list at this address and returns the listener calls once the fetch is over. */
    private static List<String> fetch(String listUrl) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnlineThemeFragment[] fragment = new OnlineThemeFragment[1];
        List<String> calls = new ArrayList<String>();
        fragment[0] = (OnlineThemeFragment) ThemeFragment.makeAndAddFragment(activity,
                android.R.id.content, OnlineThemeFragment.class.getName());
        fragment[0].setGetDataType(3);
        fragment[0].setListener((ThemeFragment.ThemeFragmentListener) Proxy.newProxyInstance(
                ThemeFragment.class.getClassLoader(), new Class<?>[] {ThemeFragment.ThemeFragmentListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args[0] instanceof String ? ":" + args[0] : ""));
                    if (method.getName().equals("onCompatFragmentConfig")) {
                        fragment[0].setMoreAppListUrl(listUrl);
                        fragment[0].startWorking();
                    }
                    return null;
                }));
        TestSupport.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("onCompatFragmentThemeListFetchStatusStat")));
        return calls;
    }

    @Test
    public void serverDownOrEmptyListEndsInNoData() {
        TestSupport.catalogue();
        // nothing listens on port 1
        List<String> down = fetch("http://127.0.0.1:1/list?type=app&appid=keyboard_emoji_plugin");
        assertTrue(down.toString(), down.contains("onCompatFragmentThemeListFetchStatusStat:failed"));
        assertTrue(down.toString(), down.contains("onCompatFragmentThemeFetchNoData"));

        List<String> empty = fetch(RemoteUrlFactory.assembleGetAdsListUrl("no_such_app"));
        assertTrue(empty.toString(), empty.contains("onCompatFragmentThemeListFetchStatusStat:no_data"));
        assertEquals(1, empty.stream().filter(c -> c.equals("onCompatFragmentThemeFetchNoData")).count());
    }
}
