package com.fenrotix.shuliaotx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView around a page that ends in a list; it reports when the user has scrolled to the
 * bottom so the next page can be loaded.
 */
public class StickyScrollViewList extends ScrollView {
    private IOnScrollToEnd mOnScrollToEnd;

    public interface IOnScrollToEnd {
        void onScrollToEnd();
    }

    public StickyScrollViewList(Context context) {
        super(context);
    }

    public StickyScrollViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollViewList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollToEndListener(IOnScrollToEnd onScrollToEnd) {
        mOnScrollToEnd = onScrollToEnd;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only downward scrolls are checked, so scrolling back up never fires the listener.
        if (mOnScrollToEnd == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        View content = getChildAt(0);
        // At the bottom when offset plus view height reaches content height plus vertical padding.
        // For content 2000, padding 0 and height 800, it fires at t >= 1200.
        if (t + getHeight() >= content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            mOnScrollToEnd.onScrollToEnd();
        }
    }
}
