package com.fenrotix.shuliaotx.ui.chongzhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.fenrotix.shuliaotx.bean.PayOrderBean;
import com.fenrotix.shuliaotx.ui.vip.VipAdapter;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 确认订单: shows the amount and what is bought, lets the user pick WeChat Pay or Alipay, creates
 * the order at the backend and hands it to WeChat Pay. WXPayEntryActivity receives the result,
 * reads the NEED/PURPOSE preferences written here and finishes this screen through {@link #pay}.
 * Launched by FellowShipActivity (activity fee), BuyVipActivity (VIP) and ChongZhiActivity (coins).
 */
public class SureChongZhiActivity extends BaseActivity {

    /**
     * The open confirmation screen, finished by WXPayEntryActivity once WeChat answers.
     */
    public static Activity pay;

    /**
     * 微信开放平台AppId, the same one WXPayEntryActivity registers.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.purpose)
    TextView mPurpose;
    @BindView(R.id.wx_payment)
    ImageView mWxPayment;
    @BindView(R.id.zfb_payment)
    ImageView mZfbPayment;
    @BindView(R.id.payment)
    TextView mPayment;

    private String mGoodsId;
    private String mGoodsType;
    private String mPrice;
    private String mGoodsDescription;
    private String mCoinNum;
    private String mVipType;
    private String mDiscount;

    /**
     * "1" WeChat Pay, "2" Alipay; the same values the order records report as pay_type.
     */
    private String mPayType = "1";
    /**
     * Drops repeat taps while an order request is in flight.
     */
    private boolean isPaying = false;
    private String timestamp;
    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_chongzhi);
        ButterKnife.bind(this);
        // pay holds this screen statically; onDestroy clears it only while it still points here,
        // so a newer confirmation screen keeps its own reference.
        pay = this;

        mGoodsId = getIntent().getStringExtra("goods_id");
        mGoodsType = getIntent().getStringExtra("goods_type");
        mPrice = getIntent().getStringExtra("price");
        mGoodsDescription = getIntent().getStringExtra("goods_description");
        mCoinNum = getIntent().getStringExtra("coin_num");
        // Only BuyVipActivity sends the VIP tier and the discount.
        mVipType = getIntent().getStringExtra("vip_type");
        mDiscount = getIntent().getStringExtra("discount");

        // A VIP price comes undiscounted, with its discount on VipAdapter's ten-point scale: the
        // amount to pay is the one the price list shows.
        String money = mPrice != null ? mPrice : "";
        // With discount "8" and price "100", the amount is 8 × 100 / 10 = 80, shown as ¥80. A
        // missing or zero discount shows the price unchanged.
        if (mDiscount != null && Double.parseDouble(mDiscount) > 0) {
            money = VipAdapter.getPrettyNumber(Double.parseDouble(mDiscount) * Double.parseDouble(mPrice) / 10);
        }
        mMoney.setText("¥" + money);
        mPurpose.setText(mGoodsDescription != null ? mGoodsDescription : "");
        // The UI starts on WeChat Pay to match mPayType's default.
        setPayType("1");

        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        // The app id is registered before any sendReq in sendWxPay.
        mWxApi.registerApp(WX_APP_ID);
    }

    @OnClick({R.id.rl_back, R.id.payment, R.id.wx_pay, R.id.zfb_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.wx_pay:
                setPayType("1");
                break;
            case R.id.zfb_pay:
                setPayType("2");
                break;
            case R.id.payment:
                // Alipay is refused before createOrder, so no order is created and isPaying stays
                // false.
                if ("2".equals(mPayType)) {
                    // This build carries no Alipay SDK, so an Alipay order could not be handed on.
                    ToastUtil.show("暂不支持支付宝支付,请选择微信支付");
                    return;
                }
                createOrder();
                break;
        }
    }

    /**
     * Marks the chosen payment method; the other one is cleared.
     */
    private void setPayType(String payType) {
        mPayType = payType;
        boolean wx = "1".equals(payType);
        mWxPayment.setSelected(wx);
        mZfbPayment.setSelected(!wx);
        mWxPayment.setImageResource(wx ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
        mZfbPayment.setImageResource(wx ? android.R.drawable.radiobutton_off_background : android.R.drawable.radiobutton_on_background);
    }

    /**
     * 创建订单 (api/pay/createOrder). The backend answers with the unpaid order and its WeChat
     * prepay fields.
     */
    private void createOrder() {
        // isPaying is cleared in both callbacks, so any answer or a network failure allows a new
        // tap.
        if (isPaying) {
            return;
        }
        isPaying = true;
        // WXPayEntryActivity reads these back, because the WeChat answer does not carry them.
        PreferencesUtils.putString(this, "NEED", mPrice);
        PreferencesUtils.putString(this, "PURPOSE", mGoodsDescription);

        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // Missing extras go out as empty strings, and coin_num as "0", so every key is present in
        // the signed map.
        map.put("goods_id", mGoodsId != null ? mGoodsId : "");
        map.put("goods_type", mGoodsType != null ? mGoodsType : "");
        map.put("price", mPrice != null ? mPrice : "");
        map.put("goods_description", mGoodsDescription != null ? mGoodsDescription : "");
        map.put("coin_num", mCoinNum != null ? mCoinNum : "0");
        map.put("vip_type", mVipType != null ? mVipType : "");
        map.put("discount", mDiscount != null ? mDiscount : "");
        map.put("pay_type", mPayType);
        map.putAll(MyApp.getHashMap());
        // Signed last, so the signature is computed over every other entry, pay_type and MyApp's
        // entries included.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/pay/createOrder", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isPaying = false;
                MobclickAgent.reportError(SureChongZhiActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("网络异常,请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                // Cleared before the body is parsed, so a parse exception cannot leave the button
                // blocked.
                isPaying = false;
                LogUtil.d("创建订单 str=" + str);
                if (!"".equals(str)) {
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("创建订单 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                final PayOrderBean.DataBean order = new Gson().fromJson(str, PayOrderBean.class).getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A 200 answer without data still ends in the failure
                                        // toast, and WeChat is not called.
                                        if (order == null) {
                                            ToastUtil.show("创建订单失败");
                                            return;
                                        }
                                        sendWxPay(order);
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
                                    DialogUtil.loginFailure(SureChongZhiActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("创建订单失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Hands the prepay order to WeChat. The SDK answers false when it cannot start WeChat (for
     * example when WeChat is not installed); otherwise WXPayEntryActivity gets the result.
     */
    private void sendWxPay(PayOrderBean.DataBean order) {
        PayReq req = new PayReq();
        // When the answer has no appid, this falls back to WX_APP_ID, the id registered in
        // onCreate.
        req.appId = order.getAppid() != null ? order.getAppid() : WX_APP_ID;
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        if (!mWxApi.sendReq(req)) {
            ToastUtil.show("无法调起微信支付,请确认已安装微信");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another confirmation screen may already have replaced pay; only this screen's own
        // reference is cleared.
        if (pay == this) {
            pay = null;
        }
    }
}
