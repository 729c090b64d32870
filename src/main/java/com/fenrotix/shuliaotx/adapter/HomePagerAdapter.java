/*
 * Supplies the five tabs of a user's home page to a ViewPager, taking each page from FragmentUtil
 * and each title from tabTitles.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

/**
 * The five tabs of another user's home page: profile, posts, photos, partner wishes and contact.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String[] tabTitles = new String[]{"资料", "动态", "相册", "择偶", "联系方式"};

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position yet.
     */
    @Override
    public Fragment getItem(int position) {
        // Position runs 0 to 4.
        return FragmentUtil.getHomePagerFragment(position);
    }

    @Override
    public int getCount() {
        // The count follows tabTitles, so each added title needs a page from getHomePagerFragment
        // at the same index.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
