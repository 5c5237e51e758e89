package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of titles and items.
 */
public class TypefaceUtil {
    private static final String TAG = "TypefaceUtil";

    private static TypefaceUtil sInstance;

    private Context mContext;

    private TypefaceUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TypefaceUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TypefaceUtil(context);
        }
        return sInstance;
    }

    public Typeface getItemTypeface() {
        // TODO(fill)
        return null;
    }

    public Typeface getTitleTypeface() {
        // TODO(fill)
        return null;
    }

    public void destroy() {
        // TODO(fill)
    }
}
