package com.sms.common.thememodule.data;

/**
 * An SMS theme of the catalogue.
 */
public class SmsThemeInfo {
    public String mPkgName;
    public String mTitle;
    public String mImgUrl;
    public String mData;
    public boolean mInstalled;
}
