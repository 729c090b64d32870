package com.fenrotix.shuliaotx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flowing row of number labels (one TextView per heartbeat number); the wrapping is FlowLayout's.
 */
public class FluidLayout extends FlowLayout {

    /**
     * All three constructors forward, so it can be inflated from XML or built in code.
     */
    public FluidLayout(Context context) {
        super(context);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FluidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
