package com.lantavel.common.utilsmodule;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /** A new bitmap, or null when there is no memory for it. */
    public static Bitmap createBitmap(int w, int h, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "out of memory for " + w + "x" + h);
            return null;
        }
    }
}
