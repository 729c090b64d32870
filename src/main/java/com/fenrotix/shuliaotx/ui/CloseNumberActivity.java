/*
 * Shows a screen with a name taken from the launching intent and two buttons: one sends the user
 * to the login screen, the other sends a signed reopen request. When the reopen request answers
 * with code 200, the screen stores STATE "1" in preferences and moves to MainActivity. The request
 * map is built from a fresh timestamp, a type and MyApp's shared map, then signed by
 * StringUtil.getSys_sign before the signature is added. The response handler posts every toast,
 * dialog and screen change through runOnUiThread.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MainActivity;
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

public class CloseNumberActivity extends BaseActivity {


    @BindView(R.id.name)
    TextView mName;


    @BindView(R.id.open)
    ImageView mOpen;
    @BindView(R.id.colse)
    ImageView mColse;

    /**
     * Holds the millisecond timestamp sent with the latest reopen request; each call to onOpen
     * overwrites it.
     */
    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_number);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        mName.setText(name);

    }

    /**
     * The closing finish() runs for the logout button only; the reopen button keeps this screen
     * open until the reopen request answers.
     */
    @OnClick({R.id.colse, R.id.open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.colse:
                Intent intent = new Intent();
                intent.setClass(CloseNumberActivity.this, LoginAcivity.class);
                startActivity(intent);
                // Also finishes the activity held in MainActivity.ActivityA when one is set, so it
                // does not stay under the login screen.
                if (MainActivity.ActivityA != null) {
                    MainActivity.ActivityA.finish();
                }
                finish();
                break;
            case R.id.open:
                // The return skips the finish() after the switch, so this screen stays open while
                // the request runs.
                onOpen("1");
                return;
        }
        finish();
    }

    /**
     * 开启账号
     */

    private void onOpen(String type) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("type", type);
        // Added after the request's own keys, so any "timestamp" or "type" entry in MyApp's map
        // replaces the values set above.
        hashMap.putAll(MyApp.getHashMap());
        // The signature is computed over every other parameter before "sys_sign" itself is put in
        // the map, so the sign never covers its own value.
        String sys_sign = StringUtil.getSys_sign(hashMap);
        hashMap.put("sys_sign", sys_sign);
        PostUtil.onPost(CloseNumberActivity.this, "api/accounts/opClose", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and reported to analytics; the user gets no
                // toast and the screen stays open.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(CloseNumberActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets a response body be read only once, so the text is kept in str for
                // parsing and logging.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("xie", "开启账号 str" + str);
                // An empty body is ignored without any message; a non-object body or a missing
                // "code" shows the failure toast.
                if (!"".equals(str)) {
                    JsonElement jsonElement = null;
                    try {
                        // A malformed body or a non-object root throws a RuntimeException from
                        // Gson and leaves jsonElement null; a missing "code" key also gives null.
                        jsonElement = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("xie", "开启账号 parse " + e.getMessage());
                    }
                    if (jsonElement == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("开启失败");
                            }
                        });
                        return;
                    }
                    Log.d("xie", "开启账号 code=" + jsonElement.toString());
                    // The switch matches the element's JSON text, so a numeric code 200 gives
                    // "200", but a string "200" gives "\"200\"" and falls to default.
                    switch (jsonElement.toString()) {
                        case "200":
                            // SP 中储存状态
                            PreferencesUtils.putString(CloseNumberActivity.this, "STATE", "1");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("开启成功");
                                    Intent intent = new Intent();
                                    intent.setClass(CloseNumberActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            break;
                        // Code 4343 hands control to DialogUtil.loginFailure on the UI thread
                        // instead of showing a toast.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(CloseNumberActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("开启失败");
                                }
                            });
                            break;
                    }

                }
            }
        }, hashMap);
    }
}
