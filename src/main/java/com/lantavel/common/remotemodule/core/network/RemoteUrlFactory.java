package com.lantavel.common.remotemodule.core.network;

/**
 * Builds the catalogue urls.
 */
public class RemoteUrlFactory {
    private static final String TAG = "RemoteUrlFactory";

    public static String assembleGetAdsListUrl(String appId) {
        // TODO(fill)
        return null;
    }
}
