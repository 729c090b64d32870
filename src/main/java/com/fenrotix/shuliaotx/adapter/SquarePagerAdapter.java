/*
 * Feeds a ViewPager one fragment per tab title, taking each page from
 * FragmentUtil.getSquareFragment by position and its label from tabTitles.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class SquarePagerAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets getCount, so adding a title adds a page and getSquareFragment must
     * then handle that new position.
     */
    private String tabTitles[] = new String[]{"随便逛逛", "最新联谊"};

    private Context context;

    public SquarePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getSquareFragment(position);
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
