package com.lantavel.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lantavel.stubs.catalogue.CatalogueServer;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the catalogue server, installed packages, and waiting for work done off the main thread. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the catalogue server once; null when another process already serves that port. */
    public static CatalogueServer catalogue() {
        try {
            return CatalogueServer.startDefault();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Installs an (empty) package of that name, as the package manager sees it. */
    public static void install(Context context, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
