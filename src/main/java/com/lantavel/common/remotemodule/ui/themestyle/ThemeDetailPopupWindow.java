/*
 * Bottom popup that shows a theme's title and image with a download button, and reports taps on
 * that button to a PopupWindowListener. init inflates the layout and makes the popup focusable and
 * outside-touchable with a transparent background, so a touch outside dismisses it. It then starts
 * the image load, whose completion callback sizes the image view to the screen width. A host app
 * can recolor the download button by defining a color resource named
 * theme_detail_download_bg_color.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ThemeDetailPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mRootView;

    private TextView mThemeName;

    private TextView mThemeDownload;

    private ImageView mThemeImg;

    private ThemeDetailEntity mThemeDetailEntity;

    private PopupWindowListener mPopupWindowListener;

    public interface PopupWindowListener {
        void download();
    }

    public ThemeDetailPopupWindow(Context context, ThemeDetailEntity themeDetailEntity) {
        super(context);
        this.mThemeDetailEntity = themeDetailEntity;
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mRootView = inflater.inflate(R.layout.theme_detail_popup_window, null);
        this.setContentView(mRootView);
        this.setAnimationStyle(R.style.PopupWindowInAndOut);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // PopupWindow dismisses on outside touches only when it has a background drawable, so a
        // transparent one keeps that behavior without being visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchable(true);
        mThemeDownload = (TextView) mRootView.findViewById(R.id.theme_download_txt);
        mThemeName = (TextView) mRootView.findViewById(R.id.theme_name);
        mThemeImg = (ImageView) mRootView.findViewById(R.id.theme_detail_img);
        mThemeName.setText(mThemeDetailEntity.getTitle());
        // getIdentifier searches the host's package and returns 0 when no such color exists, in
        // which case the button keeps its layout background.
        int defineDownloadBgColorId = context.getResources().getIdentifier("theme_detail_download_bg_color", "color",
                context.getPackageName());
        if (defineDownloadBgColorId != 0) {
            int defineColor = context.getResources().getColor(defineDownloadBgColorId);
            mThemeDownload.setBackgroundColor(defineColor);
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mThemeDownload.setOnClickListener(this);
        ImageLoaderWrapper.postDisplayTask(mThemeDetailEntity.getImgUrl(), mThemeImg,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Height follows the bitmap's aspect ratio at full screen width, capped at
                        // 38% of screen height. E.g. an 800x600 bitmap gives scale 1.333; on a
                        // 1080x1920 screen the height is 1080/1.333 = 810, which exceeds 729
                        // (1920*0.38) and is clamped to 729.
                        float scale = (float) bitmap.getWidth()/bitmap.getHeight();
                        int width = context.getResources().getDisplayMetrics().widthPixels;
                        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels*0.38);
                        int height = (int) (width/scale);
                        if (height > maxHeight) {
                            height = maxHeight;
                        }
                        view.getLayoutParams().width = width;
                        view.getLayoutParams().height = height;
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                }, null);
    }

    @Override
    public void onClick(View v) {
        // Only the download text has this listener, so any other view is ignored.
        if (v == mThemeDownload) {
            if (mPopupWindowListener != null) {
                mPopupWindowListener.download();
            }
        }
    }

    /**
     * Set the details of the product download callback function
     */
    public void setPopupWindowListener(PopupWindowListener listener) {
        this.mPopupWindowListener = listener;
    }
}
