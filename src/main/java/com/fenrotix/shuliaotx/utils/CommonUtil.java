package com.fenrotix.shuliaotx.utils;

import android.content.Context;

import com.fenrotix.shuliaotx.MyApp;

public class CommonUtil {

    /**
     * The application context, for code that has no Context of its own.
     */
    public static Context getContext() {
        return MyApp.getContext();
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Despite the name, converts a length in dp to pixels; callers use the result as a pixel
     * offset or margin.
     */
    public static int px2dp(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, giving 5.
        return (int) (dp * density + 0.5f);
    }
}
