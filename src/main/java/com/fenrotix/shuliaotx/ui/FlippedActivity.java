/*
 * Shows users in a three-column staggered grid and loads them page by page from
 * api/search/userFlipped. onCreate starts the first load with refresh "down". Whenever the list is
 * at its bottom, the scroll listener asks for the next page with refresh "up", passing the tid of
 * the last loaded item as min_id. The response callback parses the JSON and, on the UI thread,
 * either replaces or extends mData, stores the new last tid in mMin_id, and refreshes the adapter.
 * mRequestedMinId is written by both the scroll listener and the callback, and it stops one cursor
 * from being requested twice.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.FlippedAdapter;
import com.fenrotix.shuliaotx.bean.FlippedBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FlippedActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.flipped_user)
    RecyclerView mFlippedUser;
    private FlippedAdapter mFlippedAdapter;
    private String timestamp="";
    private String count="20";
    private List<FlippedBean.DataBean> mData = new ArrayList<>();
    /**
     * Latest page parsed by the callback, handed to the UI-thread runnable through this field.
     */
    private List<FlippedBean.DataBean> mDataBeen;
    /**
     * tid of the last item in mData, sent as min_id for the next page. It stays "" until a page
     * with items arrives.
     */
    private String mMin_id="";
    /**
     * The min_id last requested. Only a network failure resets it, to null. Example: "57" is
     * requested, the call fails, the field becomes null, and the next bottom scroll sends "57"
     * again.
     */
    private volatile String mRequestedMinId = null;
    private String refresh = "down";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flipped);
        ButterKnife.bind(this);

        /**
         * 瀑布流
         */

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mFlippedUser.setLayoutManager(staggeredGridLayoutManager);
        mFlippedAdapter = new FlippedAdapter(this);
        mFlippedUser.setAdapter(mFlippedAdapter);
        mFlippedAdapter.setData(mData);

        // Set to "" to match the still-empty mMin_id, so bottom scrolls during the first load do
        // not send a second request with an empty min_id.
        mRequestedMinId = "";
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh="down";
                getTopicList(count,"",refresh);
            }
        }).start();

        /**
         * 滑动监听
         */
        mFlippedUser.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean slideToBottom = isSlideToBottom(recyclerView);

                // Fires for every scroll event at the bottom; a min_id already requested is not
                // sent again.
                if (slideToBottom && !mMin_id.equals(mRequestedMinId)){
                    // Set before getTopicList is called, so scroll events that follow at once
                    // already find this id recorded.
                    mRequestedMinId = mMin_id;
                    refresh="up";
                    getTopicList(count,mMin_id,refresh);
                }
            }
        });
    }

    /**
     * 判断RecyclerView是否下滑到底
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Extent is the visible height and offset the distance scrolled; together they reach the
        // range at the bottom. Example: range 2000, extent 800 and offset 1200 give 2000, which
        // counts as the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }


    private void getTopicList(String mCount, String min_id, final String refresh) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();
        // The shared parameters are copied first, so the per-request keys put after them override
        // any entry with the same name.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("min_id",min_id);
        hashMap.put("count",mCount);

        // The signature is computed once timestamp, min_id and count are in the map, and is then
        // added as the sys_sign entry.
        String sys_sign = StringUtil.getSys_sign(hashMap);
        hashMap.put("sys_sign", sys_sign);

        Callback callback = new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtil.d("xie", e.getMessage());
                mRequestedMinId = null;
                call.cancel();
                MobclickAgent.reportError(FlippedActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String result = response.body().string();
                LogUtil.d("可能心动的人str", result);
                call.cancel();
                // An empty body returns here with no UI change. mRequestedMinId stays set, so
                // scrolling does not ask for that page again.
                if ("".equals(result)) {
                    return;
                }
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();

                JsonElement code = jsonObject.get("code");

                LogUtil.d("xie", "可能心动的人 code=" + code.toString());
                // JsonElement.toString prints a JSON number without quotes and a JSON string with
                // them, so the cases below match only when code is a number such as 200.
                String strCode = code.toString();

                switch (strCode) {
                    // 返回 200 数据成功
                    case "200":
                        try {
                            Gson gson = new Gson();
                            FlippedBean flippedBean = gson.fromJson(result, FlippedBean.class);
                            mDataBeen = flippedBean.getData();
                            // Adapter and list changes are posted to the UI thread, which is where
                            // RecyclerView data must change.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // "down" clears the list and then falls through into "up", so
                                    // both paths reach the addAll below. Only the first load drops
                                    // old items.
                                    switch (refresh) {
                                        //下拉刷新，先清理数据
                                        case "down":
                                            mData.clear();
                                        case "up":
                                            break;
                                    }
                                    mData.addAll(mDataBeen);
                                    //记录最后一条的id，用于加载更多
                                    if (!mData.isEmpty()) {
                                        // Example: after 20 items whose last tid is "88", the next
                                        // bottom scroll sends min_id "88".
                                        mMin_id = mData.get(mData.size() - 1).getTid();
                                    }
                                    mFlippedAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常");
                        }
                        break;

                    // 4343 登录失效
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //没登陆
                                DialogUtil.loginFailure(FlippedActivity.this);
                            }
                        });
                        break;

                    // 201 更新没数据了
                    case "201":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("没数据了");
                            }
                        });
                        break;

                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                }

            }
        };

        PostUtil.onPost(FlippedActivity.this, "api/search/userFlipped", callback, hashMap);

    }
}
