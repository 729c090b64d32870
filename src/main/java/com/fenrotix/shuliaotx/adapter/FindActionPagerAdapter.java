/*
 * Supplies three tabbed pages. The titles come from tabTitles, the page count is its length, and
 * each page's fragment is built by FragmentUtil.getFellowshipActionFragment from its position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

/**
 * 发现活动viewpagerAdapter
 */
public class FindActionPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private String[] tabTitles = new String[]{"全部活动", "活动总结", "活动相册"};

    public FindActionPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getFellowshipActionFragment(position);
    }

    // 每个页面的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
