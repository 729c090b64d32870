/*
 * Shows a scrollable row of tabs over a ViewPager fed by TerritoryPagerAdapter, plus buttons to go
 * back or open SendTopicActivity. When the activity is destroyed it nulls every slot of the static
 * FragmentUtil.mTerritoryFragments array, so that array no longer refers to those fragments.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.TerritoryPagerAdapter;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;

public class TerritoryActivity extends BaseFragmentActivity {
    RelativeLayout mRlBack;
    TextView mTvTitle;

    RelativeLayout mSendTopic;
    TabLayout mTerritoryTabs;
    ViewPager mTerritoryVp;
    private TerritoryPagerAdapter mTerritoryPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory);
        ButterKnife.bind(this);

        mTerritoryPagerAdapter = new TerritoryPagerAdapter(getSupportFragmentManager(),this);
        mTerritoryVp.setAdapter(mTerritoryPagerAdapter);
        mTerritoryTabs.setupWithViewPager(mTerritoryVp);
        // MODE_SCROLLABLE lets each tab keep its natural width and scroll sideways when the tabs
        // overflow the screen.
        mTerritoryTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public void onClick(View v){
        switch (v.getId()) {
            case R.id.send_topic:
                startActivity(new Intent(this,SendTopicActivity.class));
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The array is static and outlives this activity, so each slot is cleared here, with a log
        // line saying whether it was set or already empty.
        for(int i = 0 ; i < FragmentUtil.mTerritoryFragments.length ; i++){
            LogUtil.d("length=" + FragmentUtil.mTerritoryFragments.length );
            if(FragmentUtil.mTerritoryFragments[i] != null){
                FragmentUtil.mTerritoryFragments[i] = null;
                LogUtil.d("赋空");
            }else{
                LogUtil.d("已空");
            }
        }
    }
}
