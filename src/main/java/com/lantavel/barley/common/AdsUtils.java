/*
 * Ad service stand-in: the ad ids, empty as there is no ad service here.
 */
package com.lantavel.barley.common;

public class AdsUtils {
    public static String sFbThemeNativeId = "";
    public static String sFbLocalNativeId = "";
    public static String sFbAdsBannerId = "";
    public static int sFbBannerType = 0;
    public static String sGmsAdsBannerId = "";
}
