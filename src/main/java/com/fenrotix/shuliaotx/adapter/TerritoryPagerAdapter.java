/*
 * Pages eleven topic categories in a ViewPager. The title array sets both the tab labels and the
 * page count, and FragmentUtil.getTerritoryFragment builds the fragment for each position from 0
 * to 10.
 */
package com.fenrotix.shuliaotx.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrotix.shuliaotx.utils.FragmentUtil;

/**
 * FragmentStatePagerAdapter drops the fragments of pages that move far from view and keeps only
 * their saved state, so getTerritoryFragment can be asked again for a position it has already
 * served.
 */
public class TerritoryPagerAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitles = {"最新话题","热门话题","精华话题",
                                "活动感受","活动总结","情感天空","缘来如此","五花八门","分享幸福","站务管理","站务公告"};
    private Context mContext;
    public TerritoryPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
    }
    @Override
    public Fragment getItem(int position) {
        return FragmentUtil.getTerritoryFragment(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
