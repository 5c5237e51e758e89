/*
 * Shows a ThemeDetailPopupWindow for a ThemeDetailEntity carried in its launch intent, and closes
 * itself when the popup is dismissed, when download runs or when it stops.
 * launchThemeDetailActivity packs the package name, image URL, title and id into a serializable
 * entity under ENTITY_THEME_DETAIL, and onCreate reads it back and shows the popup once the layout
 * has been posted. Image loading is paused and resumed with the activity, and onDestroy detaches
 * the popup's listeners.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lantavel.common.remotemodule.core.network.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;
import com.lantavel.common.remotemodule.ui.R;

/**
 * Responsible for displaying the details of a thematic products.
 */
public class ThemeDetailActivity extends Activity
        implements ThemeDetailPopupWindow.PopupWindowListener{

    /** The theme product details */
    public static final String ENTITY_THEME_DETAIL = "entity_theme_detail";

    private LinearLayout mLayout;

    /** Package of information */
    private ThemeDetailEntity mThemeDetailEntity;

    /** The show details {@link PopupWindow} */
    private ThemeDetailPopupWindow mThemeDetailPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_detail_activity);
        mLayout = (LinearLayout) findViewById(R.id.container_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent or an entity, no popup is shown and only the bare layout remains
            // until onStop finishes the activity.
            mThemeDetailEntity = (ThemeDetailEntity) intent.getSerializableExtra(ENTITY_THEME_DETAIL);
            if (mThemeDetailEntity == null) {
                return;
            }
            // Posting defers the popup until the anchor layout is attached to a window, which
            // showAtLocation needs; the isFinishing check skips it if the activity is already
            // closing.
            mLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    showPopupWindow();
                }
            });
        }
    }

    /**
     * Show details {@link PopupWindow}
     */
    private void showPopupWindow() {
        mThemeDetailPopupWindow = new ThemeDetailPopupWindow(this, mThemeDetailEntity);
        mThemeDetailPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        mThemeDetailPopupWindow.setPopupWindowListener(this);
        // When the details {@link PopupWindow} is closed, finish this activity
        mThemeDetailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * When you click on the download box
     */
    @Override
    public void download() {
        if (mThemeDetailEntity != null) {
            // Passes the theme's package name, this app's package name and the entity id, then
            // closes the activity so the popup goes with it.
            SuggestInfoUtils.goToInstallApk(this, mThemeDetailEntity.getPkgName(),
                    this.getPackageName(), mThemeDetailEntity.getId());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageLoaderWrapper.resumeImageLoader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageLoaderWrapper.pauseImageLoader();
    }

    /**
     * Finishing on stop means the activity never stays in the back stack once it is hidden.
     */
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the activity underneath; only this activity's exit
        // animation plays.
        overridePendingTransition(0, R.anim.theme_detail_activity_out);
    }

    protected void onDestroy() {
        super.onDestroy();
        releasePopupWindow();
    }

    /**
     * Dismissing while the dismiss listener is still attached calls finish() again, which the
     * already finishing activity tolerates. Both listeners are then cleared so the popup stops
     * referring to the activity.
     */
    private void releasePopupWindow() {
        if (mThemeDetailPopupWindow != null) {
            if (mThemeDetailPopupWindow.isShowing()) {
                mThemeDetailPopupWindow.dismiss();
            }
            mThemeDetailPopupWindow.setOnDismissListener(null);
            mThemeDetailPopupWindow.setPopupWindowListener(null);
        }
    }

    public static void launchThemeDetailActivity(Context context, String pkgName,
                                                 String imgUrl, String title, String id) {
        Intent i = new Intent(context, ThemeDetailActivity.class);
        ThemeDetailEntity entity = new ThemeDetailEntity();
        entity.setPkgName(pkgName);
        entity.setImgUrl(imgUrl);
        entity.setTitle(title);
        entity.setId(id);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ENTITY_THEME_DETAIL, entity);
        i.putExtras(bundle);
        // NEW_TASK lets callers pass a non-activity context, such as an application context, which
        // Android requires for starting an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
