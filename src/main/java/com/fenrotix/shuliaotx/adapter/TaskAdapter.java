/*
 * Pages two task fragments in a ViewPager, taking titles from the fixed array and fragments from
 * FragmentUtil.getTaskFragment by position.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

public class TaskAdapter extends FragmentPagerAdapter{
    private String[] tabTitles = {"待完成的任务","已完成的任务"};
    private Context mContext;
    public TaskAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
    }
    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getTaskFragment(position);
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so adding a title adds a page that
        // getTaskFragment must also handle.
        return tabTitles.length;
    }
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
