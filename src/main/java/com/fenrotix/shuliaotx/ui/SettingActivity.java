/*
 * Runs the settings screen, where each tapped row either opens another screen, clears the cache,
 * or sends one of three signed POST requests: close the account, query or start the email
 * subscription, or log out. Each request builds a map with a millisecond timestamp and the entries
 * from MyApp.getHashMap, signs it with StringUtil.getSys_sign, adds the result as sys_sign, and
 * passes it to PostUtil.onPost with an OkHttp Callback. Each response handler reads the body,
 * parses it with Gson, switches on the text of the "code" field, and makes every UI change inside
 * runOnUiThread. ButterKnife.bind in onCreate fills the row fields and routes their clicks to
 * onClick through SettingActivity_ViewBinding. Calls share the timestamp, a progress dialog that
 * is created once, and the isLoading guard.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MainActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailActivity;
import com.fenrotix.shuliaotx.utils.CleanMessageUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * These row views are assigned by the binding class, which also makes onClick their click
     * handler; onClick itself only reads the id of the clicked view.
     */
    RelativeLayout mRlBack;
    RelativeLayout mChangePassword;
    RelativeLayout mClear;
    RelativeLayout mFeedback;
    RelativeLayout mClose;
    RelativeLayout mAboutshuliao;
    TextView mLogOut;
    RelativeLayout mEmailSubscription;

    /**
     * Overwritten by each request method just before it builds its parameter map, so it always
     * holds the time of the latest request.
     */
    private String timestamp;
    /**
     * Progress dialog for logout, created on the first confirmed logout and reused after that;
     * signOut's callbacks call it directly, so it must exist before signOut runs.
     */
    private MyDialog mMyDialog;
    /**
     * Guard for onSubscribe: it is true from sending a request until that request's callback runs,
     * so extra taps on the subscription row are ignored while a request is pending.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView because the views are looked up in the content
        // just set; after this the row fields are non-null and clicks reach onClick.
        ButterKnife.bind(this);
    }

    /**
     * Single handler for all bound rows, dispatched on view id; an id that matches no case does
     * nothing. The navigation cases open a screen and keep this one open, and only the back row
     * finishes it.
     */
    public void onClick(View view) {
        // One Intent is made per click, and only the navigation cases set its target class and use
        // it.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.change_password:
                i.setClass(this, ModifyPWActivity.class);
                startActivity(i);
                break;
            case R.id.clear:
                // The success toast follows the call directly, with no result check.
                CleanMessageUtil.clearAllCache(SettingActivity.this);
                ToastUtil.show("清除缓存成功");
                break;
            case R.id.feedback:
                i.setClass(this, FeedbackActivity.class);
                startActivity(i);
                break;
            case R.id.close:
                // The close request is sent only from the runnable given to the confirmation
                // dialog, always with type "0".
                DialogUtil.showDialog(this, "还是不离开了", "决定离开", "关闭账号后您将不能再访问任何页面，您的资料也将不会被他人看到，若想开启账号，请用原账号和密码登陆。", new Runnable() {
                    @Override
                    public void run() {
                        close("0");
                    }
                });

                break;
            case R.id.aboutshuliao:
                i.setClass(this, AboutSLActivity.class);
                startActivity(i);
                break;
            case R.id.log_out:
                DialogUtil.showDialog(this, "取消", "确认", "是否退出账号?", new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built once and then kept; show is called before signOut so
                        // that the callbacks find it showing and can dismiss or stop it.
                        if (mMyDialog == null) {
                            mMyDialog = MyDialog.showDialog(SettingActivity.this, "退出中，请稍后...");
                        }
                        mMyDialog.show();
                        signOut();
                    }
                });
                break;
            case R.id.email_subscription:
                // A tap first sends type "0", which onSubscribe's handler treats as a status
                // query: code 200 reports that the email is already subscribed, and 201 offers a
                // dialog that sends again with type "1".
                onSubscribe("0");
                break;
        }
    }

    /**
     * 关闭账户
     */
    private void close(String type) {
        // Builds the signed parameters. The signature is computed over the finished map before
        // sys_sign is added, so it never covers its own value; putAll runs after the local
        // entries, so a shared entry with the same key would replace them.
        timestamp = "" + new Date().getTime();

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("type", type);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);

        // The callback methods may run off the main thread, which is why every UI change below
        // goes through runOnUiThread.
        PostUtil.onPost(this, "api/accounts/opClose", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged and reported to analytics; the user sees no
                // message and the screen stays as it is.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(SettingActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once; an empty body is skipped without any
                // message.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("xie", "关闭账号 str" + str);

                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object;
                    // A body that is not a JSON object is logged and dropped, and a response with
                    // no "code" field also returns quietly.
                    try {
                        object = parser.parse(str).getAsJsonObject();
                    } catch (RuntimeException e) {
                        LogUtil.d("xie", "关闭账号 parse error " + e.getMessage());
                        return;
                    }
                    JsonElement code = object.get("code");
                    if (code == null) {
                        return;
                    }

                    LogUtil.d("xie", "关闭账号 code=" + code.toString());
                    // Gson's toString gives the JSON text of the element: a numeric 200 becomes
                    // "200" and matches, while the string "200" becomes "\"200\"" with its quotes
                    // and falls to default.
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("关闭成功");

                                    // Before leaving, the stored STATE is set to "0" and the saved
                                    // NAME is passed as the "name" extra, which is empty if no
                                    // name is saved.
                                    PreferencesUtils.putString(SettingActivity.this, "STATE", "0");

                                    Intent i = new Intent(SettingActivity.this, CloseNumberActivity.class);
                                    i.putExtra("name", PreferencesUtils.getString(SettingActivity.this, "NAME", ""));
                                    startActivity(i);
                                    // The main screen is finished through its static reference
                                    // along with this one, so neither stays in the back stack
                                    // behind CloseNumberActivity.
                                    MainActivity.ActivityA.finish();
                                    finish();
                                }
                            });
                            break;
                        // Code 4343 goes to DialogUtil.loginFailure; any other code shows a toast
                        // that the close failed.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(SettingActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("关闭失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * 邮件订阅
     */
    private void emailSubscribe() {
        // Sends the same signed request as onSubscribe but without a "type" entry; its codes are
        // 200 for a success toast, 6005 for the verify prompt, 4000 for a failure toast, and 4343
        // for login failure.
        timestamp = "" + new Date().getTime();

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);

        PostUtil.onPost(this, "api/users/emailSubscribe", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(SettingActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("xie", "邮件订阅 str" + str);

                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    // The code is read from the top-level object of the body, in the same way as
                    // in close.
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");

                    LogUtil.d("xie", "邮件订阅 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("订阅成功");
                                }
                            });
                            break;
                        case "6005":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 6005 means the email is not yet verified; confirming
                                    // opens VerifyEmailActivity with the extra state "0".
                                    DialogUtil.showDialog(SettingActivity.this, "取消", "马上认证", "您当前的邮箱还未认证,还不能订阅!", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent i = new Intent(SettingActivity.this, VerifyEmailActivity.class);
                                            i.putExtra("state", "0");
                                            startActivity(i);
                                        }
                                    });
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("订阅失败");
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(SettingActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("关闭失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * 邮箱订阅
     */
    private void onSubscribe(final String type) {
        // The check and the set both come before the request is built, so a second call while one
        // is pending returns at once; the callbacks and onDestroy clear the flag again.
        if (isLoading)
            return;
        isLoading = true;
        timestamp = "" + new Date().getTime();

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // The type is part of the signed map, so the server sees whether this is the query ("0")
        // or the actual subscribe ("1").
        map.put("type", type);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);

        PostUtil.onPost(this, "api/users/emailSubscribe", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Cleared on failure as well; otherwise the subscription row would stay dead until
                // the activity is destroyed.
                isLoading = false;
                MobclickAgent.reportError(SettingActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("xie", "邮箱订阅 str" + str);
                // Cleared right after the body is read and before parsing, so the follow-up
                // onSubscribe("1") from the 201 dialog is not blocked by this call.
                isLoading = false;

                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");

                    LogUtil.d("xie", "邮箱订阅 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: the first tap sends "0", the server answers 201,
                                    // the dialog is confirmed, and onSubscribe("1") runs; a 200
                                    // for that call shows the success toast. A 200 for "0" shows
                                    // the popup saying the email is already subscribed, and any
                                    // other type shows nothing.
                                    switch (type) {
                                        case "0":
                                            DialogUtil.showPopupWindon(SettingActivity.this, "您当前的邮箱已订阅");
                                            break;
                                        case "1":
                                            ToastUtil.show("订阅成功");
                                            break;
                                    }
                                }
                            });
                            break;
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Confirming this prompt sends the real subscribe request with
                                    // type "1".
                                    DialogUtil.showDialog(SettingActivity.this, "取消", "确定", "订阅可以第一时间获得最新联谊活动信息,优质嘉宾推荐及征友推送等消息!", new Runnable() {
                                        @Override
                                        public void run() {
                                            onSubscribe("1");
                                        }
                                    });
                                }
                            });
                            break;
                        case "6005":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same handling of 6005 as in emailSubscribe: confirming opens
                                    // email verification with state "0".
                                    DialogUtil.showDialog(SettingActivity.this, "取消", "马上认证", "您当前的邮箱还未认证,还不能订阅!", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent i = new Intent(SettingActivity.this, VerifyEmailActivity.class);
                                            i.putExtra("state", "0");
                                            startActivity(i);
                                        }
                                    });
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("订阅失败");
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(SettingActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("关闭失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * 退出登录
     */
    private void signOut() {
        // This uses the same signing steps with no type; onClick must have created and shown
        // mMyDialog first, because every branch below uses it directly.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/accounts/logout", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Unlike the other requests, a failed logout tells the user: the dialog is
                // dismissed and a failure toast is shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                        ToastUtil.show("退出失败");
                    }
                });
                MobclickAgent.reportError(SettingActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("xie", "退出账号 str" + str);

                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "退出账号 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the dialog is still showing, the navigation is handed to
                                    // mMyDialog.setStop as a runnable; if not, it runs at once.
                                    // Both branches open the login screen, set OUT to true, and
                                    // finish the main screen and this one, so they must be changed
                                    // together.
                                    if (mMyDialog.isShowing())
                                        mMyDialog.setStop(true, new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent i = new Intent();
                                                i.setClass(SettingActivity.this, LoginAcivity.class);
                                                startActivity(i);
                                                PreferencesUtils.putBoolean(SettingActivity.this, "OUT", true);
                                                MainActivity.ActivityA.finish();
                                                finish();
                                            }
                                        });
                                    else {
                                        Intent i = new Intent();
                                        i.setClass(SettingActivity.this, LoginAcivity.class);
                                        startActivity(i);
                                        PreferencesUtils.putBoolean(SettingActivity.this, "OUT", true);
                                        MainActivity.ActivityA.finish();
                                        finish();
                                    }
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress dialog is dismissed before the login-failure
                                    // dialog is shown, so the two never appear together.
                                    mMyDialog.dismiss();
                                    DialogUtil.loginFailure(SettingActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    ToastUtil.show("退出失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the subscription guard when the screen is destroyed.
        isLoading = false;
    }
}
