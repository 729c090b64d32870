package com.fenrotix.shuliaotx.utils;

import android.util.Log;

/**
 * Debug logging. Messages are often exception messages, which may be null, so they are passed
 * through String.valueOf (Log refuses a null message).
 */
public class LogUtil {

    /**
     * The one-argument d logs under this tag; the other methods take their own.
     */
    private static final String TAG = "shuliaotx";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
