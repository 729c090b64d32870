/*
 * Lets the user edit their nickname. onCreate fills the text box from the "name" intent extra. A
 * save tap trims the text and sends it, with the shared request parameters, to the account save
 * endpoint, and the reply code picks the outcome. On code 200 the name is stored in preferences
 * under "NAME" and returned to the caller with result code 65 before the screen closes. Other
 * codes show a relogin dialog, a once-a-year limit popup or a failure toast, while a failed
 * request is only logged and reported, leaving the screen open with no message.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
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
 * 修改昵称
 */

public class ModifyNameActivity extends BaseActivity {


    /**
     * Filled by ModifyNameActivity_ViewBinding during ButterKnife.bind in onCreate, so these are
     * null before that call and after unbind.
     */
    RelativeLayout mRlBack;
    RelativeLayout mSave;
    EditText mEditName;

    /**
     * Result code passed to setResult on a successful save; a caller reading the result sees 65
     * with the new name in the "name" extra.
     */
    private int NAME_RESULT = 65;//跳转返回昵称界面Code
    private String timestamp;
    /**
     * Holds the name from the intent at start and is overwritten with the trimmed text on each
     * save tap; the success branch returns this value to the caller.
     */
    private String mName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // layout and fails if one is missing; mEditName is used on the next lines.
        ButterKnife.bind(this);

        mName = getIntent().getStringExtra("name");
        mEditName.setText(mName);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.save:
                mName = mEditName.getText().toString().trim();
                // Input of only spaces trims to empty and just closes the screen without a
                // request, leaving the old name in place.
                if (!"".equals(mName)) {
                    saveName(mName);
                } else {
                    finish();
                }
                break;
        }
    }

    private void saveName(final String nick_name) {
        // Current epoch milliseconds as a decimal string, e.g. a clock value of 1234 becomes
        // "1234".
        timestamp = new Date().getTime() + "";
        HashMap<String, String> mHashMap = new HashMap<>();
        // Starts from a copy of the app-wide shared parameters, so the per-request keys put below
        // go into this new map only.
        mHashMap.putAll(MyApp.getHashMap());

        mHashMap.put("timestamp", timestamp);
        mHashMap.put("nick_name", nick_name);
        // The signature is computed from the map once timestamp and nick_name are in it, so any
        // key added after this line would lie outside what it was computed from.
        mHashMap.put("sys_sign", StringUtil.getSys_sign(mHashMap));

        PostUtil.onPost(this, "api/accounts/opSaveInfo", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ModifyNameActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read on the callback's thread, which is why every UI update below is
                // posted with runOnUiThread.
                String str = response.body().string();
                LogUtil.d("修改名字 str=" + str);
                call.cancel();

                // An empty body does nothing: no toast, and the screen stays open.
                if (!"".equals(str)) {
                    JsonObject returnData;
                    try {
                        returnData = new JsonParser().parse(str).getAsJsonObject();
                    } catch (RuntimeException ex) {
                        LogUtil.d("xie", "修改名字 parse error=" + ex.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("保存失败，请重试");
                            }
                        });
                        return;
                    }

                    JsonElement element = returnData.get("code");

                    LogUtil.d("xie", "修改名字 code=" + element.toString());

                    // toString gives the JSON text of the code, so a numeric 200 matches "200",
                    // while a code sent as a JSON string prints with quotes and falls to default.
                    switch (element.toString()) {
                        case "200":
                            //成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存成功");
                                    // Stores the value that was sent, not a fresh read of the text
                                    // box.
                                    PreferencesUtils.putString(ModifyNameActivity.this, "NAME", nick_name);
                                    Intent intent = new Intent();
                                    intent.putExtra("name", mName);
                                    setResult(NAME_RESULT, intent);
                                    finish();
                                }
                            });
                            break;
                        case "4343":
                            //登录失效
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(ModifyNameActivity.this);
                                }
                            });
                            break;
                        case "100005":
                            //提示昵称只能改一次
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon(ModifyNameActivity.this, "昵称一年仅限修改一次哦！");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存失败，请重试");
                                }
                            });
                            break;
                    }
                }
            }
        }, mHashMap);
    }
}
