package com.sms.common.thememodule.view;

import android.view.LayoutInflater;

import com.lantavel.testsupport.TestSupport;
import com.sms.common.thememodule.R;
import com.sms.common.thememodule.data.SmsThemeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineSmsThemeContainerTest {

    @Test
    public void emptyFetchEndsInOnFetchNoData() {
        TestSupport.catalogue();
        OnlineSmsThemeContainer container = (OnlineSmsThemeContainer) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.sms_theme_online_container, null);
        final boolean[] noData = new boolean[1];
        container.setOnlineSmsThemeListener(new OnlineSmsThemeContainer.OnlineSmsThemeListener() {
            @Override
            public void onFetchNoData() {
                noData[0] = true;
            }

            @Override
            public void onItemClick(SmsThemeInfo info) {
            }
        });
        container.setThemeSourceId("sms_source");
        container.setAppId("no_such_app");
        TestSupport.waitFor(() -> noData[0]);
    }
}
