/*
 * The content fills the row's width and the menu is laid out just beyond its right edge. The menu
 * is revealed by scrolling this view horizontally between 0 and the menu width.
 * onInterceptTouchEvent decides whether a gesture belongs to the row, and onTouchEvent follows the
 * finger. On release, smoothScrollTo starts a Scroller that computeScroll advances frame by frame.
 * Until setContentView is called, the row measures to zero height.
 */
package com.fenrotix.shuliaotx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row that slides left to reveal a menu (e.g. a delete button) to the right of its content.
 * A drag past half the menu width opens it; a shorter drag or a tap on the content closes it.
 */
public class SlideItem extends ViewGroup {
    private View mContentView;
    private View mMenuView;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SlideItem(Context context) {
        this(context, null);
    }

    public SlideItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View content, View menu) {
        removeAllViews();
        mContentView = content;
        mMenuView = menu;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mContentView != null) {
            // The content is forced to the row's width, and its freely measured height becomes the
            // row's height. The menu is then measured to exactly that height at its natural width.
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = mContentView.getMeasuredHeight();
        }
        if (mMenuView != null) {
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContentView != null) {
            mContentView.layout(0, 0, width, height);
        }
        if (mMenuView != null) {
            // The menu sits outside the row's bounds at x = width, so it is only visible once
            // getScrollX() is positive.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }

    private int getMenuWidth() {
        return mMenuView == null ? 0 : mMenuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // An open menu closes on a tap on the content instead of passing the tap on.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Once this view takes the drag, the parent is told not to intercept, so it cannot
                // turn the drag into its own vertical scroll.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    mLastX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // This is also reached when the gesture was taken on DOWN or no child handled it,
                // so the slop test is repeated here.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    // mLastX - x is the finger's leftward movement since the last event. Clamping
                    // keeps the scroll between closed (0) and fully open (the menu width).
                    int newScroll = (int) (getScrollX() + (mLastX - ev.getX()));
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), newScroll)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Example: with a 160px menu, releasing at scroll 90 opens it fully (90 > 80),
                    // and releasing at 70 closes it.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                } else {
                    smoothScrollTo(0);
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        int dx = x - getScrollX();
        // The duration in ms is twice the distance plus one, capped at 300, so a 60px move takes
        // 121ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(300, Math.abs(dx) * 2 + 1));
        invalidate();
    }

    @Override
    public void computeScroll() {
        // This runs on each draw, and postInvalidate keeps requesting frames until the Scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
