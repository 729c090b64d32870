/*
 * Feeds a ViewPager one fragment per tab title, taking each page from
 * FragmentUtil.getActionFragment by position and its label from tabTitles.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets getCount, so adding a title adds a page and getActionFragment must
     * then handle that new position.
     */
    private String tabTitles[] = new String[]{"活动详情", "参加者", "关注者"};

    private Context context;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getActionFragment(position);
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
