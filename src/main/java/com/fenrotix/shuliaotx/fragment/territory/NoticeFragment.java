/*
 * Lists the topics of the fixed topic type "34" in a pull-to-refresh list, ten per request, under
 * a header with an icon, an intro text and three counters. lazyLoad starts the first request on a
 * new thread with the direction "down", which replaces the list. Each pull sends the last loaded
 * sid as min_id with the direction "up", which appends. getTopicList signs and posts the
 * parameters. Its OkHttp callback parses the reply and keeps the data and header info, then
 * updates mList, the cursor mMin_id, the adapter and the counters on the UI thread. A tapped row
 * opens TopicActivity with that item's sid and kind.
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
import com.google.gson.JsonObject;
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
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NoticeFragment extends BaseFragment {
    @BindView(R.id.topic_list)
    PullToRefreshListView mTopicList;
    @BindView(R.id.iv_topic_type)
    ImageView mIvTopicType;
    @BindView(R.id.topic_count)
    TextView mTopicCount;
    @BindView(R.id.replies_count)
    TextView mRepliesCount;
    @BindView(R.id.look_count)
    TextView mLookCount;
    @BindView(R.id.introduce)
    TextView mIntroduce;
    private ActionFeelAdapter mActionFeelAdapter;
    /**
     * Page size, sent as the count parameter on every request.
     */
    private String count = "10";
    /**
     * Fixed category sent as topic_type; nothing in this fragment changes it.
     */
    private String topic_type = "34";//站务公告
    private String refresh = "down";//刷新方向，down:下拉刷新，up:上拉加载更多
    /**
     * Given to the adapter in initView and edited in place, so notifyDataSetChanged is enough
     * after each load.
     */
    private List<TerritoryBean.DataBean.ListBean> mList = new ArrayList<>();
    private TerritoryBean.DataBean mDataBean;
    /**
     * Header info from the latest successful reply. It is set on the network thread and read by
     * the UI-thread Runnable posted right after.
     */
    private TerritoryBean.DataBean.InfoBean mInfo;
    /**
     * Paging cursor: the sid of the last item in mList after the latest successful load, and empty
     * before the first one.
     */
    private String mMin_id = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        // The icon and intro text are fixed; only the three counters change, after each successful
        // load.
        mIvTopicType.setImageResource(R.drawable.dipan_gao);
        mIntroduce.setText("本站的最新公告,条款，制度等最新动态展示区");
        mActionFeelAdapter = new ActionFeelAdapter(mActivity);
        mTopicList.setAdapter(mActionFeelAdapter);
        mActionFeelAdapter.setData(mList);

        //加载更多，从最后一条之后取
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Every pull, in either direction, is sent as "up" with the current cursor and
                // appends. Example: once 10 notices are loaded, mMin_id is the 10th sid. A pull
                // sends it as min_id, and 10 more items grow mList to 20 and move mMin_id to the
                // 20th sid.
                refresh = "up";
                getTopicList(topic_type, count, "", mMin_id,refresh);
            }
        });

        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, TopicActivity.class);
                // The id argument, not position, indexes mList.
                intent.putExtra("sid", mList.get((int) id).getSid());
                intent.putExtra("kind", mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first request starts on a new thread; all view changes still go through
        // runOnUiThread in the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "down" with an empty min_id requests the first page and makes the success
                // handler clear mList before adding.
                refresh = "down";
                getTopicList(topic_type, count, "", "",refresh);
            }
        }).start();

    }

    /**
     * topic_type:话题分类ID
     * refresh:刷新方向，down:下拉刷新，up:上拉加载更多
     * max_id:当前第一条数据ID
     * min_id:当前最后一条数据ID
     */
    private void getTopicList(String topic_type, String count, String max_id, String min_id,String mRefresh) {
        // Stores the current time in milliseconds, as a decimal string, in timestamp. Copies the
        // map in MyApp, then adds timestamp, category, count and both ids. The signature is
        // computed over every entry present at that point and put in last, so anything added later
        // would not be signed.
        timestamp = System.currentTimeMillis() + "";
        HashMap<String, String> params = new HashMap<>();
        params.putAll(MyApp.getHashMap());
        params.put("timestamp", timestamp);
        params.put("topic_type", topic_type);
        params.put("count", count);
        params.put("max_id", max_id);
        params.put("min_id", min_id);
        String sys_sign = StringUtil.getSys_sign(params);
        params.put("sys_sign", sys_sign);

        // Runs on an OkHttp thread. mRefresh is the argument captured when the request was built,
        // so a later change to the refresh field does not affect this reply.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure only the indicator stops; the list, cursor and
                        // counters keep their values.
                        mTopicList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body
                        ().string();
                LogUtil.d("站务公告str", str);
                call.cancel();
                // An empty body is ignored and none of the branches below run.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject el = parser.parse(str).getAsJsonObject();
                    JsonElement codeElement = el.get("code");
                    LogUtil.d("xie", "站务公告 code=" + codeElement.toString());
                    // Matching uses the JSON text of code, so only a numeric 200 or 4343 takes
                    // those branches; a quoted value falls to default.
                    switch (codeElement.toString()) {
                        case "200":
                            // The try covers parsing, getData and getInfo here; the posted
                            // Runnable runs later on the UI thread, outside it.
                            try {
                                Gson gson = new Gson();
                                TerritoryBean territoryBean = gson.fromJson(str, TerritoryBean.class);
                                mDataBean = territoryBean.getData();
                                mInfo = mDataBean.getInfo();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "down" clears the current items first; "up" appends
                                        // after them.
                                        switch (mRefresh){
                                            case "down":
                                                mList.clear();
                                                break;
                                            case "up":
                                                break;
                                        }
                                        mList.addAll(mDataBean.getList());
                                        // If the list is still empty after the reply, the cursor
                                        // keeps its previous value.
                                        if (!mList.isEmpty()) {
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mActionFeelAdapter.notifyDataSetChanged();
                                        mTopicList.onRefreshComplete();
                                        //展示头部信息
                                        mTopicCount.setText(null != mInfo.getTopic_num() ? mInfo.getTopic_num() : "0");
                                        mRepliesCount.setText(null != mInfo.getReply_num() ? mInfo.getReply_num() : "0");
                                        mLookCount.setText(null != mInfo.getToday_topic() ? mInfo.getToday_topic() : "0");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }

                            break;
                        // Shows the login failure dialog through DialogUtil.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code ends the refresh animation and keeps the list and the
                        // counters.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTopicList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        // Posts the signed parameters to api/users/topicList with the callback above.
        PostUtil.onPost(mActivity, "api/users/topicList", callback, params);
    }
}
