/*
 * Lets the user change their password through three boxes: old, new and confirm. Each box's
 * watcher records whether the box holds any text, shows or hides its clear icon, and selects the
 * save icon only while all three are non-empty. A save tap re-checks those flags and, if all are
 * set, starts a thread that sends the trimmed values with the shared parameters and a signature to
 * the reset endpoint. The reply code then leads to a success toast and close, a relogin dialog, or
 * a failure toast. The new and confirm values are sent as they are, with no local comparison.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * 修改密码
 */

public class ModifyPWActivity extends BaseActivity {


    /**
     * Bound by ModifyPWActivity_ViewBinding in onCreate; the back row, the three clear icons and
     * the save icon route their taps to onClick.
     */
    RelativeLayout mRlBack;//空返回上一页
    EditText mOldPassword;//旧密码
    ImageView mDelete1;//删除旧密码
    EditText mNewPassword;//新密码
    ImageView mDelete2;//删除新密码
    EditText mNewPassword1;//确定密码
    ImageView mDelete3;//删除密码
    ImageView mPreservation;//保存按钮

    // true 有字符   false 无字符
    private boolean mOldPsw;//旧密码是否输入
    /**
     * Like mOldPsw, each flag is written only by its own box's afterTextChanged and counts raw
     * length, so spaces alone set it to true.
     */
    private boolean mNewOld;//新密码是否输入
    private boolean mNewOld1;//确定密码是否输入


    private String mOld_password;//旧密码
    private String mNew_password;//新密码
    private String mMNew_password1;//新密码再次输入
    /**
     * Overwritten with a fresh value for each request in getModify.
     */
    private String timestamp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypw);
        // Binding must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this);

        mOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Raw length before any trim, so a box holding only spaces counts as filled.
               mOldPsw = s.length() > 0;
                mDelete1.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                //判断 三个全有值时 点亮保存按钮
                if (mOldPsw && mNewOld && mNewOld1) {
                    // Selected only changes the look of the save icon and does not block taps,
                    // which is why onClick checks the flags again.
                    mPreservation.setSelected(true);
                } else {
                    mPreservation.setSelected(false);
                }//判断 三个是否有值

            }
        });

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same update as the old-password watcher; each flag changes only in its own
                // watcher, so all three watchers must run the same three-way check.
                mNewOld = s.length() > 0;
                mDelete2.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                //判断 三个全有值时 点亮保存按钮
                if (mOldPsw && mNewOld && mNewOld1) {
                    mPreservation.setSelected(true);
                } else {
                    mPreservation.setSelected(false);
                }//判断 三个是否有值
            }
        });

        mNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mNewOld1 = s.length() > 0;
                mDelete3.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                //判断 三个全有值时 点亮保存按钮
                if (mOldPsw && mNewOld && mNewOld1) {
                    mPreservation.setSelected(true);
                } else {
                    mPreservation.setSelected(false);
                }//判断 三个是否有值
            }
        });


    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();//空返回上级
                break;
            case R.id.delete1:
                // Clearing the text fires afterTextChanged, which resets the flag, hides this icon
                // and unselects the save icon.
                mOldPassword.setText("");//删除旧密码
                break;
            case R.id.delete2:
                mNewPassword.setText("");//删除新密码
                break;
            case R.id.delete3:
                mNewPassword1.setText("");//删除确定密码
                break;
            case R.id.preservation:
                // Values are trimmed here while the flags counted untrimmed text, so e.g. "   "
                // passes the check and is sent as an empty string.
                mOld_password = mOldPassword.getText().toString().trim();
                mNew_password = mNewPassword.getText().toString().trim();
                mMNew_password1 = mNewPassword1.getText().toString().trim();
                // A tap while any box is empty does nothing and shows no message.
                if (mOldPsw && mNewOld && mNewOld1) {
                    //修改密码
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //开启子线程请求网络
                            getModify(mOld_password, mNew_password, mMNew_password1);
                        }
                    }).start();
                }
                break;
        }
    }


    /**
     * Builds the signed parameter map and posts it; it is called from the worker thread started in
     * onClick, and the response callback hands every UI update back through runOnUiThread.
     */
    private void getModify(final String old_password, final String new_password, final String new_password1) {

        timestamp = new Date().getTime() + "";

        HashMap<String, String> mHashMap = new HashMap<>();
        // Copies the shared parameters into a new map, so the keys added below go into this map
        // only.
        mHashMap.putAll(MyApp.getHashMap());//固定参数
        //添加其它参数

        mHashMap.put("timestamp", timestamp);
        mHashMap.put("old_password", old_password);
        mHashMap.put("xin_password", new_password);
        mHashMap.put("xin_password1", new_password1);

        // Signed after all four request keys are in the map, so they lie inside what the signature
        // was computed from.
        mHashMap.put("sys_sign", StringUtil.getSys_sign(mHashMap));

        //异步消息
        PostUtil.onPost(this, "api/accounts/opResetPassword", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure is only logged and reported; the user sees no toast.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ModifyPWActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("修改密码 str=" + str);
                call.cancel();

                // An empty body ends the call with no message.
                if (!"".equals(str)) {
                    // Stays null if the body is not a JSON object or has no "code" key;
                    // String.valueOf then gives "null", which reaches the default failure toast.
                    JsonElement element = null;
                    try {
                        JsonObject returnData = new JsonParser().parse(str).getAsJsonObject();

                        element = returnData.get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("xie", "修改密码 parse error " + e.getMessage());
                    }

                    LogUtil.d("xie", "修改密码 code=" + String.valueOf(element));

                    // Switches on the JSON text, so only an unquoted 200 or 4343 matches, while a
                    // code sent as a JSON string prints with quotes and lands in default.
                    switch (String.valueOf(element)) {
                        case "200":
                            //成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("修改成功");
                                    // No result is set before finishing, so the caller gets no
                                    // data back.
                                    finish();
                                }
                            });
                            break;
                        case "4343":
                            //登录失效
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(ModifyPWActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("修改失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, mHashMap);


    }
}
