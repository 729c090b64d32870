/*
 * Stand-in for hongyangAndroid's AndroidAutoLayout (com.zhy.autolayout), not served by Maven Central:
 * AutoLinearLayout scaled px sizes written for a design screen; the app's layouts use dp, so this is a
 * plain LinearLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
