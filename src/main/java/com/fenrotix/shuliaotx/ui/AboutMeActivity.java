/*
 * Shows another user's self-introduction text, taken from the intent, and closes on back.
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

/**
 * 内心独白 of another user, read only. The text comes in the "inner" extra and may be null.
 */
public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.about_me_content)
    TextView mAboutMeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // ButterKnife looks the views up in the layout, so setContentView must come first.
        ButterKnife.bind(this);
        String inner = getIntent().getStringExtra("inner");
        // Both null and empty text show the placeholder 未填写 instead of a blank view.
        mAboutMeContent.setText(inner == null || "".equals(inner) ? "未填写" : inner);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
