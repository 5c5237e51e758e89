package com.sms.common.thememodule.view;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.lantavel.testsupport.TestSupport;
import com.sms.common.thememodule.R;
import com.sms.common.thememodule.data.SmsThemeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsOnlineThemeFragmentTest {
    private FragmentActivity mActivity;
    private GridView mGrid;

    @Before
    public void setUp() {
        TestSupport.catalogue();
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(mActivity);
        container.setId(1);
        mActivity.setContentView(container);
        SmsOnlineThemeFragment fragment = new SmsOnlineThemeFragment();
        fragment.setThemeAppId("sms_theme_app", "sms_source");
        mActivity.getSupportFragmentManager().beginTransaction().add(1, fragment).commitNow();
        mGrid = (GridView) mActivity.findViewById(R.id.sms_theme_grid);
        TestSupport.waitFor(() -> mGrid.getCount() == 3);
    }

    private SmsThemeInfo item(int position) {
        return (SmsThemeInfo) mGrid.getItemAtPosition(position);
    }

    @Test
    public void packageAddedBroadcastMarksThemeInstalled() {
        assertFalse(item(1).mInstalled);
        mActivity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.lantavel.smstheme.pink")));
        TestSupport.waitFor(() -> item(1).mInstalled);
        assertFalse(item(0).mInstalled);
    }
}
