/*
 * Loads a paged list from a remote catalogue into the inherited grid, choosing the list URL by
 * data type: themes, wallpapers or an app list URL set by the host. startWorking clears the grid
 * and loads page 0. The grid's scroll listener asks for the next page once the last row shows, if
 * no fetch is pending and the last page was full. Each fetch remembers the generation counter it
 * started under, and its answer is dropped once startWorking or onDestroyImpl has bumped that
 * counter. Page 0 also reports timing and status to the listener and, for themes with suggestions
 * on, fills the poster pager.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lantavel.common.remotemodule.core.data.RemoteAdsInfo;
import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.network.RemoteDataLoader;
import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.lantavel.common.remotemodule.ui.R;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists themes, emoji plugins or wallpapers from the catalogue.
 */
public class OnlineThemeFragment extends ThemeGridFragment {
    private static final String TAG = "OnlineThemeFragment";

    /**
     * Values for setGetDataType; any value other than 3 or 4 falls through to the theme list in
     * getListUrl.
     */
    private static final int DATA_TYPE_THEME = 0;
    private static final int DATA_TYPE_APP = 3;
    private static final int DATA_TYPE_WALLPAPER = 4;

    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_NO_DATA = "no_data";
    private static final String STATUS_FAILED = "failed";

    private ViewPager mPosterPager = null;
    private SuggestPosterAdapter mPosterAdapter = null;

    private int mGetDataType = DATA_TYPE_THEME;
    private String mHostExtType = null;
    private String mMoreAppListUrl = null;
    /**
     * Items per page, and also the fullness test for mHasMore: a page with fewer items than this
     * ends the paging.
     */
    private int mPageItemNum = DEFAULT_PAGE_ITEM_NUM;
    private boolean mEnableSuggest = true;
    // shown when the list fails to load
    private ArrayList<ThemeInfo> mLoadErrorItems = null;

    private Drawable mLoadingBk = null;
    private Drawable mLoadingIcon = null;
    private Drawable mLoadErrorIcon = null;

    /**
     * Paging state: the page loadPage will ask for next, whether a fetch is pending, and whether
     * the last page was full; startWorking resets all three.
     */
    private int mNextPage = 0;
    private boolean mLoading = false;
    private boolean mHasMore = false;
    // a new startWorking makes the answers of older fetches stale
    private int mFetchGeneration = 0;
    /**
     * Set by startWorking; page 0 reports the milliseconds elapsed since then.
     */
    private long mStartTime = 0;

