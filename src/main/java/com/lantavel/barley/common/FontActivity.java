/*
 * Runs the font picker screen. The picker fragment is declared in the layout and is set up with
 * the saved font, colours and a typeface source. A "More Fonts" item is offered only when the
 * external font package is not installed; when it is installed, that package is scanned for fonts.
 * A picked font is saved through FontSet and ThemeManager, marked in the fragment and shown in the
 * shared preview dialog, which onDestroy releases.
 */
package com.lantavel.barley.common;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.analytics.module.AnalyticWrapper;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.lantavel.common.remotemodule.core.utils.TypefaceUtil;
import com.sms.common.fontpickermodule.FontPickerFragment;

public class FontActivity extends AdsFullscreenActivity implements FontPickerFragment.FontPickerListener {
    private static final String POSITION = "Font";

    /**
     * Protected so subclasses can reach the picker; set from the layout in onCreate.
     */
    protected FontPickerFragment mFontPickerFragment;
    private int mSelectedTitleColor = 0 ;
    private int mUnSelectedTitleColor = 0;

    private ThemePreviewDialog mPreviewKeyboardDialog;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.font_picker_layout);
        mSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_selected);
        mUnSelectedTitleColor = getResources().getColor(R.color.remote_theme_item_title_color_unselected);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is declared in font_picker_layout, so the lookup only works after
        // setContentView.
        mFontPickerFragment = (FontPickerFragment) fm.findFragmentById(R.id.font_picker_content);
        mFontPickerFragment.setTypefaceListener(new FontPickerFragment.TypefaceListener() {
            @Override
            public Typeface getItemTitleTypeface() {
                // Item titles use the shared item typeface from TypefaceUtil.
                return TypefaceUtil.getInstance(getApplicationContext()).getItemTypeface();
            }

            @Override
            public int getItemTitleSize() {
                return 0;
            }
        });

        mFontPickerFragment.setFontPickerListener(this);
        // Marks the font stored under pref_key_ttffont_select as selected; fontItemClick writes
        // that same key.
        mFontPickerFragment.setCurrentFont(
                FontSet.get(this).getFontPath("pref_key_ttffont_select"));

        Resources resource = getResources();
        mFontPickerFragment.setViewBackground(
                resource.getDrawable(R.drawable.new_remote_item_click_background),
                resource.getDrawable(R.drawable.remote_list_item_selected_line),
                null);
        mFontPickerFragment.setTitleColor(mSelectedTitleColor, mUnSelectedTitleColor);

        // If the font package is installed, the "More Fonts" item is hidden and its fonts are
        // scanned instead; if not, only the item is shown.
        boolean hasInstalledMoreApp = SuggestInfoUtils.isApkInstalled(getApplicationContext(),
                "com.crazygame.keyboard.font");
        mFontPickerFragment.setNeedMoreFontItem(!hasInstalledMoreApp);
        if (hasInstalledMoreApp) {
            mFontPickerFragment.scanCustomPkgFont("com.crazygame.keyboard.font");
        }

        loadAds("font");

        loadFullscreenAds(getApplicationContext());
        String position = "";
        if (getIntent() != null) {
            position = getIntent().getStringExtra("position");
        }

        mPreviewKeyboardDialog = new ThemePreviewDialog(this, true);

        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setGravity(Gravity.LEFT);
        titleView.setText("Fonts");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The label reads "Font Font:onCreate:" followed by the intent's position, or "null" when
        // that extra is absent.
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + " Font:onCreate:" + position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.releaseReference();
            mPreviewKeyboardDialog = null;
        }
    }

    @Override
    public void fontItemClick(String fontFile) {
        // An entry ending in ":More Fonts" sends the user to install the font package. Any other
        // non-null path is applied under pref_key_ttffont_select, selected in the picker, stored
        // in ThemeManager and previewed. Null is ignored.
        if (fontFile != null && fontFile.endsWith(":More Fonts")) {
            SuggestInfoUtils.goToInstallApk(getApplicationContext(), "com.crazygame.keyboard.font",
                    getPackageName(), "font_fragment");
        } else if (fontFile != null) {
            FontSet.get(this).applyFont(
                    "pref_key_ttffont_select", fontFile);
            mFontPickerFragment.setCurrentFont(fontFile);
            ThemeManager.get(getApplicationContext()).setCurrentFont(getApplicationContext(), fontFile);
            showKeyboardPreview(fontFile, "font");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticWrapper.pause(this);
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onPause"); // for Umeng Event
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticWrapper.resume(this);
        UmengEvent.onEventOpenActivity(this, getClass().getName(), POSITION + ":onResume"); // for Umeng Event
    }

    @Override
    public boolean isIgnoreFont(String fontApkName, String originFontName) {
        return false;
    }

    /**
     * Shows the preview dialog when it is still held, and always posts the preview event with the
     * font path as info.
     */
    protected void showKeyboardPreview(String info, String position) {
        if (mPreviewKeyboardDialog != null) {
            mPreviewKeyboardDialog.show();
        }

        ThemePreviewDialog.postThemePreviewEvent(this, position, info);
    }
}
