/*
 * Lists the user's exchange records with pull-to-refresh paging. onCreate starts a background
 * thread that requests page 1, and each pull requests the next page. onRechargeJF signs the page
 * request; on success it clears the accumulated list for page 1 or appends to it otherwise, then
 * hands the whole list to the adapter. The page counter is shared between the pull listener and
 * the failure callback, which moves it back only when no later pull has changed it.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.DuiHuanJFadapter;
import com.fenrotix.shuliaotx.bean.JFDuiRecord;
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

public class DuiHuanRecordActivity extends BaseActivity {

    RelativeLayout mRlBack;
    PullToRefreshListView mListview;

    private String timestamp;
    /**
     * Sent as a string parameter, so it is kept as a String.
     */
    private String count = "20";//每页条数 默认20
    private int page = 1;//第几页

    /**
     * The latest page from the server. It is written on the callback thread and read inside the
     * runnable posted to the UI thread.
     */
    private List<JFDuiRecord.DataBean> mDataBeen;
    private DuiHuanJFadapter mDuiHuanJFadapter;
    /**
     * Accumulated rows across pages; the same list object is passed to the adapter each time.
     */
    private List<JFDuiRecord.DataBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duihuan_record);
        ButterKnife.bind(this);

        // Created before the loading thread starts, so the UI runnable can always clear or append.
        if (mData == null){
            mData = new ArrayList<>();
        }

        /**
         * 兑换记录数据源
         */
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Setting page to 1 makes the success handler clear the list before adding the
                // first rows.
                page = 1;
                onRechargeJF(count, page);
            }
        });
        thread.start();

        // Set after the thread starts, but results reach the list only through runOnUiThread from
        // another thread, which posts to the main thread; it cannot run until onCreate returns, so
        // the adapter already exists.
        mDuiHuanJFadapter = new DuiHuanJFadapter(this);
        mListview.setAdapter(mDuiHuanJFadapter);

        //下拉加载
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull always moves to the next page and never reloads page 1, so pages add up.
                // A failed request moves the counter back, so the next pull asks for that page again.
                page++;
                onRechargeJF(count, page);
            }
        });
    }

    /**
     * Closes the screen; it takes no view.
     */
    public void onClick() {
        finish();
    }

    /**
     * 兑换记录
     *
     * @param count 每页条数
     * @param page  第几页
     */
    private void onRechargeJF(final String count, final int page) {
        timestamp = new Date().getTime() + "";

        HashMap<String, String> sysMercantMap = new HashMap<>();
        sysMercantMap.put("timestamp", timestamp);
        sysMercantMap.put("count", count);//每页条数 默认20
        sysMercantMap.put("page", page + "");//第几页
        sysMercantMap.putAll(MyApp.getHashMap());
        sysMercantMap.put("sys_sign", StringUtil.getSys_sign(sysMercantMap));

        PostUtil.onPost(this, "api/pay/rechargeScoreRecord", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(DuiHuanRecordActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: pulls raise page to 3, and the page-3 request fails, so page
                        // becomes 2 and the next pull asks for 3 again. If another pull has
                        // already moved page to 4, the counter is left alone.
                        if (DuiHuanRecordActivity.this.page == page) {
                            DuiHuanRecordActivity.this.page = page - 1;
                        }
                        // Ends the refresh indicator whether or not the counter moved back.
                        mListview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("积分兑换记录 str=" + str);
                if (!"".equals(str)) {
                    JsonParser jsonparer = new JsonParser();
                    JsonElement code = jsonparer.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("积分兑换记录 code=" + code.toString());

                    switch (code.toString()) {
                        case "200"://成功
                            try {
                                JFDuiRecord jfRecord = new Gson().fromJson(str, JFDuiRecord.class);
                                mDataBeen = jfRecord.getData();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This is the request's own page parameter, not the field,
                                        // so only the response for page 1 clears the list.
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        // If the server sends no data array, mDataBeen is null and
                                        // nothing is appended.
                                        if (mDataBeen != null) {
                                            mData.addAll(mDataBeen);
                                        }
                                        mListview.onRefreshComplete();

                                        // The adapter receives the whole accumulated list, not
                                        // only the new page.
                                        mDuiHuanJFadapter.setData(mData);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "4343"://登录失效
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(DuiHuanRecordActivity.this);
                                }
                            });
                            break;
                        default://失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Other codes end the refresh without changing the list or the
                                    // page counter.
                                    mListview.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, sysMercantMap);
    }
}
