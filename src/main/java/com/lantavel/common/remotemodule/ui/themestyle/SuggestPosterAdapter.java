/*
 * Feeds a pager with one page per RemotePkgInfo. A page shows either an ads container that a
 * PosterAdapterListener fills, or a poster image loaded through ImageLoaderWrapper. The adapter is
 * also the click listener for every poster cover and the image-loading listener, so it swaps the
 * loading, error and loaded drawables on the poster ImageView. Pages built by instantiateItem are
 * tracked in mUpdatedItems, which lets getItemPosition report untracked pages as gone and lets
 * forceUpdate rebuild every page. setLoadingRes and setPosterAdapterListener are read when a page
 * is built, so they take effect only for pages built after they are called.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantavel.common.remotemodule.core.data.RemoteAdsInfo;
import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class SuggestPosterAdapter extends PagerAdapter
        implements View.OnClickListener, ImageLoadingListener {
    private static final String TAG = SuggestPosterAdapter.class.getSimpleName();

    public interface PosterAdapterListener {
        void onPosterClick(RemotePkgInfo pkgInfo);
        void onBindPosterAds(ViewGroup adsContainer, RemoteAdsInfo adsInfo, ImageLoadingListener listener);
        void onUnBindPosterAds(ViewGroup adsContainer, RemoteAdsInfo adsInfo);
    }

    private ArrayList<RemotePkgInfo> mListData = null;
    /**
     * Holds the root views of the pages that are currently in the container; getItemPosition
     * treats any object not in this list as POSITION_NONE.
     */
    private ArrayList<Object> mUpdatedItems = null;

    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;

    private Drawable mLoadingBk = null;
    private Drawable mLoadingIcon = null;
    private Drawable mLoadErrorIcon = null;

    private SuggestPosterAdapter.PosterAdapterListener mPosterAdapterListener = null;

    public SuggestPosterAdapter(Context c, ArrayList<RemotePkgInfo> listData) {
        mContext = c;
        mLayoutInflater = LayoutInflater.from(mContext);
        mListData = listData;
        mUpdatedItems = new ArrayList<Object>();
    }

    public void setLoadingRes(Drawable loadingBk, Drawable loadingIcon, Drawable loadErrorIcon) {
        mLoadingBk = loadingBk;
        mLoadingIcon = loadingIcon;
        mLoadErrorIcon = loadErrorIcon;
    }

    public void setPosterAdapterListener(PosterAdapterListener posterAdapterListener) {
        mPosterAdapterListener = posterAdapterListener;
    }

    /**
     * Afterwards getCount returns 0 and instantiateItem returns null for every position, because
     * mListData is null.
     */
    public void releaseReference() {
        mLoadingBk = null;
        mLoadingIcon = null;
        mLoadErrorIcon = null;
        mListData = null;
        mUpdatedItems.clear();
    }

    /**
     * Emptying the tracked pages first makes getItemPosition return POSITION_NONE for every
     * current page, so notifyDataSetChanged makes the pager destroy and rebuild all of them.
     */
    public void forceUpdate() {
        mUpdatedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mListData == null ? 0 : mListData.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // Tracked pages fall through to PagerAdapter's default, which reports POSITION_UNCHANGED
        // and keeps them.
        return mUpdatedItems.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so matching is plain
        // view equality.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = null;

        // For an out-of-range position or a null entry, null is returned and nothing is added or
        // tracked.
        if (mListData != null && position >= 0 && position < mListData.size()) {
            RemotePkgInfo pkgInfo = mListData.get(position);
            if (pkgInfo == null) {
                return rootView;
            }

            // Inflated without a parent; the view is attached to the container explicitly further
            // down.
            rootView = mLayoutInflater.inflate(R.layout.remote_suggest_poster_item, null);

            View posterContent = rootView.findViewById(R.id.remote_poster_content);
            ViewGroup posterAdsContent = (ViewGroup) rootView.findViewById(R.id.remote_poster_ads_content);
            // An ad page hides the poster content and hands its container to the listener, passing
            // this adapter as the image listener so ad images get the same loading and error
            // drawables.
            if (pkgInfo.hasAds()) {
                posterContent.setVisibility(View.GONE);
                posterAdsContent.setVisibility(View.VISIBLE);

                if (mPosterAdapterListener != null) {
                    mPosterAdapterListener.onBindPosterAds(posterAdsContent, pkgInfo.mRemoteAdsInfo, this);
                }
            } else {
                posterContent.setVisibility(View.VISIBLE);
                posterAdsContent.setVisibility(View.GONE);

                ImageView posterImg = (ImageView) rootView.findViewById(R.id.remote_poster_img);
                View posterCover = rootView.findViewById(R.id.remote_poster_cover);

                // onClick reads this tag back to find the item, e.g. the cover on page 2 carries
                // Integer 2.
                posterCover.setTag(position);
                posterCover.setOnClickListener(this);

                ImageLoaderWrapper.postDisplayTask(pkgInfo.mImgUrl, posterImg, this, null);
            }

            container.addView(rootView);
            mUpdatedItems.add(rootView);
        }

        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewGroup rootView = null;
        // If the object is not a ViewGroup, the cast failure is printed and rootView stays null,
        // so the branch below runs instead of unbinding.
        try {
            rootView = (ViewGroup) (object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rootView == null) {
            container.removeView(rootView);
        } else if (mListData != null && position >= 0 && position < mListData.size()) {
            RemotePkgInfo pkgInfo = mListData.get(position);
            if (pkgInfo == null) {
                return;
            }

            // Ad pages are released through the listener, while poster pages only drop their click
            // listener.
            if (pkgInfo.hasAds()) {
                if (mPosterAdapterListener != null) {
                    ViewGroup adsViewGroup = (ViewGroup) rootView.findViewById(R.id.remote_poster_ads_content);
                    mPosterAdapterListener.onUnBindPosterAds(adsViewGroup, pkgInfo.mRemoteAdsInfo);
                }
            } else {
                View posterCover = rootView.findViewById(R.id.remote_poster_cover);
                posterCover.setOnClickListener(null);
            }

            container.removeView(rootView);
            mUpdatedItems.remove(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        RemotePkgInfo pkgInfo = null;
        try {
            // A missing or non-Integer tag throws while unboxing or casting; the catch leaves
            // pkgInfo null, so no click is reported.
            int position = (Integer) v.getTag();
            if (mListData != null && position >= 0 && position < mListData.size()) {
                pkgInfo = mListData.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pkgInfo != null && mPosterAdapterListener != null) {
            mPosterAdapterListener.onPosterClick(pkgInfo);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Only ImageView targets are styled; the placeholder icon is centered over the loading
        // background without being scaled up.
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) (view);
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgView.setBackgroundDrawable(mLoadingBk);
            imgView.setImageDrawable(mLoadingIcon);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) (view);
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgView.setBackgroundDrawable(mLoadingBk);
            imgView.setImageDrawable(mLoadErrorIcon);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) (view);
            // A null bitmap leaves the placeholder as it is. A real one is cropped to fill the
            // view and the loading background is removed.
            if (loadedImage != null) {
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView.setBackgroundDrawable(null);
                imgView.setImageBitmap(loadedImage);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // do nothing
    }

}
