/*
 * Takes an email address, passes a slide captcha, then asks the server to mail a code to that
 * address and opens MailBoxVerificationActivity. A text watcher keeps account and mContains
 * current and mirrors them into the selected state of mBtSign, and onClick checks the same flags
 * before starting the captcha. The captcha listener stores the token and time from verifyCode, and
 * onAccess passes them with the email to sendPsd on a new thread. sendPsd signs and posts the
 * request, and its callback touches views only through runOnUiThread.
 */
package com.fenrotix.shuliaotx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luozm.captcha.Captcha;
import com.fenrotix.shuliaotx.FinishActivity;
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
 * 输入邮箱获取验证码 页面
 */
public class MailBoxActivity extends FinishActivity implements View.OnClickListener {

    RelativeLayout mRlBack;
    EditText mMailboxNumber;
    TextView mBtSign;

    /**
     * True while the email box is non-empty; the watcher sets it and onClick checks it again
     * before any request.
     */
    private boolean account = false;
    /**
     * True while the box text contains '@'. This is the only format check: 'a@b' passes and 'abc'
     * fails.
     */
    private boolean mContains;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox);

        // Fills the view fields and click handlers via MailBoxActivity_ViewBinding. It must follow
        // setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);

        //监听输入框中的数据
        mMailboxNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入框中有数据输入时,设置为true
                account = s.length() > 0;
                String str = String.valueOf(s);
                mContains = str.contains("@");
                mBtSign.setSelected(account && mContains);
            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_sign:
                String email = mMailboxNumber.getText().toString().trim();
                if (!account || !mContains) {
                    ToastUtil.show("请输入正确邮箱");
                    return;
                }
                // The selected state also marks the screen as busy: it is cleared while the
                // captcha runs and set again by verifyCode, onFailed or the sendPsd callback.
                mBtSign.setSelected(false);
                SlideVerifyDialog.verifyCode(this, new SlideVerifyDialog.CaptchaListener() {
                    // Inside the anonymous class, this is the listener. The Runnable below needs
                    // the saved reference, because this inside it is the Runnable.
                    private final SlideVerifyDialog.CaptchaListener listener = this;
                    // Token and time from the latest verifyCode call; onAccess reads them, so
                    // verifyCode must have run first.
                    private String mToken;
                    private String mTime;
                    // Last dialog returned by showDialog, handed back to it on the next verifyCode
                    // call.
                    AlertDialog dialog;

                    @Override
                    public void verifyCode(String token, String image, String time) {
                        // 拿到验证码结果
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mToken = token;
                                mTime = time;
                                mBtSign.setSelected(true);
                                dialog = SlideVerifyDialog.showDialog(MailBoxActivity.this, dialog, listener, image);
                            }
                        });
                    }

                    @Override
                    public void onFailed(IOException e) {
                        // 请求过程错误
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(e.getMessage());
                                mBtSign.setSelected(true);
                            }
                        });
                    }

                    @Override
                    public String onAccess(AlertDialog dialog) {
                        //验证通过,发送邮箱验证码
                        mBtSign.setSelected(false);
                        // Runs the request off the UI thread. dialog here is the onAccess
                        // parameter, and sendPsd closes it in each callback branch.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                sendPsd(email, mToken, mTime, dialog);
                            }
                        }).start();
                        return null;
                    }

                    @Override
                    public String onMaxFailed(Captcha captcha) {
                        // 验证次数耗尽,重新获取
                        mBtSign.setSelected(false);
                        // Restarts the captcha with this same listener, so its fields carry over
                        // until the next verifyCode overwrites them.
                        SlideVerifyDialog.verifyCode(MailBoxActivity.this, this);
                        return "验证次数已耗尽";
                    }
                });
                break;
        }
    }

    private void sendPsd(String email, String token, String time, AlertDialog dialog) {
        String timestamp = "" + new Date().getTime();
        // Copies the base parameters so the request keys below stay out of the map MyApp returns.
        HashMap<String, String> map = new HashMap<>(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("code_token", token);
        map.put("time", time);
        map.put("email", email);
        // Signed last, over all keys already put; a key added after this line would be absent from
        // the map the signer saw.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        PostUtil.onSign("api/accounts/opSentEmailCode", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBtSign.setSelected(true);
                        dialog.dismiss();
                    }
                });
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(MailBoxActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so str serves both the log line and the parse.
                String str = response.body().string();
                LogUtil.d("获取邮箱验证码 str=" + str);
                call.cancel();
                // An empty body skips parsing and only restores the button and closes the dialog.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    final JsonElement code = object.get("code");
                    LogUtil.d("获取邮箱验证码 code=" + code.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtSign.setSelected(true);
                            dialog.dismiss();
                            // toString gives JSON text, so only a numeric 200 matches; a string
                            // code would keep its quotes and fall to the failure toast.
                            if ("200".equals(code.toString())) {
                                Intent mailBoxVerificationIntent = new Intent(MailBoxActivity.this, MailBoxVerificationActivity.class);
                                // MailBoxVerificationActivity reads this extra and sends it as the
                                // account.
                                mailBoxVerificationIntent.putExtra("number", email);
                                startActivity(mailBoxVerificationIntent);
                            } else {
                                ToastUtil.show("获取验证码失败");
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtSign.setSelected(true);
                            dialog.dismiss();
                        }
                    });
                }
            }
        }, map);
    }
}
