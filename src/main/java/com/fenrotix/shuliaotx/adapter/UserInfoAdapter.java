/*
 * Supplies the four tabs of a user's info pager. The titles array fixes both the page count and
 * each label, and FragmentUtil.getUserInfoFragment builds the page for positions 0 to 3.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class UserInfoAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String[] tabTitles = new String[]{"Ta关注的", "Ta的粉丝","Ta的来访","Ta的踪迹"};

    public UserInfoAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        return FragmentUtil.getUserInfoFragment(position);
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
