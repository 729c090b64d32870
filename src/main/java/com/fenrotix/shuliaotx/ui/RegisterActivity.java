/*
 * First registration step. On entry it shows a dialog listing the joining conditions (education,
 * age limits, single status) with a decline and an agree label and a Runnable that finishes the
 * activity. The user then types a nickname, and the sign button passes it in a UserInfo to
 * RegisterInfoActivity.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.FinishActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.UserInfo;
import com.fenrotix.shuliaotx.utils.DialogUtil;

public class RegisterActivity extends FinishActivity implements View.OnClickListener {

    RelativeLayout mRlBack;
    TextView mForgetPassword;
    EditText mNickname;
    ImageView mNicknameDelete;
    TextView mBtSign;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as text appears.
                mNicknameDelete.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button's look and clickability follow the raw length, so a nickname of only
                // spaces still enables it.
                mBtSign.setSelected(editable.length() > 0);
                mBtSign.setClickable(editable.length() > 0);
            }
        });
        // The Runnable closes the screen; which button runs it is decided inside
        // DialogUtil.showDialog1.
        DialogUtil.showDialog1(this, "算了,不符合", "同意",
                "加入熟了网须知：\n" +
                        "熟了网是一个高学历婚恋交友平台，加入需要符合以下3个条件：\n" +
                        "1.要求学历大专以上\n" +
                        "2.年龄男生40岁以下，女生35岁以下\n" +
                        "3.当前为单身，无其他不良目的\n" +
                        "如果不符合以上条件，请勿加入！以免给你带来不便！", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
    }

    /**
     * Handles back, the forget-password link (IntroduceActivity with index "1"), the clear icon
     * and the sign button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.forget_password:
                Intent intent = new Intent(this, IntroduceActivity.class);
                intent.putExtra("index", "1");
                startActivity(intent);
                break;
            case R.id.nickname_delete:
                mNickname.setText("");
                break;
            case R.id.bt_sign:
                // Trimmed check: "   " passes the button test above but fails here, so nothing
                // happens, while " ab " is sent as "ab".
                if (mNickname.getText().toString().trim().length() > 0) {
                    UserInfo info = new UserInfo();
                    info.setUserName(mNickname.getText().toString().trim());
                    Intent intent1 = new Intent(this, RegisterInfoActivity.class);
                    // putExtra accepts the UserInfo only because it is Serializable or Parcelable;
                    // it travels under the key "UserInfo".
                    intent1.putExtra("UserInfo", info);
                    startActivity(intent1);
                }
                break;
        }
    }
}
