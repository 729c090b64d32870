/*
 * Shows a tabbed task screen whose ViewPager pages come from TaskAdapter, with a progress bar and
 * a percentage label that setBar updates from any thread.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.TaskAdapter;
import com.fenrotix.shuliaotx.utils.LogUtil;

public class TaskActivity extends BaseActivity {
    RelativeLayout mRlBack;

    TabLayout mIntegralTab;
    ViewPager mTaskVp;
    ProgressBar mProgressBar;
    TextView mTvTask;
    private TaskAdapter mTaskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
       mTaskAdapter = new TaskAdapter(getSupportFragmentManager(),this);
       mTaskVp.setAdapter(mTaskAdapter);
       // The tabs take their titles from the adapter, and MODE_FIXED spreads them across the width
       // without scrolling.
       mIntegralTab.setupWithViewPager(mTaskVp);
       mIntegralTab.setTabMode(TabLayout.MODE_FIXED);
    }

    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Posts the update to the UI thread, so callers may be on any thread. The bar is set to 6 -
     * progress and the label shows that share of 6, truncated: progress 2 gives bar 4 and
     * (int)(4/6f*100) = 66, so the label reads "任务完成度:66%".
     */
    public void setBar(final int progress){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The log uses integer division, while the label uses float division.
                LogUtil.d("progress / 6" + (progress / 6));
                mProgressBar.setProgress(6 - progress);
                int p = (int) ((6 - progress)/6f * 100);
                mTvTask.setText("任务完成度:" + p + "%");
            }
        });
    }
}
