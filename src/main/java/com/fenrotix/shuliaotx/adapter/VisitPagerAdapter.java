/*
 * Supplies the pages of a ViewPager. Each page's fragment comes from FragmentUtil.getVisitFragment
 * by position. The titles come from a fixed array that also sets the page count.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class VisitPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public VisitPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * The array's length of 2 is the page count, so getItem and getPageTitle only receive
     * positions 0 or 1.
     */
    private String[] tabTitles = new String[]{"最近来访","我的足迹"};

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getVisitFragment(position);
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
