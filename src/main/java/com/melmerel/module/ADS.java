/*
 * Holds string constants only: key names for ad IDs and settings, the lowercase mode values that
 * the MODE_LOAD_ADS key selects among, and the full-screen style values.
 */
package com.melmerel.module;

public class ADS {
    /**
     * These four MODE_ strings are values to compare against, not keys, so they are lowercase
     * while the key names below are uppercase.
     */
    public static final String MODE_BD_NATIVE_FULLSCREEN = "bd_fullscreen_native";
    public static final String MODE_FB_FULLSCREEN = "fb_fullscreen";
    public static final String MODE_ADMOB_FULLSCREEN = "admob_fullscreen";
    public static final String MODE_FB_NATIVE_FULLSCREEN = "fb_fullscreen_native";
    public static final String BD_NATIVE_FULLSCREEN = "BDLOADING_INTERSTITIAL_FBNATIVE_ADSID";//百度 原生 全屏 广告
    public static final String FB_FULLSCREEN = "LOADING_INTERSTITIAL_FB_ADSID";
    public static final String FB_NATIVE_FULLSCREEN = "LOADING_INTERSTITIAL_FBNATIVE_ADSID";
    public static final String ADMOB_FULLSCREEN = "LOADING_INTERSTITIAL_AM_ADSID";//admob配置广告ID
    public static final String MODE_LOAD_ADS = "LOAD_ADS_MODE";//全屏广告显示类型 可取值为 MODE_BD_NATIVE_FULLSCREEN ，MODE_FB_FULLSCREEN ，MODE_ADMOB_FULLSCREEN
    public static final String ADMOB_NATIVE_FULLSCREEN = "LOADING_AM_NATIVE_ADSID";//admob 原生广告
    public static final String ADS_CONFIG_DEFAULT = "ADS_CONFIG_DEFAULT";
    public static final String FULL_ADS_CONFIG_DEFAULT = "LOADING_FULL_ADS_CONFIG_DEFAULT";

    /**
     * Each of these three values equals its constant's own name.
     */
    public static final String CONVLIST_AM_NATIVE_EXPRESS_ID = "CONVLIST_AM_NATIVE_EXPRESS_ID";
    public static final String CONVLIST_AM_NATIVE_CUSTOM_ID = "CONVLIST_AM_NATIVE_CUSTOM_ID";
    public static final String CONVLIST_AM_BANNER_ID = "CONVLIST_AM_BANNER_ID";

    /**
     * This is the key for the style setting; the three constants after it are the values it can
     * take.
     */
    public static final String FULL_ADS_STYTLE = "full_ads_style";           //Style
    public static final String FULL_AM = "full_am";                          //通用样式，无视ADMOB类型（广告都会放大）
    public static final String FULL_INSTALL = "full_am_native_install";      //定制样式，只适合APP广告
    public static final String FULL_CONTENT = "full_am_native_content";      //定制样式，只适合内容广告

}
