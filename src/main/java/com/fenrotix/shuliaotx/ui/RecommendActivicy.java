/*
 * Shows recommended users, passed in by the caller, in a three-column staggered grid; the screen
 * makes no request of its own.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.guangguang.RecommendAdapter;
import com.fenrotix.shuliaotx.bean.LookGroundBean;

import java.util.List;

public class RecommendActivicy extends BaseActivity {
    RelativeLayout mRlBack;
    RecyclerView mNewStar;
    ImageView mToList;
    /**
     * Taken from the "recommendUser" Serializable extra; getSerializableExtra returns null if the
     * caller did not put it.
     */
    private List<LookGroundBean.DataBean.RecommendUserBean> mRecommend_user;
    private RecommendAdapter mRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        mRecommend_user = (List<LookGroundBean.DataBean.RecommendUserBean>) getIntent().getSerializableExtra("recommendUser");
        // LinearLayout.VERTICAL has the same value as StaggeredGridLayoutManager.VERTICAL, so the
        // grid has 3 spans and scrolls vertically.
        StaggeredGridLayoutManager lm=new StaggeredGridLayoutManager(3,LinearLayout.VERTICAL);
        mNewStar.setLayoutManager(lm);
        mRecyclerAdapter = new RecommendAdapter(this,Integer.MAX_VALUE);
        mRecyclerAdapter.setNews_user(mRecommend_user);
        mNewStar.setAdapter(mRecyclerAdapter);
    }

    /**
     * Back closes the screen; a tap on to_list arrives here but does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.to_list:
                break;
        }
    }
}
