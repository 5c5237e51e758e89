/*
 * Tests OnlineThemeFragment's fetch outcomes and the poster pager adapter. fetch() adds the
 * fragment to a bare activity and listens through a dynamic proxy that records every listener call
 * in mCalls. When the fragment calls onCompatFragmentConfig, the proxy feeds it the load-error
 * items and the list address and then starts it. fetch() returns once the fetch-status callback
 * has been recorded. The poster test pages a four-page pager to its end and checks that the first
 * page is removed and dropped by the adapter.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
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

    /**
     * Listener method names in call order, each followed by a colon and its first argument when
     * that argument is a String. mCalls is cleared at the start of each fetch.
     */
    private final List<String> mCalls = new ArrayList<String>();

    /** Starts an app list at this address, with an item for a failed load; the fragment once the fetch is over. */
    private OnlineThemeFragment fetch(String listUrl) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is held in a one-element array because the lambda needs an effectively
        // final reference to it.
        OnlineThemeFragment[] fragment = new OnlineThemeFragment[1];
        mCalls.clear();
        fragment[0] = (OnlineThemeFragment) ThemeFragment.makeAndAddFragment(activity,
                android.R.id.content, OnlineThemeFragment.class.getName());
        fragment[0].setGetDataType(3);
        fragment[0].setListener((ThemeFragment.ThemeFragmentListener) Proxy.newProxyInstance(
                ThemeFragment.class.getClassLoader(), new Class<?>[] {ThemeFragment.ThemeFragmentListener.class},
                (proxy, method, args) -> {
                    mCalls.add(method.getName() + (args != null && args[0] instanceof String ? ":" + args[0] : ""));
                    // Configuration happens inside the onCompatFragmentConfig callback, so the
                    // fragment is set up and started only when it asks for its config.
                    if (method.getName().equals("onCompatFragmentConfig")) {
                        ArrayList<ThemeInfo> loadError = new ArrayList<ThemeInfo>();
                        // This single row is the item list shown on a failed load; the server-down
                        // test later finds it as the adapter's first item.
                        loadError.add(new ThemeInfo("", "default", "Customize Image"));
                        fragment[0].setOnlineInfos("no_use", 20, false, null, loadError);
                        fragment[0].setMoreAppListUrl(listUrl);
                        fragment[0].startWorking();
                    }
                    return null;
                }));
        // Waits until any fetch-status callback is recorded, whatever its outcome.
        TestSupport.waitFor(() -> mCalls.stream().anyMatch(c -> c.startsWith("onCompatFragmentThemeListFetchStatusStat")));
        return fragment[0];
    }

    @Test
    public void serverDownOrEmptyListEndsInNoData() {
        TestSupport.catalogue();
        // nothing listens on port 1: the items for a failed load show
        OnlineThemeFragment down = fetch("http://127.0.0.1:1/list?type=app&appid=keyboard_emoji_plugin");
        assertTrue(mCalls.toString(), mCalls.contains("onCompatFragmentThemeListFetchStatusStat:failed"));
        assertTrue(mCalls.toString(), mCalls.contains("onCompatFragmentThemeFetchNoData"));
        assertEquals("Customize Image", down.mAdapter.getItems().get(0).mName);

        OnlineThemeFragment empty = fetch(RemoteUrlFactory.assembleGetAdsListUrl("no_such_app"));
        assertTrue(mCalls.toString(), mCalls.contains("onCompatFragmentThemeListFetchStatusStat:no_data"));
        // The count is 1 because the second fetch cleared mCalls, so only the empty-list fetch is
        // counted.
        assertEquals(1, mCalls.stream().filter(c -> c.equals("onCompatFragmentThemeFetchNoData")).count());
        assertTrue(empty.mAdapter.getItems().isEmpty());
    }

    @Test
    public void posterPagesPagedAwayAreNoLongerTracked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<RemotePkgInfo> posters = new ArrayList<RemotePkgInfo>();
        for (int i = 0; i < 4; i++) {
            posters.add(new RemotePkgInfo());
        }
        SuggestPosterAdapter adapter = new SuggestPosterAdapter(activity, posters);
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        View first = pager.getChildAt(0);

        // With the pager's default off-screen limit of one page on each side, moving to page 3
        // without smooth scrolling destroys page 0.
        pager.setCurrentItem(3, false);
        assertNull(first.getParent());
        // Once its page is destroyed, the adapter must report POSITION_NONE for the first page's
        // view.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(first));
    }
}
