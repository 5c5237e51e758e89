package com.sms.common.fontpickermodule;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lists the fonts of this app and of font packages.
 */
public class FontPickerFragment extends Fragment {
    private static final String TAG = "FontPickerFragment";

    public static boolean mIsUseNewStyle = false;

    public interface FontPickerListener {
        void fontItemClick(String fontPath);
        boolean isIgnoreFont(String fontApkName, String originFontName);
    }

    public interface TypefaceListener {
        Typeface getItemTitleTypeface();
        int getItemTitleSize();
    }

    private FontPickerListener mFontPickerListener;
    private TypefaceListener mTypefaceListener;

    public FontPickerFragment() {
        super();
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        mTypefaceListener = typefaceListener;
    }

    public void setFontPickerListener(FontPickerListener listener) {
        mFontPickerListener = listener;
    }

    public void setCurrentFont(String fontPath) {
        // TODO(fill)
    }

    public void setViewBackground(Drawable clickBk, Drawable selectedBk, Drawable titleBk) {
        // TODO(fill)
    }

    public void setTitleColor(int selectedColor, int unSelectedColor) {
        // TODO(fill)
    }

    public void setNeedMoreFontItem(boolean needMoreFontItem) {
        // TODO(fill)
    }

    public void scanCustomPkgFont(String pkg) {
        // TODO(fill)
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return null;
    }
}
