package com.lantavel.common.remotemodule.core.utils;

import android.graphics.Typeface;

/**
 * Gives the typeface and size of item titles.
 */
public interface TypefaceListener {
    Typeface getItemTitleTypeface();
    int getItemTitleSize();
}
