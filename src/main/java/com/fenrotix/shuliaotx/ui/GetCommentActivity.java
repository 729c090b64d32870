/*
 * Shows a paged list of comment messages fetched from "api/message/msgReplies", with an initial
 * full load, pull-down to fetch entries above the first one and pull-up to fetch entries below the
 * last one. Every fetch goes through getLike, which signs the parameters and posts them. Its
 * callback merges the returned items into mData according to the refresh mode captured for that
 * request. mMax_id and mMin_id are shared state: each successful merge resets them from the first
 * and last items, and the next pull sends one of them as its cursor. Tapping an item opens
 * TopicActivity with that item's sid and kind.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.fenrotix.shuliaotx.adapter.GetCommentAdapter;
import com.fenrotix.shuliaotx.bean.GetCommentBean;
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

/** 评论 **/
public class GetCommentActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    PullToRefreshListView mListview;
    /**
     * Backing list for the adapter, mutated only on the main thread: "new" replaces it, pull-down
     * results go in at index 0 and pull-up results go at the end.
     */
    private List<GetCommentBean.DataBean> mData = new ArrayList<GetCommentBean.DataBean>();
    /**
     * Last parsed page, written in the network callback and read by the Runnable posted to the
     * main thread.
     */
    private List<GetCommentBean.DataBean> mDataBeen;
    /**
     * Last mode started, "new", "up" or "down"; each request gets its own copy as a parameter, so
     * the callbacks never read this field.
     */
    private String Refresh = "up";
    private String count = "20";
    /**
     * Pagination cursors taken from the rid of the first and last items of mData; both stay ""
     * until the first non-empty merge, so an early pull sends an empty cursor.
     */
    private String mMax_id = "";
    private String mMin_id = "";
    private String timestamp;
    private GetCommentAdapter mGetCommentAdapter;
    /**
     * Read flag sent unchanged with every request; it is null when the "is_read" extra is absent.
     */
    private String mIs_read;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getlike);
        ButterKnife.bind(this);
        mTvTitle.setText("评论");

        mIs_read = getIntent().getStringExtra("is_read");

        mGetCommentAdapter = new GetCommentAdapter(this);
        mListview.setAdapter(mGetCommentAdapter);
        mGetCommentAdapter.setData(mData);

        // Pull-down sends mMax_id as max_id and pull-up sends mMin_id as min_id, each with the
        // other cursor empty.
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //模式一:下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Refresh = "down";
                getLike(mIs_read, mMax_id, "", Refresh);
            }

            //模式二:上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Refresh = "up";
                getLike(mIs_read, "", mMin_id, Refresh);
            }
        });


        // The first load sends both cursors empty in mode "new", which clears mData before adding
        // the response, so it replaces whatever the list holds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Refresh = "new";
                getLike(mIs_read, "", "", Refresh);
            }
        }).start();

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is cast to int and used as the index into mData; TopicActivity is
                // started only when the item has both kind and sid, otherwise the tap does
                // nothing.
                if (mData != null && mData.get((int) id) != null && mData.get((int) id).getKind() != null && mData.get((int) id).getSid() != null) {
                    Intent topicIntent = new Intent(GetCommentActivity.this, TopicActivity.class);
                    topicIntent.putExtra("sid",mData.get((int) id).getSid());
                    topicIntent.putExtra("kind",mData.get((int) id).getKind());
                    startActivity(topicIntent);
                }
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * The final Refresh parameter hides the field of the same name and is what the callbacks
     * capture, so a later pull that changes the field does not alter how this response is merged.
     */
    private void getLike(String is_read, String max_id, String min_id, final String Refresh) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> mStringStringHashMap = new HashMap<>();
        mStringStringHashMap.put("timestamp", timestamp);
        mStringStringHashMap.put("count", count);  //	评论数量
        mStringStringHashMap.put("is_read", is_read);  //	是否已读
        mStringStringHashMap.put("max_id", max_id);  //	下拉刷新最新的
        mStringStringHashMap.put("min_id", min_id);  //	上拉加载最后的
        // Shared parameters from MyApp are added after the request's own keys, so on a key clash
        // MyApp's value wins.
        mStringStringHashMap.putAll(MyApp.getHashMap());
        // Added last so that getSys_sign receives every other parameter, including the timestamp
        // and the MyApp entries.
        mStringStringHashMap.put("sys_sign", StringUtil.getSys_sign(mStringStringHashMap));

        PostUtil.onPost(GetCommentActivity.this, "api/message/msgReplies", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // The refresh spinner is stopped on failure as well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListview.onRefreshComplete();
                    }
                });
                call.cancel();
                // The failure message, prefixed with "onFailure", is also sent as an analytics
                // error report.
                MobclickAgent.reportError(GetCommentActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a whole string; an empty body skips all further
                // handling.
                String str = response.body().string();
                LogUtil.d("评论信息 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    // code.toString() yields the JSON text of "code", so a numeric 200 becomes
                    // "200" and matches the first case, while a quoted "200" would render with its
                    // quotes and fall to default.
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("评论信息 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                // Only parsing and the hand-off sit inside this try; the posted
                                // Runnable runs later on the main thread, so exceptions thrown
                                // inside it are not caught here.
                                GetCommentBean mGetCommentBean = new Gson().fromJson(str, GetCommentBean.class);
                                mDataBeen = mGetCommentBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: mData holds rids 50 down to 31 and a pull-down
                                        // returns 55 down to 51; "down" inserts them at index 0,
                                        // giving 55 down to 31, and the cursors then become "55"
                                        // and "31".
                                        switch (Refresh) {
                                            case "new":
                                                mData.clear();
                                                mData.addAll(mDataBeen);
                                                break;
                                            case "up":
                                                mData.addAll(mDataBeen);
                                                break;
                                            case "down":
                                                mData.addAll(0, mDataBeen);
                                                break;
                                        }
                                        // 列表为空时没有可用的分页id
                                        if (!mData.isEmpty()) {
                                            mMax_id = mData.get(0).getRid();
                                            mMin_id = mData.get(mData.size() - 1).getRid();
                                        }
                                        mGetCommentAdapter.notifyDataSetChanged();
                                        // The pull indicator is stopped only after the adapter has
                                        // been told about the new rows.
                                        mListview.onRefreshComplete();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // This code shows the login-failure dialog instead of updating the list.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(GetCommentActivity.this);
                                }
                            });
                            break;
                        // Any other code only ends the refresh, leaving mData and both cursors
                        // unchanged.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mListview.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }

            }
        }, mStringStringHashMap);
    }

}
