/*
 * Shows a grid of catalogue apps for the listener's app id and marks which are installed.
 * fetchData needs both the view from onCreateView and the listener, so it is called from
 * setMoreAppListener and from onResume, and whichever comes last starts the fetch.
 * RemoteDataLoader hands the answer back on the main thread, where it fills mData and redraws
 * MoreAppAdapter. The listener sees the list before and after each fetch and on each click. The
 * look setters only store values and redraw when an adapter exists.
 */
package com.lantavel.common.moreappmodule;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.network.RemoteDataLoader;
import com.lantavel.common.remotemodule.core.network.RemoteUrlFactory;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the apps of an app id from the catalogue (stickers).
 */
public class MoreAppFragment extends Fragment {
    private static final String TAG = "MoreAppFragment";

    public static boolean mIsUseNewStyle = false;

    /**
     * beforeFetchData, afterFetchData and clickItem all get the live mData list, so items a
     * listener adds there show in the grid.
     */
    public interface MoreAppListener {
        String getAppId();
        void clickItem(MoreAppInfo item, ArrayList<MoreAppInfo> mainData);
        void beforeFetchData(ArrayList<MoreAppInfo> data);
        void afterFetchData(ArrayList<MoreAppInfo> data);
    }

    private MoreAppListener mMoreAppListener;
    private TypefaceListener mTypefaceListener;

    /**
     * The adapter reads this one list; it is final and refilled in place, so the listener and the
     * adapter always see the same object.
     */
    private final ArrayList<MoreAppInfo> mData = new ArrayList<MoreAppInfo>();
    private GridView mGridView;
    private MoreAppAdapter mAdapter;
    // a fetch is running or has succeeded; a failed one is tried again on the next resume
    private boolean mFetched = false;

    private Drawable mClickBk;
    private Drawable mSelectedBk;
    private Drawable mDownloadIcon;
    private int mSelectedColor = 0;
    private int mUnSelectedColor = 0;

    public MoreAppFragment() {
        super();
    }

    public void setMoreAppListener(MoreAppListener listener) {
        mMoreAppListener = listener;
        // If the view already exists, setting the listener starts the fetch at once.
        fetchData();
    }

    /** The item's click background, its installed mark and the download icon of apps not installed. */
    public void setViewBackground(Drawable clickBk, Drawable selectedBk, Drawable downloadIcon) {
        mClickBk = clickBk;
        mSelectedBk = selectedBk;
        mDownloadIcon = downloadIcon;
        // Call this before the list arrives: getView applies these drawables only when it inflates
        // a new item view.
        refresh();
    }

    public void setTitleColor(int selectedColor, int unSelectedColor) {
        mSelectedColor = selectedColor;
        mUnSelectedColor = unSelectedColor;
        refresh();
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        mTypefaceListener = typefaceListener;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.more_app_layout, container, false);
        mGridView = (GridView) root.findViewById(R.id.more_app_grid);
        mAdapter = new MoreAppAdapter(inflater);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mMoreAppListener != null) {
                    mMoreAppListener.clickItem(mData.get(position), mData);
                    // the listener may have changed the item's mark
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This retries after a failed fetch, or one cut short by a destroyed view, because both
        // reset mFetched; after a success it returns at once.
        fetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null mGridView marks the view as gone: fetchData won't start, and a pending answer is
        // dropped and may be fetched again.
        mGridView = null;
        mAdapter = null;
    }

    private void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Fetches the list once both the view and the listener are there. */
    private void fetchData() {
        // For example, when the listener is set before onCreateView, the call returns here on a
        // null mGridView, and the onResume after the view is made then starts the fetch.
        if (mGridView == null || mMoreAppListener == null || mFetched) {
            return;
        }
        mFetched = true;
        mData.clear();
        // mAdapter is not null here, because it is set and cleared together with mGridView.
        mAdapter.notifyDataSetChanged();
        mMoreAppListener.beforeFetchData(mData);
        String url = RemoteUrlFactory.assembleGetAdsListUrl(mMoreAppListener.getAppId());
        RemoteDataLoader.load(url, new RemoteDataLoader.Callback() {
            @Override
            public void onLoaded(JSONObject result) {
                // The view may have been destroyed, or the fragment detached, while the request
                // ran; mFetched is reset so the next resume tries again.
                if (mGridView == null || !isAdded()) {
                    mFetched = false;
                    return;
                }
                // A failed fetch gives a null result, and an answer without an items array also
                // counts as a failure and is retried on the next resume; afterFetchData and the
                // redraw still run.
                JSONArray items = result == null ? null : result.optJSONArray("items");
                if (items == null) {
                    mFetched = false;
                } else {
                    // getActivity is not null here because isAdded was checked above.
                    Context context = getActivity().getApplicationContext();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        MoreAppInfo info = new MoreAppInfo();
                        info.mSuggestInfo = RemoteDataLoader.toPkgInfo(item);
                        info.mInstalled = SuggestInfoUtils.isApkInstalled(context, item.optString("pkg"));
                        mData.add(info);
                    }
                }
                if (mMoreAppListener != null) {
                    mMoreAppListener.afterFetchData(mData);
                }
                // mAdapter is still set: mGridView was checked at the top of this main-thread
                // callback, and both are cleared together on the main thread.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each item view gets its own drawable built from the shared one's constant state, and mutate
     * keeps a change to one copy from reaching the others. A drawable without a constant state is
     * returned as is and so stays shared.
     */
    private static Drawable newDrawable(Drawable drawable) {
        // one drawable can't be the background of several views
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }

    private class MoreAppAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        MoreAppAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // the item drawables are set before the list arrives
                view = mInflater.inflate(R.layout.more_app_item, parent, false);
                if (mClickBk != null) {
                    view.setBackgroundDrawable(newDrawable(mClickBk));
                }
                if (mDownloadIcon != null) {
                    ((ImageView) view.findViewById(R.id.more_app_item_download)).setImageDrawable(newDrawable(mDownloadIcon));
                }
                if (mSelectedBk != null) {
                    ((ImageView) view.findViewById(R.id.more_app_item_installed)).setImageDrawable(newDrawable(mSelectedBk));
                }
            }
            MoreAppInfo info = mData.get(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.more_app_item_img);
            TextView titleView = (TextView) view.findViewById(R.id.more_app_item_title);
            View installedView = view.findViewById(R.id.more_app_item_installed);

            ImageLoaderWrapper.postDisplayTask(info.mSuggestInfo.mImgUrl, imageView);
            titleView.setText(info.mSuggestInfo.mTitle);
            // Installed apps take mSelectedColor and others take mUnSelectedColor; a colour of 0
            // skips setTextColor.
            int color = info.mInstalled ? mSelectedColor : mUnSelectedColor;
            if (color != 0) {
                titleView.setTextColor(color);
            }
            if (mTypefaceListener != null) {
                Typeface typeface = mTypefaceListener.getItemTitleTypeface();
                if (typeface != null) {
                    titleView.setTypeface(typeface);
                }
                // A size of 0 or less keeps the layout's text size; the one-argument setTextSize
                // takes scaled pixels.
                int size = mTypefaceListener.getItemTitleSize();
                if (size > 0) {
                    titleView.setTextSize(size);
                }
            }
            // Installed apps show the installed mark and others show the download icon. If no
            // download icon was given, an app that is not installed shows neither.
            installedView.setVisibility(info.mInstalled ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.more_app_item_download).setVisibility(
                    info.mInstalled || mDownloadIcon == null ? View.GONE : View.VISIBLE);
            return view;
        }
    }
}
