/*
 * Makes a blurred drawable from a bitmap: it scales the bitmap down by an integer factor, then
 * runs a box blur as two passes of blurRowsTransposed. Each pass averages pixels along rows and
 * writes the result transposed. with creates an instance, the chained setters store the settings,
 * and blurToDrawable uses them all.
 */
package com.lantavel.common.utilsmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurs a bitmap: with(context).bitmap(b).scale(s).radius(r).blurToDrawable().
 */
public class EasyBlur {
    private static final String TAG = "EasyBlur";

    private Context mContext;
    private Bitmap mBitmap;
    /**
     * A value of 1 keeps the full size; values below 1 are treated as 1 in blurToDrawable.
     */
    private int mScale = 1;
    /**
     * Zero or less skips the blur, so only the scaling is applied.
     */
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

    /** The bitmap scaled down by the scale factor and box blurred by the radius; null without a bitmap. */
    public Drawable blurToDrawable() {
        if (mBitmap == null) {
            return null;
        }
        int scale = Math.max(1, mScale);
        // For example, a 1080×720 bitmap with scale 4 becomes 270×180; the max with 1 keeps tiny
        // bitmaps at least one pixel wide.
        int w = Math.max(1, mBitmap.getWidth() / scale);
        int h = Math.max(1, mBitmap.getHeight() / scale);
        Bitmap scaled = Bitmap.createScaledBitmap(mBitmap, w, h, true);

        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        if (mRadius > 0) {
            int[] temp = new int[w * h];
            // each pass blurs the rows and writes them transposed, so two passes blur both ways
            blurRowsTransposed(pixels, temp, w, h, mRadius);
            // The second pass takes the transposed h×w array and swaps the sizes back, so pixels
            // ends up in its first orientation, blurred in both directions.
            blurRowsTransposed(temp, pixels, h, w, mRadius);
        }

        Bitmap blurred = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (blurred == null) {
            // When there is no memory for the result, the caller gets null, just as with no
            // bitmap.
            return null;
        }
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return new BitmapDrawable(mContext.getResources(), blurred);
    }

    private static void blurRowsTransposed(int[] in, int[] out, int w, int h, int radius) {
        // The window covers 2 × radius + 1 pixels; radius 2 averages 5.
        int count = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Indices past either edge clamp to the first or last pixel of the row, so
                    // edge pixels are counted more than once instead of reading the next row.
                    int p = in[row + Math.min(w - 1, Math.max(0, x + k))];
                    // An unsigned shift keeps alpha in 0 to 255, since a signed shift of an opaque
                    // pixel would be negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // Writing to x × h + y stores column x of this pass as row x of the output, which
                // transposes the image.
                out[x * h + y] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
