package com.lantavel.common.moreappmodule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.utils.TypefaceListener;

import java.util.ArrayList;

/**
 * Lists the apps of an app id from the catalogue (stickers).
 */
public class MoreAppFragment extends Fragment {
    private static final String TAG = "MoreAppFragment";

    public static boolean mIsUseNewStyle = false;

    public interface MoreAppListener {
        String getAppId();
        void clickItem(MoreAppInfo item, ArrayList<MoreAppInfo> mainData);
        void beforeFetchData(ArrayList<MoreAppInfo> data);
        void afterFetchData(ArrayList<MoreAppInfo> data);
    }

    private MoreAppListener mMoreAppListener;
    private TypefaceListener mTypefaceListener;

    public MoreAppFragment() {
        super();
    }

    public void setMoreAppListener(MoreAppListener listener) {
        mMoreAppListener = listener;
    }

    public void setViewBackground(Drawable clickBk, Drawable selectedBk, Drawable titleBk) {
        // TODO(fill)
    }

    public void setTitleColor(int selectedColor, int unSelectedColor) {
        // TODO(fill)
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        mTypefaceListener = typefaceListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TODO(fill)
        return null;
    }
}
