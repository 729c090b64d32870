/*
 * Shows a paged topic list from api/users/topicList in a pull-to-refresh list, with a fixed icon
 * and intro above three server-supplied counts. lazyLoad fetches the first page on a new thread
 * with refresh set to "down". Each pull calls getTopicList with refresh "up" and the sid of the
 * last loaded item as min_id. getTopicList signs the parameters and posts them, and its callback
 * parses the reply. On the UI thread the callback replaces or extends mList, which the adapter
 * shares by reference, and updates the counts. Tapping a row opens TopicActivity with that row's
 * sid and kind.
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

public class EmotionalSkyFragment extends BaseFragment {
    PullToRefreshListView mTopicList;
    ImageView mIvTopicType;
    TextView mTopicCount;
    TextView mRepliesCount;
    TextView mLookCount;
    TextView mIntroduce;

    private ActionFeelAdapter mActionFeelAdapter;
    /**
     * Paging values are kept as strings because every request parameter goes into a String map;
     * count asks for ten items per page and topic_type is sent unchanged with every request.
     */
    private String count="10";
    private String topic_type="24";
    /**
     * Holds "down" (replace the list) or "up" (append to it); the callback reads the mode from
     * getTopicList's final parameter rather than from this field.
     */
    private String refresh = "down";

    /**
     * The same list instance is handed to the adapter in initView, so it is only cleared and
     * refilled, never reassigned, and rows change when notifyDataSetChanged runs.
     */
    private List<TerritoryBean.DataBean.ListBean> mList=new ArrayList<>();
    private TerritoryBean.DataBean.InfoBean mInfo;
    private TerritoryBean.DataBean mDataBean;
    /**
     * Sid of the last item in mList, sent as min_id on pull refresh; it stays empty until a page
     * containing items arrives.
     */
    private String mMin_id="";


    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {

        // The icon and intro text are fixed here; the server response only changes the three
        // counts.
        mIvTopicType.setImageResource(R.drawable.dipan_qing);
        mIntroduce.setText("个人情感记录,无论快乐与悲伤欢迎再次发布～");

        mActionFeelAdapter = new ActionFeelAdapter(mActivity);
        mTopicList.setAdapter(mActionFeelAdapter);
        // setData receives mList itself, so later clear and addAll calls on mList followed by
        // notifyDataSetChanged are what change the rows.
        mActionFeelAdapter.setData(mList);
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull loads the next page: min_id is the last loaded sid and max_id is empty,
                // and the callback appends because refresh is "up".
                refresh="up";
                getTopicList(topic_type,count,"",mMin_id,refresh);
            }
        });

        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is cast to int and used directly as the index into mList.
                if (mList==null)
                    return;
                Intent intent=new Intent(mActivity, TopicActivity.class);
                intent.putExtra("sid",mList.get((int) id).getSid());
                intent.putExtra("kind",mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The request is started off the UI thread; the callback switches back with runOnUiThread
        // before it touches views or mList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh="down";
                // Empty min_id and max_id ask for the first page, and "down" makes the callback
                // clear mList before adding it.
                getTopicList(topic_type,count,"","",refresh);
            }
        }).start();
    }

    private void getTopicList(String topic_type, String count, String max_id, String min_id, final String refresh) {
        // Current time in milliseconds, as text, stored in the inherited timestamp field and sent
        // with the request.
        timestamp=new Date().getTime()+"";
        HashMap<String, String> hashMap = new HashMap<>();
        // Starts from a copy of MyApp's shared parameters, so the per-request keys added below do
        // not change that map.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp",timestamp);
        hashMap.put("topic_type",topic_type);
        hashMap.put("count",count);
        hashMap.put("max_id",max_id);
        hashMap.put("min_id",min_id);
        // The signature is computed last, over every key already in the map, so any parameter
        // added after this line would not be covered by sys_sign.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        Callback callback=new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the callback logs the message, reports it through
                // MobclickAgent and ends the pull-to-refresh state on the UI thread.
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity,"onFailure"+e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTopicList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in str for both the code
                // check and the Gson parse.
                String str=response.body().string();
                LogUtil.d("情感天空str",str);
                call.cancel();

                if (!"".equals(str)){
                    // code.toString() gives the JSON text, so a numeric 200 matches "200", while a
                    // string "200" would print with quotes and fall to default.
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie","情感天空 code="+code.toString());
                    switch (code.toString()){
                        case "200":
                            try {
                                // The whole body is mapped to TerritoryBean, and the data and info
                                // parts are kept in fields so the UI runnable can read them.
                                TerritoryBean territoryList = new Gson().fromJson(str, TerritoryBean.class);
                                mDataBean = territoryList.getData();
                                mInfo = mDataBean.getInfo();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // refresh here is the final parameter captured at call
                                        // time, so this page keeps its own mode even if the field
                                        // changes before the runnable runs.
                                        switch (refresh){
                                            case "down":
                                                mList.clear();
                                                break;
                                        }
                                        // For example, after a first page of 10 items, a pull that
                                        // returns 10 more makes mList 20 long and sets mMin_id to
                                        // the sid of item 20.
                                        mList.addAll(mDataBean.getList());
                                        if (!mList.isEmpty()) {
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mActionFeelAdapter.notifyDataSetChanged();
                                        mTopicList.onRefreshComplete();

                                        // A null count from the server is shown as "0" instead of
                                        // empty text.
                                        mTopicCount.setText(mInfo.getTopic_num()!=null?mInfo.getTopic_num():"0");
                                        mRepliesCount.setText(mInfo.getReply_num()!=null?mInfo.getReply_num():"0");
                                        mLookCount.setText(mInfo.getToday_topic()!=null?mInfo.getToday_topic():"0");

                                    }
                                });
                            }catch (Exception e ){
                                LogUtil.d("数据异常");
                            }
                            break;
                        // Code 4343 shows DialogUtil.loginFailure on the UI thread and leaves
                        // mList unchanged.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code only ends the refresh state and keeps the current rows.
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
        // Posts the signed map to api/users/topicList; the callback above handles the reply.
        PostUtil.onPost(mActivity,"api/users/topicList",callback,hashMap);
    }
}
