/*
 * Stand-in for AndroidAutoLayout's AutoUtils (com.zhy.autolayout.utils), not served by Maven Central:
 * autoSize scaled a view's px sizes from a design screen to the device; the app's layouts use dp, so
 * there is nothing to scale.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
