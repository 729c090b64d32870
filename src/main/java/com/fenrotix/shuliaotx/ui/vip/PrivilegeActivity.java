/*
 * Shows the VIP privilege comparison table: a ListView filled by PrivilegeAdapter, with the
 * privilege_top layout as a header above the rows, and a back row that closes the screen.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;

public class PrivilegeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.vip)
    ListView mVip;
    private PrivilegeAdapter mPrivilegeAdapter;
    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        ButterKnife.bind(this);
        mPrivilegeAdapter = new PrivilegeAdapter(PrivilegeActivity.this);
        mVip.setAdapter(mPrivilegeAdapter);
        mView = LayoutInflater.from(this).inflate(R.layout.privilege_top, null);
        // The header takes list position 0, so adapter row i appears at list position i + 1.
        mVip.addHeaderView(mView);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }


}
