/*
 * Drives the QQ verification entry screen. On open it shows a spinning loader and posts type "0"
 * to api/users/verifyQQ to ask whether a verification already exists. It then shows either the
 * re-verify panel with the recorded name (code 200) or the QQ entry form (code 201, or a network
 * failure). Submitting a number posts type "1" with it from a background thread; on code 200 it
 * opens VerifyQQNextActivity for a result. The loading, form and re-verify panels are switched as
 * a set, so each transition leaves exactly one visible. When the next screen returns, this one
 * finishes either way and forwards the result only on success.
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

public class VerifyQQActivity extends BaseActivity {

    /**
     * These view fields stay package-private because VerifyQQActivity_ViewBinding assigns them
     * directly during ButterKnife.bind in onCreate; they are null before that call and after
     * unbind.
     */
    RelativeLayout mRlBack;
    EditText mAccountNumber;
    ImageView mPasswordDelete;
    ImageView mNext;
    LinearLayout mFirstVerify;
    TextView mNumber;
    TextView mReverify;
    LinearLayout mLlReverify;
    ImageView mLoading;
    RelativeLayout mRlLoading;
    private Animation mAnimation;
    /**
     * Written on the network callback thread when the status check returns 200, then read by the
     * UI runnable posted right after it to fill mNumber.
     */
    private VerifyPhoneBean.DataBean mData;
    private String mState;

    /**
     * Shared by getNext and checkVerify; each request overwrites it with the current epoch
     * milliseconds just before signing, so it only ever reflects the latest request.
     */
    private String timestamp = "";
    /**
     * Result code handed to this screen's caller after a successful verification. The 195 and 260
     * below must match the request code sent to VerifyQQNextActivity and the result code it sets
     * (its own QQNEXT_RESULT is also 260).
     */
    private int QQ_RESULT = 219;
    /**
     * Request type for asking the server to send a code; checkVerify takes its own type parameter,
     * which shadows this field, so the status check sends "0" rather than "1".
     */
    private String type = "1";
    /**
     * Holds the trimmed number from the last Next click and is read again when the 200 response
     * arrives, so a second click before that response replaces the number passed on.
     */
    private String mQq = "";
    private int QQ_REQUSET = 195;
    private int QQNEXT_RESULT = 260;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_qq);
        ButterKnife.bind(this);
        mState = getIntent().getStringExtra("state");

        // The loading panel stays up until checkVerify answers "200" or "201", or its request
        // fails and the form is shown. Any other code leaves it showing.
        mRlLoading.setVisibility(View.VISIBLE);
        mFirstVerify.setVisibility(View.GONE);
        mLlReverify.setVisibility(View.GONE);


        // Started before the status request so the spinner is already turning while the loading
        // panel is up; each branch that hides the panel also cancels it.
        startAnimation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVerify("0");
            }
        }).run();

        initEvent();
    }

    /**
     * Ties the Next button's selected and clickable state to whether the input holds any
     * characters, and shows the clear icon only while text exists. Whitespace-only input still
     * enables Next, but onClick trims it to empty and sends nothing.
     */
    private void initEvent() {
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (arg0.length() > 0) {
                    mPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    mPasswordDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (arg0.length() > 0) {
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
     * Spins the loading image one full turn per second. A repeat count of 8 gives 9 turns in
     * total, so after about 9 seconds it stops even if the check has not answered, held at its
     * last angle by setFillAfter.
     */
    private void startAnimation() {
        mAnimation = new RotateAnimation(0.0f, 359.0f, 28.0f, 28.0f); //旋转中心点为(28, 28)像素
        mAnimation.setDuration(1000); //动画持续时间为1秒
        mAnimation.setRepeatCount(8); //设置重复次数
        mAnimation.setInterpolator(new LinearInterpolator());  //匀速旋转
        mAnimation.setFillAfter(true);  //停在结束位置
        mLoading.startAnimation(mAnimation);  //开始旋转
    }

    /**
     * Single click target for the four views that VerifyQQActivity_ViewBinding wires up; a case id
     * that is not registered there never fires.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.password_delete:
                mAccountNumber.setText("");
                break;
            case R.id.next:
                mQq = mAccountNumber.getText().toString().trim();
                if (!"".equals(mQq)) {
                    // The request is built and handed to PostUtil on a new thread; its response
                    // handlers touch views only through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getNext(mQq);
                        }
                    }).start();

                }
                break;
            // Re-verify only switches from the existing-record panel to the entry form; no request
            // is sent until Next is pressed.
            case R.id.reverify:
                mRlLoading.setVisibility(View.GONE);
                mFirstVerify.setVisibility(View.VISIBLE);
                mLlReverify.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Asks the server to send a code for the given number. The map is the app-wide base map from
     * MyApp plus timestamp, type "1" and qq. sys_sign is computed over the map as it stands and
     * then added, so a field put after the signing line would not be covered by it.
     */
    private void getNext(String qq) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(MyApp.getHashMap());
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("type", type);
        paramsMap.put("qq", qq);
        String paramRsa = StringUtil.getSys_sign(paramsMap);
        paramsMap.put("sys_sign", paramRsa);

        PostUtil.onPost(this, "api/users/verifyQQ", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyQQActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("发送QQ验证吗str" + str);
                // An empty body skips all handling and leaves the screen unchanged.
                if (!"".equals(str)) {
                    JsonObject jsondata = new JsonParser().parse(str).getAsJsonObject();
                    // The switch compares Gson's JSON text of this element. A numeric code 200
                    // becomes "200" and matches; a quoted string "200" becomes "\"200\"" and falls
                    // through to default.
                    JsonElement code = jsondata.get("code");
                    LogUtil.d("xie", "发送QQ验证吗 code=" + code.toString());
                    // 10008QQ格式不正确,10009该QQ已经认证过

                    switch (code.toString()) {
                        case "200"://验证码已发送到你的邮箱
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("验证码已发送到你的邮箱!");
                                    // On success the number captured at click time goes to the
                                    // code entry screen, started for a result so that
                                    // onActivityResult can pass its outcome upward.
                                    Intent intent = new Intent(VerifyQQActivity.this, VerifyQQNextActivity.class);
                                    intent.putExtra("qq", mQq);

                                    startActivityForResult(intent, QQ_REQUSET);
                                }
                            });
                            break;
                        case "10008"://QQ格式不正确
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("QQ格式不正确");
                                }
                            });
                            break;
                        case "10009"://该QQ已经认证过
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该QQ已经认证过");
                                }
                            });
                            break;
                        // Code 4343 goes to DialogUtil.loginFailure instead of a toast, the same
                        // in all three requests on these screens.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyQQActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("获取验证码失败");
                                }
                            });
                            break;
                    }


                }


            }
        }, paramsMap);
    }


    /**
     * Asks whether a QQ verification already exists; onCreate calls it with "0". Signing follows
     * the same order as getNext, minus the qq field. The answer decides which panel replaces the
     * loading panel.
     */
    private void checkVerify(String type) {


        timestamp = new Date().getTime() + "";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(MyApp.getHashMap());
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("type", type);
        String paramRsa = StringUtil.getSys_sign(paramsMap);
        paramsMap.put("sys_sign", paramRsa);


        PostUtil.onPost(this, "api/users/verifyQQ", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("检测QQ认证" + e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyQQActivity.this, "onFailure" + e.getMessage());
                // A network failure falls back to the entry form, so the user can still submit a
                // number even though the status is unknown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancel stops the animation's timing and clearAnimation detaches it from
                        // the view, which also drops the pose kept by setFillAfter.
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
                call.cancel();
                LogUtil.d("检测QQ认证 str=" + str);
                if (!"".equals(str)) {
                    JsonObject jsondata = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = jsondata.get("code");
                    Log.d("xie", "检测QQ认证 code=" + code.toString());
                    switch (code.toString()) {
                        case "200"://已有认证记录，显示重新认证界面
                            // Gson parsing errors are caught here and only logged, which leaves
                            // the loading panel showing. An exception thrown later inside the
                            // posted runnable runs on the UI thread, outside this try.
                            try {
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

                                        // Shows the name recorded for the existing verification,
                                        // or an empty label when the server sent none.
                                        mNumber.setText(mData.getVerify_name() != null ? mData.getVerify_name() : "");

                                    }
                                });

                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }

                            break;
                        case "201"://尚未认证，显示认证输入界面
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
                                    DialogUtil.loginFailure(VerifyQQActivity.this);
                                }
                            });
                            break;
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
        }, paramsMap);
    }

    /**
     * Finishes on any result returned to this screen, including a back press from the code screen.
     * Only request 195 with result 260 forwards its intent, whose "result" extra is "200", to this
     * screen's caller under result 219.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == QQ_REQUSET && resultCode == QQNEXT_RESULT) {
            setResult(QQ_RESULT, data);
        }
        finish();

    }
}
