package com.fenrotix.shuliaotx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of a SectionedBaseAdapter (section headers between the rows) inside StickyScrollViewList:
 * it measures all rows so the outer scroll view scrolls it and reports the end for loading more.
 */
public class UpLoadPinnedHeaderListView extends ListView {

    public UpLoadPinnedHeaderListView(Context context) {
        super(context);
    }

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest MeasureSpec size. With AT_MOST the list measures every
        // row, so it is as tall as all its rows and does not scroll by itself.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
