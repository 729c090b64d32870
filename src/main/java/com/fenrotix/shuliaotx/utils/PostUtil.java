package com.fenrotix.shuliaotx.utils;

import android.content.Context;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
     * One client for all requests, so its connection pool and threads are shared.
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
        // With no stored session, the request goes out without a cookie.
        String session = PreferencesUtils.getString(context, "PHPSESSID");
        Request.Builder builder = newRequest(url, params);
        if (session != null && !"".equals(session)) {
            builder.addHeader("Cookie", "PHPSESSID=" + session);
        }
        // Asynchronous: the callback runs on an OkHttp thread, not the UI thread.
        Call call = mClient.newCall(builder.build());
        call.enqueue(callback);
        return call;
    }

    /**
     * A request without a session (login, version check, password recovery).
     */
    public static void onSign(String url, Callback callback, Map<String, String> params) {
        // No cookie is sent here, even when a session is stored.
        mClient.newCall(newRequest(url, params).build()).enqueue(callback);
    }

    private static Request.Builder newRequest(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Fields follow the map's order. The signature sorts keys, so the order does not matter to
        // it.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field, as it is signed (see StringUtil.getSys_sign).
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // Plain concatenation: the path must not begin with "/", or the URL gets a double slash.
        return new Request.Builder().url(BASE_URL + url).post(body.build());
    }
}
