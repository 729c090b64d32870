/*
 * Shows a list of new users, passed in through the Intent under "newUser", in a three-column
 * vertical staggered grid. The back area, bound in NewStarActivicy_ViewBinding, calls onClick to
 * close the screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.guangguang.NewUserAdapter;
import com.fenrotix.shuliaotx.bean.LookGroundBean;

import java.util.List;

public class NewStarActivicy extends BaseActivity {

    RelativeLayout mRlBack;
    RecyclerView mNewStar;
    private List<LookGroundBean.DataBean.NewsUserBean> mNewUser;
    private NewUserAdapter mNewUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_star);
        ButterKnife.bind(this);
        // The unchecked cast assumes the extra is a List of NewsUserBean. If the extra is absent,
        // getSerializableExtra returns null.
        mNewUser = (List<LookGroundBean.DataBean.NewsUserBean>) getIntent().getSerializableExtra("newUser");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mNewStar.setLayoutManager(layoutManager);
        mNewUserAdapter = new NewUserAdapter(this,Integer.MAX_VALUE);
        mNewUserAdapter.setNews_user(mNewUser);
        mNewStar.setAdapter(mNewUserAdapter);
    }

    /**
     * Takes no view argument because the binding calls it only for the back area.
     */
    public void onClick() {
        finish();
    }
}