    public OnlineThemeFragment() {
        super();
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mPosterPager = (ViewPager) rootView.findViewById(R.id.remote_poster_pager);
        // The listener goes on mGridView, so the super call, which runs setUpGrid, must come
        // first.
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // do nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // next page when the end shows
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mHasMore && !mLoading) {
                    // onScroll fires on every scroll step, and the mLoading check keeps it from
                    // starting a second fetch of the same page. Example: with 20 rows, first
                    // visible row 14 and 6 rows visible, 14 + 6 >= 20 starts the next page.
                    loadPage();
                }
            }
        });
        return rootView;
    }

    @Override
    protected void onDestroyImpl() {
        super.onDestroyImpl();
        if (mPosterAdapter != null) {
            mPosterAdapter.releaseReference();
            mPosterAdapter = null;
        }
        // Bumping the generation makes the answers of fetches still in flight fail the check in
        // loadPage, so nothing reaches the adapter or poster pager after the view is gone.
        mFetchGeneration++;
        mPosterPager = null;
    }

    /** 0 themes (default), 3 the app list at {@link #setMoreAppListUrl}, 4 wallpapers. */
    public void setGetDataType(int type) {
        // getListUrl reads this for each page, so a change takes effect from the next page or the
        // next startWorking.
        mGetDataType = type;
    }

    public void setMoreAppListUrl(String url) {
        mMoreAppListUrl = url;
    }

    /** An ad row at this position of the list. */
    public void setAdsPosition(int position) {
        // The adapter places this single ad row only once the list has items, and after the last
        // item when the list is shorter than the position.
        setAdsRows(position);
    }

    @Override
    public void setOnlineInfos(String hostExtType, int pageItemNum,
                               boolean enableSuggest, ArrayList<RemotePkgInfo> emptyThemeSuggestItems,
                               ArrayList<ThemeInfo> loadErrorThemeSuggestItems) {
        mHostExtType = hostExtType;
        // A count of zero or below keeps the previous size, which starts at DEFAULT_PAGE_ITEM_NUM.
        if (pageItemNum > 0) {
            mPageItemNum = pageItemNum;
        }
        mEnableSuggest = enableSuggest;
        // The caller's list is kept rather than copied, and it is shown in place of page 0 when
        // that page fails.
        mLoadErrorItems = loadErrorThemeSuggestItems;
    }

    @Override
    public void setUIDrawables(Drawable loadingBK, Drawable loadingIcon, Drawable theme4x5LoadingIcon,
                               Drawable loadingErrorIcon, Drawable theme4x5LoadErrorIcon) {
        mLoadingBk = loadingBK;
        mLoadingIcon = loadingIcon;
        mLoadErrorIcon = loadingErrorIcon;
        // Kept here as well for the poster adapter, while the super call hands the plain loading
        // drawables to the grid adapter.
        super.setUIDrawables(loadingBK, loadingIcon, theme4x5LoadingIcon, loadingErrorIcon, theme4x5LoadErrorIcon);
    }

    @Override
    public void startWorking() {
        // Bumping the generation first turns answers to older fetches stale. mLoading is cleared
        // so that scrolling can page again even if an older fetch never answered.
        mFetchGeneration++;
        mNextPage = 0;
        mHasMore = false;
        mLoading = false;
        mStartTime = System.currentTimeMillis();
        mAdapter.setItems(null);
        loadPage();
    }

    private String getListUrl() {
        switch (mGetDataType) {
            case DATA_TYPE_APP:
                // May be null when setMoreAppListUrl was never called, and loadPage then finishes
                // the page as failed.
                return mMoreAppListUrl;
            case DATA_TYPE_WALLPAPER:
                return RemoteUrlFactory.assembleListUrl(RemoteUrlFactory.TYPE_WALLPAPER, mHostExtType);
            default:
                return RemoteUrlFactory.assembleListUrl(RemoteUrlFactory.TYPE_THEME, mHostExtType);
        }
    }

    private void loadPage() {
        final int page = mNextPage;
        final int generation = mFetchGeneration;
        String listUrl = getListUrl();
        // With no URL the page finishes at once as failed, with a null result and no network call,
        // so page 0 still shows the error items and reports a failure.
        if (TextUtils.isEmpty(listUrl)) {
            onPageLoaded(page, null);
            return;
        }
        mLoading = true;
        // The URL gets the page index and the page size. mLoading stays true until onPageLoaded
        // runs, which does not happen for a stale answer; startWorking clears it in that case.
        RemoteDataLoader.load(RemoteUrlFactory.appendPage(listUrl, page, mPageItemNum),
                new RemoteDataLoader.Callback() {
                    @Override
                    public void onLoaded(JSONObject result) {
                        // A stale generation or a detached fragment drops the answer without
                        // touching the adapter.
                        if (generation == mFetchGeneration && mContext != null) {
                            onPageLoaded(page, result);
                        }
                    }
                });
    }

    private void onPageLoaded(int page, JSONObject result) {
        mLoading = false;
        ArrayList<ThemeInfo> items = new ArrayList<ThemeInfo>();
        // A null result or an answer without an "items" array gives an empty page, and entries
        // that are not JSON objects are skipped.
        JSONArray array = result == null ? null : result.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    items.add(createThemeInfo(item));
                }
            }
        }
        // With mPageItemNum 20, a page of 20 items allows another fetch and a page of 19 ends
        // paging; a failed page has 0 items, which also ends it.
        mHasMore = items.size() >= mPageItemNum;
        // The page number advances even after a failure, but mHasMore is false then, so scrolling
        // starts no further fetch.
        mNextPage = page + 1;
        // Error items only replace a failed first page. A failed later page adds nothing, and an
        // answered page with no items adds nothing either. A null mLoadErrorItems adds nothing.
        mAdapter.addItems(result == null && page == 0 ? mLoadErrorItems : items);

        if (page == 0) {
            // Posters come only from a successful first theme page with suggestions enabled;
            // wallpaper and app lists never show them.
            if (mGetDataType == DATA_TYPE_THEME && mEnableSuggest && result != null) {
                showPosters(result.optJSONArray("posters"));
            }
            if (mListener != null) {
                mListener.onCompatFragmentThemeListFetchTimeStat(System.currentTimeMillis() - mStartTime);
                // Example outcomes: a null result reports failed; an answer with no items reports
                // no_data; anything else reports success. The no-data callback below also fires on
                // failure, because a failed page has no items.
                mListener.onCompatFragmentThemeListFetchStatusStat(
                        result == null ? STATUS_FAILED : (items.isEmpty() ? STATUS_NO_DATA : STATUS_SUCCESS));
                if (items.isEmpty()) {
                    mListener.onCompatFragmentThemeFetchNoData();
                }
            }
        }
        Log.d(TAG, "page " + page + ": " + items.size() + " items");
    }

    private ThemeInfo createThemeInfo(JSONObject item) {
        // opt getters do not throw on missing keys: missing strings come out empty and missing
        // numbers come out 0.
        ThemeInfo themeInfo = new ThemeInfo(item.optString("img"), item.optString("pkg"), item.optString("title"));
        // The installed mark is checked once here, and onPkgChanged refreshes it later.
        themeInfo.mInstalled = SuggestInfoUtils.isApkInstalled(mContext, themeInfo.mPkgName);
        if (mGetDataType == DATA_TYPE_WALLPAPER) {
            themeInfo.mKeyBgStyle = item.optInt("keyBgStyle");
            themeInfo.mKeyTextColor = item.optInt("keyTextColor");
            themeInfo.mIconColor = item.optInt("iconColor");
        }
        return themeInfo;
    }

    private void showPosters(JSONArray array) {
        ArrayList<RemotePkgInfo> posters = new ArrayList<RemotePkgInfo>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    posters.add(RemoteDataLoader.toPkgInfo(item));
                }
            }
        }
        if (mListener != null) {
            // The listener sees the full parsed poster list, even when it is empty, before the
            // pager is filled.
            mListener.onCompatFragmentApplySuggestPosterPolicy(posters);
        }
        // A null pager means the view is not built or was destroyed, and then no adapter is made.
        if (posters.isEmpty() || mPosterPager == null) {
            return;
        }

        mPosterAdapter = new SuggestPosterAdapter(getActivity(), posters);
        mPosterAdapter.setLoadingRes(mLoadingBk, mLoadingIcon, mLoadErrorIcon);
        mPosterAdapter.setPosterAdapterListener(new SuggestPosterAdapter.PosterAdapterListener() {
            @Override
            public void onPosterClick(RemotePkgInfo pkgInfo) {
                if (mListener != null) {
                    mListener.onCompatFragmentSuggestPosterClick(pkgInfo);
                }
            }

            @Override
            public void onBindPosterAds(ViewGroup adsContainer, RemoteAdsInfo adsInfo, ImageLoadingListener listener) {
                if (mListener != null) {
                    mListener.onCompatFragmentBindPosterAds(adsContainer, adsInfo, listener);
                }
            }

            @Override
            public void onUnBindPosterAds(ViewGroup adsContainer, RemoteAdsInfo adsInfo) {
                if (mListener != null) {
                    mListener.onCompatFragmentUnBindPosterAds(adsContainer, adsInfo);
                }
            }
        });
        // setVisibility is the only visibility call on the pager in this class, so once shown it
        // stays visible through later refreshes.
        mPosterPager.setAdapter(mPosterAdapter);
        mPosterPager.setVisibility(View.VISIBLE);
    }

    /** Marks the listed items installed or not again. */
    @Override
    protected void onPkgChanged(Intent intent) {
        // Every listed item is rechecked, not only the package named in the intent, so a single
        // broadcast fixes all marks; the notify then rebuilds the adapter's rows.
        for (ThemeInfo item : mAdapter.getItems()) {
            item.mInstalled = SuggestInfoUtils.isApkInstalled(mContext, item.mPkgName);
        }
        mAdapter.notifyDataSetChanged();
    }
}
