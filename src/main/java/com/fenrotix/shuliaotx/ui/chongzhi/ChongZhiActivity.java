/*
 * Shows the coin packages for a top-up and hands the tapped one to SureChongZhiActivity. onCreate
 * binds the views, attaches the adapter and click listener, then fetches the package list on a new
 * thread through getCoinPrice. The reply is parsed off the UI thread. The package list is then
 * set, on the UI thread, both into mCoinPrice and into the adapter. The click handler reads
 * mCoinPrice by position, so until that happens taps do nothing.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ChongZhiAdapter;
import com.fenrotix.shuliaotx.bean.PaymentBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 充值: lists the coin packages; a tap opens the order confirmation for that package.
 */
public class ChongZhiActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.chongzhi_list)
    ListView mChongzhiList;

    /**
     * Shows the packages; it receives the same list object kept in mCoinPrice.
     */
    private ChongZhiAdapter mChongZhiAdapter;
    /**
     * Set from the network callback; taps before the list has loaded are ignored.
     */
    private List<PaymentBean.DataBean.CoinPriceBean> mCoinPrice;
    /**
     * Time of the latest list request in milliseconds, part of the signed parameters.
     */
    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
        mChongZhiAdapter = new ChongZhiAdapter(this);
        mChongzhiList.setAdapter(mChongZhiAdapter);
        mChongzhiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Also rejects a position past the end of the list, for example a tap on row 5
                // when only 4 packages came back.
                if (mCoinPrice == null || position >= mCoinPrice.size()) {
                    return;
                }
                PaymentBean.DataBean.CoinPriceBean coinPrice = mCoinPrice.get(position);
                Intent intent = new Intent(ChongZhiActivity.this, SureChongZhiActivity.class);
                // A package is named by its coin amount; goods_type "1" is a coin purchase
                // (FellowShipActivity sends "2" for an activity fee).
                intent.putExtra("goods_id", coinPrice.getAmount());
                intent.putExtra("goods_type", "1");
                // The price comes from the tapped package, so the confirmation shows the server's
                // figure for it.
                intent.putExtra("price", coinPrice.getPrice());
                // WXPayEntryActivity recognises a coin purchase by this exact description.
                intent.putExtra("goods_description", "购买熟了币");
                intent.putExtra("coin_num", coinPrice.getAmount());
                // Plain startActivity: this screen does not wait for the payment's outcome and
                // stays open underneath.
                startActivity(intent);
            }
        });
        // The request is started from a new thread; no loading indicator is shown meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getCoinPrice();
            }
        }).start();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * 充值套餐列表 (api/pay/coinPriceList).
     */
    private void getCoinPrice() {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        // Signed last, over timestamp and the shared MyApp entries, so every other parameter is
        // covered.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/pay/coinPriceList", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ChongZhiActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("充值列表 str=" + str);
                // An empty body is skipped silently, leaving the list unloaded.
                if (!"".equals(str)) {
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("充值列表 code=" + code.toString());
                    // Matches the JSON text of code, so a numeric 200 becomes "200".
                    switch (code.toString()) {
                        case "200":
                            try {
                                PaymentBean paymentBean = new Gson().fromJson(str, PaymentBean.class);
                                final List<PaymentBean.DataBean.CoinPriceBean> coinPrice =
                                        paymentBean.getData() != null ? paymentBean.getData().getCoin_price() : null;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Assigned on the UI thread, the same thread as
                                        // onItemClick, so a tap sees either the old or the new
                                        // list in full.
                                        mCoinPrice = coinPrice;
                                        mChongZhiAdapter.setCoin_price(mCoinPrice);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "4343":
                            // This code shows the login-failure dialog; other codes show a toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(ChongZhiActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("获取充值列表失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }
}
