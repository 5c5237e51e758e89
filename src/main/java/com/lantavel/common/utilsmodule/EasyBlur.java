package com.lantavel.common.utilsmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Blurs a bitmap: with(context).bitmap(b).scale(s).radius(r).blurToDrawable().
 */
public class EasyBlur {
    private static final String TAG = "EasyBlur";

    private Context mContext;
    private Bitmap mBitmap;
    private int mScale = 1;
    private int mRadius = 0;

    private EasyBlur(Context context) {
        mContext = context;
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur(context);
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public EasyBlur scale(int scale) {
        mScale = scale;
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    public Drawable blurToDrawable() {
        // TODO(fill)
        return null;
    }
}
