/*
 * Shows three tab pages in a ViewPager, each made by FragmentUtil.getInteractionFragment for its
 * position, with titles from tabTitles. setupWithViewPager then builds one tab per page from
 * getPageTitle. The back row finishes the screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.FragmentUtil;

/**
 * 我的互动: my topics, my activities and my collection in three tabs
 * (FragmentUtil.getInteractionFragment 0 to 2).
 */
public class InteractionActivity extends BaseFragmentActivity {

    @BindView(R.id.interaction_tabs)
    TabLayout mInteractionTabs;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.interaction_vp)
    ViewPager mInteractionVp;

    /**
     * Its length sets the page count, so adding a title adds a page, and getInteractionFragment is
     * then asked for that position too.
     */
    private String[] tabTitles = new String[]{"我的话题", "我的活动", "我的收藏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        ButterKnife.bind(this);
        // FragmentPagerAdapter keeps fragments it has created in the fragment manager and calls
        // getItem only for a position it has not made yet, so getItem must return a new fragment
        // each call.
        mInteractionVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentUtil.getInteractionFragment(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mInteractionTabs.setupWithViewPager(mInteractionVp);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
