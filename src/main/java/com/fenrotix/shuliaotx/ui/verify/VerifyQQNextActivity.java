/*
 * Collects the code sent for the QQ number passed in the "qq" extra and submits it to
 * api/users/verifyQQ with type "2". On code 200 it opens VerifyStateActivity with type "qq",
 * returns result 260 with a "result" extra of "200", and finishes; VerifyQQActivity then passes
 * this on to its own caller. Any other code shows a toast or the login failure dialog and keeps
 * the screen open so the code can be retyped.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class VerifyQQNextActivity extends BaseActivity {


    /**
     * Package-private so the binding set up by ButterKnife.bind in onCreate can assign them.
     */
    RelativeLayout mRlBack;
    TextView mTvTitle;
    ImageView mGotoEmail;
    EditText mAccountNumber;
    ImageView mDelete;
    ImageView mVerify;

    private String timestamp = "";
    /**
     * Trimmed text from the last Verify click.
     */
    private String mCode = "";
    /**
     * Unlike VerifyQQActivity, which sends "0" and "1", this screen only ever sends "2".
     */
    private String type = "2";
    /**
     * Set from the "qq" extra in onCreate and sent with each submission, pairing the code with the
     * number it was sent for.
     */
    private String mQq = "";

    /**
     * Must equal QQNEXT_RESULT in VerifyQQActivity (260); otherwise that screen finishes without
     * passing the success on.
     */
    private int QQNEXT_RESULT = 260;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_qq_next);
        ButterKnife.bind(this);
        mQq = getIntent().getStringExtra("qq");

        // This watcher toggles only the selected look of Verify, never whether it can be clicked,
        // so the empty check in onClick is what stops blank submissions.
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (arg0.length() > 0) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.delete:
                mAccountNumber.setText("");
                break;
            case R.id.verify:
                // Trimmed before the check, so whitespace-only input sends nothing.
                mCode = mAccountNumber.getText().toString().trim();
                if (!mCode.equals("")) {
                    // Unlike the entry screen, getNext is called directly on the click's thread
                    // rather than on a new Thread.
                    getNext(mCode);
                }

                break;
        }
    }

    /**
     * Submits the code for mQq. The signature covers the base map, timestamp, code, type and qq,
     * because sys_sign is computed only after all of them are in the map and is then added itself.
     */
    private void getNext(String code) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(MyApp.getHashMap());
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("code", code);
//        type=1获取验证码，type=2提交验证码
        paramsMap.put("type", type);
        paramsMap.put("code", code);
        paramsMap.put("qq", mQq);
        String paramRsa = StringUtil.getSys_sign(paramsMap);
        paramsMap.put("sys_sign", paramRsa);

        PostUtil.onPost(this, "api/users/verifyQQ", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logs and reports: no toast appears and the entered code stays, so Verify
                // can be pressed again.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyQQNextActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                // An empty body is ignored and the screen stays as it is.
                if (!"".equals(str)) {
                    JsonObject jsondata = new JsonParser().parse(str).getAsJsonObject();
                    // As on the entry screen, matching uses Gson's JSON text, so a numeric 200
                    // matches "200" while a quoted code reaches default.
                    JsonElement code = jsondata.get("code");
                    Log.d("xie", "QQ验证 code=" + code.toString());
                    // 10004验证码超时，请重新获取,10005验证码不正确,4321验证码不合法
                    switch (code.toString()) {
                        case "200"://验证通过
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The status screen is started first and this one finishes on
                                    // top of it; setResult comes before finish so that
                                    // VerifyQQActivity receives 260 and the extra, then finishes
                                    // as well.
                                    Intent intent = new Intent(VerifyQQNextActivity.this, VerifyStateActivity.class);
                                    intent.putExtra("type", "qq");
                                    startActivity(intent);
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("result", "200");
                                    setResult(QQNEXT_RESULT, intent1);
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
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyQQNextActivity.this);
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
