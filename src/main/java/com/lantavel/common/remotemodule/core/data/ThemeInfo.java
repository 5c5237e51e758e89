/*
 * Plain data for one theme, font or sound item; the three-argument constructor sets only preview
 * url, package and name, leaving the rest at defaults.
 */
package com.lantavel.common.remotemodule.core.data;

/**
 * A theme, font or sound item.
 */
public class ThemeInfo {
    public String mPkgName;
    public String mName;
    public String mPreviewSUrl;
    public boolean mInstalled;
    public boolean mUsed;
    public boolean mIsInternal;
    public int mKeyBgStyle;
    public int mKeyTextColor;
    public int mIconColor;

    public ThemeInfo() {
    }

    public ThemeInfo(String url, String pkg, String title) {
        mPreviewSUrl = url;
        mPkgName = pkg;
        mName = title;
    }
}
