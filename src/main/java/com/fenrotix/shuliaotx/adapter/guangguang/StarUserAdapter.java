package com.fenrotix.shuliaotx.adapter.guangguang;

import android.content.Context;

import com.fenrotix.shuliaotx.adapter.StarUserRecyclerAdapter;

/**
 * The square's star users, at most maxCount cells. Rows, taps and setStar_user are those of
 * StarUserRecyclerAdapter; this class only caps the count.
 */
public class StarUserAdapter extends StarUserRecyclerAdapter {
    private int mCount;

    public StarUserAdapter(Context mContext, int maxCount) {
        super(mContext);
        this.mCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // For example, 10 users with maxCount 6 give 6 cells, and 4 users give 4.
        return Math.min(super.getItemCount(), mCount);
    }
}
