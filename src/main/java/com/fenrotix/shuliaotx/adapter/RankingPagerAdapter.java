/*
 * Provides the three pages of a tabbed ranking pager. Page i is built by
 * FragmentUtil.getRankingFragment(i) and titled tabTitles[i], so the array's length sets both the
 * page count and the indexes passed to that factory.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

/**
 * 排行榜适配器
 */
public class RankingPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Titles for pages 0, 1 and 2, in display order.
     */
    private String[] tabTitles = new String[]{"周", "月", "年"};

    public RankingPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        return FragmentUtil.getRankingFragment(i);
    }


    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
