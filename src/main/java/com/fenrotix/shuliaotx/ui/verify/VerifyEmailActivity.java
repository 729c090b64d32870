/*
 * Screen for verifying an email address. On creation it shows a rotating loading overlay and asks
 * the server, through checkVerify, for the current state. The reply switches the layout to either
 * the entry form (mFirstVerify) or the already-verified panel (mLlReverify). Typing an address
 * enables the next button, which sends the address through getNext. On success
 * VerifyEmailNextActivity opens for the code step, and its result is passed back to this screen's
 * caller. Both requests post to api/users/verifyEmail and differ in the type value and in whether
 * an email is included.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VerifyEmailActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be touched before
     * that call.
     */
    RelativeLayout mRlBack;
    EditText mAccountNumber;
    ImageView mNext;
    ImageView mLoading;
    RelativeLayout mRlLoading;
    LinearLayout mFirstVerify;
    LinearLayout mLlReverify;
    TextView mReverify;
    TextView mNumber;
    ImageView mPasswordDelete;

    private Animation mAnimation;
    /**
     * Rewritten with the current time in milliseconds before each request and signed together with
     * the other parameters.
     */
    private String timestamp = "";
    /**
     * Result code handed to this screen's caller when the next step reports EMAILNEXT_RESULT; see
     * onActivityResult.
     */
    private int EMAIL_RESULT = 0x92;
    /**
     * Set from a successful checkVerify reply and read when filling mNumber.
     */
    private VerifyPhoneBean.DataBean mData;
    /**
     * Only getNext reads this field; checkVerify takes its own type argument, which shadows it.
     */
    private String type = "1";//发送邮件为1
    private String mEmail = "";
    /**
     * Request code used to launch VerifyEmailNextActivity; it is paired with EMAILNEXT_RESULT in
     * onActivityResult.
     */
    private int EMAIL_REQUSET = 0x41;
    private int EMAILNEXT_RESULT = 0x82;
    private String mState;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        // Binding must come before the visibility calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this);
        mState = this.getIntent().getStringExtra("state");
        // Starts in the loading state: only the overlay shows until checkVerify's reply picks one
        // of the two panels.
        mRlLoading.setVisibility(View.VISIBLE);
        mFirstVerify.setVisibility(View.GONE);
        mLlReverify.setVisibility(View.GONE);
        startAnimation();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes type "0", unlike the "1" that getNext sends.
                checkVerify("0");
            }
        });
        t.run();
        // The watcher drives the delete icon and the next button from the length of the field's
        // text.
        initEvent();

    }

    private void initEvent() {
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toggling here as well as in afterTextChanged keeps the delete icon in step; both
                // use the same length test.
                if(s.length() > 0) {
                    mPasswordDelete.setVisibility(View.VISIBLE);

                } else {
                    mPasswordDelete.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is selected and clickable only while the field is non-empty. For example,
                // tapping password_delete calls setText(""), which lands here with length 0 and
                // disables next.
                if(s.length() > 0) {
                    mPasswordDelete.setVisibility(View.VISIBLE);
                    mNext.setSelected(true);
                    mNext.setClickable(true);

                } else {
                    mPasswordDelete.setVisibility(View.GONE);
                    mNext.setSelected(false);
                    mNext.setClickable(false);

                }
            }
        });
    }

    /**
     * 加载动画效果
     */
    private void startAnimation() {
        // The pivot 28,28 is given in absolute pixels of the loading image, so the centre of the
        // spin depends on that view's size.
        mAnimation = new RotateAnimation(0f, 359f, 28, 28);
        mAnimation.setDuration(1000);//设置动画持续周期
        // Eight repeats after the first run give nine turns of 1000 ms each, about nine seconds;
        // the reply handlers cancel it sooner.
        mAnimation.setRepeatCount(8);//设置重复次数
        mAnimation.setInterpolator(new LinearInterpolator());
        // Keeps the last rotated frame after the animation ends instead of snapping back.
        mAnimation.setFillAfter(true);
        mLoading.startAnimation(mAnimation);

    }

    /**
     * Dispatches by view id; ids not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.next:
                // The trimmed value is stored in mEmail so the success handler in getNext can pass
                // it on. Input of only spaces trims to "" and sends nothing.
                mEmail = mAccountNumber.getText().toString().trim();
                if(!mEmail.equals("")) {
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getNext(mEmail);
                        }
                    });
                    // The request starts on a new thread; getNext only builds the parameters and
                    // hands them to PostUtil.
                    t.start();
                }

                break;
            case R.id.reverify:
                // Shows the entry form again without any request, so an already verified user can
                // enter a new address.
                mRlLoading.setVisibility(View.GONE);
                mFirstVerify.setVisibility(View.VISIBLE);
                mLlReverify.setVisibility(View.GONE);

                break;
            case R.id.password_delete:
                mAccountNumber.setText("");
                break;
        }
    }

    /**
     * 发送邮箱验证
     */
    private void getNext(String email) {

        // Parameters are the shared set from MyApp.getHashMap, then timestamp, type "1" and email.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("type", type);
        map.put("email", email);
        // The signature is added last so getSys_sign is given every other parameter; an entry put
        // after this line would not be in the map it receives.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/verifyEmail", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // A network failure only logs and reports to analytics; the screen stays as it is
                // and shows no toast.
                call.cancel();
                MobclickAgent.reportError(VerifyEmailActivity.this,"onFailure"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here; an empty body returns without any UI feedback.
                String str = response.body().string();
                LogUtil.d("xie", "发送邮箱验证吗 str=" + str);
                call.cancel();
                if ("".equals(str)) {
                    return;
                } else {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jo = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = jo.get("code");
                    LogUtil.d("xie", "发送邮箱验证吗 code=" + code.toString());
                    // The cases match only a bare JSON number. toString on a JSON string keeps its
                    // quotes, so a code of "200" sent as a string would reach default.
                    String c = code.toString();
                    switch (c) {
                        case "200":
                            // Every UI change goes through runOnUiThread, so views are touched on
                            // the main thread whatever thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码已发送到你的邮箱!");
                                    Intent toEmailNext = new Intent(VerifyEmailActivity.this, VerifyEmailNextActivity.class);
                                    // Uses the field mEmail, which holds the text trimmed in
                                    // onClick, rather than the method argument.
                                    toEmailNext.putExtra("email",mEmail);
                                    // Launched for a result so that onActivityResult can forward
                                    // the outcome.
                                    startActivityForResult(toEmailNext,EMAIL_REQUSET);
                                }
                            });
                            break;
                        case "10001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("邮箱不能为空");
                                }
                            });
                            break;
                        case "10002":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("邮箱格式不正确");
                                }
                            });
                            break;
                        case "10003":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该邮箱已经认证过");
                                }
                            });
                            break;
                        case "10004":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码超时，请重新获取");
                                }
                            });
                            break;
                        case "10005":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码不正确");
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
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 4343 opens DialogUtil's login-failure dialog instead of
                                    // a toast; checkVerify handles it the same way.
                                    DialogUtil.loginFailure(VerifyEmailActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("发送错误");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Asks the server for the current verification state; the reply decides which panel replaces
     * the loading overlay.
     */
    private void checkVerify(String type) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("type", type);
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/verifyEmail", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", "检测邮箱验证" + e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyEmailActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAnimation != null) {
                            mAnimation.cancel();
                            mLoading.clearAnimation();
                        }
                        // On failure the entry form is shown, so the user can still start
                        // verification.
                        mRlLoading.setVisibility(View.GONE);
                        mFirstVerify.setVisibility(View.VISIBLE);
                        mLlReverify.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("检测邮箱验证 str=" + str);
                // An empty body returns early, which leaves the loading overlay visible.
                if ("".equals(str)) {
                    return;
                } else {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jo = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = jo.get("code");
                    Log.d("xie", "检测邮箱验证 code=" + code.toString());
                    String c = code.toString();
                    switch (c) {
                        case "200":
                            try {
                                // Parsing and the mData assignment happen on the callback thread
                                // before the UI runnable reads mData. A parse exception is only
                                // logged, and the overlay stays visible.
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
                                        mLlReverify.setVisibility(View.VISIBLE);
                                        // A null verify name shows as an empty string.
                                        mNumber.setText(mData.getVerify_name() != null ? mData.getVerify_name() : "");
                                    }
                                });
                            } catch (Exception  e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "201":
                            // Code 201 shows the entry form, the same layout as a failed request.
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
                                    DialogUtil.loginFailure(VerifyEmailActivity.this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair EMAIL_REQUSET and EMAILNEXT_RESULT forwards data to the caller under
        // EMAIL_RESULT. Any other return closes this screen without setting a result here, because
        // finish runs in every case.
        if (requestCode == EMAIL_REQUSET && resultCode == EMAILNEXT_RESULT) {
            setResult(EMAIL_RESULT,data);
        }
        finish();
    }
}
