/*
 * Loads the user's visit records and total visit count from api/users/iVisit and shows them in a
 * pull-to-refresh list, one page at a time. getPopulatity builds a signed parameter map and posts
 * it. The callback parses the reply and, on the UI thread, replaces or extends mList, which the
 * adapter received in onCreate. It then updates the count and stops the refresh spinner. Pull-down
 * reloads from the start with an empty min_id, while pull-up sends mMin_id, the v_id of the last
 * row shown, so each page continues after the previous one.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.fenrotix.shuliaotx.adapter.me.PopularityAdapter;
import com.fenrotix.shuliaotx.bean.PopulatityBean;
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
import okhttp3.Response;

public class PopularityActivity extends BaseActivity {

    RelativeLayout mRlBack;
    TextView mPopularityCount;
    PullToRefreshListView mPopularityList;
    RelativeLayout mExplain;
    private PopularityAdapter mPopularityAdapter;
    /**
     * Page most recently returned by the server; it is set on the callback thread and read inside
     * the runOnUiThread block that appends it to mList.
     */
    private List<PopulatityBean.DataBean.ListBean> mListBeen;
    /**
     * Rows handed to the adapter once in onCreate; they are only ever cleared or appended in
     * place, and notifyDataSetChanged follows each change.
     */
    private List<PopulatityBean.DataBean.ListBean> mList=new ArrayList<>();
    /**
     * Paging cursor: empty until a page arrives, then the v_id of the last row in mList, sent as
     * min_id on pull-up.
     */
    private String mMin_id="";
    /**
     * Mode of the latest request, "down" or "up"; the response handler reads its own final
     * parameter, not this field.
     */
    private String refresh="down";
    private String mTotal_visit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularity);
        ButterKnife.bind(this);
        mPopularityAdapter = new PopularityAdapter(this);
        mPopularityList.setAdapter(mPopularityAdapter);
        mPopularityAdapter.setList(mList);
        mPopularityList.setFocusable(false);

        // The first load runs on a new thread in "down" mode with empty ids, so the first page
        // replaces the empty list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh="down";
                getPopulatity("","",refresh);
            }
        }).start();
        /*
         *  刷新加载数据事件
         * */
        mPopularityList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh="down";
                getPopulatity("","",refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh="up";
                getPopulatity("",mMin_id,refresh);
            }
        });
    }

    /**
     * The back area closes the screen; the explain area opens IntroduceActivity with index "30".
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.explain:
                Intent intent = new Intent(this, IntroduceActivity.class);
                intent.putExtra("index","30");
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取人气信息
     * @param  max_id      始终使用“”
     * @param  min_id      下拉刷新使用“”；上拉加载使用mMin_id
     * @param  refresh     "down" 清空列表后重新加载；"up" 追加到列表末尾
     */
    private void getPopulatity(String max_id, String min_id, final String refresh) {
        String timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        //        获取系统参数集合
        HashMap<String,String> systemMap= MyApp.getHashMap();
        // 将系统集合添加进自己的集合
        map.putAll(systemMap);
        // 获取sys_sign
        String sysSign = StringUtil.getSys_sign(map);
        // The signature is computed over the merged map, request and system parameters including
        // the timestamp, and only then added, so sys_sign is not part of its own input and any
        // parameter put after this line is not covered by it.
        map.put("sys_sign", sysSign);
        // The map is posted to api/users/iVisit; every view change made in the callback below is
        // wrapped in runOnUiThread.
        PostUtil.onPost(this, "api/users/iVisit", new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is logged and reported to MobclickAgent, and the spinner is
                // stopped so the list can be pulled again.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(PopularityActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPopularityList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept in str for both logging and
                // parsing.
                String str = response.body().string();
                LogUtil.d("xie", "人气 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser1 = new JsonParser();
                    JsonElement element1 = parser1.parse(str);
                    JsonObject jsonObject1 = element1.getAsJsonObject();
                    JsonElement code = jsonObject1.get("code");
                    LogUtil.d("xie", "人气 code=" + code.toString());
                    // code.toString() gives the JSON text of the value: a numeric 200 yields "200"
                    // and matches, while a quoted "200" keeps its quotes and falls to default.
                    switch (code.toString()) {
                        case "200":
                            try {
                                // Any exception while mapping the JSON to PopulatityBean or
                                // reading its data is caught below and only logged.
                                PopulatityBean bean=new Gson().fromJson(str,PopulatityBean.class);
                                mTotal_visit = bean.getData().getTotal_visit();
                                mListBeen = bean.getData().getList();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the refresh value captured at call time: "down"
                                        // drops the old rows first, "up" keeps them and appends.
                                        switch (refresh) {
                                            case "down":
                                                mList.clear();
                                                break;
                                            case "up":

                                                break;
                                        }
                                        mList.addAll(mListBeen);
                                        if (!mList.isEmpty()) {
                                            // Example: if the last row has v_id "57", the next
                                            // pull-up sends min_id "57"; if a "down" reply brings
                                            // no rows, mList stays empty and mMin_id keeps its old
                                            // value.
                                            mMin_id=mList.get(mList.size()-1).getV_id();
                                        }
                                        mPopularityList.onRefreshComplete();
                                        mPopularityCount.setText(mTotal_visit);
                                        mPopularityAdapter.notifyDataSetChanged();
                                    }
                                });
                            }catch (Exception e){
                                LogUtil.d("数据异常"+e.toString());
                            }
                            break;
                        // Code 4343 shows DialogUtil's login-failure dialog instead of updating
                        // the list.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(PopularityActivity.this);
                                }
                            });
                            break;
                        // Any other code only stops the refresh spinner.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPopularityList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }
}
