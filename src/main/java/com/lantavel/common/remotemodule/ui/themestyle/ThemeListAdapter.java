/*
 * Adapts a list of ThemeInfo to grid rows, with null rows standing for ad slots. Items live in
 * mItems, and every notifyDataSetChanged rebuilds mRows from them with a null at each ad position;
 * every setter ends with that call, and counts, view types and views all read mRows. Theme rows
 * show loading drawables and start an image load, whose result comes back through this adapter's
 * ImageLoadingListener methods. Ad rows inflate the host's ad layout and hand its holder to the
 * AdsBinder. The in-use mark is written into each ThemeInfo from the current theme package.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.barley.common.CommonKeyboardActivity;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.ui.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the theme-style lists (online, local and sound): preview, title, in-use mark and
 * installed mark, with ad rows where asked.
 */
class ThemeListAdapter extends BaseAdapter implements ImageLoadingListener {
    private static final String TAG = "ThemeListAdapter";

    /**
     * With two view types the grid recycles ad views only for ad rows and theme views only for
     * theme rows; getViewTypeCount must stay 2 to match.
     */
    private static final int TYPE_THEME = 0;
    private static final int TYPE_ADS = 1;

    /** Binds an ad row when it is shown. */
    interface AdsBinder {
        void onBindAds(AdsViewHolder holder);
    }

    /**
     * Holds the caller's ThemeInfo objects themselves, which get mUsed written into them.
     */
    private final ArrayList<ThemeInfo> mItems = new ArrayList<ThemeInfo>();
    // the shown rows: the items with null at the ad rows
    private final ArrayList<ThemeInfo> mRows = new ArrayList<ThemeInfo>();
    /**
     * Starts empty, so there are no ad rows until setAdsPositions is called.
     */
    private int[] mAdsPositions = new int[0];
    private AdsBinder mAdsBinder = null;

    private String mCurrentTheme = null;

    private Drawable mLoadingBk = null;
    private Drawable mLoadingIcon = null;
    private Drawable mLoadErrorIcon = null;
    private boolean mEnableTitle = true;
    private boolean mEnableInstall = true;
    private Drawable mClickBk = null;
    private Drawable mSelectedBk = null;
    private Drawable mTitleBk = null;
    private Drawable mDownloadIcon = null;
    private int mSelectedColor = 0;
    private int mUnSelectedColor = 0;
    private TypefaceListener mTypefaceListener = null;

    private static class ViewHolder {
        ImageView mImg;
        TextView mTitle;
        View mUsed;
        ImageView mInstall;
    }

    public void setItems(List<ThemeInfo> items) {
        mItems.clear();
        addItems(items);
    }

