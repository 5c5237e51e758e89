package com.admob.dummy.module;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
  public static final class color {
    public static final int black_color = 0x7f08000c;
    public static final int blue = 0x7f08000d;
    public static final int border_color = 0x7f08000e;
    public static final int bottom_bak_color = 0x7f08000f;
    public static final int content_ad_bg_color = 0x7f08001d;
    public static final int corner_color = 0x7f08001e;
    public static final int custom_ads_action_bg_color = 0x7f08001f;
    public static final int custom_ads_action_exit_bg_color = 0x7f080020;
    public static final int custom_ads_action_exit_normal_text_color = 0x7f080021;
    public static final int custom_ads_action_exit_pressed_text_color = 0x7f080022;
    public static final int custom_ads_action_exit_text_color = 0x7f080023;
    public static final int custom_ads_action_install_normal_text_color = 0x7f080024;
    public static final int custom_ads_action_install_pressed_text_color = 0x7f080025;
    public static final int custom_ads_view_details = 0x7f080026;
    public static final int custom_ads_view_name = 0x7f080027;
    public static final int full_ads_bg_color = 0x7f080048;
    public static final int install_ad_bg_color = 0x7f08004f;
    public static final int red = 0x7f0800a8;
    public static final int skip_count_down_bg_color = 0x7f0800d3;
    public static final int white_color = 0x7f0800fe;
    public static final int yes_btn_color = 0x7f0800ff;
  }
  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f090044;
    public static final int activity_vertical_margin = 0x7f090045;
    public static final int app_icon_height = 0x7f090046;
    public static final int app_icon_width = 0x7f090047;
    public static final int custom_ads_btn_corners_radius = 0x7f09004d;
    public static final int custom_ads_btn_margin_leftandright = 0x7f09004e;
    public static final int custom_ads_btn_margin_topandbottom = 0x7f09004f;
    public static final int custom_ads_btn_text_padding = 0x7f090050;
    public static final int custom_ads_btn_text_size = 0x7f090051;
    public static final int custom_ads_view_contact_icon_size = 0x7f090052;
    public static final int custom_ads_view_divider_padding = 0x7f090053;
    public static final int custom_ads_view_padding_left = 0x7f090054;
  }
  public static final class string {
    public static final int action_settings = 0x7f0d0022;
    public static final int app_name = 0x7f0d0024;
    public static final int custom_ads_btn_exit = 0x7f0d0027;
    public static final int hello_world = 0x7f0d002e;
    public static final int skip = 0x7f0d0051;
    public static final int title_activity_loading_animation = 0x7f0d0066;
    public static final int title_activity_main = 0x7f0d0067;
    public static final int title_activity_progress_bar_loading = 0x7f0d0068;
  }
  public static final class style {
    public static final int CustomAdsViewSummaryStyle = 0x7f0e0087;
    public static final int CustomAdsViewTextStyle = 0x7f0e0088;
    public static final int CustomAdsViewTitleStyle = 0x7f0e0089;
    public static final int Presage_Theme_Transparent = 0x7f0e009c;
  }
}
