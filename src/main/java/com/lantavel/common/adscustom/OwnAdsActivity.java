/*
 * Shows an exit screen with a poster for one app package. The package name and a poster file path
 * come from intent extras, with a fixed package and a bundled drawable as fallbacks. The exit
 * button finishes with RESULT_EXIT. The install button opens the store page of the chosen package
 * through SuggestInfoUtils.goToRateApk and leaves this screen open.
 */
package com.lantavel.common.adscustom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lantavel.barley.common.R;
import com.lantavel.common.remotemodule.core.utils.SuggestInfoUtils;

/**
 * The exit screen with the house poster of one of our own apps.
 */
public class OwnAdsActivity extends Activity {
    private static final String TAG = "OwnAdsActivity";
    /**
     * These are the intent extra keys the caller sets: a file path for the poster and the package
     * name to promote.
     */
    private static final String EXTRA_POSTER = "own_view_poster";
    private static final String EXTRA_PKG = "own_view_pkg";
    /**
     * The result that tells the main screen to close too.
     */
    static final int RESULT_EXIT = 5;
    // our own app suggested when no online poster is given
    private static final String OWN_LOCAL_APP_PKG = "com.lantavel.barley.keyboard";

    private String mPkg;

    public static boolean isApkInstalled(Context context, String pkg) {
        return SuggestInfoUtils.isApkInstalled(context, pkg);
    }

    public static String getOwnLocalAppPkg() {
        return OWN_LOCAL_APP_PKG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_ads_activity);

        // An absent or empty extra falls back to OWN_LOCAL_APP_PKG, so mPkg is never empty when
        // the install button is pressed.
        mPkg = getIntent().getStringExtra(EXTRA_PKG);
        if (TextUtils.isEmpty(mPkg)) {
            mPkg = getOwnLocalAppPkg();
        }

        // the poster file given by the caller, else the bundled one
        ImageView poster = (ImageView) findViewById(R.id.own_ads_poster);
        String posterPath = getIntent().getStringExtra(EXTRA_POSTER);
        // decodeFile gives null for a missing or undecodable file, which leads to the bundled
        // poster, the same as when no path is given.
        Bitmap bitmap = TextUtils.isEmpty(posterPath) ? null : BitmapFactory.decodeFile(posterPath);
        if (bitmap != null) {
            poster.setImageBitmap(bitmap);
        } else {
            poster.setImageResource(R.drawable.own_ads_poster_default);
        }

        findViewById(R.id.own_ads_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_EXIT);
                finish();
            }
        });
        findViewById(R.id.own_ads_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestInfoUtils.goToRateApk(OwnAdsActivity.this, mPkg);
            }
        });
    }
}
