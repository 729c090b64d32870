/*
 * Shows the privileges and price plans of one VIP tier, chosen by the "type" extra "1", "2" or
 * "3". onCreate picks a set of icon, label and click-code arrays for the privilege grid and
 * attaches an empty price list. It then starts a background thread that calls getPriceList.
 * getPriceList posts a signed request, and its callback parses the reply; on code 200 it refills
 * mData on the UI thread. Tapping a loaded price row logs an analytics event and opens
 * SureChongZhiActivity with that plan's fields, while onClick handles the agreement link and the
 * back button.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.PriceListBean;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.SureChongZhiActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.ExStaggeredGridLayoutManager;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BuyVipActivity extends BaseActivity {
    /**
     * Set by BuyVipActivity_ViewBinding from the layout ids; null before binding and again after
     * unbind.
     */
    RelativeLayout mRlBack;
    TextView mTvTitle;
    ListViewForScrollView mPrice;
    TextView mVipType;
    RecyclerView mPrivilegeType;
    ScrollView mScrollView;
    TextView mAgreement;
    private VipAdapter mVipAdapter;
    private VipRecyclerAdapter mVipRecyclerAdapter;
    /**
     * Holds the data list from the latest reply with code 200. It is assigned on the network
     * callback thread and copied into mData on the UI thread.
     */
    private List<PriceListBean.DataBean> mDataBeen;
    private ExStaggeredGridLayoutManager mLayoutManager;
    /**
     * Tier key from the intent. It selects which array set and which analytics event names are
     * used, and it is sent both as the request's level and as vip_type to the next screen.
     */
    private String mType;
    /**
     * The label, image and click arrays of one tier are read together index by index. They must
     * keep equal length and matching order: 12 entries for this set, 16 for the platinum set and
     * 18 for the diamond set.
     */
    private String[] mGoldTv = {"免费招呼30个/天", "免费私信5条/天", "查看对方关注", "查看对方粉丝", "查看对方来访",
            "广场页面展示", "高级搜索无限制", "尊贵身份标识", "查看注册时间", "查看登录时间",
            "查看我的来访", "查看关注我的"};
    private String[] mPlatinumTv = {"免费看QQ号2次/天", "免费看微信号2次/天", "免费看邮箱2次/天", "免费招呼100个/天", "免费私信50条/天",
            "查看对方关注", "查看对方粉丝", "查看对方来访", "查看对方踪迹", "广场页面展示",
            "高级搜索无限制", "尊贵身份标识", "查看注册时间", "查看登录时间", "查看我的来访",
            "查看关注我的"};
    private String[] mDiamondsTv = {"红娘人工牵线2-20次", "免费参加活动1-4次", "免费看QQ号5次/天", "免费看微信号5次/天", "免费看邮箱5次/天",
            "免费招呼500个/天", "免费私信150条/天", "查看对方关注", "查看对方粉丝", "查看对方来访",
            "查看对方踪迹", "广场页面展示", "高级搜索无限制", "尊贵身份标识", "查看注册时间",
            "查看登录时间", "查看我的来访", "查看关注我的"};
    private Integer[] mGoldImages = {R.drawable.dazhaohu, R.drawable.sixin,
            R.drawable.guanzhu, R.drawable.fensi,
            R.drawable.laifang, R.drawable.guangchangyemianzhanshi,
            R.drawable.sousuowuxianzhi, R.drawable.shenfen_huangjing,
            R.drawable.zhuceshijian, R.drawable.denglushijian,
            R.drawable.laifang, R.drawable.guanzhu};
    private Integer[] mPlatinumImages = {R.drawable.tequan_qqhao, R.drawable.tequan_weixinhao,
            R.drawable.tequan_youxiang, R.drawable.dazhaohu,
            R.drawable.sixin, R.drawable.guanzhu,
            R.drawable.fensi, R.drawable.laifang,
            R.drawable.duifangzongji, R.drawable.guangchangyemianzhanshi,
            R.drawable.sousuowuxianzhi, R.drawable.shenfen_baijing,
            R.drawable.zhuceshijian, R.drawable.denglushijian,
            R.drawable.laifang, R.drawable.guanzhu};
    private Integer[] mDiamondsImages = {R.drawable.hongniangqianxian, R.drawable.mianfeicanjiaxianxialianyi,
            R.drawable.tequan_qqhao, R.drawable.tequan_weixinhao,
            R.drawable.tequan_youxiang, R.drawable.dazhaohu,
            R.drawable.sixin, R.drawable.guanzhu,
            R.drawable.fensi, R.drawable.laifang,
            R.drawable.duifangzongji, R.drawable.guangchangyemianzhanshi,
            R.drawable.sousuowuxianzhi, R.drawable.zuanshi,
            R.drawable.zhuceshijian, R.drawable.denglushijian,
            R.drawable.laifang, R.drawable.guanzhu};
    /**
     * Per-cell codes handed to VipRecyclerAdapter alongside the labels; index i belongs to the
     * label and image at index i.
     */
    private String[] mGoldClick = {"42", "43",
            "35", "36",
            "37", "39",
            "40", "41",
            "33", "34",
            "60", "61"};
    private String[] mPlatinumClick = {"44", "45",
            "46", "42",
            "43", "35",
            "36", "37",
            "38", "39",
            "40", "41",
            "33", "34",
            "60", "61"};
    private String[] mDiamondsClick = {"48", "47",
            "44", "45",
            "46", "42",
            "43", "35",
            "36", "37",
            "38", "39",
            "40", "41",
            "33", "34",
            "60", "61"};
    /**
     * Millisecond time of the latest request. It is sent as a parameter and so also goes into the
     * signature.
     */
    private String timestamp = "";
    /**
     * Keeps getPriceList from starting a request while another is in flight; either callback
     * clears it as soon as it runs.
     */
    private boolean isLoading = false;
    /**
     * The same list object is passed to VipAdapter.setData and later refilled in place, so it
     * starts empty rather than null.
     */
    private List<PriceListBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);

        ButterKnife.bind(this);
        // Making the two inner lists unfocusable keeps them from taking focus and scrolling the
        // ScrollView away from the top it is set to here.
        mScrollView.setFocusable(true);
        mScrollView.scrollTo(0, 0);
        mPrice.setFocusable(false);
        mPrivilegeType.setFocusable(false);
        // Only "1", "2" and "3" assign mVipRecyclerAdapter. Any other value leaves it null, so the
        // grid gets no adapter.
        mType = getIntent().getStringExtra("type");
        switch (mType) {
            case "1":
                mTvTitle.setText("黄金VIP");
                mVipType.setText("黄金VIP权限");
                mVipRecyclerAdapter = new VipRecyclerAdapter(this, mGoldImages, mGoldTv, mGoldClick);
                break;
            case "2":
                mTvTitle.setText("白金VIP");
                mVipType.setText("白金VIP权限");
                mVipRecyclerAdapter = new VipRecyclerAdapter(this, mPlatinumImages, mPlatinumTv, mPlatinumClick);
                break;
            case "3":
                mTvTitle.setText("钻石VIP");
                mVipType.setText("钻石VIP权限");
                mVipRecyclerAdapter = new VipRecyclerAdapter(this, mDiamondsImages, mDiamondsTv, mDiamondsClick);
                break;
        }
        // Three vertical columns. Nested scrolling is turned off below so that the outer
        // ScrollView does all the scrolling.
        mLayoutManager = new ExStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mPrivilegeType.setLayoutManager(mLayoutManager);
        mPrivilegeType.setAdapter(mVipRecyclerAdapter);
        mPrivilegeType.setNestedScrollingEnabled(false);
        mVipAdapter = new VipAdapter(this);
        mPrice.setAdapter(mVipAdapter);
        // The price list starts empty and is filled later by the network callback.
        mVipAdapter.setData(mData);
        mPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing until the first successful reply has filled mData.
                if (mData != null && mData.size() != 0) {
                    switch (mType) {
                        case "1":
                            // The event name follows the tier and the plan length: tier "2" with
                            // vip_month_type "6" logs VIP_Platinum_6_Click. A month type other
                            // than 1, 3, 6 or 12 logs nothing but still opens the next screen.
                            switch (mData.get((int) id).getVip_month_type()) {
                                case "1":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Gold_1_Click");
                                    break;
                                case "3":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Gold_3_Click");
                                    break;
                                case "6":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Gold_6_Click");
                                    break;
                                case "12":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Gold_12_Click");
                                    break;
                            }
                            break;
                        case "2":
                            switch (mData.get((int) id).getVip_month_type()) {
                                case "1":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Platinum_1_Click");
                                    break;
                                case "3":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Platinum_3_Click");
                                    break;
                                case "6":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Platinum_6_Click");
                                    break;
                                case "12":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Platinum_12_Click");
                                    break;
                            }
                            break;
                        case "3":
                            switch (mData.get((int) id).getVip_month_type()) {
                                case "1":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Diamond_1_Click");
                                    break;
                                case "3":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Diamond_3_Click");
                                    break;
                                case "6":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Diamond_6_Click");
                                    break;
                                case "12":
                                    MobclickAgent.onEvent(BuyVipActivity.this, "VIP_Diamond_12_Click");
                                    break;
                            }
                            break;
                    }
                    // Passes on the chosen plan's id, goods type, price, description and discount.
                    // coin_num is fixed at "0" and vip_type repeats the tier key.
                    Intent intent = new Intent(BuyVipActivity.this, SureChongZhiActivity.class);
                    intent.putExtra("goods_id", mData.get((int) id).getId());
                    intent.putExtra("goods_type", mData.get((int) id).getGoods_type());
                    intent.putExtra("price", mData.get((int) id).getPrice());
                    intent.putExtra("goods_description", mData.get((int) id).getGoods_description());
                    intent.putExtra("coin_num", "0");
                    intent.putExtra("vip_type", mType);
                    intent.putExtra("discount", mData.get((int) id).getDiscount());
                    startActivity(intent);
                }
            }
        });

        //请求价格列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; every UI change made from the reply goes back through
                // runOnUiThread.
                getPriceList(mType);
            }
        }).start();
    }

    //VIP商品列表
    private void getPriceList(String type) {
        // A call made while a request is still pending returns at once without queuing.
        if (isLoading)
            return;
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // btype is fixed at "2" and level carries the tier key; the shared parameters from MyApp
        // are merged in afterwards.
        map.put("btype", "2");
        map.put("level", type);
        map.putAll(MyApp.getHashMap());
        // The signature is computed last, from the map that already holds every other entry, so
        // anything put into the map after this line would not feed into it.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        // OkHttp invokes these callbacks on a background thread, which is why each UI action below
        // is wrapped in runOnUiThread.
        PostUtil.onPost(this, "api/pay/vipGradelist", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // Clears isLoading so that a later call can retry; the failure is logged and
                // reported to analytics before the toast appears.
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(BuyVipActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("获取VIP价格列表失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. An empty string skips all handling and leaves
                // the list unchanged.
                String str = response.body().string();
                LogUtil.d("VIP价格列表 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    final JsonElement jsonElement;
                    try {
                        // If the text is not a JSON object, the method logs and returns without
                        // changing anything on screen.
                        jsonElement = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    LogUtil.d("VIP价格列表 code=" + jsonElement.toString());
                    // Compares the raw JSON text of code. A numeric 200 prints as 200 and matches,
                    // but a code sent as a quoted string prints with its quotes and falls to
                    // default.
                    switch (jsonElement.toString()) {
                        case "200":
                            try {
                                // The whole reply is mapped to PriceListBean. A mapping error is
                                // only logged, so the shown list stays as it was.
                                PriceListBean priceListBean = new Gson().fromJson(str, PriceListBean.class);
                                mDataBeen = priceListBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Refilling in place keeps the list object handed to the
                                        // adapter in onCreate, and the adapter is then told to
                                        // redraw.
                                        mData.clear();
                                        mData.addAll(mDataBeen);
                                        mVipAdapter.notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends the code itself, e.g. 201.
                                    ToastUtil.show("没有任何数据:" + String.valueOf(jsonElement));
                                }
                            });
                            break;
                        case "4343":
                            //用户校验未通过，重新登录
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 4343 hands off to DialogUtil.loginFailure with this
                                    // activity.
                                    DialogUtil.loginFailure(BuyVipActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Receives the clicks wired by BuyVipActivity_ViewBinding. The agreement text opens
     * IntroduceActivity with index "50", and the back area closes this screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                Intent intent = new Intent(this, IntroduceActivity.class);
                intent.putExtra("index", "50");
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
