/*
 * Loads one help article by number from api/index/introduce and shows its title and HTML in a
 * WebView. onCreate picks the number from the intent and calls getPage. The network callback
 * parses the reply and posts every view change back with runOnUiThread. Back taps and the system
 * back key both walk back through the WebView history before closing.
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
import com.fenrotix.shuliaotx.bean.IntroduceBean;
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
 * 说明/帮助文章: the help center, the points and integrity hints, the VIP agreement and other
 * explanations all open this screen with the article number, as "index" or (from the integrity
 * dialogs and notices) as "id"; both name the same articles.
 */
public class IntroduceActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.introduce_web)
    WebView mWebView;

    /**
     * Request time in milliseconds, rebuilt on each getPage call.
     */
    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Scripts inside the article HTML are allowed to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        String index = getIntent().getStringExtra("index");
        if (index == null) {
            index = getIntent().getStringExtra("id");
        }
        // When both extras are present, index wins; with neither, an empty index is sent and the
        // reply decides what shows.
        getPage(index != null ? index : "");
    }

    /**
     * 获取说明文章 (api/index/introduce, index); the reply's content is HTML.
     */
    private void getPage(String index) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("index", index);
        // Shared request parameters from MyApp are added before signing.
        map.putAll(MyApp.getHashMap());
        // The signature is computed from the map as filled so far, so it must be put last; an
        // entry added after it would not be covered.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/index/introduce", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // Nothing is shown on failure; the error is only logged and reported, leaving a
                // blank page.
                call.cancel();
                MobclickAgent.reportError(IntroduceActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("说明文章 str=" + str);
                call.cancel();
                // An empty body ends here and nothing is shown.
                if ("".equals(str)) {
                    return;
                }
                // The code is compared in its JSON text form: a numeric 200 becomes "200".
                String code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                switch (code) {
                    case "200":
                        try {
                            final IntroduceBean.DataBean data = new Gson().fromJson(str, IntroduceBean.class).getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the screen has started closing,
                                    // and then the views are left alone. A missing data object
                                    // also shows nothing.
                                    if (isFinishing() || data == null) {
                                        return;
                                    }
                                    if (data.getTitle() != null) {
                                        mTvTitle.setText(data.getTitle());
                                    }
                                    // A null content loads as an empty page rather than failing.
                                    String content = data.getContent() != null ? data.getContent() : "";
                                    // A null base URL gives the article no origin, so its links and
                                    // images must be absolute.
                                    mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                                }
                            });
                        } catch (Exception e) {
                            // Bad JSON is only logged, so the page stays blank.
                            LogUtil.d("数据异常" + e.toString());
                        }
                        break;
                    // 4343 is handed to DialogUtil.loginFailure on the UI thread.
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(IntroduceActivity.this);
                            }
                        });
                        break;
                    // Any other code shows a not-found toast.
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
        // Destroyed before super.onDestroy; once destroy has run, no other WebView method may be
        // called on it.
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

    /**
     * The system back key follows the same rule as the back row: history first, then the normal
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
