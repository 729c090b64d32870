/*
 * Stand-in for Android-PullToRefresh's PullToRefreshScrollView: a PullToRefreshBase around a real ScrollView;
 * the child declared inside the tag in XML is placed in that ScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // The library's version gives it its own id.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }
}
