/*
 * Shows one server topic type as a pull-to-refresh list with topic, reply and daily counters above
 * it. lazyLoad loads the first page on a new thread, and each pull loads the next page. Both go
 * through getTopicList, which signs the parameters and posts them to api/users/topicList. The
 * callback reads the JSON code and, on success, hands the parsed bean to the UI thread, where
 * mList is reset or extended and the adapter is notified. initView dereferences the view fields,
 * so ActionFeelFragment_ViewBinding must have filled them before it runs.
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

public class ActionFeelFragment extends BaseFragment {
    /**
     * Page size, sent as count on every request.
     */
    private String count="10";
    /**
     * Sent as topic_type to choose which topics the server returns; ActionSummaryFragment differs
     * from this class in this value, its icon and its intro text.
     */
    private String topic_type="42";
    /**
     * Last requested mode: "down" replaces the list and "up" appends a page. The response handling
     * reads the final parameter of getTopicList, not this field.
     */
    private String refresh="down";
    PullToRefreshListView mTopicList;
    ImageView mIvTopicType;
    TextView mTopicCount;
    TextView mRepliesCount;
    TextView mLookCount;
    TextView mIntroduce;
    /**
     * Handed to the adapter once in initView and never reassigned, so it is only cleared and
     * appended in place, and only inside UI-thread runnables.
     */
    private List<TerritoryBean.DataBean.ListBean> mList=new ArrayList<>();
    private ActionFeelAdapter mActionFeelAdapter;
    /**
     * Paging cursor: the sid of the last row in mList, sent as min_id on each pull. It stays empty
     * until a load brings back rows.
     */
    private String mMin_id="";
    /**
     * Written on the network callback thread just before the UI runnable that reads it and mInfo
     * is posted.
     */
    private TerritoryBean.DataBean mDataBean;
    private TerritoryBean.DataBean.InfoBean mInfo;
    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        mIvTopicType.setImageResource(R.drawable.dipan_gan);
        mIntroduce.setText("说出你对活动的感受及建议,让活动更精彩!");
        mActionFeelAdapter = new ActionFeelAdapter(mActivity);
        mTopicList.setAdapter(mActionFeelAdapter);
        // The adapter receives this same list instance, so later notifyDataSetChanged calls see
        // every change made to mList.
        mActionFeelAdapter.setData(mList);
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull loads more instead of reloading. For example, if the last row's sid is
                // "57", the request carries min_id "57" and the rows that come back are appended.
                refresh="up";
                getTopicList(topic_type,count,"",mMin_id,refresh);
            }
        });
        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mList==null) return;
                Intent intent = new Intent(mActivity,TopicActivity.class);
                // The adapter item id is used as the index into mList, so it must match the row's
                // place in that list; sid and kind identify the topic that TopicActivity opens.
                intent.putExtra("sid",mList.get((int) id).getSid());
                intent.putExtra("kind",mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }
    @Override
    protected void lazyLoad() {
        // The first load always resets the list and sends empty max_id and min_id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh="down";
                getTopicList(topic_type,count,"","",refresh);
            }
        }).start();
    }
    /**
     * 话题列表数据
     */
    private void getTopicList(String topic_type,String count,String max_id,String min_id,final String refresh){
        // Stored in the inherited timestamp field and added to the map, so each request's
        // signature covers a fresh value.
        timestamp = String.valueOf(new Date().getTime());
        HashMap<String,String> map = new HashMap<>();
        // Shared parameters go in first, so a per-request key with the same name overwrites them.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp",timestamp);
        map.put("topic_type",topic_type);
        map.put("count",count);
        map.put("max_id",max_id);
        map.put("min_id",min_id);
        // The signature is computed over every entry already in the map and then added itself, so
        // a parameter put after this line would not be covered by it.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the error is logged and reported to analytics, and the
                // refresh indicator is stopped on the UI thread so the list can be pulled again.
                LogUtil.d("debug",e.getMessage());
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
                // An OkHttp response body can be read only once, so its text is kept in str for
                // both the code check and the Gson parse.
                String str=response.body().string();
                LogUtil.d("活动感受str"+str);
                call.cancel();
                if(!"".equals(str)){
                    JsonElement jsonElement=null;
                    // A parse error, a body that is not a JSON object, or a missing "code" member
                    // all leave jsonElement null, which ends the refresh and returns.
                    try {
                        jsonElement=new JsonParser().parse(str).getAsJsonObject().get
                                ("code");
                    }catch (Exception e){
                        LogUtil.d("数据异常");
                    }
                    if(jsonElement==null){
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTopicList.onRefreshComplete();
                            }
                        });
                        return;
                    }
                    LogUtil.d("debug","活动感受 code="+jsonElement.toString());
                    // toString gives the JSON text of the value, so a numeric 200 matches "200",
                    // while a quoted "200" keeps its quotes and falls to default.
                    switch (jsonElement.toString()){
                        case "200"://请求成功
                            try {
                                // Parsing and reading data and info happen on the callback thread.
                                // Any exception here, such as missing data, is caught and logged,
                                // and no UI update is posted.
                                TerritoryBean territoryBean =new Gson().fromJson(str, TerritoryBean.class);
                                mDataBean = territoryBean.getData();
                                mInfo = mDataBean.getInfo();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only "down" clears the list; "up" skips to the append
                                        // below.
                                        switch (refresh){
                                            case "down": //刷新
                                                mList.clear();
                                                break;
                                        }
                                        mList.addAll(mDataBean.getList());
                                        // The cursor moves only when the list has rows, so a
                                        // result that leaves the list empty keeps the previous
                                        // mMin_id.
                                        if(!mList.isEmpty()){
                                            mMin_id=mList.get(mList.size()-1).getSid();
                                        }
                                        mActionFeelAdapter.notifyDataSetChanged();//更新UI
                                        mTopicList.onRefreshComplete();
                                        // Each counter shows "0" when the server leaves its value
                                        // null.
                                        mTopicCount.setText(mInfo.getTopic_num()!=null?mInfo.getTopic_num
                                                ():"0");
                                        mRepliesCount.setText(mInfo.getReply_num()!=null?mInfo.getReply_num
                                                ():"0");
                                        mLookCount.setText(mInfo.getToday_topic()!=null?mInfo.getToday_topic
                                                ():"0");
                                    }
                                });
                            }catch (Exception e){
                                LogUtil.d("数据异常");
                            }
                            break;
                        case "4343"://token失效
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An expired token leads to the login-failure dialog, and the
                                    // list is not touched.
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other code only stops the refresh indicator and keeps
                                    // the current rows.
                                    mTopicList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        // Sends the signed map, and its result arrives in the callback built above.
        PostUtil.onPost(mActivity,"api/users/topicList",callback,map);
    }
}
