/*
 * Static drawing helpers for keyboard art: a light-pixel test, tinting a drawable, turning a
 * drawable or a view background into a bitmap, replacing a colour's alpha, and building a
 * pressed/normal selector. Tinting picks its path by API level: from 21 it applies a colour filter
 * to a mutated copy, and below 21 it renders the tinted drawable into a new bitmap through the
 * shared static canvas.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.view.View;

import com.lantavel.common.utilsmodule.BitmapUtils;

public class RichEmojiKeyboardCommonUtils {
  /**
   * State set matched by the pressed entry in assemblePressedStateDrawable.
   */
  private static final int[] sStateSetPressed = new int[] {android.R.attr.state_pressed};
  /**
   * Canvas to draw on
   */
  private static Canvas sCanvas = new Canvas();
  /**
   * A pixel is light when all three channels are at least 170, or when red and green are both at
   * least 200 whatever blue is; alpha is ignored. For example, (210, 205, 40) is light and (180,
   * 180, 160) is not. The point must lie inside the bitmap.
   */
  public static boolean isLightColourArea(Bitmap tintBg, Point point) {
    int pixel = tintBg.getPixel(point.x, point.y);
    int redValue = Color.red(pixel);
    int blueValue = Color.blue(pixel);
    int greenValue = Color.green(pixel);

    return (redValue >= 170 && blueValue >= 170 && greenValue >= 170) || (redValue >= 200
        && greenValue >= 200);
  }

  public static Drawable getTintDrawable(Context context, Drawable drawable, int color) {
    // A colour of 0 counts as "no tint" and returns the same instance untouched.
    if (drawable == null || color == 0) {
      return drawable;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return getTintDrawableAfter21(context, drawable, color);
    } else {
      return getTintDrawableBefore21(context, drawable, color);
    }

  }

  private static Drawable getTintDrawableAfter21(Context context, Drawable drawable, int color) {
    // A new drawable from the constant state is mutated so the filter does not spread to other
    // drawables sharing that state; without a constant state the caller's drawable is filtered in
    // place.
    final Drawable.ConstantState constantState = drawable.getConstantState();
    final Drawable d = constantState != null ?
        constantState.newDrawable(context.getResources()).mutate() :
        drawable;
    d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    return d;
  }

  private static Drawable getTintDrawableBefore21(Context context, Drawable drawable, int color) {
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();
    // If BitmapUtils returns null, the original drawable is returned untinted.
    Bitmap composeBmp = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    if (composeBmp != null) {
      composeBmp.eraseColor(0);
      sCanvas.setBitmap(composeBmp);
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      drawable.setBounds(0, 0, w, h);
      drawable.draw(sCanvas);
      // The filter is removed from the caller's drawable so only the bitmap keeps the tint, and
      // the shared canvas is detached so it holds no bitmap between calls.
      drawable.setColorFilter(null);
      sCanvas.setBitmap(null);
      return new BitmapDrawable(context.getResources(), composeBmp);
    }
    return drawable;
  }

  public static Bitmap drawable2Bitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    }

    Bitmap bitmap = null;
    try {
      if (drawable instanceof BitmapDrawable) {
        // Returns the drawable's own backing bitmap rather than a copy.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
      } else if (drawable instanceof NinePatchDrawable) {
        // A nine-patch is drawn from a fresh copy at its intrinsic size; an opaque one gets
        // RGB_565 and anything else ARGB_8888.
        Drawable drawableCopy = drawable.getConstantState().newDrawable();
        bitmap = Bitmap.createBitmap(drawableCopy.getIntrinsicWidth(),
            drawableCopy.getIntrinsicHeight(),
            drawableCopy.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 :
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        drawableCopy.setBounds(0,
            0,
            drawableCopy.getIntrinsicWidth(),
            drawableCopy.getIntrinsicHeight());
        drawableCopy.draw(canvas);
      }

      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static Bitmap getBitmapFromView(View view) {

    Bitmap bitmap = null;
    try {
      // Works only for a BitmapDrawable background; any other type or a null background throws,
      // and the catch returns null.
      bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return bitmap;
  }

  /**
   * 给颜色设置 Alpha
   * @param argb 色值
   * @param alpha 0 至 255 透明度，只取低 8 位，0透明 255完全不透明
   * @return 设置了 Alpha 的色值
   */
  public static int applyColorAlpha(int argb,int alpha){
    // 模式 0xAARRGGBB
    alpha = 0xff&alpha;
    // Keeps the RGB channels and swaps in the new alpha, so 0x80FF0000 with alpha 0x40 becomes
    // 0x40FF0000.
    argb  = Color.argb(alpha,Color.red(argb),Color.green(argb),Color.blue(argb));
    return argb;
  }

  /**
   * 构造按下/普通两种状态的 StateList
   *
   * @param pressed 按下状态的图
   * @param normal  普通状态的图
   *
   * @return 最终构造的 Selector
   */
  public static Drawable assemblePressedStateDrawable(Drawable pressed, Drawable normal) {
    StateListDrawable selector = new StateListDrawable();
    // The pressed entry must be added before the wildcard, because the wildcard matches every
    // state and would otherwise always be chosen.
    selector.addState(sStateSetPressed, pressed);
    selector.addState(StateSet.WILD_CARD, normal);

    return selector;
  }
}
