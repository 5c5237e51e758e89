/*
 * Checks whether external storage is mounted and empties a cache folder once its total file size
 * passes a limit. The size comes from a recursive walk of all nested files, and clearing deletes
 * the folder's contents while keeping the folder itself.
 */
package com.lantavel.common.utilsmodule;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * External storage and cache directory helpers.
 */
public class StoreUtils {
    private static final String TAG = "StoreUtils";

    /** When the folder's files add up past the limit and clear is true, deletes them and answers true. */
    public static boolean checkDirSizeLimit(String dirPath, int limitBytes, boolean clear) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        // The whole tree is summed before clear is checked; the method answers false when the path
        // is not a directory, the total is at most the limit, or clear is false.
        if (!dir.isDirectory() || dirSize(dir) <= limitBytes || !clear) {
            return false;
        }
        Log.i(TAG, "clearing " + dirPath);
        deleteChildren(dir);
        return true;
    }

    public static boolean externalStoreAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long dirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder, which then counts as size 0.
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? dirSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first, because File.delete fails on a directory that is not
                    // empty.
                    deleteChildren(file);
                }
                file.delete();
            }
        }
    }
}
