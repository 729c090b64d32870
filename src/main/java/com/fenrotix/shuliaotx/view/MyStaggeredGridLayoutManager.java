package com.fenrotix.shuliaotx.view;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager for grids nested in list rows and scroll views: the grid never
 * scrolls vertically by itself, so the outer view scrolls and the grid shows all its cells.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Returning false means the grid never scrolls vertically and leaves vertical drags to the
     * enclosing view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
