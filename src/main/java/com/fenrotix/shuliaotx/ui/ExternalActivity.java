/*
 * Opens a page chosen by an id. onCreate prepares the WebView and reads the id extra, getPage
 * signs and posts it, and the OkHttp callback turns the reply into a title and an address applied
 * on the UI thread. Code 200 sets the title and loads the address, 4343 opens the login-failure
 * dialog, and any other code shows the 内容不存在 toast. Back, by button or key, walks the WebView's
 * history before closing the screen, and onDestroy releases the WebView.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ExternalBean;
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
 * 外部页面: the page behind a banner (type "3") or a system notice (stype "3"), named by its "id";
 * the server gives its title and address, which opens here in a WebView.
 */
public class ExternalActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.external_web)
    WebView mWebView;

    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external);
        ButterKnife.bind(this);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        String id = getIntent().getStringExtra("id");
        // A missing extra is sent as an empty id rather than null, so the request still goes out
        // and the reply's code decides what the user sees.
        getPage(id != null ? id : "");
    }

    /**
     * 获取外链 (api/index/external, id); the reply names the page to open.
     */
    private void getPage(String id) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("id", id);
        // Same order as the other signed requests: common parameters go in after id and timestamp,
        // then sys_sign is computed last over the full map. Nothing may be put into the map after
        // it.
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/index/external", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ExternalActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("外部页面 str=" + str);
                call.cancel();
                if ("".equals(str)) {
                    return;
                }
                String code;
                try {
                    // A body that is not a JSON object throws here. A missing code key makes get()
                    // return null, so toString() throws NullPointerException. Both are caught and
                    // end the callback silently. A numeric 200 prints as '200', while a quoted
                    // "200" keeps its quotes and would reach default.
                    code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                } catch (Exception e) {
                    LogUtil.d("数据异常" + e.toString());
                    return;
                }
                switch (code) {
                    case "200":
                        try {
                            final ExternalBean.DataBean data = new Gson().fromJson(str, ExternalBean.class).getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply may arrive after the user has left. Once the
                                    // screen is finishing, nothing is touched, since that state
                                    // leads to onDestroy destroying the WebView.
                                    if (isFinishing() || data == null) {
                                        return;
                                    }
                                    if (data.getTitle() != null) {
                                        mTvTitle.setText(data.getTitle());
                                    }
                                    // A null title keeps the layout's title, and a null or empty
                                    // address loads nothing, leaving the page blank.
                                    if (data.getUrl() != null && !"".equals(data.getUrl())) {
                                        mWebView.loadUrl(data.getUrl());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                        }
                        break;
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(ExternalActivity.this);
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("内容不存在");
                            }
                        });
                        break;
                }
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(); the WebView must not be used after this call.
        mWebView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        // Steps back through pages opened from links before leaving the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the rl_back handler, so the system back key and the on-screen button behave the
        // same.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