    public void addItems(List<ThemeInfo> items) {
        if (items != null) {
            for (ThemeInfo item : items) {
                if (item != null) {
                    // With no current theme set, items keep the mUsed they arrive with.
                    if (mCurrentTheme != null) {
                        item.mUsed = TextUtils.equals(mCurrentTheme, item.mPkgName);
                    }
                    mItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The items without the ad rows. */
    public ArrayList<ThemeInfo> getItems() {
        // Returns the live list rather than a copy, and changes made to it show after the next
        // notifyDataSetChanged.
        return mItems;
    }

    /** Moves the in-use mark to the item of this package. */
    public void setCurrentTheme(String pkgName) {
        mCurrentTheme = pkgName;
        for (ThemeInfo item : mItems) {
            // Every item is rewritten, so the mark moves rather than spreads. TextUtils.equals
            // treats two nulls as equal, so a null package marks the items that have no package.
            item.mUsed = TextUtils.equals(pkgName, item.mPkgName);
        }
        notifyDataSetChanged();
    }

    /** Ad rows at these shown positions (after the last item when the list is shorter). */
    public void setAdsPositions(AdsBinder binder, int... positions) {
        mAdsBinder = binder;
        // The array is kept as given and read in order on every rebuild.
        mAdsPositions = positions;
        notifyDataSetChanged();
    }

    public void setUIDrawables(Drawable loadingBK, Drawable loadingIcon, Drawable loadingErrorIcon) {
        mLoadingBk = loadingBK;
        mLoadingIcon = loadingIcon;
        mLoadErrorIcon = loadingErrorIcon;
        notifyDataSetChanged();
    }

    public void setUIStyles(boolean enableTitle, boolean enableInstall) {
        mEnableTitle = enableTitle;
        mEnableInstall = enableInstall;
        notifyDataSetChanged();
    }

    public void setClickAndSelectedBackground(Drawable clickBk, Drawable selectedBk,
                                              Drawable titleBk, Drawable downloadIcon) {
        mClickBk = clickBk;
        mSelectedBk = selectedBk;
        mTitleBk = titleBk;
        mDownloadIcon = downloadIcon;
        notifyDataSetChanged();
    }

    public void setTitleColor(int selectedColor, int unSelectedColor) {
        mSelectedColor = selectedColor;
        mUnSelectedColor = unSelectedColor;
        notifyDataSetChanged();
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        mTypefaceListener = typefaceListener;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        mRows.clear();
        mRows.addAll(mItems);
        // an empty list shows no ad row either
        for (int i = 0; i < mAdsPositions.length && !mItems.isEmpty(); i++) {
            // Positions are applied one after another to the growing list. With 10 items and
            // positions {2, 6}, a null goes in at 2 and then at 6 of the shifted list, so the ads
            // show at rows 2 and 6. With 3 items, position 6 clamps to the end, and negative
            // positions clamp to 0.
            mRows.add(Math.max(0, Math.min(mAdsPositions[i], mRows.size())), null);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Includes the ad rows, so it differs from getItems().size() whenever ads are placed.
        return mRows.size();
    }

    /** The ThemeInfo shown at this position, null for an ad row. */
    @Override
    public ThemeInfo getItem(int position) {
        // Indexes mRows, so an ad row gives null and a position past the end throws as
        // ArrayList.get does.
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows are rebuilt around an ad slot.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) == null ? TYPE_ADS : TYPE_THEME;
    }

    @Override
    public boolean isEnabled(int position) {
        // Ad rows are disabled, so the grid gives them no click or selection state.
        return mRows.get(position) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeInfo item = mRows.get(position);
        if (item == null) {
            // A convertView passed in here comes from the ad-row pool, because getItemViewType
            // separates the two kinds.
            return getAdsView(convertView, parent);
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.remote_theme_list_item, parent, false);
            holder = new ViewHolder();
            holder.mImg = (ImageView) convertView.findViewById(R.id.theme_item_img);
            holder.mTitle = (TextView) convertView.findViewById(R.id.theme_item_title);
            holder.mUsed = convertView.findViewById(R.id.theme_item_used);
            holder.mInstall = (ImageView) convertView.findViewById(R.id.theme_item_install);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each view gets its own copy of each drawable, because one Drawable instance shared by
        // several views would share bounds and state.
        convertView.setBackgroundDrawable(copy(mClickBk));

        // The loading look is set on every bind, because a recycled view may still hold an earlier
        // item's bitmap and crop scale type.
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.mImg.setBackgroundDrawable(copy(mLoadingBk));
        holder.mImg.setImageDrawable(copy(mLoadingIcon));
        // This adapter is the load listener, so the result is applied in onLoadingComplete or
        // onLoadingFailed to the view the loader reports.
        ImageLoaderWrapper.postDisplayTask(item.mPreviewSUrl, holder.mImg, this, null);

        if (mEnableTitle) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(item.mName);
            holder.mTitle.setBackgroundDrawable(copy(mTitleBk));
            holder.mTitle.setTextColor(item.mUsed ? mSelectedColor : mUnSelectedColor);
            if (mTypefaceListener != null) {
                Typeface typeface = mTypefaceListener.getItemTitleTypeface();
                if (typeface != null) {
                    holder.mTitle.setTypeface(typeface);
                }
                int size = mTypefaceListener.getItemTitleSize();
                // A size of 0 or below leaves the text size from the layout.
                if (size > 0) {
                    holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
            }
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        // An item not in use gets no background and turns INVISIBLE rather than GONE, so the row
        // keeps its layout.
        holder.mUsed.setBackgroundDrawable(item.mUsed ? copy(mSelectedBk) : null);
        holder.mUsed.setVisibility(item.mUsed ? View.VISIBLE : View.INVISIBLE);

        // items that are neither installed nor bundled get the download icon
        boolean showInstall = mEnableInstall && mDownloadIcon != null
                && !item.mInstalled && !item.mIsInternal;
        // Example: an installed item, or a bundled one marked mIsInternal, shows no download icon;
        // one that is neither shows it, provided install marks are enabled and an icon was set.
        holder.mInstall.setImageDrawable(showInstall ? copy(mDownloadIcon) : null);
        holder.mInstall.setVisibility(showInstall ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private View getAdsView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(CommonKeyboardActivity.sAdsLayoutId, parent, false);
            // The holder is stored in the tag, so a recycled ad view hands the same holder to the
            // binder.
            convertView.setTag(new AdsViewHolder(convertView));
        }
        if (mAdsBinder != null) {
            // The binder runs on every showing of an ad row, recycled or new.
            mAdsBinder.onBindAds((AdsViewHolder) convertView.getTag());
        }
        return convertView;
    }

    /** Shared drawables get one copy per view. */
    private static Drawable copy(Drawable drawable) {
        // A drawable without a constant state cannot be copied and is returned shared as it is.
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        // newDrawable gives a new instance on the same constant state, so bounds and level are per
        // view while the underlying image data stays shared.
        return drawable.getConstantState().newDrawable();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // the loading drawables are set in getView
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The error icon replaces the loading icon, while the loading background set in getView
        // stays behind it.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(copy(mLoadErrorIcon));
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView && loadedImage != null) {
            ImageView imgView = (ImageView) view;
            // The real picture is cropped to fill the view, and the loading backdrop is removed; a
            // null bitmap leaves the loading drawables in place.
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setBackgroundDrawable(null);
            imgView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // do nothing
    }
}
