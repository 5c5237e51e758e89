/*
 * House-ad service stand-in: what an ad of that service would name.
 */
package com.lantavel.common.remotemodule.core.zero.data;

public class ZeroAdsInfo {
    public String mAdsPkg;
    public String mImgUrl;
}
