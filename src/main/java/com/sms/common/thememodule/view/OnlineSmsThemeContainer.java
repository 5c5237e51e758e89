/*
 * Shows a paged grid of SMS themes fetched from a remote list URL, and loads the next page when
 * the grid is scrolled to its last item. Once both the app id and the theme source id are set, the
 * list starts over. Each reply appends its items, records the server's total and advances the
 * page. An empty or failed reply caps the total at the current count, so scrolling stops asking
 * for more. The host must pass on onResume, onDestroy and package installs or removals so the
 * installed marks stay current; the scroll listener, the load callback and the adapter all share
 * mThemes and the paging fields.
 */
package com.sms.common.thememodule.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.network.RemoteDataLoader;
import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.sms.common.thememodule.R;
import com.sms.common.thememodule.data.SmsThemeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the catalogue's SMS themes, a page at a time as the grid scrolls to its end.
 */
public class OnlineSmsThemeContainer extends FrameLayout {
    private static final String TAG = "OnlineSmsThemeContainer";
    /**
     * Items requested per page unless setPageItemNum changes it; the value goes into each page
     * URL.
     */
    private static final int DEFAULT_PAGE_ITEM_NUM = 18;

    /**
     * Host callbacks: onFetchNoData fires when a page comes back empty or without an items array,
     * and onItemClick receives the theme at the tapped position.
     */
    public interface OnlineSmsThemeListener {
        void onFetchNoData();
        void onItemClick(SmsThemeInfo info);
    }

    private OnlineSmsThemeListener mListener;

    /**
     * Backing list of the adapter; grid positions index straight into it, so every change here is
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<SmsThemeInfo> mThemes = new ArrayList<SmsThemeInfo>();
    private GridView mGridView;
    private SmsThemeAdapter mAdapter;
    private int mPageItemNum = DEFAULT_PAGE_ITEM_NUM;
    private String mAppId;
    private String mThemeSourceId;
    // app id of the shown list, the next page to fetch and the server's item count
    private String mListAppId;
    private int mNextPage;
    /**
     * Paging continues only while mThemes.size() is below mTotal, so starting at 0 means no
     * scroll-triggered fetch happens before the first reply sets it.
     */
    private int mTotal;
    /**
     * Set while a page request is out, so repeated onScroll calls at the end of the grid don't
     * send duplicate requests.
     */
    private boolean mLoading = false;
    /**
     * Set by onDestroy; any reply arriving afterwards is dropped in the load callback.
     */
    private boolean mDestroyed = false;

    public OnlineSmsThemeContainer(Context context) {
        super(context);
    }

