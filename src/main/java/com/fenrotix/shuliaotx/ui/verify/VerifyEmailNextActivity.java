/*
 * Collects the code mailed to the address in the "email" extra and posts it, with that address, to
 * api/users/verifyEmail, then acts on the numeric "code" in the JSON reply. The TextWatcher and
 * the click handler only gate and trigger getNext; the reply comes back on OkHttp's thread, so
 * every UI step it causes is posted with runOnUiThread. Success opens VerifyStateActivity, sets
 * EMAILNEXT_RESULT with "result" = "200" and finishes. Every other outcome shows a message, or
 * nothing, and leaves the screen open so the user can retry.
 */
package com.fenrotix.shuliaotx.ui.verify;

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
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.utils.DialogUtil;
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
 * Second step of e-mail verification. The user submits the code mailed to the address passed in
 * the "email" extra (api/users/verifyEmail, type "2").
 */
public class VerifyEmailNextActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.email)
    TextView mEmailView;
    @BindView(R.id.account_number)
    EditText mAccountNumber;
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.verify)
    TextView mVerify;

    /**
     * Rewritten on every request in getNext, so each submission carries and signs a fresh value.
     */
    private String timestamp = "";
    private String mCode = "";
    /**
     * Never reassigned, so every request from this screen is a code submission.
     */
    private String type = "2";
    private String mEmail = "";

    /**
     * Must match VerifyEmailActivity's EMAILNEXT_RESULT, because the caller forwards success only
     * when the two are equal.
     */
    private int EMAILNEXT_RESULT = 0x82;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email_next);
        ButterKnife.bind(this);
        // Null when the extra is missing. The label is then blank and the "email" parameter is
        // null, which PostUtil sends as an empty field.
        mEmail = getIntent().getStringExtra("email");
        mEmailView.setText(mEmail != null ? "验证码已发送到 " + mEmail : "");

        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The selected state only changes the look; the click is not blocked. A field
                // holding only spaces selects the button, but onClick trims it to "" and sends
                // nothing.
                if (arg0.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                    mVerify.setSelected(true);
                } else {
                    mDelete.setVisibility(View.GONE);
                    mVerify.setSelected(false);
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.delete, R.id.verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.delete:
                mAccountNumber.setText("");
                break;
            case R.id.verify:
                // Trimming turns "  123456 " into "123456", so stray spaces around a pasted code
                // are not sent.
                mCode = mAccountNumber.getText().toString().trim();
                // An empty code sends nothing.
                if (!mCode.equals("")) {
                    getNext(mCode);
                }
                break;
        }
    }

    private void getNext(String code) {
        // Milliseconds since the epoch, written as a decimal string.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("timestamp", timestamp);
        //type=1发送验证码，type=2提交验证码
        paramsMap.put("type", type);
        paramsMap.put("code", code);
        paramsMap.put("email", mEmail);
        // The shared entries are added after this screen's own keys, so a shared key with the same
        // name replaces the value set above.
        paramsMap.putAll(MyApp.getHashMap());
        // Computed last so the signature covers every entry, including the shared ones; anything
        // put into the map afterwards would be sent unsigned.
        paramsMap.put("sys_sign", StringUtil.getSys_sign(paramsMap));

        // The returned Call is not kept, so a request in flight is not cancelled when the screen
        // closes.
        PostUtil.onPost(this, "api/users/verifyEmail", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported; the user sees no message and can
                // press verify again.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyEmailNextActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. An empty body skips all handling below, so
                // nothing is shown.
                String str = response.body().string();
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject jsondata;
                    try {
                        // A reply that is valid JSON but not an object (an array, say) makes
                        // getAsJsonObject throw IllegalStateException, and that is caught here as
                        // well.
                        jsondata = new JsonParser().parse(str).getAsJsonObject();
                    } catch (JsonParseException | IllegalStateException e) {
                        LogUtil.d("xie", "邮箱验证 parse error: " + e.getMessage());
                        return;
                    }
                    JsonElement code = jsondata.get("code");
                    // A reply without "code" ends silently, with no toast.
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("xie", "邮箱验证 code=" + code.toString());
                    // JsonElement.toString gives the JSON form. A numeric 200 becomes "200" and
                    // matches the first case; a string "200" becomes "\"200\"" and falls through
                    // to default.
                    switch (code.toString()) {
                        case "200"://验证通过
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The result is set before finish() so VerifyEmailActivity
                                    // receives EMAILNEXT_RESULT and passes it on to VerifyActivity.
                                    Intent intent = new Intent(VerifyEmailNextActivity.this, VerifyStateActivity.class);
                                    intent.putExtra("type", "email");
                                    startActivity(intent);
                                    // This Intent carries the result back to the caller; the one
                                    // started above only opens the status screen.
                                    Intent data = new Intent();
                                    data.putExtra("result", "200");
                                    setResult(EMAILNEXT_RESULT, data);
                                    finish();
                                }
                            });
                            break;
                        case "4321":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码不合法");
                                }
                            });
                            break;
                        case "10005"://验证码不正确
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码不正确");
                                }
                            });
                            break;
                        case "10004"://验证码超时
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码超时，请重新获取");
                                }
                            });
                            break;
                        case "10003"://该邮箱已经认证过
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该邮箱已经认证过");
                                }
                            });
                            break;
                        // This reply code does not produce a toast; the activity is handed to
                        // DialogUtil.loginFailure instead.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyEmailNextActivity.this);
                                }
                            });
                            break;
                        // Covers every other code, including codes sent as JSON strings (see the
                        // switch above).
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("认证失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, paramsMap);
    }
}
