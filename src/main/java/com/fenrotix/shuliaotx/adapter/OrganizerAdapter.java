/*
 * Backs a two-tab pager whose titles come from the fixed array, male guests first and female
 * guests second, with each page's fragment produced by FragmentUtil for its position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class OrganizerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[] {"男嘉宾", "女嘉宾"};
    private Context mContext;

    public OrganizerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getOrganizerFragment(position);
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so a tab added there also needs a fragment for
        // its position from FragmentUtil.getOrganizerFragment.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
