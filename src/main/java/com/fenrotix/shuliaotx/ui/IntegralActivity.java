package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.FragmentUtil;

/**
 * 我的积分: the points total above two tabs, points earned (GetIntegralFragment) and points spent
 * (ConsumptionIntegralFragment). The fragments load the ledger and report the total through
 * setData.
 */
public class IntegralActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.integral_total)
    TextView mIntegralTotal;
    @BindView(R.id.integral_tabs)
    TabLayout mIntegralTabs;
    @BindView(R.id.integral_vp)
    ViewPager mIntegralVp;

    /**
     * The array length sets the page count, and its order must match
     * FragmentUtil.getIntegralFragment positions 0 and 1.
     */
    private String[] tabTitles = new String[]{"获得积分", "消费积分"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        // FragmentPagerAdapter keeps a fragment once created and calls getItem only for a position
        // it lacks, so each ledger is built once.
        mIntegralVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // 0 is the earned ledger, 1 the spent ledger.
                return FragmentUtil.getIntegralFragment(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position is always within 0 to 1 here, the range getCount allows.
                return tabTitles[position];
            }
        });
        // Tabs read their titles from the adapter, so the adapter must be set on the pager first.
        mIntegralTabs.setupWithViewPager(mIntegralVp);
    }

    /**
     * Called by both ledger fragments on the UI thread with the total from api/users/iScore.
     */
    public void setData(String totalScore) {
        // Both fragments call this, so the total shown is the one from the last reply to arrive.
        mIntegralTotal.setText(totalScore);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
