/*
 * Shows a list of topics of one fixed topic type, with topic, reply and today counts above it,
 * loaded from the api/users/topicList endpoint. lazyLoad makes the first request with refresh set
 * to "down", and each pull on the list asks for items after mMin_id with refresh set to "up".
 * getTopicList signs the request map and posts it. Its callback reads the reply's code on the
 * callback thread, then switches to the UI thread to change mList, the adapter and the count
 * views. notifyDataSetChanged follows every change to mList.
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

public class ShareHappinessFragment extends BaseFragment {

    /**
     * Sent as the count parameter on every request.
     */
    private String count = "10";
    /**
     * Sent as topic_type on every request, so every item in this list comes from this one type.
     */
    private String topic_type = "44";
    /**
     * A value of "down" replaces the list and "up" appends to it. getTopicList takes it as a final
     * parameter, so the callback keeps the value from the moment of its own request.
     */
    private String refresh = "down";
    private List<TerritoryBean.DataBean.ListBean> mList = new ArrayList<>();
    private ActionFeelAdapter mActionFeelAdapter;
    /**
     * Holds the sid of the last item in mList and is sent as min_id on a pull. It stays empty
     * until a reply brings items, so a pull before that sends the same empty min_id as the first
     * load.
     */
    private String mMin_id = "";
    /**
     * Written on the callback thread and read later inside the UI-thread runnable that the same
     * reply posts.
     */
    private TerritoryBean.DataBean mDataBean;

    /**
     * These view fields are assigned by ShareHappinessFragment_ViewBinding and set back to null by
     * its unbind.
     */
    PullToRefreshListView mTopicList;
    ImageView mIvTopicType;
    TextView mTopicCount;
    TextView mRepliesCount;
    TextView mLookCount;
    TextView mIntroduce;
    private TerritoryBean.DataBean.InfoBean mInfo;

    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        mIvTopicType.setImageResource(R.drawable.dipan_fu);
        mIntroduce.setText("分享您的幸福,晒出您的甜蜜，大家一同为您祝福!");
        mActionFeelAdapter = new ActionFeelAdapter(mActivity);
        mTopicList.setAdapter(mActionFeelAdapter);
        mActionFeelAdapter.setData(mList);
        // Every pull appends the items that follow mMin_id. In this class, only lazyLoad reloads
        // the list from the start.
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                getTopicList(topic_type, count, "", mMin_id, refresh);
            }
        });
        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList == null) return;
                // Opens TopicActivity for the tapped row and passes that item's sid and kind as
                // extras.
                Intent intent = new Intent(mActivity, TopicActivity.class);
                intent.putExtra("sid", mList.get((int) id).getSid());
                intent.putExtra("kind", mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Builds and posts the first request off the UI thread. Every view change still happens
        // through runOnUiThread in the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getTopicList(topic_type, count, "", "", refresh);
            }
        }).start();
    }

    private void getTopicList(String topic_type, String count, String max_id, String min_id, final String refresh) {
        // timestamp is a field assigned here and then put into the map, so the signature below
        // covers it.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        // The shared base parameters go in first, so the request-specific keys put after them
        // replace any entry with the same key.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("topic_type", topic_type);
        map.put("count", count);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // The signature is computed last, over a map that already holds every other key; a key
        // added after this line would not be covered by sys_sign.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the refresh indicator is finished; mList and mMin_id
                // stay as they were.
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
                String str = response.body().string();
                LogUtil.d("分享幸福str", str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement codes = null;
                    // If the body is not a JSON object, or it has no "code" member, codes stays
                    // null. String.valueOf then gives "null", and the default branch finishes the
                    // refresh indicator.
                    try {
                        codes = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("xie", e.toString());
                    }
                    LogUtil.d("xie", "分享幸福 code=" + codes);
                    // Matching uses the element's JSON text, so a numeric 200 gives "200", while a
                    // string value would print with its quotes and fall through to default.
                    switch (String.valueOf(codes)){
                        case "200":
                            try {
                                Gson gson = new Gson();
                                // The parse and the getData and getInfo calls run on the callback
                                // thread. Any exception here is only logged.
                                TerritoryBean territoryBean = gson.fromJson(str, TerritoryBean.class);
                                mDataBean = territoryBean.getData();
                                mInfo = mDataBean.getInfo();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: with 10 items held, an "up" reply with 10 more
                                        // leaves 20 items, and mMin_id becomes the sid of the
                                        // 20th. A "down" reply first clears the list, so it
                                        // replaces the items instead.
                                        switch (refresh) {
                                            case "down":
                                                mList.clear();
                                                break;
                                            case "up":
                                                break;
                                        }
                                        mList.addAll(mDataBean.getList());
                                        // mMin_id only moves when the list has items, so an empty
                                        // reply leaves the previous value in place.
                                        if (!mList.isEmpty()) {
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mActionFeelAdapter.notifyDataSetChanged();
                                        mTopicList.onRefreshComplete();

                                        // Each count falls back to "0" when the reply leaves that
                                        // value null. The view named for looks shows the
                                        // today_topic value.
                                        mTopicCount.setText(mInfo.getTopic_num()!=null?mInfo.getTopic_num():"0");
                                        mRepliesCount.setText(mInfo.getReply_num()!=null?mInfo.getReply_num():"0");
                                        mLookCount.setText(mInfo.getToday_topic()!=null?mInfo.getToday_topic():"0");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 4343 only shows DialogUtil.loginFailure.
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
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
        PostUtil.onPost(mActivity, "api/users/topicList", callback, map);
    }


}
