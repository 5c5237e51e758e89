/*
 * Builds and caches a blurred copy of a drawable, with the blur run on the main looper.
 * postPreloadBlurDrawable stores the source and, only when it is a different reference from the
 * last one, sets the need-set flag and posts a message to a lazily created main-looper handler.
 * The message converts the source to a bitmap and blurs it into mRichEmojiBlurDrawable. Callers
 * poll getRichEmojiBlurDrawable and isNeedSetRichEmojiBlurDrawable, and clear the flag through its
 * setter. release cancels a pending blur and drops the cached drawables and context.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lantavel.common.utilsmodule.EasyBlur;

public class PreloadingBlurDrawableManager {
  private Drawable mOriginRichDrawable;
  private Drawable mRichEmojiBlurDrawable;
  private Handler uiHandler;
  private static final int INIT_BLUR_DRAWABLE = 1;
  private Context mContext;
  private boolean isNeedSetRichEmojiBlurDrawable;

  /**
   * Null input is ignored, and passing the same drawable instance again posts nothing, so the blur
   * runs once per distinct source.
   */
  public void postPreloadBlurDrawable(Context context , Drawable originRichDrawable) {
    if (context == null || originRichDrawable == null) {
      return;
    }

    mContext = context;
    initUiHandler();
    if (isPreloadBlurDrawable(originRichDrawable)) {
      isNeedSetRichEmojiBlurDrawable = true;
      // The blur runs later on the main looper, so until that message is handled the getter still
      // returns the previous result or null.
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
              initBlurDrawable();
              result = true;
              break;
          }
          return result;
        }
      });
    }
  }



  private boolean isPreloadBlurDrawable(Drawable originRichDrawable) {
    boolean change = false;
    // Compares references, not contents, so an equal but distinct drawable still counts as a
    // change.
    if (mOriginRichDrawable != originRichDrawable) {
      mOriginRichDrawable = originRichDrawable;
      change = true;
    }
    return change;
  }

  private void initBlurDrawable() {
    // Cleared first so that a source which cannot be converted leaves null instead of the blur of
    // an older source.
    mRichEmojiBlurDrawable = null;

    // Only bitmap and nine-patch drawables yield a bitmap here; any other type leaves the result
    // null.
    Bitmap blurSource = RichEmojiKeyboardCommonUtils.drawable2Bitmap(mOriginRichDrawable);

    if (blurSource != null) {
      mRichEmojiBlurDrawable = getBlurDrawable(blurSource);
    }
  }

  public Drawable getBlurDrawable(Bitmap blurSource) {

    return EasyBlur.with(mContext).bitmap(blurSource).scale(8).radius(2).blurToDrawable();
  }

  public Drawable getRichEmojiBlurDrawable() {
    return mRichEmojiBlurDrawable;
  }

  public boolean isNeedSetRichEmojiBlurDrawable() {
    return isNeedSetRichEmojiBlurDrawable;
  }

  public void setNeedSetRichEmojiBlurDrawable(boolean needSetRichEmojiBlurDrawable) {
    isNeedSetRichEmojiBlurDrawable = needSetRichEmojiBlurDrawable;
  }

  public void release() {
    // Removing the queued message stops initBlurDrawable from running after the references below
    // are cleared.
    if (uiHandler != null && uiHandler.hasMessages(INIT_BLUR_DRAWABLE)) {
      uiHandler.removeMessages(INIT_BLUR_DRAWABLE);
    }

    mRichEmojiBlurDrawable = null;
    mOriginRichDrawable = null;
    mContext = null;
  }

}
