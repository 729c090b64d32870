/*
 * Saves the raw down position, then on each move declines to intercept once the drag is wider than
 * it is tall and past the touch slop. Any other case goes to NestedScrollView's own interception.
 */
package com.fenrotix.shuliaotx.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * NestedScrollView that only takes over vertical drags, so horizontal gestures reach its children.
 */
public class MyNestedScrollView extends NestedScrollView {
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so this view's own scroll offset does not
                // change the comparison.
                mDownX = e.getRawX();
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getRawX() - mDownX);
                float dy = Math.abs(e.getRawY() - mDownY);
                // The decision is not remembered: each move is tested again against the down
                // point, so a drag that later becomes mostly vertical can still be intercepted.
                if (dx > dy && dx > mTouchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
