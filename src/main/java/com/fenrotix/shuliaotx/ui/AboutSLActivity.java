/*
 * Shows the about page with the app's installed version name, and closes on back.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.VersionCheckUtil;

/**
 * 关于熟了: the app's name, its installed version and a short description.
 */
public class AboutSLActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.version)
    TextView mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_sl);
        ButterKnife.bind(this);
        // The version name gets a V in front; a version name of 1.2 shows as 版本号：V1.2.
        mVersion.setText("版本号：V" + VersionCheckUtil.getVersionName(this));
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
