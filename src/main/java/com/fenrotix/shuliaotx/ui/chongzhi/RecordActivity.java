/*
 * Lists the user's recharge records in a pull-to-refresh list, loading pages of twenty from
 * api/pay/rechargeCoinRecord. onCreate starts the page-1 load on a new thread, then attaches a
 * RecordAdapter and a refresh listener. onRecharge builds a signed request. On a 200 response it
 * appends the page to mData and hands the whole list to the adapter on the UI thread. page holds
 * the last page that loaded, so each pull asks for the one after it.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.RecordAdapter;
import com.fenrotix.shuliaotx.bean.RecordBean;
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

public class RecordActivity extends BaseActivity {

    RelativeLayout mRlBack;
    PullToRefreshListView mChongzhiCount;

    private RecordAdapter mRecordAdapter;
    /**
     * Sent as the page size on every request; it is kept as a string because request parameters
     * form a string map.
     */
    private String count="20";
    private int page=1;
    private String timestamp;
    /**
     * Gathers every loaded page and is cleared only before the first load, so the adapter always
     * receives all records so far.
     */
    private List<RecordBean.DataBean> mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        if (mData==null){
            mData=new ArrayList<>();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                onRecharge(count,page);
            }
        }).start();
        // The adapter is created after the loading thread starts; results reach it only through
        // runOnUiThread in onRecharge.
        mRecordAdapter=new RecordAdapter(this);
        mChongzhiCount.setAdapter(mRecordAdapter);
        mChongzhiCount.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling always requests the next page; the counter rises only when that page
                // loads, so a failed page is requested again.
                onRecharge(count,page+1);
            }
        });
    }

    public void onClick() {
        finish();
    }
    /**
     * page is final so the UI-thread runnable can copy it into the field once that page succeeds.
     */
    private void onRecharge(String count,final int page) {
        // Milliseconds since the epoch, sent as text and covered by the signature.
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("count",count);
        map.put("page",page+"");
        // Shared parameters are merged after the page fields, so a key they share replaces the
        // value put above.
        map.putAll(MyApp.getHashMap());
        // The signature is computed last, over every entry already in the map. A parameter added
        // after this line would be sent unsigned.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(RecordActivity.this, "api/pay/rechargeCoinRecord", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                MobclickAgent.reportError(RecordActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChongzhiCount.onRefreshComplete();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once. An empty string skips all handling, leaving mData and
                // page unchanged.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("充值记录 str="+str);
                if (!"".equals(str)) {
                    JsonObject jsonObject=new JsonParser().parse(str).getAsJsonObject();
                    JsonElement je=jsonObject.get("code");
                    LogUtil.d("充值记录 code="+je.toString());
                    // JsonElement.toString returns the JSON text, so a numeric code 200 matches
                    // "200". A quoted code would keep its quotes and fall to default.
                    switch (je.toString()){
                        case "200":
                            RecordBean recordBean=new Gson().fromJson(str, RecordBean.class);
                            // A page returning no records still succeeds and advances page.
                            mData.addAll(recordBean.getData());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // page advances only here, so a failed or rejected request
                                    // leaves it unchanged. For example, after page 2 loads, the
                                    // next pull requests page 3.
                                    RecordActivity.this.page=page;
                                    mChongzhiCount.onRefreshComplete();
                                    mRecordAdapter.setData(mData);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mChongzhiCount.onRefreshComplete();
                                }
                            });
                            break;
                        // This code shows the login-failure dialog instead of touching the list.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(RecordActivity.this);
                                }
                            });
                            break;
                    }
                }
            }

        }, map);
    }
}
