/*
 * Shows a screen of tabs over pages. The pager adapter built in onCreate supplies the pages, the
 * tab strip takes its tabs from the pager, and the back area finishes the activity.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.FindActionPagerAdapter;

public class FindActionActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.find_action_tabs)
    TabLayout mFindActionTabs;
    @BindView(R.id.find_action_vp)
    ViewPager mFindActionVp;

    private FindActionPagerAdapter mFindActionPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_action);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        mFindActionPagerAdapter = new FindActionPagerAdapter(getSupportFragmentManager(), this);
        mFindActionVp.setAdapter(mFindActionPagerAdapter);
        // The tabs are linked to the pager only after setAdapter, so the tab strip can read its
        // page titles from that adapter.
        mFindActionTabs.setupWithViewPager(mFindActionVp);
        //tab等分
        mFindActionTabs.setTabMode(TabLayout.MODE_FIXED);
    }


    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
