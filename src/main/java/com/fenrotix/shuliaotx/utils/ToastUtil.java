package com.fenrotix.shuliaotx.utils;

import android.widget.Toast;

/**
 * Short toasts on the application context. Must be called on the UI thread.
 */
public class ToastUtil {

    public static void show(String msg) {
        // The application context, so a toast holds no activity.
        Toast.makeText(CommonUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
