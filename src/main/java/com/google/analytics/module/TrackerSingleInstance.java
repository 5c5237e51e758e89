/*
 * Hands out one shared analytics Tracker tagged with the tracking ID that is read from the app
 * manifest meta-data under the key TRACKING_ID. Callers use get, which passes the application
 * context to the single instance held by the nested holder class. getTracker reads the ID through
 * getMetaValue and creates the Tracker on the first call that finds a non-empty ID. When the ID is
 * missing or empty, get returns null.
 */
package com.google.analytics.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.analytics.Tracker;

public class TrackerSingleInstance {
    /**
     * Returned by getMetaValue when the package lookup fails; since it is non-empty, a tracker is
     * still made with it as its tid.
     */
    private static final String DEFAULT = "default";

    private TrackerSingleInstance() {

    }

    public static Tracker get(Context context) {
        return TrackerSingleInstanceImpl.INSTANCE
                .getTracker(context.getApplicationContext());
    }

    private Tracker mTracker;

    private Tracker getTracker(Context context) {
        Tracker tracker = null;
        String trackingId = getMetaValue(context, "TRACKING_ID");
        if (!TextUtils.isEmpty(trackingId)) {
            // Built only once, so the tid set on the first successful call stays for every later
            // call.
            if (mTracker == null) {
                mTracker = new Tracker();
                mTracker.set("&tid", trackingId);
            }

            tracker = mTracker;
        }

        return tracker;
    }

    /**
     * Returns the value of the meta-data in AndroidManifest.xml with the given key.
     */
    private String getMetaValue(Context context, String metaKey) {
        String value;
        try {
            String pkgName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    pkgName, PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            value = metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            value = DEFAULT;
        } catch (NullPointerException e) {
            e.printStackTrace();
            value = null;
        }

        return value;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first touched, which is the first
     * call to get.
     */
    private static class TrackerSingleInstanceImpl {
        private static final TrackerSingleInstance INSTANCE = new TrackerSingleInstance();
    }
}
