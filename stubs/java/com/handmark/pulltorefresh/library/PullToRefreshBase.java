/*
 * Stand-in for Chris Banes' Android-PullToRefresh (com.handmark.pulltorefresh.library), which Maven Central
 * does not serve as a usable archive: a vertical LinearLayout holding a small header indicator, the real
 * refreshable view (ListView / ScrollView) and a small footer indicator. Dragging down while the inner view
 * is at its top (mode PULL_FROM_START / BOTH), or up while it is at its bottom (PULL_FROM_END / BOTH), and
 * releasing past a threshold enters the refreshing state and calls the listener; onRefreshComplete() ends it.
 * The mode comes from the optional XML attribute ptrMode (see res/values/attrs_ptr.xml) or setMode().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mThreshold;
    private boolean mInitialised;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullFromStart;
    private float mInitialX, mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = dp(56);
        if (attrs != null) {
            int attr = context.getResources().getIdentifier("ptrMode", "attr", context.getPackageName());
            if (attr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
                mMode = Mode.values()[Math.max(0, Math.min(4, a.getInt(0, 1)))];
                a.recycle();
            }
        }
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setVisibility(VISIBLE); // visibility written on the tag belongs to the wrapper
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mInitialised = true;
    }

    /** Creates the inner view from the wrapper's attributes; it gets its own id so lookups by id find the wrapper. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children declared inside the tag in XML go to the refreshable view (only a ScrollView accepts them). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mInitialised && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // After construction, a child given to a wrapper whose inner view is not a ViewGroup
            // lands here, beside the inner view, whereas the library throws
            // UnsupportedOperationException in that case.
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Shows the header as refreshing and calls the listener as a pull-down would. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefreshing(true);
        }
    }

    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            // The indicators close at once in this stub, here and when a pull is released short of
            // the threshold. The library scrolls the header or footer back with an animation.
            setIndicatorHeight(mHeader, 0);
            setIndicatorHeight(mFooter, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, this stub leaves every touch to the inner view, so the list keeps
        // scrolling. By default the library eats move events during a refresh and holds the inner
        // view still until onRefreshComplete.
        if (mRefreshing || !(mMode.showHeader() || mMode.showFooter())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                float dx = event.getX() - mInitialX;
                if (!mBeingDragged && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mMode.showHeader() && !mRefreshableView.canScrollVertically(-1)) {
                        mBeingDragged = true;
                        mPullFromStart = true;
                    } else if (dy < 0 && mMode.showFooter() && !mRefreshableView.canScrollVertically(1)) {
                        mBeingDragged = true;
                        mPullFromStart = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mBeingDragged = false;
                return mMode.showHeader() || mMode.showFooter();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    onInterceptTouchEvent(event);
                }
                if (mBeingDragged) {
                    int pulled = (int) (Math.max(0, mPullFromStart ? event.getY() - mInitialY
                            : mInitialY - event.getY()) / FRICTION);
                    TextView indicator = mPullFromStart ? mHeader : mFooter;
                    indicator.setText(pulled >= mThreshold ? (mPullFromStart ? "松开刷新" : "松开加载")
                            : (mPullFromStart ? "下拉刷新" : "上拉加载更多"));
                    setIndicatorHeight(indicator, pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    TextView indicator = mPullFromStart ? mHeader : mFooter;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && indicator.getLayoutParams().height >= mThreshold) {
                        startRefreshing(mPullFromStart);
                    } else {
                        setIndicatorHeight(indicator, 0);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private void startRefreshing(boolean fromStart) {
        mRefreshing = true;
        TextView indicator = fromStart ? mHeader : mFooter;
        indicator.setText(fromStart ? "正在刷新..." : "正在加载...");
        setIndicatorHeight(indicator, mThreshold);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF898989);
        return view;
    }

    private void setIndicatorHeight(TextView indicator, int height) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = height;
        indicator.setLayoutParams(lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
