/*
 * Loads up to two fonts from assets/fonts the first time either getter is called and keeps them in
 * a per-application singleton. Fonts are picked by name order among .ttf and .otf files. destroy()
 * drops the fonts and the singleton, so the next getInstance builds a new one.
 */
package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The typefaces of titles and items: the first and second font the app ships in assets/fonts
 * (the first for both when there is one), null when it ships none.
 */
public class TypefaceUtil {
    private static final String TAG = "TypefaceUtil";
    private static final String FONT_DIR = "fonts";

    private static TypefaceUtil sInstance;

    private Context mContext;
    private Typeface mTitleTypeface;
    private Typeface mItemTypeface;
    private boolean mLoaded;

    private TypefaceUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TypefaceUtil getInstance(Context context) {
        // A new application context replaces the instance, so the fonts are loaded again for it.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new TypefaceUtil(context);
        }
        return sInstance;
    }

    public Typeface getItemTypeface() {
        loadFonts();
        return mItemTypeface;
    }

    public Typeface getTitleTypeface() {
        loadFonts();
        return mTitleTypeface;
    }

    public void destroy() {
        // This takes the class lock that getInstance also holds, so clearing sInstance and a
        // getInstance call don't interleave.
        synchronized (TypefaceUtil.class) {
            mTitleTypeface = null;
            mItemTypeface = null;
            mLoaded = false;
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private synchronized void loadFonts() {
        if (mLoaded) {
            return;
        }
        // The flag is set before reading so a failed load is not retried: with no fonts, or a file
        // createFromAsset rejects, a getter may return null until destroy().
        mLoaded = true;
        AssetManager assets = mContext.getAssets();
        List<String> fonts = new ArrayList<String>();
        try {
            String[] names = assets.list(FONT_DIR);
            if (names != null) {
                // Sorting makes first and second mean name order, so a.ttf would serve titles and
                // b.otf items; the extension check ignores case.
                Arrays.sort(names);
                for (String name : names) {
                    String lower = name.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        fonts.add(FONT_DIR + "/" + name);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "no fonts in assets", e);
        }
        if (fonts.isEmpty()) {
            return;
        }
        try {
            mTitleTypeface = Typeface.createFromAsset(assets, fonts.get(0));
            mItemTypeface = fonts.size() > 1 ? Typeface.createFromAsset(assets, fonts.get(1)) : mTitleTypeface;
        } catch (RuntimeException e) {
            Log.w(TAG, "can't read " + fonts, e);
        }
    }
}
