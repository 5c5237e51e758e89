/*
 * Abstract base for the theme screens. A factory picks one of five concrete fragments by class
 * name and puts it into a container, and the base holds the shared context, debug flag and host
 * callbacks. onCreateView and onDestroy are final: subclasses plug in through onCreateViewImpl and
 * onDestroyImpl, while the base calls the listener after the view is built and clears the context
 * and listener after teardown. Most setters here are empty hooks that online or local subclasses
 * override, and the host configures the fragment through them.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.RemoteAdsInfo;
import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.remotemodule.core.utils.TypefaceListener;
import com.lantavel.common.remotemodule.core.utils.Utils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * Theme store and theme compat interface
 */
public abstract class ThemeFragment extends Fragment {

    protected static final int SUGGEST_RETRY_COUNT = 3;
    protected static final int UI_NORMAL = 0;
    protected static final int UI_LOADING = 1;
    protected static final int UI_NO_DATA = 2;
    protected static final int DEFAULT_PAGE_ITEM_NUM = 10;

    /**
     * Static, so one value is shared by every fragment in the process.
     */
    public static boolean mIsUseNewStyle = false;

    protected boolean mIsDebug = false;
    protected Context mContext = null;
    protected ThemeFragmentListener mListener = null;
    protected TypefaceListener mTypefaceListener;
    /**
     * Set by enableThemePkgAddReceiver; the base only stores it and leaves the use to subclasses.
     */
    protected boolean mNeedInstallReceiver = false;

    /**
     * Run the method in the Activity
     */
    public interface ThemeFragmentListener {
        void onCompatFragmentConfig();
        void onCompatFragmentLoadImgDone(String pkgName, boolean succeed);
        void onCompatFragmentThemeImgFetchStat(int successCount, int failureCount);
        void onCompatFragmentThemeFetchNoData();
        void onCompatFragmentThemeListFetchStatusStat(String status);
        void onCompatFragmentThemeClick(ThemeInfo themeInfo);
        ThemeInfo onCompatFragmentCreateThemeInfo(String pkgName);
        void onCompatFragmentApplySuggestPosterPolicy(ArrayList<RemotePkgInfo> items);
        void onCompatFragmentSuggestPosterClick(RemotePkgInfo pkgInfo);
        void onCompatFragmentThemeListFetchTimeStat(long timeCost);
        void onCompatFragmentBindAds(AdsViewHolder adsViewHolder, AdsInfo adsInfo, ImageLoadingListener listener);
        void onCompatFragmentBindPosterAds(ViewGroup adsContainer, RemoteAdsInfo adsInfo, ImageLoadingListener listener);
        void onCompatFragmentUnBindPosterAds(ViewGroup adsContainer,  RemoteAdsInfo adsInfo);
    }

    /**
     * @param fragmentParent  FragmentActivity
     * @param viewId  Layout id of the fragment
     * @param className Inserted {@link ThemeFragment} of ClassName
     */
    public static ThemeFragment makeAndAddFragment(Activity fragmentParent, int viewId, String className) {
        // fragment records the fragment just created
        ThemeFragment fragment = null;

        // A null parent or an unmatched class name returns null and commits nothing; names must
        // equal the fully qualified class name, e.g. OnlineThemeFragment.class.getName().
        if (null == fragmentParent) {
            return fragment;
        }

        if (OnlineThemeFragment.class.getName().equals(className)) {
            fragment = new OnlineThemeFragment();
        } else if (LocalThemeFragment.class.getName().equals(className)) {
            fragment = new LocalThemeFragment();
        } else if (LocalThemeDoubleAdsFragment.class.getName().equals(className)) {
            fragment = new LocalThemeDoubleAdsFragment();
        } else if (LocalThemeSingleAdsFragment.class.getName().equals(className)) {
            fragment = new LocalThemeSingleAdsFragment();
        } else if (SoundThemeFragment.class.getName().equals(className)) {
            fragment = new SoundThemeFragment();
        }

        if (null == fragment) {
            return fragment;
        }

        // The parent must be a FragmentActivity, otherwise this cast throws ClassCastException.
        FragmentActivity fg = (FragmentActivity) (fragmentParent);
        FragmentManager fm = fg.getSupportFragmentManager();
        // replace removes any fragment already in viewId. commitAllowingStateLoss runs even after
        // the state has been saved, but then the change can be lost if the activity is restored.
        fm.beginTransaction().replace(viewId,fragment).commitAllowingStateLoss();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context rather than the activity is kept, and showTip uses it.
        mContext = getActivity().getApplicationContext();
        mIsDebug = Utils.isDebugBuild();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The listener is told to configure only after the subclass has built its view, and only
        // if setListener was called before this point.
        View rootView = onCreateViewImpl(inflater, container,savedInstanceState);
        if (mListener != null) {
            mListener.onCompatFragmentConfig();
        }

        return rootView;
    }

