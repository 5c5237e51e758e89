package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.utils.InstalledPackageManager;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.ui.R;

import java.util.ArrayList;

/**
 * Lists the bundled and installed themes.
 */
public class LocalThemeFragment extends ThemeFragment {
    private static final String TAG = "LocalThemeFragment";

    private static final String STATUS_SUCCESS = "success";

    private final ThemeListAdapter mAdapter = new ThemeListAdapter();
    private GridView mGridView = null;

    private final ArrayList<String> mPkgPrefixes = new ArrayList<String>();
    private final ArrayList<ThemeInfo> mCustomizeItems = new ArrayList<ThemeInfo>();

    private BroadcastReceiver mPkgReceiver = null;

    public LocalThemeFragment() {
        super();
    }

    /** Ad rows at these positions of the list, bound through onCompatFragmentBindAds. */
    protected final void setAdsRows(int... positions) {
        mAdapter.setAdsPositions(new ThemeListAdapter.AdsBinder() {
            @Override
            public void onBindAds(AdsViewHolder holder) {
                if (mListener != null) {
                    mListener.onCompatFragmentBindAds(holder, null, null);
                }
            }
        }, positions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mNeedInstallReceiver) {
            mPkgReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Uri data = intent.getData();
                    if (data != null && hasPrefix(data.getSchemeSpecificPart())) {
                        // the kept package list is stale now
                        InstalledPackageManager.getInstance().release();
                        startWorking();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            mContext.registerReceiver(mPkgReceiver, filter);
        }
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remote_theme_grid_fragment, container, false);
        mGridView = (GridView) rootView.findViewById(R.id.theme_grid);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThemeInfo item = mAdapter.getItem(position);
                if (item != null && mListener != null) {
                    mListener.onCompatFragmentThemeClick(item);
                }
            }
        });
        return rootView;
    }

    @Override
    protected void onDestroyImpl() {
        if (mPkgReceiver != null) {
            mContext.unregisterReceiver(mPkgReceiver);
            mPkgReceiver = null;
        }
        mGridView = null;
    }

    @Override
    public void setLocalThemes(ArrayList<String> themePkgNamePrexs, ArrayList<ThemeInfo> customizeThemeItems) {
        // copies: the callers clear their lists afterwards
        mPkgPrefixes.clear();
        if (themePkgNamePrexs != null) {
            mPkgPrefixes.addAll(themePkgNamePrexs);
        }
        mCustomizeItems.clear();
        if (customizeThemeItems != null) {
            mCustomizeItems.addAll(customizeThemeItems);
        }
    }

    /** Lists the given items, then the installed packages named with a prefix. */
    @Override
    public void startWorking() {
        if (mContext == null) {
            return;
        }
        ArrayList<ThemeInfo> items = new ArrayList<ThemeInfo>(mCustomizeItems);
        for (String pkg : InstalledPackageManager.getInstance().getInstalledPkgNames(mContext)) {
            if (hasPrefix(pkg) && mListener != null) {
                ThemeInfo themeInfo = mListener.onCompatFragmentCreateThemeInfo(pkg);
                if (themeInfo != null) {
                    items.add(themeInfo);
                }
            }
        }
        mAdapter.setItems(items);
        if (mListener != null) {
            mListener.onCompatFragmentThemeListFetchStatusStat(STATUS_SUCCESS);
        }
    }

    private boolean hasPrefix(String pkg) {
        if (pkg == null) {
            return false;
        }
        for (String prefix : mPkgPrefixes) {
            if (prefix != null && !prefix.isEmpty() && pkg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCurrentTheme(String pkgName) {
        mAdapter.setCurrentTheme(pkgName);
    }

    @Override
    public void setTypefaceListener(TypefaceListener typefaceListener) {
        super.setTypefaceListener(typefaceListener);
        mAdapter.setTypefaceListener(mTypefaceListener);
    }

    @Override
    public void setUIDrawables(Drawable loadingBK, Drawable loadingIcon, Drawable theme4x5LoadingIcon,
                               Drawable loadingErrorIcon, Drawable theme4x5LoadErrorIcon) {
        mAdapter.setUIDrawables(loadingBK, loadingIcon, loadingErrorIcon);
    }

    @Override
    public void setUIStyles(boolean enableTitle, boolean enableInstall, boolean enableOverScroll) {
        mAdapter.setUIStyles(enableTitle, enableInstall);
        if (mGridView != null) {
            mGridView.setOverScrollMode(enableOverScroll ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setClickAndSelectedBackground(Drawable clickBk, Drawable selectedBk,
                                              Drawable secondGroupSelectedBk, Drawable iconSelectedBk) {
        mAdapter.setClickAndSelectedBackground(clickBk, selectedBk, secondGroupSelectedBk, iconSelectedBk);
    }

    @Override
    public void setTitleColor(int selectedColor, int unSelectedColor) {
        mAdapter.setTitleColor(selectedColor, unSelectedColor);
    }
}
