package com.lantavel.common.remotemodule.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * Installed checks, store pages and app launches for catalogue apps.
 */
public class SuggestInfoUtils {
    private static final String TAG = "SuggestInfoUtils";
    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String ID_PARAM = "id=";

    public static boolean isApkInstalled(Context context, String pkg) {
        // A null context or package counts as not installed rather than failing.
        if (context == null || pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the store page of pkg; the referrer names the source package and id. */
    public static void goToInstallApk(Context context, String pkg, String srcPkg, String sourceId) {
        // Both parts are joined with an underscore and encoded as one value, so an & or = in them
        // can't split the store query.
        String referrer = Uri.encode(srcPkg + "_" + sourceId);
        openStore(context, MARKET_DETAILS + pkg + "&referrer=" + referrer);
    }

    public static void launchAppMainActivity(Context context, String pkg) {
        // The intent is null when the package is missing or has no launcher activity, and then
        // nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            Log.w(TAG, "no launch intent for " + pkg);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The id= parameter of a store address, or the data itself when it is a plain package name. */
    public static String getPkgNameFromInstallSource(String data) {
        if (data == null) {
            return null;
        }
        int query = data.indexOf('?');
        if (query < 0 && !data.contains("://")) {
            return data;
        }
        if (query >= 0) {
            for (String param : data.substring(query + 1).split("&")) {
                // Only a parameter beginning with id= matches, so appid=... is not taken.
                if (param.startsWith(ID_PARAM)) {
                    return param.substring(ID_PARAM.length());
                }
            }
        }
        return null;
    }

    public static void goToRateApk(Context context, String pkg) {
        openStore(context, MARKET_DETAILS + pkg);
    }

    private static void openStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no store for " + url);
        }
    }
}
