/*
 * Shows a success page after a verification. The "type" extra chooses a matching title and hint,
 * and tapping back or finish closes the page.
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
 * Shown after a phone, QQ or e-mail verification went through; the "type" extra ("phone", "qq",
 * "email") names what was verified.
 */
public class VerifyStateActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.state_title)
    TextView mStateTitle;
    @BindView(R.id.state_hint)
    TextView mStateHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_state);
        ButterKnife.bind(this);
        // Null becomes "" because switching on a null String throws NullPointerException.
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        // Example: "qq" sets both the QQ title and its hint. An unknown type sets only the generic
        // title, so the hint keeps whatever text the layout gives it.
        switch (type) {
            case "phone":
                mStateTitle.setText("手机认证成功");
                mStateHint.setText("你的手机号码已通过认证");
                break;
            case "qq":
                mStateTitle.setText("QQ认证成功");
                mStateHint.setText("你的QQ号码已通过认证");
                break;
            case "email":
                mStateTitle.setText("邮箱认证成功");
                mStateHint.setText("你的邮箱已通过认证");
                break;
            default:
                mStateTitle.setText("认证成功");
                break;
        }
    }

    /**
     * One handler covers both ids and ignores which one was tapped.
     */
    @OnClick({R.id.rl_back, R.id.state_finish})
    public void onClick() {
        finish();
    }
}
