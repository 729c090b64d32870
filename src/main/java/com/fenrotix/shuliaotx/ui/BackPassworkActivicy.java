/*
 * Lets the user pick a way to recover a password. A tap on ll_number opens NumberActivity,
 * ll_mailbox opens MailBoxActivity, and rl_back closes this screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;

/**
 * 找回密码方式选择: by SMS (NumberActivity) or by e-mail (MailBoxActivity).
 */
public class BackPassworkActivicy extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;
    @BindView(R.id.ll_mailbox)
    LinearLayout mLlMailbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_password);
        // bind must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.ll_number, R.id.ll_mailbox})
    public void onClick(View view) {
        // Ids not listed do nothing. The recovery screens start without extras, and this screen
        // stays beneath them on the back stack.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            //手机号找回
            case R.id.ll_number:
                startActivity(new Intent(this, NumberActivity.class));
                break;
            //邮箱找回
            case R.id.ll_mailbox:
                startActivity(new Intent(this, MailBoxActivity.class));
                break;
        }
    }
}