    public OnlineSmsThemeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a GridView with this id, or the cast fails.
        mGridView = (GridView) findViewById(R.id.sms_theme_grid);
        mAdapter = new SmsThemeAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(mThemes.get(position));
                }
            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fetches when no request is running, the server reported more items than are
                // held, and the last visible position reaches the end. Example: 18 items held,
                // total 40, rows 12 to 17 visible gives 12 + 6 >= 18, so page 1 is requested.
                if (!mLoading && mThemes.size() < mTotal && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    fetchNextPage();
                }
            }
        });
    }

    public void setPageItemNum(int num) {
        mPageItemNum = num;
    }

    public void setOnlineSmsThemeListener(OnlineSmsThemeListener listener) {
        mListener = listener;
    }

    public void setThemeSourceId(String sourceId) {
        mThemeSourceId = sourceId;
        // Either setter may be called first; startFetch waits until both ids are non-empty.
        startFetch();
    }

    public void setAppId(String appId) {
        mAppId = appId;
        startFetch();
    }

    public void onResume() {
        // packages may have come or gone while away
        for (SmsThemeInfo info : mThemes) {
            // Rechecks every theme against the installed packages, so marks shown before the pause
            // reflect installs or removals made elsewhere.
            info.mInstalled = SuggestInfoUtils.isApkInstalled(getContext(), info.mPkgName);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onPause() {
        // nothing to stop: a running fetch ends on its own
    }

    public void onDestroy() {
        // Clearing the listener and list here, together with the mDestroyed check in the callback,
        // keeps a late reply from reaching the host or refilling the grid.
        mDestroyed = true;
        mListener = null;
        mThemes.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void themeInstalled(String pkg) {
        setInstalled(pkg, true);
    }

    public void themeUninstall(String pkg) {
        setInstalled(pkg, false);
    }

    /**
     * Matches by package name on every entry, so duplicate entries all get the new state; mPkgName
     * comes from optString and is therefore never null.
     */
    private void setInstalled(String pkg, boolean installed) {
        for (SmsThemeInfo info : mThemes) {
            if (info.mPkgName.equals(pkg)) {
                info.mInstalled = installed;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Starts the list over once both ids are set and the app id is a new one. */
    private void startFetch() {
        // An app id equal to the one already listed returns early, so repeated setAppId calls with
        // the same value don't reload. Changing only the source id once a list exists also returns
        // here.
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mThemeSourceId) || mAppId.equals(mListAppId)) {
            return;
        }
        mListAppId = mAppId;
        // The list, page and total are reset before the request goes out, so replies for the old
        // app id find mListAppId changed and are discarded.
        mNextPage = 0;
        mTotal = 0;
        mThemes.clear();
        mAdapter.notifyDataSetChanged();
        fetchNextPage();
    }

    private void fetchNextPage() {
        mLoading = true;
        // Captured so the callback can tell whether the list was restarted for another app id
        // while this request was out.
        final String appId = mListAppId;
        // The page index starts at 0 in startFetch and advances only after a non-empty reply.
        String url = RemoteUrlFactory.appendPage(
                RemoteUrlFactory.assembleListUrl(RemoteUrlFactory.TYPE_SMS, appId), mNextPage, mPageItemNum);
        RemoteDataLoader.load(url, new RemoteDataLoader.Callback() {
            @Override
            public void onLoaded(JSONObject result) {
                if (mDestroyed || !appId.equals(mListAppId)) {
                    return;
                }
                mLoading = false;
                JSONArray items = result == null ? null : result.optJSONArray("items");
                if (items == null || items.length() == 0) {
                    // no more pages after an empty or failed one
                    mTotal = mThemes.size();
                    if (mListener != null) {
                        mListener.onFetchNoData();
                    }
                    return;
                }
                // Each page's total replaces the previous one; a missing field yields 0, which
                // also ends paging.
                mTotal = result.optInt("total");
                mNextPage++;
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    SmsThemeInfo info = new SmsThemeInfo();
                    info.mPkgName = item.optString("pkg");
                    info.mTitle = item.optString("title");
                    info.mImgUrl = item.optString("img");
                    info.mData = item.optString("data");
                    // The installed flag is read once, while parsing; later changes arrive through
                    // onResume, themeInstalled or themeUninstall.
                    info.mInstalled = SuggestInfoUtils.isApkInstalled(getContext(), info.mPkgName);
                    mThemes.add(info);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private class SmsThemeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mThemes.size();
        }

        @Override
        public Object getItem(int position) {
            return mThemes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id points to a different theme after the list
            // restarts.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Rows are inflated once and reused through convertView; every field is rebound
                // below so a reused row never shows the previous theme.
                view = LayoutInflater.from(getContext()).inflate(R.layout.sms_theme_online_item, parent, false);
            }
            SmsThemeInfo info = mThemes.get(position);
            // The image is requested on every bind, including the rebinds caused by
            // notifyDataSetChanged.
            ImageLoaderWrapper.postDisplayTask(info.mImgUrl, (ImageView) view.findViewById(R.id.sms_theme_item_img));
            ((TextView) view.findViewById(R.id.sms_theme_item_title)).setText(info.mTitle);
            // GONE rather than INVISIBLE frees the badge's space when the theme isn't installed.
            view.findViewById(R.id.sms_theme_item_installed).setVisibility(info.mInstalled ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
