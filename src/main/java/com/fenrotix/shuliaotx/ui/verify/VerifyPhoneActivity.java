/*
 * Lets the user confirm a phone number with an SMS code, after first asking the server for the
 * current status when the "state" extra is "1". Two text watchers keep the submit button active
 * only while both the phone and code fields hold text. The fetch-code link opens a slide captcha
 * whose result feeds getCode, and submit runs getVerify. getCode, getVerify and checkVerify each
 * build a signed parameter map, post it, and switch on the JSON "code" field. Every view change
 * from a response goes back through runOnUiThread, and the fields timestamp, code and mCellphone
 * are shared between the click handlers and these requests.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.VerifyPhoneBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.SlideVerifyDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Response;

public class VerifyPhoneActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.account_number)
    EditText mAccountNumber;
    @BindView(R.id.account_number_time)
    TextView mAccountNumberTime;
    @BindView(R.id.ll_account_number)
    LinearLayout mLlAccountNumber;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.password_delete)
    ImageView mPasswordDelete;
    @BindView(R.id.ll_password)
    RelativeLayout mLlPassword;
    @BindView(R.id.bt_sign)
    TextView mBtSign;
    @BindView(R.id.first_verify)
    LinearLayout mFirstVerify;
    @BindView(R.id.loading)
    ImageView mLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.reverify)
    TextView mReverify;
    @BindView(R.id.ll_reverify)
    LinearLayout mLlReverify;
    private Timer timer;
    /**
     * Request type sent with a submitted code; checkVerify sends its own argument instead, which
     * is "0" when called from onCreate.
     */
    private String type = "1";
    /**
     * Copy of the "state" intent extra: "0" opens the entry form directly, and "1" shows the
     * loading panel and asks for the current status.
     */
    private String mState;
    private int countdown = 60;
    /**
     * Epoch milliseconds as a decimal string, overwritten by each request just before it is
     * signed.
     */
    private String timestamp = "";
    /**
     * Trimmed text of the code field, captured when submit is pressed; the response handlers
     * declare a local JsonElement of the same name that hides it.
     */
    private String code = "";
    /**
     * Trimmed phone text, read again on both the fetch-code tap and the submit tap, so each
     * request sends what the field held at that moment.
     */
    private String mCellphone = "";
    //    判断两个输入框是否为空
    private boolean isCode = false;
    /**
     * Set by the phone field's watcher; together with isCode it decides the submit button's state
     * and whether a submit tap sends anything.
     */
    private boolean isCellphone = false;
    /**
     * Status payload from a 200 status check; it is written on the callback thread and read inside
     * the UI runnable posted right after.
     */
    private VerifyPhoneBean.DataBean mData;
    /**
     * Result code passed to setResult, together with a "result" extra of "200", when verification
     * succeeds.
     */
    private int PHONE_RESULT = 73;
//    加载动画
    private Animation mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        // Must come after setContentView so the views exist; every @BindView field is null until
        // this call.
        ButterKnife.bind(this);
        // Starts selected; a fetch-code tap with a non-empty phone clears it before the captcha
        // opens.
        mAccountNumberTime.setSelected(true);
        mAccountNumberTime.setText("获取验证码");
        // A null extra skips the switch, and any value other than "0" or "1" also leaves the three
        // panels as the layout declares them.
        mState = this.getIntent().getStringExtra("state");
        if (mState != null) {
            switch (mState) {
                case "0":
                    mRlLoading.setVisibility(View.GONE);
                    mFirstVerify.setVisibility(View.VISIBLE);
                    mLlReverify.setVisibility(View.GONE);
                    break;
                case "1":
                    mRlLoading.setVisibility(View.VISIBLE);
                    mFirstVerify.setVisibility(View.GONE);
                    mLlReverify.setVisibility(View.GONE);
                    // The spinner starts before the status request. Most outcomes cancel it, but a
                    // 4343 code, an empty body or a 200 body that fails to map leave it turning.
                    startAnimation();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Type "0" carries no phone or code and serves as the status query; a
                            // submit sends type "1" with both.
                            checkVerify("0");
                        }
                    }).run();
                    break;
            }
        }
        // Watchers are attached whatever the state, even if the entry form they serve is hidden
        // for now.
        initEvent();
    }

    /**
     * Each watcher recomputes its own flag from its field's length and then sets the button from
     * both flags, so the button follows whichever field changed last.
     */
    private void initEvent() {
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown and enabled only while the code field has at least one
                // character, spaces included.
                mPasswordDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mPasswordDelete.setEnabled(s.length() > 0);
                isCode = s.length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mPasswordDelete.setEnabled(s.length() > 0);
                isCode = s.length() > 0;
                // Selected and clickable only when both flags hold. For example, a filled phone
                // field and a code field just cleared to "" give false, so the button goes inert.
                mBtSign.setSelected(isCellphone && isCode);
                mBtSign.setClickable(isCellphone && isCode);
            }
        });
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the flag changes here; the button state is applied in afterTextChanged once
                // the edit is complete.
                isCellphone = s.length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                isCellphone = s.length() > 0;
                mBtSign.setSelected(isCellphone && isCode);
                mBtSign.setClickable(isCellphone && isCode);
            }
        });
    }

