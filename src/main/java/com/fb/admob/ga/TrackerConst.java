/*
 * Defines the category and action strings used for analytics events, in two nested interfaces.
 * Categories name an area of the app, and actions name a user step within it.
 */
package com.fb.admob.ga;

public interface TrackerConst {

	/**
	 * Interface fields are implicitly public static final. These strings are compile-time
	 * constants, so they are inlined into callers, and changing a value means recompiling every
	 * class that uses it.
	 */
	static interface CATEGORIES {
		
		final static String C_LAUNCH = "launch";
		
		final static String C_KEYBOARD ="keyboard";
		
		final static String C_KEYBOARD_ENTRY ="keyboard_entry";
		
		final static String C_TOOLBAR = "toolbar";
		
		final static String C_PERSONAL = "personal";
		
		final static String C_EMOJI = "emoji";
		
		/**
		 * Has the same value, "hot_theme", as ACTION.A_HOT_THEME_THEME, so reports can only tell
		 * the two apart by whether the string is a category or an action.
		 */
		final static String C_HOT_THEME = "hot_theme";
	}
	
	/**
	 * Some values differ from their field names. For example, A_OPEN_KEYBOARD is "keyboard_open",
	 * and the A_PERSONAL_SWITCH_* values drop the personal prefix.
	 */
	static interface ACTION {
		
		final static String A_START = "app_start";
		
		/**
		 * 键盘打开
		 */
		final static String A_OPEN_KEYBOARD = "keyboard_open";
		
		/**
		 * Emoji打开
		 */
		final static String A_OPEN_EMOJI = "emoji_open";
		
		/**
		 * 主题Tab点击
		 */
		final static String A_TOOLBAR_THEME = "toolbar_theme";
		
		/**
		 * GIF Tab点击
		 */
		final static String A_TOOLBAR_GIF = "toolbar_gif";
		
		/**
		 * 礼物Tab点击
		 */
		final static String A_TOOLBAR_GIFT = "toolbar_gift";
		/**
		 * 语音Tab点击
		 */
		final static String A_TOOLBAR_VOICE = "toolbar_voice";
		
		/**
		 * 设置Tab点击
		 */
		final static String A_TOOLBAR_SETTING = "toolbar_setting";
		
		/**
		 * Emoji工具图标点击
		 */
		final static String A_TOOLBAR_EMOJI = "toolbar_emoji";	
		
		/**
		 * 皮肤入口点击
		 */
		final static String A_TOOLBAR_ENTRY = "toolbar_entry";	
		/**
		 * 功能入口点击
		 */
		final static String A_FUNCTION_ENTRY = "function_entry";	
		
		/**
		 * 看我设置中切换在线皮肤
		 */
		final static String A_PERSONAL_SWITCH_ONLINE_THEME = "switch_online_theme";
		/**
		 * 看我设置中切换点击皮肤
		 */
		final static String A_PERSONAL_SWITCH_LOCAL_THEME = "switch_local_theme";
		/**
		 * 看我设置中切换点击表情
		 */
		final static String A_PERSONAL_SWITCH_EMOJI = "switch_emoji";
		
		/**
		 * 看我设置中切换字体
		 */
		final static String A_PERSONAL_SWITCH_FONT = "switch_font";		
		
		/**
		 * 看我设置中切换按键音
		 */
		final static String A_PERSONAL_SWITCH_SOUND = "switch_sound";
		
		/**
		 * 看我设置中切换墙纸
		 */
		final static String A_PERSONAL_SWITCH_WALLPAPER = "switch_wallpaper";
		
		/**
		 * 热门主题点击
		 */
		final static String A_HOT_THEME_THEME = "hot_theme";
		
		
	}
}
