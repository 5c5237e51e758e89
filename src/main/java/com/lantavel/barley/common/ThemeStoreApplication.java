package com.lantavel.barley.common;

import android.app.Application;

import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;

/**
 * Sets up what every screen needs once, when the process starts: the catalogue address and the
 * image loader.
 */
public class ThemeStoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RemoteUrlFactory.init(this);
        ImageLoaderWrapper.init(this);
    }
}
