/*
 * Shows a pull-to-refresh list of topics for topic_type 2 in the same layout as the other
 * territory lists, with the header block hidden. lazyLoad requests a first page on a new thread
 * with refresh set to "down", and a pull requests the next page from mMin_id with refresh set to
 * "up". getTopicList signs the parameters and posts them. The callback then replaces or extends
 * mList on the UI thread, depending on refresh. The refresh field is shared between the requesting
 * code and the UI runnable that reads it later.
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

public class HotTopicFragment extends BaseFragment {
    PullToRefreshListView mTopicList;
    RelativeLayout mType;
    private String count = "10";
    private String topic_type = "2";
    private String refresh = "down";
    private TerritoryBean.DataBean mDataBean;
    private TerritoryNewAdapter mTerritoryNewAdapter;
    private List<TerritoryBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Empty until a page arrives, then the sid of the last item in mList; a pull sends it as
     * min_id.
     */
    private String mMin_id = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_topic_type;
    }

    @Override
    protected void initView() {
        // The layout's header block is hidden here, so only the list shows.
        mType.setVisibility(View.GONE);
        mTerritoryNewAdapter = new TerritoryNewAdapter(mActivity);
        mTopicList.setAdapter(mTerritoryNewAdapter);
        // The adapter shares mList, so clearing or appending to it and then calling
        // notifyDataSetChanged updates the rows.
        mTerritoryNewAdapter.setData(mList);
        mTopicList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Setting refresh to "up" before the request makes the reply append to mList
                // instead of replacing it.
                getTopicList(topic_type, count, "", mMin_id, refresh);
            }
        });
        mTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList == null)
                    return;
                Intent intent = new Intent(mActivity, TopicActivity.class);
                // The row id is used as the index into mList.
                intent.putExtra("sid", mList.get((int) id).getSid());
                intent.putExtra("kind", mList.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Setting refresh to "down" makes the reply clear mList before adding the page, so
                // this load replaces whatever was shown.
                refresh = "down";
                getTopicList(topic_type, count, "", "", refresh);
            }
        }).start();

    }

    private void getTopicList(String topic_type, String count, String max_id, String min_id, String refresh) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("topic_type", topic_type);
        map.put("count", count);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // Signed last, so every parameter put above is covered by sys_sign.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(HotTopicFragment.this.mActivity, "onFailure" + e.getMessage());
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
                LogUtil.d("热门话题"+str);
                call.cancel();
                if (!("").equals(str)) {
                    JsonParser jsonParser = new JsonParser();//返回的是JsonParser 类型
                    JsonElement jsonElement = jsonParser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "热门话题 code=" + jsonElement.toString());
                    // toString keeps JSON quoting: a numeric 200 gives "200" and matches, while a
                    // quoted "200" goes to default.
                    switch (jsonElement.toString()) {

                        case "200":
                            try {
                                TerritoryBean mTerritoryBean = new Gson().fromJson(str, TerritoryBean.class);
                                mDataBean = mTerritoryBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is read when the runnable runs, so it reflects
                                        // the latest request issued, not necessarily the one this
                                        // reply belongs to. Example: "down" from the first load
                                        // empties the list, then the page is added; "up" keeps the
                                        // earlier rows.
                                        switch (refresh) {
                                            case "down":
                                                mList.clear();
                                                break;

                                            case "up":
                                                break;
                                        }

                                        mList.addAll(mDataBean.getList());
                                        // the last item's sid is the cursor for the next page
                                        if (!mList.isEmpty()) {
                                            // Example: after a first page of 10 items, mMin_id is
                                            // the tenth item's sid and the next pull asks for
                                            // items after it.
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
                                    // Any other code just ends the refresh indicator and leaves
                                    // the list as it is.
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
