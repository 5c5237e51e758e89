/*
 * Shows a list of fonts and reports the path of the clicked one to a listener. The list holds a
 * Default entry, then the .ttf and .otf assets under "fonts" of this app and of each registered
 * package, then an optional More Fonts entry. buildFontList refills the shared mItems list that
 * FontAdapter reads. It runs when the view is created, and again when packages or the More Fonts
 * flag change while a view exists. The style setters only store values and redraw the rows;
 * getView applies them per row and marks the row whose path matches mCurrentFont.
 */
package com.sms.common.fontpickermodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sms.common.thememodule.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the fonts of this app and of font packages.
 * An item's path is "<source>:<font name>": "default:Default", "<pkg>:<font file>" or "more:More Fonts".
 */
public class FontPickerFragment extends Fragment {
    private static final String TAG = "FontPickerFragment";
    private static final String FONT_DIR = "fonts";
    /**
     * isCurrent matches this path when no current font is set.
     */
    private static final String DEFAULT_PATH = "default:Default";
    private static final String MORE_FONTS_PATH = "more:More Fonts";

    public static boolean mIsUseNewStyle = false;

    public interface FontPickerListener {
        void fontItemClick(String fontPath);
        /**
         * Asked only about fonts from packages added through scanCustomPkgFont, with the package
         * name and the asset file name.
         */
        boolean isIgnoreFont(String fontApkName, String originFontName);
    }

    public interface TypefaceListener {
        Typeface getItemTitleTypeface();
        /**
         * Taken as sp; zero or less leaves the item layout's own text size.
         */
        int getItemTitleSize();
    }

    private static class FontItem {
        String mPath;
        String mName;
        Typeface mTypeface;

        FontItem(String path, String name, Typeface typeface) {
            mPath = path;
            mName = name;
            mTypeface = typeface;
        }
    }

    private FontPickerListener mFontPickerListener;
    private TypefaceListener mTypefaceListener;
    private String mCurrentFont;
    private Drawable mClickBk;
    private Drawable mSelectedBk;
    private Drawable mTitleBk;
    private int mSelectedColor = Color.BLACK;
    private int mUnSelectedColor = Color.BLACK;
    private boolean mNeedMoreFontItem;
    /**
     * Packages in the order they were added, each at most once; their fonts follow this app's
     * fonts in that order.
     */
    private final ArrayList<String> mCustomPkgs = new ArrayList<String>();
    /**
     * List positions map straight to ListView positions, both in the adapter and in the click
     * listener.
     */
    private final ArrayList<FontItem> mItems = new ArrayList<FontItem>();
    // null while there is no view
    private FontAdapter mAdapter;

    public FontPickerFragment() {
        super();
    }

    public void setTypefaceListener(TypefaceListener typefaceListener) {
        mTypefaceListener = typefaceListener;
        refresh();
    }

    public void setFontPickerListener(FontPickerListener listener) {
        mFontPickerListener = listener;
    }

    public void setCurrentFont(String fontPath) {
        mCurrentFont = fontPath;
        // A null or empty path makes the Default row the current one.
        refresh();
    }

    public void setViewBackground(Drawable clickBk, Drawable selectedBk, Drawable titleBk) {
        mClickBk = clickBk;
        mSelectedBk = selectedBk;
        mTitleBk = titleBk;
        refresh();
    }

    public void setTitleColor(int selectedColor, int unSelectedColor) {
        mSelectedColor = selectedColor;
        mUnSelectedColor = unSelectedColor;
        refresh();
    }

    public void setNeedMoreFontItem(boolean needMoreFontItem) {
        mNeedMoreFontItem = needMoreFontItem;
        // Without a view the flag is only stored, and onCreateView builds the list later.
        if (mAdapter != null) {
            buildFontList();
        }
    }

    public void scanCustomPkgFont(String pkg) {
        // A package added twice is scanned once, so its fonts are not listed twice.
        if (!mCustomPkgs.contains(pkg)) {
            mCustomPkgs.add(pkg);
        }
        if (mAdapter != null) {
            buildFontList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_picker_fragment, container, false);
        ListView list = (ListView) view.findViewById(R.id.font_list);
        // The adapter must exist before buildFontList, which calls notifyDataSetChanged on it.
        mAdapter = new FontAdapter();
        buildFontList();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mFontPickerListener != null) {
                    // Reports the item's path, for example "default:Default" or "pkg:Name.ttf".
                    mFontPickerListener.fontItemClick(mItems.get(position).mPath);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null adapter stops setters from rebuilding or redrawing a list that is gone; the next
        // onCreateView builds a new one.
        mAdapter = null;
    }

