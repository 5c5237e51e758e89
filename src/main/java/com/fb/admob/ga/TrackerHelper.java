package com.fb.admob.ga;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

public abstract class TrackerHelper {
	
	
	private static int sOpenCount = 0;
	
	private static int sSpacingCount = 100;

	public static void sendKeyboardOpen(Tracker mTracker, Context context) {
		
	}

	public static void sendEmojiOpen(Tracker mTracker) {
		
	}
	
	public static void sendLaunch(Tracker mTracker, String label, String value) {

	}

	public static void sendScreenView(Tracker mTracker, String screenName) {

	}
	
	/**
	 * 点击在线主题时统计
	 * @param mTracker
	 * @param themeName e.g: onlinetheme_1
	 */
	public static void sendSwitchOnlineTheme(Tracker mTracker, String themeName) {
		
	}
	
	/**
	 * 点击本地主题时统计
	 * @param mTracker
	 * @param themeName e.g: localtheme_1
	 */
	public static void sendSwitchLocalTheme(Tracker mTracker, String themeName) {
		
	}
	
	/**
	 * 点击表情时统计
	 * @param mTracker
	 * @param emojiName e.g:yugaga_yugaga
	 */
	public static void sendSwitchEmoji(Tracker mTracker, String emojiName) {
		
	}
	
	/**
	 * 点击字体时统计
	 * @param mTracker
	 * @param fontName e.g: zhishan_ttf
	 */
	public static void sendSwitchFont(Tracker mTracker, String fontName) {
		
	}
	

	/**
	 * 点击按键音时统计
	 * @param mTracker
	 * @param soundName e.g:key_PIANO
	 */
	public static void sendSwitchSound(Tracker mTracker, String soundName) {
		
	}
	
	/**
	 * 点击墙纸时统计
	 * @param mTracker
	 * @param wallpaperName e.g: 001
	 */
	public static void sendSwitchWallPaper(Tracker mTracker, String wallpaperName) {
		
	}
	
	/**
	 * 点击设置ICON时统计
	 * @param mTracker
	 */
	public static void sendToolbarSetting(Tracker mTracker) {
		
	}
	
	/**
	 * 点击GIF按钮时统计
	 * @param mTracker
	 */
	public static void sendToolbarGif(Tracker mTracker) {
		
	}
	
	/**
	 * 点击主题按钮时统计
	 * @param mTracker
	 */
	public static void sendToolbarTheme(Tracker mTracker) {
		
	}
	
	/**
	 * 点击礼物按钮时统计
	 * @param mTracker
	 */
	public static void sendToolbarGift(Tracker mTracker) {
		
	}
	/**
	 * 点击表情按钮时统计
	 * @param mTracker
	 */
	public static void sendToolbarEmoji(Tracker mTracker) {
	
	}
	
	/**
	 * 点击语音按钮时统计
	 * @param mTracker
	 */
	public static void sendToolbarVoice(Tracker mTracker) {
		
	}
	
	/**
	 * 点击工具栏入口图标时统计
	 * @param mTracker
	 */
	public static void sendToolbarEntry(Tracker mTracker, String iconName) {
	
	}
	
	public static void sendFunctionEntry(Tracker mTracker, String functionName) {
		
	}
	
	/**
	 * 点击热门主题，统计
	 * @param mTracker
	 */
	public static void sendSwitchHotTheme(Tracker mTracker, String themeName) {
		
	}
}
