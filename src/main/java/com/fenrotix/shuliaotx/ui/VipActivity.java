/*
 * Shows the activity_vip layout and lets ButterKnife.bind fill the back row and RecyclerView
 * fields; onClick closes the screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;

public class VipActivity extends BaseActivity {

    RelativeLayout mRlBack;
    RecyclerView mVipUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
    }

    /**
     * Takes no View, so it finishes the activity whatever calls it.
     */
    public void onClick() {
        finish();
    }

}
