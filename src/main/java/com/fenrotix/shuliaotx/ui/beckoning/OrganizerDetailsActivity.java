package com.fenrotix.shuliaotx.ui.beckoning;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.OrganizerAdapter;

/**
 * 主办方查看嘉宾: the organiser's view of one activity's guests, with a male and a female tab.
 */
public class OrganizerDetailsActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.organizer_tabs)
    TabLayout mOrganizerTabs;
    @BindView(R.id.organizer_vp)
    ViewPager mOrganizerVp;

    /**
     * The activity id. Male/FemaleGuestsFragment read this field in their initView, so it is set
     * before the pager creates them.
     */
    public String mAid;

    private OrganizerAdapter mOrganizerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_details);
        ButterKnife.bind(this);
        // A missing extra leaves mAid null, and both guest fragments read that null.
        mAid = getIntent().getStringExtra("aid");
        mOrganizerAdapter = new OrganizerAdapter(getSupportFragmentManager(), this);
        mOrganizerVp.setAdapter(mOrganizerAdapter);
        // Tabs are built from the pager adapter's page titles and follow page swipes.
        mOrganizerTabs.setupWithViewPager(mOrganizerVp);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
