package com.fb.dummy.module;

/** Automatic-generated file. DO NOT MODIFY
 *
 */
public final class R {
	public static final class string {
		public static final int action_settings = 0x7f0d0022;
		public static final int hello_world = 0x7f0d002e;
		public static final int title_activity_loading_animation = 0x7f0d0066;
		public static final int title_activity_progress_bar_loading = 0x7f0d0068;
		public static final int app_name = 0x7f0d0024;
		public static final int title_activity_main = 0x7f0d0067;
	}
	public static final class layout {
		public static final int native_ads_layout = 0x7f030033;
	}
	public static final class id {
		public static final int rel = 0x7f0b00a9;
		public static final int countdown_text = 0x7f0b00ae;
		public static final int native_ad_content = 0x7f0b00a8;
		public static final int native_ad_icon = 0x7f0b00a6;
		public static final int countdown_skip = 0x7f0b00af;
		public static final int adcancle_btn = 0x7f0b00ac;
		public static final int skip_ads = 0x7f0b00ad;
		public static final int yes_btn = 0x7f0b00ab;
		public static final int native_ad_container = 0x7f0b00a4;
		public static final int native_ad_title = 0x7f0b00a7;
		public static final int native_ad_mediaview = 0x7f0b00a5;
		public static final int native_ad_call_to_action = 0x7f0b00aa;
	}
	public static final class drawable {
		public static final int cancel = 0x7f020052;
		public static final int ic_loading = 0x7f020091;
		public static final int skip_bg = 0x7f02020b;
	}
	public static final class dimen {
		public static final int app_icon_height = 0x7f090046;
		public static final int app_icon_width = 0x7f090047;
		public static final int activity_horizontal_margin = 0x7f090044;
		public static final int activity_vertical_margin = 0x7f090045;
	}
	public static final class color {
		public static final int black_color = 0x7f08000c;
		public static final int yes_btn_color = 0x7f0800ff;
		public static final int bottom_bak_color = 0x7f08000f;
		public static final int border_color = 0x7f08000e;
		public static final int corner_color = 0x7f08001e;
		public static final int blue = 0x7f08000d;
		public static final int red = 0x7f0800a8;
		public static final int red_light = 0x7f0800a9;
		public static final int white_color = 0x7f0800fe;
	}
	public static final class style {
		public static final int Presage_Theme_Transparent = 0x7f0e009c;
		public static final int AppLoadingUI = 0x7f0e0004;
	}
}
