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
import com.fenrotix.shuliaotx.adapter.UserInfoAdapter;

/**
 * TA的关系: whom another user follows, their fans, their visitors and their trace, in four tabs.
 * The tab fragments read the user through getUid().
 */
public class UserInfoActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.user_info_tabs)
    TabLayout mUserInfoTabs;
    @BindView(R.id.user_info_vp)
    ViewPager mUserInfoVp;

    /**
     * The user whose lists are shown, from the "uid" extra. Set before the pager gets its
     * adapter, because the fragments read it in initView.
     */
    private String mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        mUid = getIntent().getStringExtra("uid");
        // mUid is already set here. The adapter receives this activity, from which the fragments
        // call getUid.
        mUserInfoVp.setAdapter(new UserInfoAdapter(getSupportFragmentManager(), this));
        // Keeps all four pages, so switching tabs does not reload them.
        mUserInfoVp.setOffscreenPageLimit(3);
        mUserInfoTabs.setupWithViewPager(mUserInfoVp);
    }

    /**
     * Returns null when the activity was started without a "uid" extra.
     */
    public String getUid() {
        return mUid;
    }

    /**
     * Bound without a View parameter, so the binding calls it with no argument.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
