/*
 * Holds four strings for a theme detail screen behind plain getters and setters; being
 * Serializable, it can be passed as a whole between components.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import java.io.Serializable;

/**
 * What the theme detail screen shows: package, image, title and source id.
 */
public class ThemeDetailEntity implements Serializable {
    /**
     * Kept fixed, because changing it makes forms serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String mPkgName;
    private String mImgUrl;
    private String mTitle;
    private String mId;

    /**
     * All four fields stay null until their setters are called.
     */
    public ThemeDetailEntity() {
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
