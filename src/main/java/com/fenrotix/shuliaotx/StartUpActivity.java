/*
 * Runs the splash screen: it shows a cached start image, then starts three background threads that
 * record the login time, fetch the start-image list and check the app version. A CountDownLatch of
 * two joins the image countdown and the version check, and the version thread blocks on it in
 * initEvent before choosing the next screen. The version callback sets mUrl and content to an
 * empty string to allow navigation, or both to null to keep the user on the splash screen behind
 * an update or re-login dialog. The image callback counts the latch down once the countdown ends,
 * is skipped, or its request fails.
 */
package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.bean.CheckVersionBean;
import com.fenrotix.shuliaotx.ui.LoginAcivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.VersionCheckUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StartUpActivity extends BaseActivity {

    /**
     * Version data from the last successful check; only read inside the version callback and
     * passed on to showWin.
     */
    private CheckVersionBean.DataBean mData;
    /**
     * Set by the version callback before it counts down the latch; initEvent treats both being
     * null as "stay here", while "" or real values allow navigation.
     */
    private String mUrl, content;
    private ImageView splash_bg;
    /**
     * Two counts: one from the start-image flow and one from the version check; updateLogin does
     * not touch it.
     */
    private final CountDownLatch latch = new CountDownLatch(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an already running task to the front, this extra splash
        // instance is closed so the existing screens are shown instead.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_start_up);

        splash_bg = (ImageView) findViewById(R.id.splash_bg);
        // The URL cached by the previous run's start-image response, so an image can appear before
        // the network answers.
        String url = PreferencesUtils.getString(getApplicationContext(), "splash_bg_url");
        if (url != null) {
            Glide.with(splash_bg.getContext())
                    .load(url)
                    .into(splash_bg);
        }

        // setStatusBarColor needs API 21; the layout flags let the splash image draw under the
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Fire-and-forget login-time update; its result does not affect navigation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateLogin();
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                appStartImage();
            }
        }).start();

        // checkVersion only sends an asynchronous request, so initEvent runs right after it on
        // this thread and blocks until both latch counts arrive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVersion(StartUpActivity.this);//进行版本验证
                initEvent();
            }
        }).start();
    }

    private void appStartImage() {
        String url = "api/accounts/appStartImage";
        HashMap<String, String> map = new HashMap<>();
        PostUtil.onPost(this, url, new Callback() {
            // Countdown seconds, taken as the largest "time" among active entries; entries with
            // times 3 and 5 give 5, and with no active entry it stays 0.
            private int i = 0;

            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                // Every exit path from this callback must count the latch down exactly once, or
                // initEvent would wait forever.
                if (str == null || str.length() <= 0) {
                    latch.countDown();
                    return;
                }
                JsonParser parser = new JsonParser();
                JsonObject json;
                String code;
                try {
                    json = parser.parse(str).getAsJsonObject();
                    // JsonElement.toString keeps JSON quoting, so only a numeric code 200 matches
                    // "200"; a string "200" would become "\"200\"" and take the else branch.
                    code = json.get("code").toString();
                } catch (RuntimeException e) {
                    latch.countDown();
                    return;
                }
                if ("200".equals(code)) {
                    final List<String> img_path = new ArrayList<>();
                    try {
                        JsonArray array = json.getAsJsonArray("data");
                        for (JsonElement jsonElement : array) {
                            json = jsonElement.getAsJsonObject();
                            // Only entries whose status is "1" contribute an image and a duration;
                            // a missing field or non-numeric time throws and is caught below.
                            if ("1".equals(json.get("status").getAsString())) {
                                img_path.add(json.get("image_path").getAsString());
                                int j = Integer.parseInt(json.get("time").getAsString());
                                i = i < j ? j : i;
                            }
                        }
                    } catch (RuntimeException e) {
                        latch.countDown();
                        return;
                    }

                    // UI work is posted to the main thread because OkHttp callbacks run on a
                    // background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!img_path.isEmpty()) {
                                String url = img_path.get(0);
                                PreferencesUtils.putString(getApplicationContext(), "splash_bg_url", url);
                                // Skips loading into a view whose activity is already finishing.
                                if (!isFinishing()) {
                                    Glide.with(splash_bg.getContext())
                                            .load(url)
                                            .into(splash_bg);
                                }
                            }
                            final TextView textView = (TextView) findViewById(R.id.timer);
                            textView.setText("跳过 " + i);
                            textView.setVisibility(View.VISIBLE);
                            // The first tick fires after one second, so a countdown of 3 shows 3,
                            // 2, 1 and then hides and counts down at the fourth tick; with i = 0
                            // the first tick makes i = -1 and finishes at once.
                            textView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (--i > 0) {
                                        textView.setText("跳过 " + i);
                                        textView.postDelayed(this, 1000);
                                        // While more than one path remains, each tick removes the
                                        // head of the list and loads that removed URL.
                                        if (img_path.size() > 1) {
                                            String url = img_path.remove(0);
                                            Glide.with(splash_bg.getContext())
                                                    .load(url)
                                                    .into(splash_bg);
                                        }
                                    } else {
                                        textView.setVisibility(View.GONE);
                                        latch.countDown();
                                    }

                                    // The tag, keyed by the view's id, marks that the skip
                                    // listener is installed, so it is attached only on the first
                                    // tick and never during the first second.
                                    if (textView.getTag(textView.getId()) == null) {
                                        final Runnable tick = this;
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 跳过后取消倒计时，避免重复countDown
                                                v.removeCallbacks(tick);
                                                // Zeroing i leaves the counter consistent after the
                                                // pending tick has been removed.
                                                i = 0;
                                                v.setVisibility(View.GONE);
                                                latch.countDown();
                                            }
                                        });
                                        textView.setTag(textView.getId(), "tag");
                                    }
                                }
                            }, 1000);
                        }
                    });
                } else {
                    // A non-200 code shows no timer and releases the latch at once.
                    latch.countDown();
                }
            }
        }, map);
    }

    private void initEvent() {
        try {
            // Waits for both the image countdown and the version result; an interrupt just falls
            // through to the checks below.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Both are null only after an update is required or the account state code 4343, where a
        // dialog is shown instead.
        if (mUrl == null && content == null) {//需要更新或重新登录时，停留在splash不跳转
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent();
                // The defaults send a fresh install (no stored values) to the guide screen,
                // because FIRST defaults to true.
                String state = PreferencesUtils.getString(StartUpActivity.this, "STATE", "1");
                boolean first = PreferencesUtils.getBoolean(StartUpActivity.this, "FIRST", true);
                boolean out = PreferencesUtils.getBoolean(StartUpActivity.this, "OUT", true);
                if (first) {
                    mIntent.setClass(StartUpActivity.this, GuideActivity.class);
                } else if (out) {
                    mIntent.setClass(StartUpActivity.this, LoginAcivity.class);
                } else {
                    // Only state "1" reaches the main screen, which also receives the version
                    // message and URL; any other state goes back to login.
                    if ("1".equals(state)) {
                        mIntent.setClass(StartUpActivity.this, MainActivity.class);
                        mIntent.putExtra("content", content);
                        mIntent.putExtra("url", mUrl);
                    } else {
                        mIntent.setClass(StartUpActivity.this, LoginAcivity.class);
                    }
                }
                startActivity(mIntent);
                finish();
            }
        });
    }

    /**
     * 更新登录时间
     */
    private void updateLogin() {

        // 当前系统时间戳
        String timestamp = "" + new Date().getTime();
        // The signature is computed over the timestamp plus the shared MyApp parameters, and
        // sys_sign is added afterwards, so it does not sign itself.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);

        params.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(params);
        params.put("sys_sign", sys_sign);

        String url = "api/accounts/updateLogin";

        // The response is only logged; failures are reported to analytics and do not block
        // start-up.
        PostUtil.onPost(this, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(StartUpActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("更新登录时间 str=" + str);
                call.cancel();
            }
        }, params);
    }

    /**
     * 获取版本号，请求服务器，版本验证
     *
     * @param activity
     */
    public void checkVersion(Activity activity) {
        // 获取当前版本号
        String str = VersionCheckUtil.getVersionName(activity);
        LogUtil.d("versionName=" + str);
        // Despite its name, getTopicList performs the version check and sets the latch and the
        // mUrl and content fields.
        getTopicList(activity, str);
    }

    /**
     * 通过网络请求服务器的版本号
     *
     * @param activity
     * @param str
     */
    public void getTopicList(final Activity activity, String str) {

        // 当前系统时间戳
        String timestamp = "" + new Date().getTime();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", timestamp);
        // Sends type 1 and the local version name together with the signed common parameters.
        params.put("type", "1");
        params.put("versions", str);

        params.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(params);
        params.put("sys_sign", sys_sign);

        PostUtil.onSign("api/accounts/versionCheck", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie" + e.getMessage());
                call.cancel();
                // A network failure still allows navigation by setting both fields to "".
                mUrl = content = "";
                latch.countDown();
                MobclickAgent.reportError(activity, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                call.cancel();
                LogUtil.d("版本更新 str=" + string);
                // An empty body sets the fields to "", so initEvent continues navigation.
                if ("".equals(string)) {
                    mUrl = content = "";
                    latch.countDown();
                    return;
                }

                JsonParser parser = new JsonParser();
                String code;
                try {
                    JsonObject json = parser.parse(string).getAsJsonObject();
                    JsonElement jsonElement = json.get("code");
                    LogUtil.d("版本更新 code=" + jsonElement.toString());

                    code = jsonElement.toString();
                } catch (RuntimeException e) {
                    mUrl = content = "";
                    latch.countDown();
                    return;
                }
                // Each branch sets mUrl and content before counting down, so initEvent reads them
                // only after they are written.
                switch (code) {
                    case "200":
                        try {
                            Gson gson = new Gson();
                            CheckVersionBean checkVersionBean = gson.fromJson(string, CheckVersionBean.class);
                            mData = checkVersionBean.getData();
                            // An is_update value of "0" continues to the main screen with the
                            // server's message and URL; any other non-empty value blocks
                            // navigation and shows the update dialog; null or empty just
                            // continues.
                            if (mData.getIs_update() != null && !"".equals(mData.getIs_update())) {
                                if ("0".equals(mData.getIs_update())) {
                                    content = mData.getContent();
                                    mUrl = mData.getUrl();

                                    // If the server sends neither content nor url here, both
                                    // fields stay null and initEvent keeps the splash screen.
                                    latch.countDown();
                                } else {
                                    mUrl = content = null;
                                    latch.countDown();
                                    showWin(activity, mData);
                                }
                            } else {
                                mUrl = content = "";
                                latch.countDown();
                            }
                        } catch (Exception ex) {
                            mUrl = content = "";
                            latch.countDown();
                        }
                        break;
                    case "4343"://用户状态出现异常，请重新登录
                        // Null fields stop initEvent from navigating, leaving the re-login dialog
                        // on this screen.
                        mUrl = content = null;
                        latch.countDown();
                        // 弹出重新登录的对话框
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                DialogUtil.loginFailure(activity);
                            }
                        });
                        break;
                    default:
                        mUrl = content = "";
                        latch.countDown();
                        break;
                }
            }
        }, params);
    }

    //显示版本更新
    private void showWin(final Activity activity, final CheckVersionBean.DataBean data) {
        // May be called from the OkHttp thread, so the dialog is built on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final View view = LayoutInflater.from(activity).inflate(R.layout.chat, null);
                final TextView sure = (TextView) view.findViewById(R.id.sure);
                final TextView cancel = (TextView) view.findViewById(R.id.cancel);
                TextView prompt = (TextView) view.findViewById(R.id.prompt);

                sure.setText("更新");
                cancel.setText("取消");
                sure.setTextColor(Color.parseColor("#44b1f6"));
                cancel.setTextColor(Color.parseColor("#aaaaaa"));

                // Uses the server's update message when there is one, otherwise a built-in prompt.
                if (data != null && data.getContent() != null && !"".equals(data.getContent())) {
                    //提示
                    prompt.setText(data.getContent());
                } else {
                    //提示
                    prompt.setText("熟了网有新版本了，性能更优化，快去更新吧!");
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(view);

                // The dialog is shown only while the activity is alive; the listeners are attached
                // after show() because they need the dialog reference.
                if (!activity.isFinishing()) {
                    final AlertDialog dialog = builder.show();// 显示对话框
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the update URL with whatever app handles ACTION_VIEW; the
                            // splash screen itself does not move on after either button.
                            Uri uri = Uri.parse(data.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

}
