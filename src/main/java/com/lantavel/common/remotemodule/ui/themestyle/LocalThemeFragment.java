/*
 * Builds a local theme list from two sources: the ThemeInfo items handed over through
 * setLocalThemes, followed by one entry per installed package whose name starts with one of the
 * handed-over prefixes. The listener makes each of those package entries. setLocalThemes has to
 * run before startWorking, because startWorking reads only the copies it keeps. The same prefixes
 * decide in onPkgChanged whether an install or removal matters; a matching one drops the kept
 * installed-package list and rebuilds the whole list.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Intent;
import android.net.Uri;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.utils.InstalledPackageManager;

import java.util.ArrayList;

/**
 * Lists the bundled and installed themes.
 */
public class LocalThemeFragment extends ThemeGridFragment {
    private static final String TAG = "LocalThemeFragment";

    private static final String STATUS_SUCCESS = "success";

    /**
     * Until setLocalThemes fills this list, no installed package passes hasPrefix, so only the
     * given items are listed.
     */
    private final ArrayList<String> mPkgPrefixes = new ArrayList<String>();
    private final ArrayList<ThemeInfo> mCustomizeItems = new ArrayList<ThemeInfo>();

    public LocalThemeFragment() {
        super();
    }

    @Override
    public void setLocalThemes(ArrayList<String> themePkgNamePrefixes, ArrayList<ThemeInfo> customizeThemeItems) {
        // copies: the callers clear their lists afterwards
        mPkgPrefixes.clear();
        if (themePkgNamePrefixes != null) {
            mPkgPrefixes.addAll(themePkgNamePrefixes);
        }
        mCustomizeItems.clear();
        if (customizeThemeItems != null) {
            mCustomizeItems.addAll(customizeThemeItems);
        }
    }

    /** Lists the given items, then the installed packages named with a prefix. */
    @Override
    public void startWorking() {
        // Without a context the installed packages cannot be asked for, so the adapter keeps
        // whatever it showed before.
        if (mContext == null) {
            return;
        }
        // Starts from a copy, so adding package entries never grows mCustomizeItems and a second
        // call does not list them twice.
        ArrayList<ThemeInfo> items = new ArrayList<ThemeInfo>(mCustomizeItems);
        for (String pkg : InstalledPackageManager.getInstance().getInstalledPkgNames(mContext)) {
            // With no listener, no installed package is listed, because only the listener makes
            // their ThemeInfo; a null from it skips that package.
            if (hasPrefix(pkg) && mListener != null) {
                ThemeInfo themeInfo = mListener.onCompatFragmentCreateThemeInfo(pkg);
                if (themeInfo != null) {
                    items.add(themeInfo);
                }
            }
        }
        // setItems replaces the adapter's items, so a rebuild after a package change shows the
        // fresh list rather than appending to the old one.
        mAdapter.setItems(items);
        if (mListener != null) {
            mListener.onCompatFragmentThemeListFetchStatusStat(STATUS_SUCCESS);
        }
    }

    @Override
    protected void onPkgChanged(Intent intent) {
        Uri data = intent.getData();
        // For a package broadcast the URI is "package:" plus the package name, so the
        // scheme-specific part is the name itself; a null name fails hasPrefix.
        if (data != null && hasPrefix(data.getSchemeSpecificPart())) {
            // the kept package list is stale now
            InstalledPackageManager.getInstance().release();
            startWorking();
        }
    }

    private boolean hasPrefix(String pkg) {
        if (pkg == null) {
            return false;
        }
        for (String prefix : mPkgPrefixes) {
            // Null and empty prefixes are skipped, since an empty prefix would match every
            // package; a prefix "a.theme." matches "a.theme.blue" but not "a.themes".
            if (prefix != null && !prefix.isEmpty() && pkg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
