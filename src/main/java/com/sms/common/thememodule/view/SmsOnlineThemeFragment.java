/*
 * Hosts an inflated OnlineSmsThemeContainer that shows online SMS themes: it hands the container
 * an app id and theme source id, forwards resume, pause and destroy calls, and passes item clicks
 * to an optional listener. A package add/remove receiver is registered through the host activity
 * in onCreate and unregistered in onDestroy, and its package names are relayed to the container.
 * Ids set with setThemeAppId after onCreateView reach the container only if startLoadingThemeData
 * is called again.
 */
package com.sms.common.thememodule.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sms.common.thememodule.R;
import com.sms.common.thememodule.data.SmsThemeInfo;

public class SmsOnlineThemeFragment extends Fragment implements OnlineSmsThemeContainer.OnlineSmsThemeListener {

	private OnlineSmsThemeContainer mOnlineContainer;

	/**
	 * Created in initData and shared by startReceiver and stopReceiver, so it must exist before
	 * either runs.
	 */
	private ThemeInstallReceiver mInstallReceiver = null;
	
	private String mAppId = null;

	private String mThemeSourceId = null;
	
	private SmsOnlineThemeListener mSmsOnlineThemeListener;
	
	public SmsOnlineThemeFragment() {
		super();
	}
	
	/**
	 * 设置回调函数
	 * @param smsOnlineThemeListener
	 */
	public void setSmsOnlineThemeListener(SmsOnlineThemeListener smsOnlineThemeListener) {
		mSmsOnlineThemeListener = smsOnlineThemeListener;
	}
	
	/**
	 * 设置AppId和themeSourceId
	 * @param appId 可为null,为空时不修改当前值
	 * @param themeSourceId 可为null,为空时不修改当前值
	 */
	public void setThemeAppId(String appId,String themeSourceId){
		// Null or empty arguments keep the previous value, so an id cannot be cleared back to null
		// once set.
		if(!TextUtils.isEmpty(appId)){
			mAppId = appId;
		}
		if(!TextUtils.isEmpty(themeSourceId)){
			mThemeSourceId = themeSourceId;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The receiver is registered here, before any view exists, so install events can arrive
        // while mOnlineContainer is still null.
        initData();
    }

    @Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle saveInstanceState) {
		mOnlineContainer = (OnlineSmsThemeContainer) layoutInflater.inflate(R.layout.sms_theme_online_container, viewGroup, false);
		mOnlineContainer.setPageItemNum(18);
		mOnlineContainer.setOnlineSmsThemeListener(this);
        // Runs once per view creation and pushes whatever ids were set beforehand.
        startLoadingThemeData();
		
		return mOnlineContainer;
	}
    
    @Override
    public void onFetchNoData() {
    	
    }
    
    public void startLoadingThemeData() {
    	// 通知Container开始拉取数据.
    	mOnlineContainer.setThemeSourceId(mThemeSourceId);
    	mOnlineContainer.setAppId(mAppId);
    }

    @Override
	public void onResume() {
		super.onResume();
		
		// Relies on onCreateView having already assigned mOnlineContainer.
		mOnlineContainer.onResume();
	}
    
    @Override
    public void onPause() {
    	super.onPause();
    	
    	mOnlineContainer.onPause();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// 注销广播
    	stopReceiver();
    	mOnlineContainer.onDestroy();
    }
    
    private void initData() {
    	mInstallReceiver = new ThemeInstallReceiver();
    	// 注册广播.
    	startReceiver();
    }

	@Override
	public void onItemClick(SmsThemeInfo smsThemeInfo) {
		if(mSmsOnlineThemeListener != null){
			// With no listener set, clicks are silently dropped.
			mSmsOnlineThemeListener.clickItem(smsThemeInfo);
		}
	}
	
	/**
	 * 接收器，用于接收主题安装、卸载广播.
	 */
	private class ThemeInstallReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Uri uri = intent.getData();
			if (null != uri) {
				// For the package scheme, the scheme-specific part is the bare package name, e.g.
				// "package:com.example.theme" yields "com.example.theme".
				String pkgName = uri.getSchemeSpecificPart();
				if (null != pkgName) {// 广播中的包名
					String action = intent.getAction();
					// Actions other than added and removed are ignored.
					if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
						// 安装
						onThemeInstalled(pkgName);
					} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
						// 卸载
						onThemeUninstall(pkgName);
					}
				}
			}
		}

		/**
		 * 主题安装成功后的情况.
		 * 
		 * @param pkgName 主题包名
		 */
		private void onThemeInstalled(String pkgName) {
			mOnlineContainer.themeInstalled(pkgName);
		}

		/**
		 * 主题卸载成功后的情况.
		 * 
		 * @param pkgName 主题包名
		 */
		private void onThemeUninstall(String pkgName) {
			mOnlineContainer.themeUninstall(pkgName);
		}
	}
	
	/**
	 * 注册receiver
	 */
	private void startReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// not match them.
		filter.addDataScheme("package");
		// A failed registration is only printed, and the fragment keeps working without install
		// updates.
		try {
			getActivity().registerReceiver(mInstallReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解除注册receiver
	 */
	private void stopReceiver() {
		try {
			// Unregistering a receiver that was never registered throws, and the catch keeps
			// onDestroy from failing.
			getActivity().unregisterReceiver(mInstallReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//回调接口
	public interface SmsOnlineThemeListener{
		void clickItem(SmsThemeInfo smsThemeInfo);
	}
}
