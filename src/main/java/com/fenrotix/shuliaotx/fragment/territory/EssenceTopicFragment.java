/*
 * Loads a paged topic list from api/users/topicList into a pull-to-refresh list, using the same
 * layout as EmotionalSkyFragment but with the type header hidden and no counts shown. lazyLoad
 * fetches the first page on a new thread with refresh "down". Each pull sends the sid of the last
 * loaded item as min_id with refresh "up". The callback parses the reply and, on the UI thread,
 * clears or extends mList, which TerritoryNewAdapter holds by reference. Tapping a row opens
 * TopicActivity with that row's sid and kind.
 */
package com.fenrotix.shuliaotx.fragment.territory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EssenceTopicFragment extends BaseFragment {

    PullToRefreshListView mTopicList;
    RelativeLayout mType;

    private TerritoryNewAdapter mTerritoryNewAdapter;
    /**
     * Paging values are strings because they go straight into the String parameter map; ten items
     * are asked for per page, and topic_type is sent unchanged with every request.
     */
    private String count="10";
    private String topic_type="3";
    /**
     * Holds "down" to replace the list or "up" to append; the callback reads the mode from the
     * captured parameter, not from this field.
     */
    private String refresh = "down";
    /**
     * Shared with the adapter through setData, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<TerritoryBean.DataBean.ListBean> mList=new ArrayList<>();
    private TerritoryBean.DataBean mDataBean;
    /**
     * Sid of the last loaded item, used as min_id for the next page; empty until some items have
     * arrived.
     */
    private String mMin_id="";


    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        // The shared layout's type header is hidden because this list has no icon, intro or
        // counts.
        mType.setVisibility(View.GONE);
        mTerritoryNewAdapter = new TerritoryNewAdapter(mActivity);
        mTopicList.setAdapter(mTerritoryNewAdapter);
        mTerritoryNewAdapter.setData(mList);
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh="up";
                // A pull asks for the page after mMin_id, and the callback appends it to the
                // current rows.
                getTopicList(topic_type,count,"",mMin_id,refresh);
            }
        });

        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is cast to int and used as the index into mList.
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
        // The first request is started on a new thread; all view and list changes are posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh="down";
                // Both ids are empty for the first page, and "down" makes the callback clear mList
                // first.
                getTopicList(topic_type,count,"","",refresh);
            }
        }).start();
    }

    private void getTopicList(String topic_type, String count, String max_id, String min_id, final String refresh) {
        timestamp=new Date().getTime()+"";
        HashMap<String, String> hashMap = new HashMap<>();
        // Copies MyApp's shared parameters into a new map, so adding per-request keys leaves the
        // shared map as it was.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp",timestamp);
        hashMap.put("topic_type",topic_type);
        hashMap.put("count",count);
        hashMap.put("max_id",max_id);
        hashMap.put("min_id",min_id);
        // sys_sign is put last so it is computed over every other key, including the timestamp and
        // paging ids.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        Callback callback=new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                // A failed request is logged and reported through MobclickAgent, then the refresh
                // state is ended on the UI thread.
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
                // The body is read once into str, because it cannot be read a second time for the
                // parse.
                String str=response.body().string();
                LogUtil.d("精华话题"+str);
                call.cancel();
                if (!"".equals(str)){
                    // The switch compares the JSON text of code, so only an unquoted numeric 200
                    // or 4343 matches those cases.
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie","精华话题 code="+code.toString());
                    switch (code.toString()){
                        case "200":
                            try {
                                TerritoryBean territoryList = new Gson().fromJson(str, TerritoryBean.class);
                                mDataBean = territoryList.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For example, a first load of 10 items followed by a pull
                                        // returning 10 more leaves 20 rows, and mMin_id becomes
                                        // the sid of the twentieth.
                                        switch (refresh){
                                            case "down":
                                                mList.clear();
                                                break;
                                        }
                                        mList.addAll(mDataBean.getList());
                                        if (!mList.isEmpty()) {
                                            mMin_id = mList.get(mList.size() - 1).getSid();
                                        }
                                        mTerritoryNewAdapter.notifyDataSetChanged();
                                        mTopicList.onRefreshComplete();
                                    }
                                });
                            }catch (Exception e ){
                                LogUtil.d("数据异常");
                            }
                            break;
                        // Code 4343 shows DialogUtil.loginFailure and leaves the list untouched.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code keeps the current rows and only ends the refresh state.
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
        // Sends the signed parameters; the reply is handled by the callback built above.
        PostUtil.onPost(mActivity,"api/users/topicList",callback,hashMap);
    }
}
