/*
 * Lets the user set a new password using a phone number and an SMS code, through four text fields,
 * a code button and a submit button. Text watchers keep one flag per field that is true while the
 * field is non-empty. The submit button is marked selected only when all four flags are true,
 * while the code button follows the phone field alone. Tapping the code button runs a slide
 * captcha from SlideVerifyDialog, whose callback calls getCode to post a signed SMS request.
 * Submit calls sendPsd, which posts the signed reset request and opens SignActivity on success;
 * getCodeElement extracts the reply code for both requests.
 */
package com.fenrotix.shuliaotx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.SlideVerifyDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 找回密码
 */

public class NumberActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.account_number)
    EditText mAccountNumber;
    @BindView(R.id.account_number_time)
    TextView mAccountNumberTime;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.password_delete)
    ImageView mPasswordDelete;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;
    @BindView(R.id.bt_sign)
    TextView mBtSign;
    @BindView(R.id.new_password1)
    EditText mNewPassword1;
    @BindView(R.id.new_password1_delete)
    ImageView mNewPassword1Delete;
    @BindView(R.id.new_password2)
    EditText mNewPassword2;
    @BindView(R.id.new_password2_delete)
    ImageView mNewPassword2Delete;


    /**
     * One flag per field, true while that field holds at least one character. Submit sends a
     * request only when all four are true.
     */
    private boolean accountNumber = false, passWord = false, newPassWord1 = false, newPassWord2 = false;
    //时间戳
    private String timestamp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        ButterKnife.bind(this);
        mAccountNumberTime.setText("获取验证码");
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The phone field state also drives the selected look of the code button. Every
                // watcher recomputes the submit button from all four flags, so clearing any field
                // deselects it.
                if(s.length() > 0){
                    accountNumber = true;
                }else {
                    accountNumber = false;
                }
                mAccountNumberTime.setSelected(accountNumber);
                mBtSign.setSelected(passWord && accountNumber && newPassWord1 && newPassWord2);
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each delete icon shows while its field has text. INVISIBLE, unlike GONE, keeps
                // the icon's space in the layout.
                if(s.length() > 0){
                    mPasswordDelete.setVisibility(View.VISIBLE);
                }else {
                    mPasswordDelete.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.length() > 0){
                    passWord = true;
                }else {
                    passWord = false;
                }
                mBtSign.setSelected(passWord && accountNumber && newPassWord1 && newPassWord2);
            }
        });
        mNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    mNewPassword1Delete.setVisibility(View.VISIBLE);
                }else {
                    mNewPassword1Delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.length() > 0){
                    newPassWord1 = true;
                }else {
                    newPassWord1 = false;
                }
                mBtSign.setSelected(passWord && accountNumber && newPassWord1 && newPassWord2);
            }
        });
        mNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    mNewPassword2Delete.setVisibility(View.VISIBLE);
                }else {
                    mNewPassword2Delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.length() > 0){
                    newPassWord2 = true;
                }else {
                    newPassWord2 = false;
                }
                mBtSign.setSelected(passWord && accountNumber && newPassWord1 && newPassWord2);
            }
        });
    }

    /**
     * One handler serves all seven views bound in ButterKnife's OnClick list; the switch picks the
     * action by view id.
     */
    @OnClick({R.id.rl_back, R.id.account_number_time, R.id.password_delete, R.id.new_password1_delete, R.id.new_password2_delete, R.id.bt_sign, R.id.forget_password})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.account_number_time:
                final String cellphone = mAccountNumber.getText().toString().trim();
                // Only emptiness is checked here, so any non-empty text is sent as the phone
                // number.
                if("".equals(cellphone)){
                    ToastUtil.show("请输入正确的手机号码!");
                    return;
                }
                // The code button is deselected before the captcha opens.
                mAccountNumberTime.setSelected(false);
                // The captcha callback is given the code button and this activity. Its override
                // passes the captcha token and time to getCode, along with the phone number read
                // above and the dialog to close.
                SlideVerifyDialog.verifyCode(this, new SlideVerifyDialog.CaptchaCallback(mAccountNumberTime,this) {
                    @Override
                    protected void getCodeSubThread(String code_token, String time, AlertDialog dialog) {
                        super.getCodeSubThread(code_token, time, dialog);
                        getCode(cellphone,code_token,time,dialog);
                    }
                });
                break;
            case R.id.bt_sign:
                // The flags are checked again here, so tapping an unselected submit button does
                // nothing.
                if(passWord && accountNumber && newPassWord1 && newPassWord2){
                    // Arguments go by position: the password field's text is sent as msg_code, and
                    // the two new-password fields are sent as password and password1.
                    sendPsd(mAccountNumber.getText().toString().trim(), mPassword.getText().toString().trim(), mNewPassword1.getText().toString().trim(), mNewPassword2.getText().toString().trim());
                }
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, BackPassworkActivicy.class));
                break;
            case R.id.password_delete:
                mPassword.setText("");
                break;
            case R.id.new_password1_delete:
                mNewPassword1.setText("");
                break;
            case R.id.new_password2_delete:
                mNewPassword2.setText("");
                break;
        }
    }
    /**
     * Sends the captcha token, its time and the phone number to api/accounts/opFindpassword
     * through PostUtil.onSign. The dialog is dismissed on the UI thread in every outcome that runs
     * a callback, and a code other than 200 shows a toast containing the code text.
     */
    private void getCode(String cellphone,String code_token,String time,final AlertDialog dialog) {
        //时间戳
        timestamp = "" + new Date().getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.put("timestamp",timestamp);
        map.put("code_token",code_token);
        map.put("time",time);
        map.put("cellphone",cellphone);
        // Shared entries from MyApp.getHashMap() are added after this request's own keys and
        // replace any with the same name. sendPsd uses the opposite order.
        map.putAll(MyApp.getHashMap());
        // The signature is computed over every key put so far, so it must stay the last entry.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onSign("api/accounts/opFindpassword", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(NumberActivity.this,"onFailure"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("短信验证码 str=" + str);
                call.cancel();
                if(!"".equals(str)){
                    // getCodeElement returns null for unparsable text. String.valueOf turns that
                    // into "null", which is not "200", so the user sees the failure toast.
                    final JsonElement jsonElement = getCodeElement(str);
                    LogUtil.d("xie", "短信验证码 code=" + String.valueOf(jsonElement));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if(!("200".equals(String.valueOf(jsonElement)))){
                                ToastUtil.show("获取验证码失败：" + jsonElement);
                            }
                        }
                    });
                }else{
                    // An empty body only closes the dialog and shows no toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }

            }
        }, map);
    }


    /**
     * 发起忘记密码
     * @param account
     * @param msgCode
     * @param password
     * @param password1
     */

    private void sendPsd(String account, String msgCode, String password, String password1) {
        //时间戳
        timestamp = "" + new Date().getTime();
        // The map starts as a copy of MyApp.getHashMap(), so the request's own keys put below
        // override shared entries with the same name.
        final HashMap<String, String> map = new HashMap(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("account", account);
        map.put("msg_code", msgCode);
        map.put("password", password);
        map.put("password1", password1);
        // Computed over all the keys put above, so it must stay the last put.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onSign("api/accounts/opForgetPassword", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and reported to analytics, but the user sees no
                // message.
                LogUtil.d("xie", e.getMessage());
                MobclickAgent.reportError(NumberActivity.this,"onFailure"+e.getMessage());
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("忘记密码 str=" + str);
                call.cancel();

                // An empty body shows nothing to the user.
                if (!"".equals(str)) {
                    JsonElement jsonElement = getCodeElement(str);
                    LogUtil.d("忘记密码 code=" + String.valueOf(jsonElement));

                    // Same switch on the JSON text of code: 200 means success and 4006 a too-short
                    // password. Anything else, including "null" for an unreadable reply, shows a
                    // generic failure toast.
                    switch (String.valueOf(jsonElement)) {
                        case "200": {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("找回成功");
                                    Intent intent = new Intent(NumberActivity.this, SignActivity.class);
                                    startActivity(intent);
                                    // Success opens SignActivity and finishes this screen, so Back
                                    // does not return to the filled-in form.
                                    finish();
                                }
                            });
                            break;
                        }
                        case "4006": {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("密码长度不少于6个字");
                                }
                            });
                            break;
                        }
                        default: {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("找回失败");
                                }
                            });
                            break;
                        }
                    }
                }

            }
        }, map);
    }

    /**
     * Returns the code member of a top-level JSON object, or null when that member is missing. It
     * also returns null when the text cannot be parsed or is not a JSON object, because both
     * failures are RuntimeExceptions.
     */
    private static JsonElement getCodeElement(String str) {
        try {
            return new JsonParser().parse(str).getAsJsonObject().get("code");
        } catch (RuntimeException e) {
            return null;
        }
    }

}
