/*
 * Deletes everything inside the app's cache directories while keeping the directories themselves.
 */
package com.fenrotix.shuliaotx.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches (internal and external cache directories).
 */
public class CleanMessageUtil {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir can return null when external storage is unavailable; that case is
        // skipped here.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Emptied first because File.delete fails on a non-empty directory; failed deletes
                // are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
