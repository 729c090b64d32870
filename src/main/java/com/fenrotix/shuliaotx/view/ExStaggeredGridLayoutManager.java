package com.fenrotix.shuliaotx.view;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager for a grid inside a ScrollView: it does not scroll by itself, so the
 * grid is laid out at its full content height and scrolls with the outer view.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        // Never scrolls itself, so vertical drags reach the outer scrolling view.
        return false;
    }
}