    protected abstract View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs before the fields are cleared, so it can still use mContext and
        // mListener.
        onDestroyImpl();

        mContext = null;
        mListener = null;
    }

    protected void onDestroyImpl() {
        // nothing
    }

    public void setListener(ThemeFragmentListener listener) {
        this.mListener = listener;
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        // Only the first listener is kept; later calls are ignored once one is set.
        if (mTypefaceListener == null) {
            mTypefaceListener = typefaceListener;
        }
    }

    public final void setOnlineInfos(String hostExtType,
                                     int pageItemNum) {
        // Defaults enableSuggest to true; the next overload adds null for both suggestion lists.
        setOnlineInfos(hostExtType, pageItemNum, true);
    }

    public final void setOnlineInfos(String hostExtType, int pageItemNum, boolean enableSuggest) {
        setOnlineInfos(hostExtType, pageItemNum, enableSuggest, null, null);
    }

    public void setOnlineInfos(String hostExtType, int pageItemNum,
                               boolean enableSuggest, ArrayList<RemotePkgInfo> emptyThemeSuggestItems,
                               ArrayList<ThemeInfo> loadErrorThemeSuggestItems) {
        //use for online theme
    }

    //--------------------------------------------------

    public void setUIDrawables(Drawable loadingBK, Drawable loadingIcon, Drawable theme4x5LoadingIcon,
                               Drawable loadingErrorIcon, Drawable theme4x5LoadErrorIcon) {
        //use for online theme
    }

    public void setUIStyles(boolean enableTitle, boolean enableInstall, boolean enableOverScroll) {
        //use for online theme
    }

    public void setClickAndSelectedBackground(Drawable clickBk, Drawable selectedBk,
                                              Drawable titleBk, Drawable downloadIcon) {
        //use for online theme
    }

    public void setTitleColor(int selectedColor, int unSelectedColor) {
        //use for online theme
    }

    public void setUISize(float ratioPoster, float ratioTheme) {
        //use for online theme
    }

    //--------------------------------------------------

    public final void setLocalThemes(String themePkgNamePrefix, ArrayList<ThemeInfo> defThemeItems) {
        // The single prefix is wrapped in a one-element list that is emptied after the call, so an
        // override that keeps the list itself will find it empty.
        ArrayList<String> themePkgNamePrefixes = new ArrayList<String>(1);
        themePkgNamePrefixes.add(themePkgNamePrefix);
        setLocalThemes(themePkgNamePrefixes, defThemeItems);
        themePkgNamePrefixes.clear();
    }

    public void setLocalThemes(ArrayList<String> themePkgNamePrefixes, ArrayList<ThemeInfo> customizeThemeItems) {
        //use for local theme
    }

    /** @brief Start Work mode, use for local theme */
    public void startWorking() {
        // do nothing
    }

    //--------------------------------------------------

    /**
     * Current using theme, use for online theme
     */
    public void setCurrentTheme(String pkgName) {
        //do nothing
    }

    /**
     * Ads
     * @param adsInfo The object of ads
     */
    public void setAdsInfo(AdsInfo adsInfo) {
        //do nothing
    }

    /**
     * Set posterAds info
     */
    public void setPosterAdsInfo(RemoteAdsInfo remoteAdsInfo) {
        //do nothing
    }

    protected void showTip(String tip) {
        // mContext is set in onCreate and cleared in onDestroy, so showTip is meant to be called
        // only between the two.
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    }

    protected void showTip(int tipId) {
        Toast.makeText(mContext, tipId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set whether to monitor the installed application
     */
    public void enableThemePkgAddReceiver(boolean needRegister) {
        mNeedInstallReceiver = needRegister;
    }
}
