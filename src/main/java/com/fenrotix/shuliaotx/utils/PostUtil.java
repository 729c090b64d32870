/*
 * Turns a parameter map into a form-encoded POST to BASE_URL plus a relative path and enqueues it
 * on one shared OkHttpClient, so every reply arrives on OkHttp's dispatcher thread, not the main
 * thread. onPost adds the stored PHPSESSID cookie and onSign sends none. Both build the request
 * with newRequest and wrap the caller's callback in guarded before enqueueing.
 */
package com.fenrotix.shuliaotx.utils;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the API requests: a form POST of the parameter map to BASE_URL + the relative path,
 * answered on an OkHttp callback thread.
 */
public class PostUtil {

    /**
     * The API's base address; every endpoint path ("api/...") is relative to it. The uploads use
     * it too.
     */
    public static String BASE_URL = "http://127.0.0.1:8808/";      // the backend's replacement on this machine

    /**
     * The image host prefix of the URLs the uploads return; it is stripped to get the relative
     * path that is sent back to the API.
     */
    public static String IMG_URL = "http://127.0.0.1:8808/img/";

    /**
     * Shared by all requests, so they use one connection pool and one dispatcher.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    /**
     * A request within the session: sends the stored PHPSESSID as the session cookie. Returns the
     * enqueued Call so the caller can cancel it.
     */
    public static Call onPost(Context context, String url, Callback callback, Map<String, String> params) {
        // IntegralRuleUtils may pass null once its Activity is gone; the session is the same.
        if (context == null) {
            context = CommonUtil.getContext();
        }
        // With no stored session, or an empty one, no Cookie header is sent and the request goes
        // out without a session.
        String session = PreferencesUtils.getString(context, "PHPSESSID");
        Request.Builder builder = newRequest(url, params);
        if (session != null && !"".equals(session)) {
            builder.addHeader("Cookie", "PHPSESSID=" + session);
        }
        Call call = mClient.newCall(builder.build());
        call.enqueue(guarded(callback));
        return call;
    }

    /**
     * A request without a session (login, version check, password recovery).
     */
    public static void onSign(String url, Callback callback, Map<String, String> params) {
        mClient.newCall(newRequest(url, params).build()).enqueue(guarded(callback));
    }

    private static Request.Builder newRequest(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        // params must not be null; a null map throws on the caller's thread before anything is
        // enqueued.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field, as it is signed (see StringUtil.getSys_sign).
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // Plain concatenation: "api/users/verifyEmail" is appended straight after the trailing
        // slash of BASE_URL, so paths must not start with "/".
        return new Request.Builder().url(BASE_URL + url).post(body.build());
    }

    /**
     * Hands the reply on to the callback. A reply that the callback can't read (not JSON, or
     * without the fields it expects) is logged and dropped, as an exception thrown on OkHttp's
     * callback thread would end the app.
     */
    public static Callback guarded(final Callback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are passed on unchanged; only onResponse is guarded.
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.onResponse(call, response);
                } catch (JsonParseException | IllegalStateException | NullPointerException e) {
                    LogUtil.e("xie", "unreadable reply of " + call.request().url() + ": " + e);
                }
            }
        };
    }
}
