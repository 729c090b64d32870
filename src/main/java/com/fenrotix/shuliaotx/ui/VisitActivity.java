/*
 * Shows a tabbed, swipeable screen: onCreate inflates the layout, binds the views, and hands a
 * VisitPagerAdapter to the ViewPager, and the TabLayout then builds its tabs from that pager;
 * onClick closes the screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.VisitPagerAdapter;

public class VisitActivity extends BaseFragmentActivity {

    TabLayout mVisitTabs;
    RelativeLayout mRlBack;
    ViewPager mVisitVp;
    private VisitPagerAdapter mVisitPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        // Must come after setContentView, because binding searches the inflated layout; the view
        // fields stay null without this call.
        ButterKnife.bind(this);
        mVisitPagerAdapter = new VisitPagerAdapter(getSupportFragmentManager(), this);
        mVisitVp.setAdapter(mVisitPagerAdapter);
        // Give the TabLayout the ViewPager
        mVisitTabs.setupWithViewPager(mVisitVp);
    }

    /**
     * Called by the binding when the back area is clicked.
     */
    public void onClick(){
        finish();
    }
}
