/*
 * Base for the grid lists. It owns one ThemeListAdapter for the fragment's whole life and ties it
 * to the theme_grid view in setUpGrid, which each layout a subclass inflates must go through.
 * Style setters from the host go straight to the adapter, so they work before or after the view
 * exists; only the over-scroll mode needs the grid. When the install receiver is wanted at
 * onCreate, package add and remove broadcasts reach onPkgChanged until onDestroyImpl unregisters
 * them.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.ui.R;

/**
 * The grid of ThemeListAdapter items shared by the online, local and sound lists.
 */
abstract class ThemeGridFragment extends ThemeFragment {

    /**
     * Created with the fragment rather than with the view, so items and styles outlive a rebuilt
     * view.
     */
    protected final ThemeListAdapter mAdapter = new ThemeListAdapter();
    /**
     * Null before the view is built and after onDestroyImpl; subclasses must check it outside view
     * callbacks.
     */
    protected GridView mGridView = null;
    private BroadcastReceiver mPkgReceiver = null;

    /** The plain grid layout; a list with more in its view has its own. */
    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remote_theme_grid_fragment, container, false);
        setUpGrid(rootView);
        return rootView;
    }

    /** Shows the items in the view's theme_grid; a click on one goes to the listener. */
    protected final void setUpGrid(View rootView) {
        mGridView = (GridView) rootView.findViewById(R.id.theme_grid);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ad rows give null here and are not passed on to the listener.
                ThemeInfo item = mAdapter.getItem(position);
                if (item != null && mListener != null) {
                    mListener.onCompatFragmentThemeClick(item);
                }
            }
        });
    }

    /** Ad rows at these positions of the list, bound through onCompatFragmentBindAds. */
    protected final void setAdsRows(int... positions) {
        // Each call replaces the adapter's earlier positions and binder. The listener gets the ad
        // holder with its two other arguments null.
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
        // mNeedInstallReceiver is read only here, so changing it after onCreate does not register
        // or drop the receiver.
        if (mNeedInstallReceiver) {
            mPkgReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onPkgChanged(intent);
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a "package:" URI, and without this data scheme the filter
            // would not match them.
            filter.addDataScheme("package");
            mContext.registerReceiver(mPkgReceiver, filter);
        }
    }

    /** A package was installed or removed; told only when the install receiver was on at onCreate. */
    protected void onPkgChanged(Intent intent) {
        // nothing
    }

    @Override
    protected void onDestroyImpl() {
        // Unregisters only what onCreate registered, and nulling the field stops a second call
        // from unregistering twice.
        if (mPkgReceiver != null) {
            mContext.unregisterReceiver(mPkgReceiver);
            mPkgReceiver = null;
        }
        mGridView = null;
    }

    @Override
    public void setCurrentTheme(String pkgName) {
        mAdapter.setCurrentTheme(pkgName);
    }

    @Override
    public void setTypefaceListener(TypefaceListener typefaceListener) {
        super.setTypefaceListener(typefaceListener);
        // The adapter gets the mTypefaceListener field after the super call, so it sees whatever
        // that call keeps.
        mAdapter.setTypefaceListener(mTypefaceListener);
    }

    @Override
    public void setUIDrawables(Drawable loadingBK, Drawable loadingIcon, Drawable theme4x5LoadingIcon,
                               Drawable loadingErrorIcon, Drawable theme4x5LoadErrorIcon) {
        // Only the plain loading background, loading icon and error icon reach the adapter.
        mAdapter.setUIDrawables(loadingBK, loadingIcon, loadingErrorIcon);
    }

    @Override
    public void setUIStyles(boolean enableTitle, boolean enableInstall, boolean enableOverScroll) {
        mAdapter.setUIStyles(enableTitle, enableInstall);
        if (mGridView != null) {
            // Without a grid the over-scroll setting is dropped, so it takes effect only when
            // called after the view exists.
            mGridView.setOverScrollMode(enableOverScroll ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setClickAndSelectedBackground(Drawable clickBk, Drawable selectedBk,
                                              Drawable titleBk, Drawable downloadIcon) {
        mAdapter.setClickAndSelectedBackground(clickBk, selectedBk, titleBk, downloadIcon);
    }

    @Override
    public void setTitleColor(int selectedColor, int unSelectedColor) {
        mAdapter.setTitleColor(selectedColor, unSelectedColor);
    }
}
