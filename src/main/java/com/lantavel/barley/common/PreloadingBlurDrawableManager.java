package com.lantavel.barley.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lantavel.common.utilsmodule.EasyBlur;

public class PreloadingBlurDrawableManager {
  private Drawable origin_rich_drawable_;
  private Drawable rich_emoji_blur_drawable_;
  private Handler uiHandler;
  private static final int INIT_BLUR_DRAWABLE = 1;
  private Context mContext;
  private boolean isNeedSetRichEmojiBlurDrawable;

  public void postPreloadBlurDrawable(Context context , Drawable origin_rich_drawable) {
    if (context == null || origin_rich_drawable == null) {
      return;
    }

    mContext = context;
    initUiHandler();
    if (isPreloadBlurDrawable(origin_rich_drawable)) {
      isNeedSetRichEmojiBlurDrawable = true;
      uiHandler.sendEmptyMessage(INIT_BLUR_DRAWABLE);
    }

  }

  private void initUiHandler() {
    if (uiHandler == null) {
      Looper mainLooper = mContext.getApplicationContext().getMainLooper();
      uiHandler = new Handler(mainLooper, new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
          boolean result = false;
          switch (msg.what) {
            case INIT_BLUR_DRAWABLE:
              postPreloadBlurDrawable();
              result = true;
              break;
          }
          return result;
        }
      });
    }
  }



  private boolean isPreloadBlurDrawable(Drawable origin_rich_drawable) {
    boolean change = false;
    if (origin_rich_drawable_ != origin_rich_drawable) {
      origin_rich_drawable_ = origin_rich_drawable;
      change = true;
    }
    return change;
  }

  private void postPreloadBlurDrawable() {
    if (rich_emoji_blur_drawable_ != null) {
      rich_emoji_blur_drawable_ = null;
    }

    Bitmap blurSource = RichEmojiKeyboardCommonUtils.drawable2Bitmap(origin_rich_drawable_);

    if (blurSource != null) {
      rich_emoji_blur_drawable_ = getBlurDrawable(blurSource);
    }
  }

  public Drawable getBlurDrawable(Bitmap blurSource) {

    return EasyBlur.with(mContext).bitmap(blurSource).scale(8).radius(2).blurToDrawable();
  }

  public Drawable getRichEmojiBlurDrawable() {
    return rich_emoji_blur_drawable_ != null ? rich_emoji_blur_drawable_ : null;
  }

  public boolean isNeedSetRichEmojiBlurDrawable() {
    return isNeedSetRichEmojiBlurDrawable;
  }

  public void setNeedSetRichEmojiBlurDrawable(boolean needSetRichEmojiBlurDrawable) {
    isNeedSetRichEmojiBlurDrawable = needSetRichEmojiBlurDrawable;
  }

  public void release() {
    if (uiHandler != null && uiHandler.hasMessages(INIT_BLUR_DRAWABLE)) {
      uiHandler.removeMessages(INIT_BLUR_DRAWABLE);
    }

    rich_emoji_blur_drawable_ = null;
    origin_rich_drawable_ = null;
    mContext = null;
  }

}
