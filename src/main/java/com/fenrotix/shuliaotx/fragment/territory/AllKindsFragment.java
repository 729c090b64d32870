/*
 * Shows a pull-to-refresh list of topics of territory type 41, with topic, reply and today counts
 * in the header views. The first page is loaded from a worker thread in lazyLoad, and each pull
 * loads the items after the sid of the last row. Both paths call getTopicList, which builds a
 * signed parameter map, posts it and handles the reply on OkHttp's callback thread. The shared
 * list and paging id are changed only in runnables run on the UI thread, and tapping a row opens
 * TopicActivity with that row's sid and kind.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ActionFeelAdapter;
import com.fenrotix.shuliaotx.bean.TerritoryBean;
import com.fenrotix.shuliaotx.ui.TopicActivity;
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
 * 类描述：地盘列表Fragment--五花八门地盘（地盘类型 - 41）
 */
public class AllKindsFragment extends BaseFragment {

    /**
     * Filled from the layout by AllKindsFragment_ViewBinding and set to null again by its unbind.
     */
    PullToRefreshListView mTopicList;
    ImageView mIvTopicType;
    TextView mTopicCount;
    TextView mRepliesCount;
    TextView mLookCount;
    TextView mIntroduce;

    /**
     * Strings, because they go straight into the String parameter map; 10 items are requested per
     * page.
     */
    private String count = "10";   //每页条数
    private String topic_type = "41";    //地盘类型
    /**
     * "down" for the first load and "up" for a pull. Replies use the value passed into
     * getTopicList, not this field, so each reply keeps its own request's mode.
     */
    private String refresh = "down";   //上拉下拉刷新
    private List<TerritoryBean.DataBean.ListBean> mList = new ArrayList<>();
    private ActionFeelAdapter mActionFeelAdapter;
    private TerritoryBean.DataBean.InfoBean mInfo;
    /**
     * Holds the sid of the last loaded row and is empty before the first successful reply, so an
     * early pull sends an empty min_id.
     */
    private String mMin_id = "";    //刷新id
    /**
     * Written on the callback thread, then read by the runnable posted to the UI thread.
     */
    private TerritoryBean.DataBean mDataBean;

    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        mIvTopicType.setImageResource(R.drawable.dipan_wu);
        mIntroduce.setText("这个地盘你做主，想说什么说什么～");

        // mList is handed to the adapter once. Later replies modify it in place and call
        // notifyDataSetChanged.
        mActionFeelAdapter = new ActionFeelAdapter(mActivity);
        mTopicList.setAdapter(mActionFeelAdapter);
        mActionFeelAdapter.setData(mList);

        //上拉加载更多
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull always pages onward from mMin_id; the existing rows are kept.
                refresh = "up";
                getTopicList(topic_type, count, "", mMin_id, refresh);
            }
        });

        //列表单击事件
        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index into mList is the row's adapter id cast to int; that item's sid and
                // kind are sent to TopicActivity.
                if (mList == null) return;
                Intent intent = new Intent(mActivity, TopicActivity.class);
                intent.putExtra("sid", mList.get((int) id).getSid());
                intent.putExtra("kind", mList.get((int) id).getKind());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Runs the first request off the main thread. Every view update from the reply is posted
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getTopicList(topic_type, count, "", "", refresh);
            }
        }).start();
    }

    /**
     * 地盘列表信息
     */
    private void getTopicList(String topic_type, String count, String max_id, String min_id, final String refresh) {
        // timestamp is inherited from BaseFragment; it holds the current time in milliseconds as a
        // string.
        timestamp = String.valueOf(new Date().getTime());
        HashMap<String, String> mHashMap = new HashMap<>();
        // Shared parameters from MyApp come first, so the page parameters put below override a key
        // with the same name.
        mHashMap.putAll(MyApp.getHashMap());
        mHashMap.put("timestamp", timestamp);
        mHashMap.put("topic_type", topic_type);    //地盘类型
        mHashMap.put("count", count);
        mHashMap.put("max_id", max_id);
        mHashMap.put("min_id", min_id);//刷新id
        // Put last, because the signature is computed from the map's entries at this point.
        mHashMap.put("sys_sign", StringUtil.getSys_sign(mHashMap));

        Callback back = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request keeps the current rows; only the refresh indicator is closed,
                // on the UI thread.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTopicList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string. If it is empty, no branch runs and the views
                // stay as they were.
                String str = response.body().string();
                LogUtil.d("五花八门str", str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    // Only the top-level "code" is read at this point; the full body is mapped
                    // only when the code is "200".
                    JsonElement el = parser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "五花八门 code=" + el.toString());
                    // The JSON text of the element is compared, so a numeric 200 matches "200" but
                    // a quoted string code would not.
                    switch (el.toString()) {
                        case "200":
                            // Only parsing and posting are inside the try; errors thrown while the
                            // runnable runs on the UI thread are not caught here. A missing data
                            // or info block throws and is logged with its message.
                            try {
                                Gson gson = new Gson();
                                TerritoryBean actionFeelBean = gson.fromJson(str, TerritoryBean.class);
                                mDataBean = actionFeelBean.getData();
                                mInfo = mDataBean.getInfo();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With "down" the rows are replaced; otherwise the new
                                        // page is appended. For example, 10 rows plus a pull
                                        // returning 10 gives 20.
                                        switch (refresh) {
                                            case "down":
                                                mList.clear();
                                                break;
                                        }
                                        mList.addAll(mDataBean.getList());
                                        if (!mList.isEmpty()) {
                                            // The last row's sid becomes the next min_id. An empty
                                            // page leaves it unchanged, because the last row stays
                                            // the same, or the list is empty and the old value is
                                            // kept.
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mActionFeelAdapter.notifyDataSetChanged();
                                        //关闭上下拉
                                        mTopicList.onRefreshComplete();
                                        // A null count is shown as "0".
                                        mTopicCount.setText(mInfo.getTopic_num() != null ? mInfo.getTopic_num() : "0");    //主题
                                        mRepliesCount.setText(mInfo.getReply_num() != null ? mInfo.getReply_num() : "0"); //回复
                                        mLookCount.setText(mInfo.getToday_topic() != null ? mInfo.getToday_topic() : "0");    //今日
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // The refresh indicator is left open in this branch.
                        case "4343":  //登录失效，弹出对话框
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code changes no data and only closes the refresh indicator.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //关闭上下拉
                                    mTopicList.onRefreshComplete();
                                }
                            });
                            break;
                    }

                }
            }
        };
        // The signed map is posted to api/users/topicList, with back handling the result.
        PostUtil.onPost(mActivity, "api/users/topicList", back, mHashMap);
    }
}
