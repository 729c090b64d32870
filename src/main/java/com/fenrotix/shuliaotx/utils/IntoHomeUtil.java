/*
 * Loads another user's profile and then, on the main thread, opens HomepageActivity with the raw
 * reply, asks the user to log in again, or shows a toast. getUserData builds and signs the request
 * and PostUtil sends it. The callback parses only the code and then hands over to a main-looper
 * Handler.
 */
package com.fenrotix.shuliaotx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.ui.HomepageActivity;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Opens a user's home page: fetches the profile (api/users/otherInfo, type 1) and starts
 * HomepageActivity with "uid", the reply as "str" and its "code" (980001 closed by the user,
 * 980002 banned; HomepageActivity shows those itself).
 */
public class IntoHomeUtil {

    public static void getUserData(final Context context, final String uid) {
        HashMap<String, String> map = new HashMap<>();
        // Shared parameters go in first, the request's own keys follow, and sys_sign is added last
        // so that it covers them all.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", "" + new Date().getTime());
        map.put("other_uid", uid);
        map.put("type", "1");
        map.put("sys_sign", StringUtil.getSys_sign(map));

        // Created here so the callback can post toasts, dialogs and startActivity to the main
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        PostUtil.onPost(context, "api/users/otherInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("网络错误，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                call.cancel();
                LogUtil.d("xie", "主页 str=" + str);
                // An empty body ends the call with no message to the user.
                if ("".equals(str)) {
                    return;
                }
                final String code;
                try {
                    // Kept as JSON text, so a numeric code reads "200". A body without a code, or
                    // one that is not a JSON object, lands in the catch and is dropped silently.
                    code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                } catch (Exception e) {
                    LogUtil.d("数据异常" + e.toString());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (code) {
                            case "200":
                            case "980001":
                            case "980002":
                                Intent intent = new Intent(context, HomepageActivity.class);
                                intent.putExtra("uid", uid);
                                // The whole reply is passed on, so HomepageActivity parses the
                                // profile itself without a second request.
                                intent.putExtra("str", str);
                                intent.putExtra("code", code);
                                // Starting an activity from a non-Activity context needs
                                // FLAG_ACTIVITY_NEW_TASK.
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                break;
                            case "4343":
                                // The re-login dialog needs an Activity; from any other context a
                                // 4343 reply does nothing.
                                if (context instanceof Activity) {
                                    DialogUtil.loginFailure((Activity) context);
                                }
                                break;
                            default:
                                ToastUtil.show("获取用户信息失败");
                                break;
                        }
                    }
                });
            }
        }, map);
    }
}
