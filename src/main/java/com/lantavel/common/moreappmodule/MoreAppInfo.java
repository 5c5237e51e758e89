package com.lantavel.common.moreappmodule;

import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;

/**
 * An app of the "more apps" list.
 */
public class MoreAppInfo {
    public boolean mInstalled;
    public RemotePkgInfo mSuggestInfo;

    public MoreAppInfo() {
    }
}
