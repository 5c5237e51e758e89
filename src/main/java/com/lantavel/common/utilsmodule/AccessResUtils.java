/*
 * Looks up resource ids and string values by name in any installed package, using this app's own
 * Resources when the package is its own and the PackageManager's Resources otherwise. Every miss,
 * whether package, name or string, comes back as 0 or null instead of an exception.
 */
package com.lantavel.common.utilsmodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Reads resources of an installed package by name.
 */
public class AccessResUtils {
    private static final String TAG = "AccessResUtils";

    public static int getResId(Context context, String resName, String resType, String pkg) {
        Resources res = getPackageResources(context, pkg);
        if (res == null || resName == null) {
            return 0;
        }
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return res.getIdentifier(resName, resType, pkg);
    }

    public static String getString(Context context, String resName, String pkg) {
        Resources res = getPackageResources(context, pkg);
        if (res == null || resName == null) {
            return null;
        }
        int id = res.getIdentifier(resName, "string", pkg);
        // Id 0 means the name was not found, so getString is not attempted.
        if (id == 0) {
            return null;
        }
        try {
            return res.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The resources of the package (this app's own included), null when it is not installed. */
    public static Resources getPackageResources(Context context, String pkg) {
        if (context == null || pkg == null) {
            return null;
        }
        // The app's own resources come straight from the context, with no PackageManager lookup.
        if (pkg.equals(context.getPackageName())) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
