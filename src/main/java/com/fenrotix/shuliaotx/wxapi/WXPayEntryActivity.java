/*
 * Receives the WeChat payment callback, logs the outcome to analytics and closes the payment
 * screens. The IWXAPI handle built in onCreate parses the launching intent, and any later intent
 * passed to onNewIntent, then calls onResp on this activity. onResp reads the amount and purpose
 * stored in preferences under NEED and PURPOSE and posts a PayEvent. It then branches on errCode:
 * 0 logs a success event chosen by product and opens PayResultActivity, while -1 and -2 show a
 * toast and log failure events. Unless it returns early, it then finishes SureChongZhiActivity.pay
 * and itself.
 */
package com.fenrotix.shuliaotx.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.fenrotix.shuliaotx.FinishActivity;
import com.fenrotix.shuliaotx.receiver.PayEvent;
import com.fenrotix.shuliaotx.ui.chongzhi.PayResultActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.SureChongZhiActivity;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IWXAPIEventHandler so this activity can itself be given to handleIntent as the
 * receiver of WeChat requests and responses.
 */
public class WXPayEntryActivity extends FinishActivity implements IWXAPIEventHandler {


    /**
     * Created once in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate
     * having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("WXPayEntryActivity");
        //微信开放平台AppId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Hands the launching intent to the SDK, which reports back through onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this newer intent rather
        // than the one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming WeChat requests are ignored; only payment responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("onPayFinish, errCode = " + resp.errCode);
        // Both values come from preferences rather than from the response, so they describe
        // whatever order was last stored there.
        String need = PreferencesUtils.getString(WXPayEntryActivity.this, "NEED");
        String purpose = PreferencesUtils.getString(WXPayEntryActivity.this, "PURPOSE");

        // Posted before any branching, so subscribers get one event for every response, whatever
        // its errCode.
        EventBus.getDefault().post(new PayEvent(false));

        if (resp.errCode == 0) {
            // Putting the literal first means a null purpose does not throw here.
            if ("购买熟了币".equals(purpose)) {

                //购买数量
                switch (need) {
                    // Only these five amounts log an event; any other NEED value, for example
                    // "30", matches no case and logs nothing.
                    case "18":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_18_Success");
                        break;
                    case "68":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_68_Success");
                        break;
                    case "98":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_98_Success");
                        break;
                    case "198":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_198_Success");
                        break;
                    case "298":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_298_Success");
                        break;
                }
            } else if (purpose.contains("购买VIP")) {
                // Only exact matches log an event, for example "购买VIP(黄金三个月)" maps to
                // "VIP_Gold_3_Success"; a purpose that merely contains 购买VIP but is not listed
                // logs nothing.
                switch (purpose) {
                    case "购买VIP(黄金一个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_1_Success");
                        break;
                    case "购买VIP(黄金三个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_3_Success");
                        break;
                    case "购买VIP(黄金六个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_6_Success");
                        break;
                    case "购买VIP(黄金一年)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_12_Success");
                        break;

                    case "购买VIP(白金一个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_1_Success");
                        break;
                    case "购买VIP(白金三个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_3_Success");
                        break;
                    case "购买VIP(白金六个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_6_Success");
                        break;
                    case "购买VIP(白金一年)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_12_Success");
                        break;

                    case "购买VIP(钻石一个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_1_Success");
                        break;
                    case "购买VIP(钻石三个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_3_Success");
                        break;
                    case "购买VIP(钻石六个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_6_Success");
                        break;
                    case "购买VIP(钻石一年)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_12_Success");
                        break;

                }

            } else {
                // Any purpose that is neither the 购买熟了币 coin purchase nor a VIP purchase gets this
                // single generic success event.
                MobclickAgent.onEvent(WXPayEntryActivity.this, "Activity_Wechat_PaySuccess");
            }
            // With no stored NEED value the method returns here, so no result screen opens and the
            // finish calls at the end are skipped.
            if (need == null) {
                return;
            }

            // Result screen is opened only on success; "result" is "1" and the amount gets a
            // currency prefix, so NEED "68" is sent as "¥68".
            Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
            intent.putExtra("result", "1");
            intent.putExtra("type", "pay");
            intent.putExtra("need", "¥" + need);
            intent.putExtra("purpose", purpose);
            startActivity(intent);

        } else if (resp.errCode == -1) {
            // Shows the SDK's error text when present, otherwise the numeric code, so a null
            // errStr with errCode -1 gives "支付失败:-1".
            ToastUtil.show("支付失败:" + (resp.errStr == null ? resp.errCode : resp.errStr));
            if ("购买熟了币".equals(purpose)) {

                //购买数量
                switch (need) {
                    // The same Failed event names are used here and in the cancel branch, so
                    // analytics cannot tell an error from a cancellation.
                    case "18":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_18_Failed");
                        break;
                    case "68":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_68_Failed");
                        break;
                    case "98":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_98_Failed");
                        break;
                    case "198":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_198_Failed");
                        break;
                    case "298":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_298_Failed");
                        break;
                }
            } else {
                // This branch does not split VIP purchases by plan, so on errCode -1 every purpose
                // other than the coin purchase, VIP included, logs this generic failure event.
                MobclickAgent.onEvent(WXPayEntryActivity.this, "Activity_Wechat_PayFailed");
            }

        } else if (resp.errCode == -2) {
            // On user cancel the toast is fixed text, and the events logged are the same Failed
            // names as for a payment error.
            ToastUtil.show("用户取消");
            if ("购买熟了币".equals(purpose)) {

                //购买数量
                switch (need) {
                    case "18":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_18_Failed");
                        break;
                    case "68":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_68_Failed");
                        break;
                    case "98":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_98_Failed");
                        break;
                    case "198":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_198_Failed");
                        break;
                    case "298":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "Recharge_298_Failed");
                        break;
                }
            } else if (purpose.contains("购买VIP")) {
                // VIP cancellations map plan by plan to Failed events, mirroring the success
                // mapping above.
                switch (purpose) {
                    case "购买VIP(黄金一个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_1_Failed");
                        break;
                    case "购买VIP(黄金三个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_3_Failed");
                        break;
                    case "购买VIP(黄金六个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_6_Failed");
                        break;
                    case "购买VIP(黄金一年)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Gold_12_Failed");
                        break;

                    case "购买VIP(白金一个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_1_Failed");
                        break;
                    case "购买VIP(白金三个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_3_Failed");
                        break;
                    case "购买VIP(白金六个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_6_Failed");
                        break;
                    case "购买VIP(白金一年)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Platinum_12_Failed");
                        break;

                    case "购买VIP(钻石一个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_1_Failed");
                        break;
                    case "购买VIP(钻石三个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_3_Failed");
                        break;
                    case "购买VIP(钻石六个月)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_6_Failed");
                        break;
                    case "购买VIP(钻石一年)":
                        MobclickAgent.onEvent(WXPayEntryActivity.this, "VIP_Diamond_12_Failed");
                        break;

                }

            } else {
                // Reached for cancelled payments whose purpose is neither the coin purchase nor a
                // VIP purchase.
                MobclickAgent.onEvent(WXPayEntryActivity.this, "Activity_Wechat_PayFailed");
            }

        }
        // Runs after every errCode, including values other than 0, -1 and -2 that log nothing, so
        // both screens close whatever the outcome; the null check covers the case where the static
        // reference was never set.
        if (SureChongZhiActivity.pay != null) {
            SureChongZhiActivity.pay.finish();
        }
        finish();

        resp.getType();
    }
}
