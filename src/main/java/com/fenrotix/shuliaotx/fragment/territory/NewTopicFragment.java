/*
 * Shows the latest topics of topic type "1" in a pull-to-refresh list, ten items per request.
 * lazyLoad starts the first request on a new thread with an empty min_id and the direction "down",
 * which replaces the list. Each later pull gesture sends the sid of the last loaded item as min_id
 * with the direction "up", which appends. getTopicList builds and signs the POST parameters, and
 * its OkHttp callback parses the reply and posts every change to mList, mMin_id and the list view
 * to the UI thread. Tapping a row opens TopicActivity with that topic's sid and kind.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.TerritoryNewAdapter;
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

public class NewTopicFragment extends BaseFragment {
    @BindView(R.id.topic_list)
    PullToRefreshListView mTopicList;
    @BindView(R.id.type)
    RelativeLayout mType;
    private TerritoryNewAdapter mTerritoryNewAdapter;
    /**
     * Page size, sent as the count parameter on every request.
     */
    private String count = "10";
    private String topic_type = "1";
    private String refresh = "down";//刷新方向，down:下拉刷新，up:上拉加载更多
    /**
     * The same list instance is handed to the adapter in initView and is cleared and refilled in
     * place rather than replaced, so the adapter always reads the current data.
     */
    private List<TerritoryBean.DataBean.ListBean> mList = new ArrayList<>();
    private TerritoryBean.DataBean mDataBean;
    /**
     * Paging cursor: the sid of the last item in mList after the latest successful load, and empty
     * until then. It is sent as min_id.
     */
    private String mMin_id = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        // The type header of the shared layout is hidden, so this list shows no category info or
        // counters.
        mType.setVisibility(View.GONE);
        mTerritoryNewAdapter = new TerritoryNewAdapter(mActivity);
        mTopicList.setAdapter(mTerritoryNewAdapter);
        // Binds mList itself, so later in-place edits need only notifyDataSetChanged.
        mTerritoryNewAdapter.setData(mList);

        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Whichever way the user pulls, the request goes out as "up" with the current
                // cursor and appends the next page; only lazyLoad sends "down". Example: after a
                // first load of 10 items, mMin_id holds the 10th item's sid. A pull sends that sid
                // as min_id, and a reply of 10 more grows mList to 20 and moves mMin_id to the
                // 20th item's sid.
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
                // The id argument, not position, is used as the index into mList.
                intent.putExtra("sid", mList.get((int) id).getSid());
                intent.putExtra("kind", mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The request starts from a new thread; results still reach the views only through
        // runOnUiThread in the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "down" with an empty min_id asks for the first page and makes the success
                // handler clear mList first.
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
        // Stores the current time in milliseconds, as a decimal string, in timestamp. Fills params
        // from the map in MyApp, then adds timestamp, topic_type, count and both ids. sys_sign is
        // computed over every entry present at that moment and put in last, so a parameter added
        // after the signing step would not be covered by it.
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

        // Runs on an OkHttp thread, not the UI thread, so each view update below is wrapped in
        // runOnUiThread. mRefresh is the argument captured at call time, so a later change to the
        // refresh field does not alter how this reply is applied.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh indicator after a network failure; mList and mMin_id
                        // stay unchanged, so the next pull asks for the same page again.
                        mTopicList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body
                        ().string();
                LogUtil.d("最新话题str" + str);
                call.cancel();
                // An empty body is skipped and none of the branches below run.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject el = parser.parse(str).getAsJsonObject();
                    JsonElement codeElement = el.get("code");
                    LogUtil.d("xie", "最新话题 code=" + codeElement.toString());
                    // The switch compares the element's JSON text, so "200" and "4343" match only
                    // when code is a JSON number. A quoted value has quote marks in its text and
                    // falls to default.
                    switch (codeElement.toString()) {
                        case "200":
                            // This try covers only the parsing and getData on the network thread;
                            // the posted Runnable runs later on the UI thread, outside it.
                            try {
                                Gson gson = new Gson();
                                TerritoryBean territoryBean = gson.fromJson(str, TerritoryBean.class);
                                mDataBean = territoryBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "down" replaces the list; "up" keeps the current items
                                        // and appends after them.
                                        switch (mRefresh){
                                            case "down":
                                                mList.clear();
                                                break;
                                            case "up":
                                                break;
                                        }
                                        mList.addAll(mDataBean.getList());
                                        // If the list is still empty after the reply, mMin_id
                                        // keeps its previous value.
                                        if (!mList.isEmpty()) {
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mTopicList.onRefreshComplete();
                                        mTerritoryNewAdapter.notifyDataSetChanged();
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
                        // Any other code only ends the refresh animation and keeps the list as it
                        // is.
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
        // Sends the signed parameters to api/users/topicList through PostUtil, with the callback
        // above.
        PostUtil.onPost(mActivity, "api/users/topicList", callback, params);
    }

}
