/*
 * Hosts the ranking pages in a ViewPager tied to tabs, plus a radio group that selects a user type
 * from "1" to "5". When the selection changes, the new type is pushed to the fragment on the
 * visible page. That fragment is found by position through FragmentUtil.getRankingFragment and
 * cast to the week, month or year fragment class for positions 0, 1 and 2.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.RankingPagerAdapter;
import com.fenrotix.shuliaotx.fragment.rankinglist.MonthRankingFragment;
import com.fenrotix.shuliaotx.fragment.rankinglist.WeekRankingFragment;
import com.fenrotix.shuliaotx.fragment.rankinglist.YearRankingFragment;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;

public class RankingListActivity extends BaseFragmentActivity {
    TabLayout mRankingTabs;
    RelativeLayout mRlBack;
    ViewPager mRankingVp;
    RadioButton mOne;
    RadioGroup mRadioType;

    private RankingPagerAdapter mRankingPagerAdapter;
    /**
     * Selected type as text; it starts at "1" to match the button checked in onCreate.
     */
    private String userType="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        ButterKnife.bind(this);
        mRankingPagerAdapter = new RankingPagerAdapter(getSupportFragmentManager(), this);
        mRankingVp.setAdapter(mRankingPagerAdapter);
        mRankingTabs.setupWithViewPager(mRankingVp);
        // The button is checked before the listener is attached, so this initial selection causes
        // no setData call.
        mRadioType.check(R.id.one);
        mRadioType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id outside the five buttons leaves userType unchanged but still resends it to
                // the current page.
                switch (i) {
                    case R.id.one:
                        userType="1";
                        break;
                    case R.id.two:
                        userType="2";
                        break;
                    case R.id.three:
                        userType="3";
                        break;
                    case R.id.four:
                        userType="4";
                        break;
                    case R.id.five:
                        userType="5";
                        break;
                }

                    // Only the page on screen receives the type here; a position other than 0, 1
                    // or 2 matches no case and nothing is sent.
                    int currentFragmentPosition = mRankingVp.getCurrentItem();
                    LogUtil.d("当前fragment=" + currentFragmentPosition);
                    switch (currentFragmentPosition) {
                        case 0:
                            LogUtil.d("userType=" + userType);
                            ((WeekRankingFragment) FragmentUtil.getRankingFragment(currentFragmentPosition)).setData(userType);
                            break;
                        case 1:
                            LogUtil.d("userType=" + userType);
                            ((MonthRankingFragment) FragmentUtil.getRankingFragment(currentFragmentPosition)).setData(userType);
                            break;
                        case 2:
                            LogUtil.d("userType=" + userType);
                            ((YearRankingFragment) FragmentUtil.getRankingFragment(currentFragmentPosition)).setData(userType);
                            break;
                    }

            }
        });
    }

    /**
     * Bound to the back area; closes the screen.
     */
    public void onClick() {
        finish();
    }
}
