package com.lantavel.common.moreappmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.lantavel.common.remotemodule.ui.R;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreAppFragmentTest {
    private final ArrayList<String> mCalls = new ArrayList<String>();
    private MoreAppInfo mClicked;
    private ArrayList<MoreAppInfo> mClickedData;

    @Test
    public void listsStickerAppsAndClickReachesListener() {
        TestSupport.catalogue();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.emoji_sticker_layout);
        MoreAppFragment fragment = (MoreAppFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.emoji_sticker_content);
        // set after the fragment was made from the layout, as the main screen does
        fragment.setMoreAppListener(new MoreAppFragment.MoreAppListener() {
            @Override
            public String getAppId() {
                return "keyboard_sticker";
            }

            @Override
            public void clickItem(MoreAppInfo item, ArrayList<MoreAppInfo> mainData) {
                item.mInstalled = true;
                mClicked = item;
                mClickedData = mainData;
            }

            @Override
            public void beforeFetchData(ArrayList<MoreAppInfo> data) {
                mCalls.add("before:" + data.size());
            }

            @Override
            public void afterFetchData(ArrayList<MoreAppInfo> data) {
                mCalls.add("after:" + data.size());
            }
        });
        GridView grid = (GridView) activity.findViewById(R.id.more_app_grid);
        TestSupport.waitFor(() -> grid.getChildCount() == 3);
        assertEquals("[before:0, after:3]", mCalls.toString());
        assertEquals("Cat Stickers", ((MoreAppInfo) grid.getItemAtPosition(0)).mSuggestInfo.mTitle);

        View mark = grid.getChildAt(1).findViewById(R.id.more_app_item_installed);
        assertEquals(View.GONE, mark.getVisibility());
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.lantavel.sticker.dogs", mClicked.mSuggestInfo.mData);
        assertSame(grid.getItemAtPosition(1), mClicked);
        assertEquals(3, mClickedData.size());
        // the mark the listener set shows after the list redraws
        TestSupport.waitFor(() -> grid.getChildAt(1).findViewById(R.id.more_app_item_installed).getVisibility() == View.VISIBLE);
    }
}
