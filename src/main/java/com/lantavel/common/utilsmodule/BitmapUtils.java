package com.lantavel.common.utilsmodule;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    public static Bitmap createBitmap(int w, int h, Bitmap.Config config) {
        // TODO(fill)
        return null;
    }
}