    private void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void buildFontList() {
        // Reached only while mAdapter exists, that is between onCreateView and onDestroyView, when
        // the fragment has an activity.
        Context context = getActivity();
        mItems.clear();
        mItems.add(new FontItem(DEFAULT_PATH, "Default", null));
        // This app's own fonts are not custom, so isIgnoreFont is not asked about them.
        addFonts(context, context.getPackageName(), false);
        for (String pkg : mCustomPkgs) {
            try {
                // A package context gives access to the other package's assets; a package that has
                // been removed is logged and skipped while the rest are still scanned.
                addFonts(context.createPackageContext(pkg, 0), pkg, true);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "font package gone: " + pkg);
            }
        }
        if (mNeedMoreFontItem) {
            mItems.add(new FontItem(MORE_FONTS_PATH, "More Fonts", null));
        }
        mAdapter.notifyDataSetChanged();
    }

    // the .ttf/.otf files in the assets "fonts" folder of the source
    private void addFonts(Context source, String pkg, boolean custom) {
        AssetManager assets = source.getAssets();
        String[] names;
        try {
            names = assets.list(FONT_DIR);
        } catch (IOException e) {
            Log.w(TAG, "no fonts in " + pkg, e);
            return;
        }
        if (names == null) {
            return;
        }
        // Sorting gives each package's fonts in String order, which is case-sensitive.
        Arrays.sort(names);
        for (String name : names) {
            // Lower case accepts extensions such as .TTF or .Otf too.
            String lower = name.toLowerCase();
            if (!lower.endsWith(".ttf") && !lower.endsWith(".otf")) {
                continue;
            }
            if (custom && mFontPickerListener != null && mFontPickerListener.isIgnoreFont(pkg, name)) {
                continue;
            }
            try {
                Typeface typeface = Typeface.createFromAsset(assets, FONT_DIR + "/" + name);
                // Both extensions are four characters long, so "Roboto.ttf" from package p gives
                // path "p:Roboto.ttf" and name "Roboto".
                mItems.add(new FontItem(pkg + ":" + name, name.substring(0, name.length() - 4), typeface));
            } catch (RuntimeException e) {
                Log.w(TAG, "can't read font " + pkg + ":" + name, e);
            }
        }
    }

    private boolean isCurrent(FontItem item) {
        if (TextUtils.isEmpty(mCurrentFont)) {
            return DEFAULT_PATH.equals(item.mPath);
        }
        return item.mPath.equals(mCurrentFont);
    }

    /**
     * Each row gets its own drawable from the shared constant state, since one drawable instance
     * holds the bounds and state of only one view; drawables without a constant state are used as
     * they are.
     */
    private static Drawable copy(Drawable drawable, View view) {
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        return drawable.getConstantState().newDrawable(view.getResources());
    }

    private class FontAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        // the font path
        @Override
        public Object getItem(int position) {
            // Returns the path string, not the FontItem.
            return mItems.get(position).mPath;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every property below is set on each call, including null
            // backgrounds and INVISIBLE, to clear what a previous row left.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.font_picker_item, parent, false);
            }
            FontItem item = mItems.get(position);
            boolean current = isCurrent(item);

            TextView title = (TextView) convertView.findViewById(R.id.font_item_title);
            title.setText(item.mName);
            // a font shows itself; Default and More Fonts take the title typeface when given
            Typeface typeface = item.mTypeface;
            // A font row shows its own typeface; the title typeface only fills in for rows without
            // one.
            if (typeface == null && mTypefaceListener != null) {
                typeface = mTypefaceListener.getItemTitleTypeface();
            }
            title.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
            if (mTypefaceListener != null && mTypefaceListener.getItemTitleSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTypefaceListener.getItemTitleSize());
            }
            title.setTextColor(current ? mSelectedColor : mUnSelectedColor);
            title.setBackgroundDrawable(copy(mTitleBk, convertView));

            convertView.setBackgroundDrawable(copy(mClickBk, convertView));
            View selected = convertView.findViewById(R.id.font_item_selected);
            // Only the current row shows the selected background; the others have theirs cleared
            // so a recycled view does not keep it.
            selected.setBackgroundDrawable(current ? copy(mSelectedBk, convertView) : null);
            selected.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
