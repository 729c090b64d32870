/*
 * Shows a pull-to-refresh list of topics for topic_type 35, with a header image, intro text and
 * three counters filled from the server reply. lazyLoad starts the first request on a new thread,
 * and each later pull asks for the page after the last loaded item by sending that item's sid as
 * min_id. getTopicList signs the parameters and posts them to api/users/topicList. Its callback
 * parses the reply and touches mList, the adapter and the views only inside runOnUiThread. mList
 * is the same instance the adapter holds, so rows appear by appending to it and calling
 * notifyDataSetChanged; tapping a row opens TopicActivity with that row's sid and kind.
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

public class FateComeFragment extends BaseFragment {
    PullToRefreshListView mTopicList;
    ImageView mIvTopicType;
    TextView mTopicCount;
    TextView mRepliesCount;
    TextView mLookCount;
    TextView mIntroduce;
    private TerritoryBean.DataBean mDataBean;
    private String count = "10";
    private String topic_type = "35";
    private String refresh = "down";
    private ActionFeelAdapter mActionFeelAdapter;
    private List<TerritoryBean.DataBean.ListBean> mList = new ArrayList<>();
    private TerritoryBean.DataBean.InfoBean mInfo;
    /**
     * Paging cursor. It stays empty until a page arrives, then holds the sid of the last item in
     * mList, and each pull sends it as min_id.
     */
    private String mMin_id = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        mIvTopicType.setImageResource(R.drawable.dipan_yuan);
        mIntroduce.setText("缘来如此愿你在这找到心中的是TA!");
        // The adapter gets the very list that responses append to, so later updates need only
        // notifyDataSetChanged, not another setData.
        mActionFeelAdapter = new ActionFeelAdapter(mActivity);
        mTopicList.setAdapter(mActionFeelAdapter);
        mActionFeelAdapter.setData(mList);
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull always sends an empty max_id and continues from mMin_id. If no page has
                // arrived yet, mMin_id is still empty, so the pull sends the same parameters as
                // the first load.
                refresh = "up";
                getTopicList(topic_type, count, "", mMin_id, refresh);
            }
        });
        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList == null)
                    return;
                Intent intent = new Intent(mActivity, TopicActivity.class);
                // The row id is used as the index into mList, so ids must line up with list
                // positions.
                intent.putExtra("sid", mList.get((int) id).getSid());
                intent.putExtra("kind", mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The request starts on a fresh thread. Views are touched only later, from the callback,
        // via runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getTopicList(topic_type, count, "", "", refresh);
            }
        }).start();
    }

    private void getTopicList(String topic_type, String count, String max_id, String min_id, String refresh) {
        // A new timestamp is taken on every call; it goes into the map and so into the signature.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("topic_type", topic_type);
        map.put("count", count);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // sys_sign is computed last, from the map as it stands, so it covers the shared MyApp
        // parameters plus timestamp, topic_type, count, max_id and min_id. A key added after this
        // line would not be signed.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FateComeFragment.this.mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTopicList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the whole reply is kept in str for both the
                // code check and Gson.
                String str = response.body().string();
                LogUtil.d("缘来如此str", str);
                call.cancel();
                // An empty body matches no branch and is ignored.
                if (!("").equals(str)) {
                    JsonParser jsonParser = new JsonParser();//返回的是JsonParser 类型
                    JsonElement jsonElement = null;
                    // Malformed or non-object JSON throws here. It is caught and code becomes "",
                    // which falls to default and ends the refresh indicator.
                    try {
                        jsonElement = jsonParser.parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                    }
                    String code = jsonElement != null ? jsonElement.toString() : "";
                    LogUtil.d("xie", "缘来如此 code=" + code);
                    // toString keeps JSON quoting: a numeric code 200 gives "200" and matches,
                    // while the string "200" gives "\"200\"" and goes to default.
                    switch (code) {

                        case "200":
                            // This try covers only parsing and taking data and info. The runnable
                            // runs later on the UI thread, so exceptions thrown inside it are not
                            // caught here.
                            try {
                                TerritoryBean mTerritoryBean = new Gson().fromJson(str, TerritoryBean.class);
                                mDataBean = mTerritoryBean.getData();
                                mInfo = mDataBean.getInfo();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each successful reply is appended to mList, the first
                                        // load as well as pulls.
                                        mList.addAll(mDataBean.getList());
                                        // the last item's sid is the cursor for the next page
                                        if (!mList.isEmpty()) {
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mActionFeelAdapter.notifyDataSetChanged();
                                        mTopicList.onRefreshComplete();
                                        // A null count is shown as "0". today_topic is the value
                                        // written into mLookCount.
                                        mTopicCount.setText(mInfo.getTopic_num() != null ? mInfo.getTopic_num() : "0");
                                        mRepliesCount.setText(mInfo.getReply_num() != null ? mInfo.getReply_num() : "0");
                                        mLookCount.setText(mInfo.getToday_topic() != null ? mInfo.getToday_topic() : "0");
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
                                    // Code 4343 shows DialogUtil's login-failure dialog.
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
        // Posts the signed map; success and failure both come back through the callback above.
        PostUtil.onPost(mActivity, "api/users/topicList", callback, map);
    }
}
