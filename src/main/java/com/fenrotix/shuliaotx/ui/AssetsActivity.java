/*
 * Shows the signed-in user's balances and opens the recharge, record and exchange screens.
 * onCreate only binds views, and onResume calls getBalance, which signs a request and posts it.
 * The OkHttp callback parses the reply off the main thread and hands every view change to
 * runOnUiThread. Code 200 fills the two TextViews and 4343 opens the login-failure dialog. Any
 * other code, or a failed request, leaves the last shown values in place.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.JFDuiHuanBean;
import com.fenrotix.shuliaotx.ui.chongzhi.ChongZhiActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.DuiHuanJFActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.RecordActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的资产: the coin and point balances (api/pay/rechargeScore), with the ways to recharge, see
 * the recharge records and exchange coins for points.
 */
public class AssetsActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.all_slb)
    TextView mAllSlb;
    @BindView(R.id.all_jf)
    TextView mAllJf;

    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, since a recharge or an exchange changes the balances.
        getBalance();
    }

    @OnClick({R.id.rl_back, R.id.assets_chongzhi, R.id.assets_record, R.id.assets_duihuan})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.assets_chongzhi:
                intent.setClass(this, ChongZhiActivity.class);
                startActivity(intent);
                break;
            case R.id.assets_record:
                intent.setClass(this, RecordActivity.class);
                startActivity(intent);
                break;
            case R.id.assets_duihuan:
                intent.setClass(this, DuiHuanJFActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 我的资产: the same balances the exchange screen loads.
     */
    private void getBalance() {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // Order matters. putAll comes after timestamp, so it would replace that entry if
        // MyApp.getHashMap() held the same key. sys_sign is computed last over the full map, so a
        // parameter added after that line would be left out of the signature.
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/pay/rechargeScore", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(AssetsActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and may be called only once per response.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("我的资产 str=" + str);
                // An empty body ends the callback here, with no change to the view.
                if (!"".equals(str)) {
                    JsonElement code;
                    try {
                        // A body that is not a JSON object makes getAsJsonObject throw, which is
                        // caught below. A missing code key gives null, which is handled next.
                        code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("我的资产 code=" + code.toString());
                    // JsonElement.toString() keeps JSON quoting. A numeric code 200 gives '200'
                    // and matches, while a string code such as "200" keeps its quotes and falls to
                    // default.
                    switch (code.toString()) {
                        case "200":
                            try {
                                // The same text is parsed a second time, now into JFDuiHuanBean. A
                                // parse failure is only logged, and the balances keep their
                                // previous text.
                                final JFDuiHuanBean.DataBean data = new Gson().fromJson(str, JFDuiHuanBean.class).getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (data != null) {
                                            // A null coin or score shows as '0' rather than
                                            // leaving the old text in place.
                                            mAllSlb.setText(data.getCoin() != null ? data.getCoin() : "0");
                                            mAllJf.setText(data.getScore() != null ? data.getScore() : "0");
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
                                    DialogUtil.loginFailure(AssetsActivity.this);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        }, map);
    }
}
