/*
 * Shows a confirmation page once a verification is submitted. The "type" extra picks the title,
 * and a fixed hint is set below it. Tapping back or the finish button closes the page.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;

/**
 * Shown after an ID ("name") or degree ("degree") verification was submitted: the documents wait
 * for review, which VerifyActivity shows as pending.
 */
public class VerifyNameStateActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.state_title)
    TextView mStateTitle;
    @BindView(R.id.state_hint)
    TextView mStateHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_name_state);
        ButterKnife.bind(this);
        // A missing extra becomes "" because a switch on a null String throws
        // NullPointerException.
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        // Example: "degree" gives the degree title, while any other value, including "", falls
        // through to the generic title.
        switch (type) {
            case "name":
                mStateTitle.setText("身份认证已提交");
                break;
            case "degree":
                mStateTitle.setText("学历认证已提交");
                break;
            default:
                mStateTitle.setText("认证已提交");
                break;
        }
        mStateHint.setText("我们会尽快审核你提交的资料，请耐心等待");
    }

    /**
     * Both ids share one no-argument handler, since neither click needs the view.
     */
    @OnClick({R.id.rl_back, R.id.state_finish})
    public void onClick() {
        finish();
    }
}
