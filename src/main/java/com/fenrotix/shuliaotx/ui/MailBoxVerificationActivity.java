/*
 * Second step of the email reset: takes the code from the mail and the new password twice, and
 * posts them with the address passed in as the extra 'number'. Three text watchers set code, psd1
 * and psd2 to whether each box is non-empty, show each box's clear icon, and highlight mBtSign
 * only when all three are set. onClick sends only under the same condition. Password length and
 * equality are left to the server, and sendPsd maps its reply code to a toast or, on success, to
 * SignActivity.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 邮箱找回密码_输入验证码和新密码的页面
 */

public class MailBoxVerificationActivity extends BaseActivity {


    RelativeLayout mRlBack;
    EditText mPassword;
    ImageView mPasswordDelete;
    RelativeLayout mLlPassword;
    EditText mNewPassword1;
    ImageView mNewPassword1Delete;
    RelativeLayout mLlNewPassword1;
    EditText mNewPassword2;
    ImageView mNewPassword2Delete;
    RelativeLayout mLlNewPassword2;
    TextView mBtSign;
    TextView mForgetPassword;

    /**
     * Each flag mirrors one box being non-empty. onClick reads all three, so a press is ignored
     * while any box is empty.
     */
    private boolean code = false;
    private boolean psd1 = false;
    private boolean psd2 = false;
    private String mNumber;
    /**
     * Written on each sendPsd call and used only in that request.
     */
    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox_verification);

        ButterKnife.bind(this);
        // Address from MailBoxActivity; it is null if the activity starts without the extra.
        mNumber = getIntent().getStringExtra("number");

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                mPasswordDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.length() > 0;
                // Recomputed on every edit of any box, so the highlight follows all three flags.
                mBtSign.setSelected(code && psd1 && psd2);
            }
        });

        mNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewPassword1Delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                psd1 = s.length() > 0;
                mBtSign.setSelected(code && psd1 && psd2);
            }
        });

        mNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewPassword2Delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                psd2 = s.length() > 0;
                mBtSign.setSelected(code && psd1 && psd2);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.password_delete:
                // Clearing the text fires the watcher, which resets code, hides the icon and
                // removes the highlight.
                mPassword.setText("");
                break;
            case R.id.new_password1_delete:
                mNewPassword1.setText("");
                break;
            case R.id.new_password2_delete:
                mNewPassword2.setText("");
                break;
            case R.id.bt_sign:
                // Nothing is sent or shown when any box is empty. For example, a code and one
                // password with the second box blank does nothing.
                if (code && psd1 && psd2) {
                    String msgCode = mPassword.getText().toString().trim();
                    String password = mNewPassword1.getText().toString().trim();
                    // Both passwords go to the server as password and password1; the server checks
                    // that they match and answers 4007 if not.
                    String password1 = mNewPassword2.getText().toString().trim();
                    sendPsd(mNumber, msgCode, password, password1);
                }
                break;
            case R.id.forget_password:
                // The sign-in link keeps this screen on the back stack, unlike the success path.
                startActivity(new Intent(MailBoxVerificationActivity.this, SignActivity.class));
                break;

        }
    }


    private void sendPsd(String account, String msgCode, String password, String password1) {
        timestamp = "" + new Date().getTime();
        // Same scheme as the email request: copy the base parameters, add the request keys, then
        // compute sys_sign last over all of them.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("account", account);
        map.put("msg_code", msgCode);
        map.put("password", password);
        map.put("password1", password1);
        map.put("sys_sign", StringUtil.getSys_sign(map));

        PostUtil.onSign("api/accounts/opForgetPassword", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // A failure is only logged and reported to analytics; the screen shows nothing and
                // the button keeps its state.
                call.cancel();
                MobclickAgent.reportError(MailBoxVerificationActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Read once into str, because the body cannot be read again.
                String str = response.body().string();
                LogUtil.d("忘记密码 str=" + str);
                call.cancel();
                // An empty body ends the callback with no change to the screen.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    final JsonElement code = object.get("code");
                    LogUtil.d("忘记密码 code=" + code.toString());
                    // Compared as JSON text, so only numeric codes reach the cases: a numeric 4006
                    // matches "4006", but a quoted string code does not.
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("修改成功");
                                    Intent signIntent = new Intent(MailBoxVerificationActivity.this,SignActivity.class);
                                    startActivity(signIntent);
                                    // Finished after starting SignActivity, so this used form
                                    // leaves the back stack.
                                    finish();
                                }
                            });
                            break;
                        // 4007 means the two new passwords differ, 4006 a password under six
                        // characters, and 4324 a wrong code.
                        case "4007":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("两个新密码不相同");
                                }
                            });
                            break;
                        case "4006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("密码不能少于6个字");
                                }
                            });
                            break;
                        case "4324":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码错误");
                                }
                            });

                            break;
                        // Any other code posts an empty Runnable, so the screen gives no response.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            break;
                    }
                }
            }
        }, map);


    }
}
