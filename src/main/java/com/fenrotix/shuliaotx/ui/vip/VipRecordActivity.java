/*
 * Shows the signed-in user's VIP purchase records in a pull-to-refresh list. onCreate binds views,
 * hands the shared mData list to the adapter and starts the first request. onVipRecord posts a
 * signed request, and its callback parses the reply. It then stops the refresh spinner on the UI
 * thread, replaces or extends mData and toggles the empty text. The reply's code picks the path:
 * 200 loads rows, 4343 asks the user to log in again, and any other code only updates the empty
 * text.
 */
package com.fenrotix.shuliaotx.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.fenrotix.shuliaotx.adapter.VipRecordAdapter;
import com.fenrotix.shuliaotx.bean.VipRecordBean;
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
 * 开通记录: the user's VIP orders, newest first, twenty per page. Pulling down reloads the first
 * page.
 */
public class VipRecordActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.vip_record_list)
    PullToRefreshListView mVipRecordList;
    @BindView(R.id.record_null)
    TextView mRecordNull;

    private VipRecordAdapter mVipRecordAdapter;
    /**
     * Page size, sent as a string request parameter.
     */
    private String count = "20";
    /**
     * Page number of the next request; a pull-down resets it to 1, and a page-1 reply replaces the
     * list instead of adding to it.
     */
    private int page = 1;
    private String timestamp;
    /**
     * The adapter holds this same list; it is refilled in place on each load.
     */
    private List<VipRecordBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_record);
        ButterKnife.bind(this);
        mVipRecordAdapter = new VipRecordAdapter(this);
        mVipRecordList.setAdapter(mVipRecordAdapter);
        // Must be the same list instance that onVipRecord later clears and fills, because the
        // adapter is only told to redraw and is never given a new list.
        mVipRecordAdapter.setData(mData);
        mVipRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                onVipRecord(count, page);
            }
        });
        // The first load is started on a worker thread; its reply reaches the views only through
        // runOnUiThread, like every later one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                onVipRecord(count, page);
            }
        }).start();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    private void onVipRecord(String count, final int page) {
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("count", count);
        map.put("page", page + "");
        map.putAll(MyApp.getHashMap());
        // Added last so the signature is computed over every other parameter, including the shared
        // ones from MyApp.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(VipRecordActivity.this, "api/pay/rechargeVipRecord", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VipRecordActivity.this, "onFailure" + e.getMessage());
                // The spinner is stopped, but the list and empty text are left as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVipRecordList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("VIP开通记录 str=" + str);
                if (!"".equals(str)) {
                    JsonElement je = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("VIP开通记录 code=" + je.toString());
                    // The code is matched in its JSON text form, so a numeric 200 matches "200"
                    // while a quoted string code would not.
                    switch (je.toString()) {
                        case "200":
                            try {
                                final VipRecordBean vipRecordBean = new Gson().fromJson(str, VipRecordBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mVipRecordList.onRefreshComplete();
                                        // page is the value this request was sent with, not the
                                        // field, so a later refresh cannot change how this reply
                                        // is applied. Example: with 20 rows shown, a page-1 reply
                                        // of 5 rows leaves 5 rows, not 25.
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        // A missing data array counts as no rows; on page 1 that
                                        // leaves mData empty and shows the empty text.
                                        if (vipRecordBean.getData() != null) {
                                            mData.addAll(vipRecordBean.getData());
                                        }
                                        mRecordNull.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                                        mVipRecordAdapter.notifyDataSetChanged();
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
                                    mVipRecordList.onRefreshComplete();
                                    DialogUtil.loginFailure(VipRecordActivity.this);
                                }
                            });
                            break;
                        // 201: no order on record.
                        default:
                            // Leaves mData as it is: rows from an earlier load stay, and the empty
                            // text shows only if nothing was loaded before.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mVipRecordList.onRefreshComplete();
                                    mRecordNull.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }
}
