/*
 * Shows the VIP entry screen and fetches which VIP tiers to offer. onCreate starts a background
 * thread that posts a signed request to "api/pay/checkVipstate", and the reply decides which of
 * the three tier rows stay visible. Clicks on tier rows open BuyVipActivity with the tier as a
 * string extra, and other rows open the privilege table, the purchase record or IntroduceActivity.
 * The network callback and the UI share mData and isLoading, and every view change from the
 * callback is posted through runOnUiThread so it runs on the main thread. A reply code of 4343
 * shows the login-failure dialog instead.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.fenrotix.shuliaotx.bean.OpenVipCheckBean;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OpenVipActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.gold_vip)
    RelativeLayout mGoldVip;
    @BindView(R.id.platinum_vip)
    RelativeLayout mPlatinumVip;
    @BindView(R.id.diamonds_vip)
    RelativeLayout mDiamondsVip;
    @BindView(R.id.look_privilege)
    RelativeLayout mLookPrivilege;
    @BindView(R.id.problem)
    RelativeLayout mProblem;
    /**
     * Epoch milliseconds of the latest request as a decimal string, for example "1700000000000".
     * It is sent as the "timestamp" parameter, so it is also covered by sys_sign.
     */
    private String timestamp = "";
    /**
     * Tier entries from the last reply with code 200. They are written in the network callback and
     * read by the Runnable it then posts to the main thread.
     */
    private List<OpenVipCheckBean.DataBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        ButterKnife.bind(this);
        // The rows keep whatever visibility the layout gives them until this request's reply has
        // been handled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getPriceList();
            }
        }).start();
    }

    /**
     * One handler serves all seven ids and switches on the clicked view's id. Each tier row passes
     * "type" as a String ("1" gold, "2" platinum, "3" diamonds), which matches the vip_level
     * values checked in getPriceList.
     */
    @OnClick({R.id.gold_vip, R.id.platinum_vip, R.id.diamonds_vip, R.id.look_privilege, R.id.problem, R.id.rl_back,R.id.record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.gold_vip:
                Intent intentGold = new Intent(OpenVipActivity.this, BuyVipActivity.class);
                intentGold.putExtra("type","1");
                startActivity(intentGold);
                break;
            case R.id.platinum_vip:
                Intent intentPlatinum = new Intent(OpenVipActivity.this, BuyVipActivity.class);
                intentPlatinum.putExtra("type","2");
                startActivity(intentPlatinum);
                break;
            case R.id.diamonds_vip:
                Intent intentDiamonds = new Intent(OpenVipActivity.this, BuyVipActivity.class);
                intentDiamonds.putExtra("type","3");
                startActivity(intentDiamonds);
                break;
            case R.id.look_privilege:
                Intent intentPrivilege = new Intent(OpenVipActivity.this, PrivilegeActivity.class);
                startActivity(intentPrivilege);
                break;
            case R.id.problem:
                Intent intentPro = new Intent(OpenVipActivity.this, IntroduceActivity.class);
                // The index is passed as a String extra, not an int.
                intentPro.putExtra("index", "51");
                startActivity(intentPro);
                break;
            case R.id.record:
                Intent intentRecord = new Intent(OpenVipActivity.this, VipRecordActivity.class);
                startActivity(intentRecord);
                break;
        }
    }

    /**
     * Stops requests from overlapping. It is set before posting and cleared in both onFailure and
     * onResponse, so a call made while a request is pending returns at once.
     */
    private boolean isLoading = false;

    private void getPriceList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Date date = new Date();
        // The value is taken fresh on each call, so every request carries and signs its own time.
        timestamp = date.getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("timestamp", timestamp);
        // Shared app parameters are added after the timestamp, so a "timestamp" key in
        // MyApp.getHashMap() would replace this one.
        hashMap.putAll(MyApp.getHashMap());
        // The signature is computed last so that it covers every other entry. Adding a parameter
        // after this line would leave it outside sys_sign.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

        PostUtil.onPost(this, "api/pay/checkVipstate", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                // isLoading is cleared here so that a later getPriceList call can try again. The
                // error message is also reported to MobclickAgent.
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(OpenVipActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so str is the only copy of the reply that is kept.
                final String str = response.body().string();
                LogUtil.d("VIP价格列表 str" + str);
                call.cancel();
                isLoading = false;
                // An empty body is ignored, as is a body that is not a JSON object or has no code.
                if (!"".equals(str)) {
                    JsonElement code;
                    try {
                        // A body that is not a JSON object makes parse or getAsJsonObject throw.
                        // That case is logged and dropped here.
                        code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("VIP价格列表 code=" + code.toString());
                    int i = -1;
                    // JsonElement.toString gives JSON text. A numeric 200 gives "200", but a
                    // quoted "200" gives "\"200\"", which matches no case and is ignored.
                    switch (code.toString()) {
                        case "200":
                            i = 0;
                            break;
                        case "201":
                            i = 1;
                            break;
                        case "4343":
                            i = 2;
                            break;
                    }
                    // 0 means success and fills the rows. 1 (code 201) does nothing. 2 (code 4343)
                    // shows the login-failure dialog. -1 covers any other code and does nothing.
                    switch (i) {
                        case 0://成功
                            try {
                                // The whole body is parsed a second time, now into the bean. A
                                // Gson failure is caught below and only logged, which leaves the
                                // rows as they were.
                                OpenVipCheckBean openVipCheckBean = new Gson().fromJson(str, OpenVipCheckBean.class);
                                mData = openVipCheckBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // All three rows are hidden first, then each listed level
                                        // shows its row again. A null or empty list therefore
                                        // hides all three. Example: levels ["3","1"] show gold and
                                        // diamonds and leave platinum hidden.
                                        mGoldVip.setVisibility(View.GONE);
                                        mPlatinumVip.setVisibility(View.GONE);
                                        mDiamondsVip.setVisibility(View.GONE);
                                        if (mData != null && mData.size() > 0) {
                                            for (int i = 0; i < mData.size(); i++) {
                                                String vip_level = mData.get(i).getVip_level();
                                                // A level other than "1", "2" or "3" leaves i1 at -1
                                                // and shows nothing. A duplicate level shows the
                                                // same row again.
                                                int i1 = -1;
                                                switch (vip_level) {
                                                    case "1":
                                                        i1 = 0;
                                                        break;
                                                    case "2":
                                                        i1 = 1;
                                                        break;
                                                    case "3":
                                                        i1 = 2;
                                                        break;
                                                }
                                                switch (i1) {
                                                    case 0:
                                                        mGoldVip.setVisibility(View.VISIBLE);
                                                        break;
                                                    case 1:
                                                        mPlatinumVip.setVisibility(View.VISIBLE);
                                                        break;
                                                    case 2:
                                                        mDiamondsVip.setVisibility(View.VISIBLE);
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // This catch covers only the parse and the posting. The posted
                                // Runnable runs later on the main thread, outside this try.
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(OpenVipActivity.this);
                                }
                            });
                            break;
                        default:
                            break;
                    }

                }
            }
        }, hashMap);
    }


}
