/*
 * Shows the signed-in user's system notifications in a pull-to-refresh list, and opens a detail
 * screen when a row is tapped. The first load runs on a new thread with empty ids and mode "up",
 * which replaces the list. Each pull sends the id of the current first row as min_id with mode
 * "down", which keeps the rows and puts the reply in front of them. getNotification signs the
 * request, posts it, parses the reply and hands the rows to the UI thread, where mData (the list
 * given to the adapter) is changed and redrawn. The isLoading flag lets only one request run at a
 * time.
 */
package com.fenrotix.shuliaotx.ui;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.NotificationAdapter;
import com.fenrotix.shuliaotx.bean.NotificationDetailsBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 系统通知
 */

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.notification_list)
    PullToRefreshListView mNotificationList;
    /**
     * Milliseconds since the epoch, as text. It is rewritten before each request and sent as the
     * timestamp parameter.
     */
    private String timestamp = "";
    /**
     * Set before a request is posted and cleared in both network callbacks. While it is true,
     * getNotification returns at once, so a pull during a running load sends nothing.
     */
    private boolean isLoading = false;

    /**
     * Id of the first row in mData after the last load that returned rows. It is sent as min_id on
     * pull-to-refresh and stays empty until such a load.
     */
    private String mMin_id = "";
    /**
     * Rows from the latest 200 reply. They are written on the network callback and read by the
     * UI-thread runnable that adds them to mData.
     */
    private List<NotificationDetailsBean.DataBean> mDataBeen;
    private NotificationAdapter mNotificationAdapter;

    private ListView mRefreshableView;
    /**
     * Records only the mode of the last request; the reply handler reads its own key argument, not
     * this field.
     */
    private String Refresh = "up";

    /**
     * 初始化字段
     *
     * 将数据源 传递给Adapter
     */
    private List<NotificationDetailsBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binds the annotated views. It must run after setContentView and before initView uses
        // mNotificationList.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        mNotificationAdapter = new NotificationAdapter(this);
        mNotificationList.setAdapter(mNotificationAdapter);
        // The adapter receives mData here. Later loads change mData in place and then call
        // notifyDataSetChanged rather than passing new data.
        mNotificationAdapter.setData(mData);
        //获取内容
        mRefreshableView = mNotificationList.getRefreshableView();
    }

        /**
         * 获取系统通知数据
         */
    private void initData() {
        // The first request uses empty max_id and min_id. Mode "up" makes the reply replace
        // whatever mData holds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Refresh = "up";
                getNotification("","",Refresh);
            }
        }).start();
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        //刷新事件
        mNotificationList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode "down" keeps the existing rows and sends mMin_id, the id of the current
                // first row, as min_id.
                Refresh = "down";
                getNotification("",mMin_id,Refresh);
            }
        });

        /**
         * item点击事件
         */
        mNotificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used directly as an index into mData. Rows without stype or
                // stype_id open nothing.
                if(mData != null){
                    if(mData.get((int) id).getStype() !=null&& mData.get((int) id).getStype_id()!=null){

                        Intent intent = new Intent();
                        // stype picks the target screen and the extra name for stype_id: "1" sends
                        // aid, "2" sends sid plus kind, and "3" and "4" send id. Any other value
                        // does nothing.
                        switch (mData.get((int) id).getStype()){
                            case "1":
                                intent.setClass(NotificationActivity.this, FellowShipActivity.class);
                                intent.putExtra("aid", mData.get((int) id).getStype_id());
                                startActivity(intent);
                                break;
                            case "2":
                                // Type 2 also needs kind; without it the tap is ignored.
                                if(mData.get((int) id).getKind() == null){
                                    return;
                                }
                                intent.setClass(NotificationActivity.this, TopicActivity.class);
                                intent.putExtra("sid", mData.get((int) id).getStype_id());
                                intent.putExtra("kind", mData.get((int) id).getKind());
                                startActivity(intent);
                                break;
                            case "3":
                                intent.setClass(NotificationActivity.this, ExternalActivity.class);
                                intent.putExtra("id",  mData.get((int) id).getStype_id());
                                startActivity(intent);
                                break;
                            case "4":
                                intent.setClass(NotificationActivity.this, IntroduceActivity.class);
                                intent.putExtra("id",  mData.get((int) id).getStype_id());
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 系统通知详情
     * @param max_id
     * @param min_id
     */
    private void getNotification(String max_id, String min_id,final String key) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        //时间戳
        timestamp = "" + new Date().getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // Entries from MyApp.getHashMap() are added after the request's own keys, so a shared
        // entry with the same name replaces timestamp, max_id or min_id.
        map.putAll(MyApp.getHashMap());
        // sys_sign is computed from the map as it stands, so it is put last. A key added after
        // this line would not be part of the signing input.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/message/sysNotify", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // The flag is cleared so a new pull can start. onRefreshComplete is posted through
                // runOnUiThread so the list is only touched on the UI thread.
                isLoading = false;
                MobclickAgent.reportError(NotificationActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNotificationList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("获取系统通知列表 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    JsonElement jsonElement;
                    try {
                        // A parse failure, or a reply that is not a JSON object, leaves
                        // jsonElement null. In that case the handler only ends the refresh
                        // animation.
                        jsonElement = (new JsonParser().parse(str).getAsJsonObject()).get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                        jsonElement = null;
                    }
                    if (jsonElement == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mNotificationList.onRefreshComplete();
                            }
                        });
                        return;
                    }
                    LogUtil.d("获取系统通知列表 code=" + jsonElement.toString());
                    // The switch compares Gson's JSON text of the code. A numeric 200 prints as
                    // "200" and matches; a quoted string would print with its quotes and fall to
                    // default.
                    switch (jsonElement.toString()) {
                        case "200": {
                            try {
                                Gson gson = new Gson();
                                NotificationDetailsBean notificationDetailsBean = gson.fromJson(str, NotificationDetailsBean.class);
                                mDataBeen = notificationDetailsBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reply can arrive after the screen has started
                                        // finishing; in that case the rows are dropped.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        //向指定位置添加元素
                                        switch (key) {
                                            case "down":
                                                break;
                                            case "up":
                                                // Mode "up" clears the old rows so the first load
                                                // replaces the list; "down" keeps them.
                                                mData.clear();
                                                break;
                                            default:
                                                break;
                                        }
                                        // New rows always go to the front. Example: an "up" load
                                        // of [a,b,c] gives [a,b,c] and sets mMin_id to a's id. A
                                        // later "down" load of [x,y] gives [x,y,a,b,c] and sets
                                        // mMin_id to x's id.
                                        mData.addAll(0,mDataBeen);
                                        if (!mData.isEmpty()) {
                                            mMin_id = mData.get(0).getId();
                                        }
                                        mNotificationList.onRefreshComplete();
                                        // 更新数据源并刷新界面
                                        mNotificationAdapter.notifyDataSetChanged();
                                        //指定listView选中
                                        LogUtil.d("mData.size()-1="+(mData.size()-1));
                                        // Scrolls to the last row, at index mData.size()-1. In the
                                        // example above that is 2, then 4.
                                        mNotificationList.getRefreshableView().setSelection(mData.size() - 1);
                                    }
                                });
                            } catch (Exception e) {
                                // A Gson failure while reading a 200 reply is only logged.
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        }
                        case "201": {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mNotificationList.onRefreshComplete();
                                }
                            });
                            break;
                        }
                        case "4343": {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mNotificationList.onRefreshComplete();
                                    // Code 4343 ends the refresh and passes this screen to
                                    // DialogUtil.loginFailure.
                                    DialogUtil.loginFailure(NotificationActivity.this);
                                }
                            });
                            break;
                        }
                        default: {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mNotificationList.onRefreshComplete();
                                }
                            });
                            break;
                        }
                    }
                }
            }
        }, map);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
