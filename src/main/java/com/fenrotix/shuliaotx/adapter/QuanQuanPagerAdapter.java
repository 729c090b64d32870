/*
 * Backs a three-page FragmentPagerAdapter in which FragmentUtil.getQuanQuanFragment supplies each
 * page's Fragment by position and mStrings supplies the titles.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class QuanQuanPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * The array length sets the page count, so adding a title also adds a page and a new position
     * passed to FragmentUtil.getQuanQuanFragment.
     */
    private String[] mStrings = new String[]{"相近", "关注", "全站"};

    public QuanQuanPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getQuanQuanFragment(position);
    }

    @Override
    public int getCount() {
        return mStrings.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mStrings[position];
    }

}
