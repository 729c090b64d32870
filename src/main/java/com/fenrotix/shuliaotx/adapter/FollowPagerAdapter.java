/*
 * Feeds a three-page ViewPager. Each page is built by FragmentUtil.getFollowFragment for its
 * index, and its tab label is read from tabTitles at the same index.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class FollowPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length fixes the page count, so 0 to 2 are the only valid positions for getItem and
     * getPageTitle.
     */
    private String[] tabTitles = new String[]{"关注我的", "我关注的", "我的黑名单"};
    private Context context;

    public FollowPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getFollowFragment(position);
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
