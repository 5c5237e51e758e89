package com.lantavel.common.remotemodule.core.data;

/**
 * An app of the catalogue: title, image and install data.
 */
public class RemotePkgInfo {
    public String mTitle;
    public String mImgUrl;
    public String mData;
    public RemoteAdsInfo mRemoteAdsInfo;

    public RemotePkgInfo() {
    }

    public boolean hasAds() {
        return mRemoteAdsInfo != null;
    }
}
