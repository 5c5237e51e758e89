package com.lantavel.common.remotemodule.core.network;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image downloader of ImageLoaderWrapper: http(s) and drawable:// urls.
 */
public class CustomImageDownloader extends BaseImageDownloader {
    private static final String TAG = "CustomImageDownloader";

    public CustomImageDownloader(Context context) {
        super(context);
        // TODO(fill)
    }
}
