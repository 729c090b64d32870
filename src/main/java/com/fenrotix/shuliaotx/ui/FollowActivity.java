/*
 * Shows a tabbed pager screen whose pages come from a FollowPagerAdapter. The tabs mirror the
 * pager, and tapping the back area finishes the activity.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.FollowPagerAdapter;

public class FollowActivity extends BaseFragmentActivity {

    @BindView(R.id.interaction_tabs)
    TabLayout mInteractionTabs;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.interaction_vp)
    ViewPager mInteractionVp;

    private FollowPagerAdapter mFollowPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout used is activity_interaction. The ids interaction_tabs, interaction_vp and
        // rl_back must exist in it, or binding throws.
        setContentView(R.layout.activity_interaction);
        ButterKnife.bind(this);
        mFollowPagerAdapter = new FollowPagerAdapter(getSupportFragmentManager(), this);
        mInteractionVp.setAdapter(mFollowPagerAdapter);
        mInteractionTabs.setupWithViewPager(mInteractionVp);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
