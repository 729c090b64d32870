package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrotix.shuliaotx.FinishActivity;
import com.fenrotix.shuliaotx.R;

/**
 * 登录/注册入口: the logged-out landing screen. It is part of the login chain (FinishActivity),
 * so MainActivity can close it together with the sign-in screens once the user is in.
 */
public class LoginAcivity extends FinishActivity {

    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.register)
    TextView mRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_entry);
        ButterKnife.bind(this);
    }

    /**
     * The next screen opens without finishing this one, so back returns here; closing it is left
     * to the FinishActivity chain.
     */
    @OnClick({R.id.login, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            //登录
            case R.id.login:
                startActivity(new Intent(this, SignActivity.class));
                break;
            //注册
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
