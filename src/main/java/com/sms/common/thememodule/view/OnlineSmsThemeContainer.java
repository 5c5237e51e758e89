package com.sms.common.thememodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sms.common.thememodule.data.SmsThemeInfo;

/**
 * Lists the catalogue's SMS themes.
 */
public class OnlineSmsThemeContainer extends FrameLayout {
    private static final String TAG = "OnlineSmsThemeContainer";

    public interface OnlineSmsThemeListener {
        void onFetchNoData();
        void onItemClick(SmsThemeInfo info);
    }

    private OnlineSmsThemeListener mListener;

    public OnlineSmsThemeContainer(Context context) {
        super(context);
    }

    public OnlineSmsThemeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageItemNum(int num) {
        // TODO(fill)
    }

    public void setOnlineSmsThemeListener(OnlineSmsThemeListener listener) {
        mListener = listener;
    }

    public void setThemeSourceId(String sourceId) {
        // TODO(fill)
    }

    public void setAppId(String appId) {
        // TODO(fill)
    }

    public void onResume() {
        // TODO(fill)
    }

    public void onPause() {
        // TODO(fill)
    }

    public void onDestroy() {
        // TODO(fill)
    }

    public void themeInstalled(String pkg) {
        // TODO(fill)
    }

    public void themeUninstall(String pkg) {
        // TODO(fill)
    }
}
