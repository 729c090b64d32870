package com.fenrotix.shuliaotx.expression.utils;

import com.fenrotix.shuliaotx.utils.LogUtil;

/**
 * The emoji panel's logger; it writes through the app's LogUtil.
 */
public class LogUtils {
    private static final String TAG = "Emotion";

    /**
     * Every message goes out under the tag "Emotion".
     */
    public static void e(String msg) {
        LogUtil.e(TAG, msg);
    }
}