//    加载动画实现
    private void startAnimation() {
        // The pivot 28,28 is in absolute pixels from the view's top-left, which centres the spin
        // on a 56-by-56-pixel view. The sweep stops at 359 so the last frame and the first frame
        // of the next repeat are not the same angle.
        mAnimation = new RotateAnimation(0.0f, 359.0f, 28f, 28f);
        mAnimation.setDuration(1000);
        // A repeat count of 8 gives nine runs of 1000 ms, so the spinner stops by itself after
        // about nine seconds if no response cancels it first.
        mAnimation.setRepeatCount(8);
        mAnimation.setInterpolator(new LinearInterpolator());
        // Fill-after holds the final angle once the last repeat ends instead of snapping back to
        // zero.
        mAnimation.setFillAfter(true);
        mLoading.startAnimation(mAnimation);
    }

    /**
     * One handler serves all five clickable views wired by the binding class, and it dispatches on
     * the view id.
     */
    @OnClick({R.id.rl_back, R.id.account_number_time, R.id.password_delete, R.id.bt_sign, R.id.reverify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.account_number_time:
                // The text is trimmed, so a phone field holding only spaces counts as empty and
                // shows the toast instead of the captcha.
                mCellphone = mAccountNumber.getText().toString().trim();
                if (!"".equals(mCellphone)) {
                    mAccountNumberTime.setSelected(false);
                    // The captcha hands back a token and a random string. The override keeps the
                    // base behaviour, then requests the SMS code with them and the phone captured
                    // at tap time.
                    SlideVerifyDialog.verifyCode(VerifyPhoneActivity.this, new SlideVerifyDialog.CaptchaCallback(mAccountNumberTime, VerifyPhoneActivity.this){
                        @Override
                        protected void getCodeSubThread(String token, String randstr, AlertDialog dialog) {
                            super.getCodeSubThread(token, randstr, dialog);
                            getCode(mCellphone, token, randstr, dialog);
                        }
                    });
                } else {
                    ToastUtil.show("请输入正确的手机号码!");
                }
                break;
            case R.id.password_delete:
                mPassword.setText("");
                break;
            case R.id.bt_sign:
                mCellphone = mAccountNumber.getText().toString().trim();
                code = mPassword.getText().toString().trim();

                // The flags follow the raw field lengths reported by the watchers, while the
                // values sent are the trimmed texts read just above.
                if (isCellphone && isCode) {
                    // The request starts from a new thread, and its callbacks post each UI change
                    // back through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getVerify(mCellphone, code, type);
                        }
                    }).start();
                }
                break;
            case R.id.reverify:
                // Returns to the entry form without clearing the fields or sending any request.
                mRlLoading.setVisibility(View.GONE);
                mFirstVerify.setVisibility(View.VISIBLE);
                mLlReverify.setVisibility(View.GONE);
                break;
        }
    }


    //  获取验证码
    private void getCode(String cellphone, String token,String randstr, AlertDialog dialog) {
        // getTime() in milliseconds joined with "" gives its decimal string.
        timestamp = new Date().getTime() + "";
        Map<String, String> map = new HashMap<>();
        // Shared parameters from MyApp go in first, so the keys put below replace any entry of the
        // same name.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("code_token", token);
        // The captcha's random string is sent under the key "time".
        map.put("time", randstr);
        map.put("cellphone", cellphone);
        // The signature covers every entry placed so far. sys_sign is added afterwards, so a
        // parameter put after this line would not be covered by it.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(VerifyPhoneActivity.this, "api/accounts/opSentMsgCode", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The captcha dialog is closed on a network failure as well as in both
                        // response branches below.
                        dialog.dismiss();
                    }
                });
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyPhoneActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be consumed only once, so its text is kept in str and parsed
                // again from there.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("手机认证str" + str);
                // An empty body, a non-JSON body, or one without "code" only closes the captcha
                // dialog.
                if (!"".equals(str) && parseCode(str) != null) {
                    // This parses the text again after parseCode has already accepted it, so the
                    // object and its "code" entry are present here.
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    // This local hides the code field. Its toString is the JSON form, so a numeric
                    // 200 gives "200", while a string "200" gives "\"200\"", which matches no case
                    // and closes the dialog silently.
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "手机认证 code=" + code.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            switch (code.toString()) {
                                case "200":
                                    break;
                                case "4343":
                                    DialogUtil.loginFailure(VerifyPhoneActivity.this);
                                    break;
                                case "10006":
                                    ToastUtil.show("手机格式不正确");
                                    break;
                                case "10007":
                                    ToastUtil.show("该手机已经认证过");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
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

    // 提交手机认证
    private void getVerify(String cellphone, String code, String type) {
        // Same signing order as getCode: shared parameters, timestamp, then the request fields,
        // with sys_sign computed over all of them last.
        timestamp = new Date().getTime() + "";
        Map<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("cellphone", cellphone);
        map.put("code", code);
        map.put("type", type);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(VerifyPhoneActivity.this, "api/users/verifyCellphone", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported; the form stays as it was, with no
                // toast.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyPhoneActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "手机认证str=" + str);
                call.cancel();
                // An empty body leads to no UI change at all.
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "手机认证 code=" + code.toString());
                    // The switch matches the JSON text of "code", so only unquoted numeric codes
                    // reach the named cases; any other value shows the generic error toast.
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On 200 the status screen opens with type "phone", the caller
                                    // receives PHONE_RESULT with result "200", and this activity
                                    // finishes. setResult runs before finish so the caller
                                    // receives it.
                                    Intent intent = new Intent(VerifyPhoneActivity.this, VerifyStateActivity.class);
                                    intent.putExtra("type", "phone");
                                    startActivity(intent);
                                    Intent data = new Intent();
                                    data.putExtra("result", "200");
                                    setResult(PHONE_RESULT, data);
                                    finish();
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyPhoneActivity.this);
                                }
                            });
                            break;
                        case "4321":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("认证码不正确");
                                }
                            });
                            break;
                        case "10004":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("认证码超时，请重新获取认证码");
                                }
                            });
                            break;
                        case "10006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("手机格式不正确");
                                }
                            });
                            break;
                        case "10007":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该手机已经认证过");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("认证错误");
                                }
                            });
                            break;
                    }
                }

            }
        }, map);
    }



    /**
     * 检测手机认证状态
     *
     * @param type 请求类型
     */
    private void checkVerify(String type) {
        // Sends only the shared parameters, timestamp and type, signed the same way, to the
        // endpoint getVerify also uses.
        timestamp = new Date().getTime() + "";
        Map<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("type", type);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(VerifyPhoneActivity.this, "api/users/verifyCellphone", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", "检测手机认证" + e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyPhoneActivity.this, "onFailure" + e.getMessage());
                // On a network failure the spinner stops and the entry form appears, so the user
                // can still enter a phone and code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAnimation != null) {
                            mAnimation.cancel();
                            mLoading.clearAnimation();
                        }
                        mRlLoading.setVisibility(View.GONE);
                        mFirstVerify.setVisibility(View.VISIBLE);
                        mLlReverify.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "检测手机认证str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "检测手机认证 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                // The whole body is mapped onto VerifyPhoneBean. A mapping error
                                // is caught here and only logged, which leaves the loading panel
                                // on screen.
                                VerifyPhoneBean verifyPhoneBean = new Gson().fromJson(str, VerifyPhoneBean.class);
                                mData = verifyPhoneBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAnimation != null) {
                                            mAnimation.cancel();
                                            mLoading.clearAnimation();
                                        }
                                        mRlLoading.setVisibility(View.GONE);
                                        mFirstVerify.setVisibility(View.GONE);
                                        // The reverify panel shows the stored verify name, or an
                                        // empty string when the server sends none.
                                        mLlReverify.setVisibility(View.VISIBLE);
                                        mNumber.setText(mData.getVerify_name() != null ? mData.getVerify_name() : "");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // 201 switches to the entry form, the same view a network failure leads
                        // to.
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAnimation != null) {
                                        mAnimation.cancel();
                                        mLoading.clearAnimation();
                                    }
                                    mRlLoading.setVisibility(View.GONE);
                                    mFirstVerify.setVisibility(View.VISIBLE);
                                    mLlReverify.setVisibility(View.GONE);
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyPhoneActivity.this);
                                }
                            });
                            break;
                        // Any other code only stops the spinner; the loading panel stays visible
                        // with no form and no message.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAnimation != null) {
                                        mAnimation.cancel();
                                        mLoading.clearAnimation();
                                    }
                                }
                            });
                            break;
                    }
                }

            }
        }, map);
    }


    /**
     * Returns the "code" element, or null when str is not valid JSON, is not an object, or has no
     * "code" key. The first two cases arrive as RuntimeExceptions from Gson and are caught here,
     * and the method reads no activity state.
     */
    private static JsonElement parseCode(String str) {
        try {
            return new JsonParser().parse(str).getAsJsonObject().get("code");
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
