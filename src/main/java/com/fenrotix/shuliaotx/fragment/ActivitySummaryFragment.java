/*
 * Loads a pull-to-refresh list of activity summaries from the "api/activity/activitySummary"
 * endpoint and opens TopicActivity when a row is tapped. onActivityCreated hands the shared mData
 * list to the adapter, starts a first load with empty ids, and wires pull-down, pull-up and row
 * clicks. getNewActionSummatyBean signs the request map and passes an OkHttp Callback to PostUtil.
 * The callback parses the reply and applies list changes through runOnUiThread. mMax_id and
 * mMin_id hold the sid of the first and last rows and act as the paging cursors.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ActionSummaryAdapter;
import com.fenrotix.shuliaotx.bean.ActionSummaryBean;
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

public class ActivitySummaryFragment extends Fragment {

    @BindView(R.id.action_list)
    PullToRefreshListView mActionList;
    private Activity mActivity;
    private View mView;
    /**
     * Shared with the adapter through setData, so rows are changed in place and announced with
     * notifyDataSetChanged; the click handler also indexes into it.
     */
    private List<ActionSummaryBean.DataBean> mData = new ArrayList<>();
    private ActionSummaryAdapter mActionSummaryAdapter;
    /**
     * Paging cursors stay empty until the first non-empty reply; empty strings are sent as they
     * are.
     */
    private String mMax_id = "";
    private String mMin_id = "";
    /**
     * Set in the response callback and read by the UI runnable that appends it.
     */
    private List<ActionSummaryBean.DataBean> mDataBeen;
    private String timestamp;

    /**
     * A pull sets this and passes it on as a final parameter, so each reply is merged by the mode
     * of its own request.
     */
    private String refresh = "down";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused across view recreation, while ButterKnife rebinds
        // mActionList on each call.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.fragment_action_summary, null);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActionSummaryAdapter = new ActionSummaryAdapter(mActivity);
        mActionSummaryAdapter.setData(mData);
        mActionList.setAdapter(mActionSummaryAdapter);
        // The first load is merged as "down", so it replaces the list and sets both cursors.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getNewActionSummatyBean("", "", refresh);
            }
        }).start();
        mActionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Pull-down sends the newest sid as max_id; the reply then clears mData and
                // refills it.
                getNewActionSummatyBean(mMax_id, "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Pull-up sends the oldest sid as min_id; with rows sid 50 down to 41 it sends 41,
                // appends the reply, and mMin_id moves to the last new row.
                getNewActionSummatyBean("", mMin_id, refresh);
            }
        });

        mActionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, TopicActivity.class);
                // The adapter's row id, cast to int, is used as the index into mData; that row's
                // sid and kind go to TopicActivity as extras.
                intent.putExtra("sid", mData.get((int) id).getSid());//动态ID
                intent.putExtra("kind", mData.get((int) id).getKind());
                startActivity(intent);
            }
        });
    }


    private void getNewActionSummatyBean(String max_id, String min_id, final String refresh) {
        // Milliseconds since the epoch as a decimal string.
        timestamp = "" + (new Date().getTime());


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // Entries from MyApp.getHashMap come after the paging keys and would replace any with the
        // same key.
        map.putAll(MyApp.getHashMap());
        // The signature covers only what is already in the map, so new parameters must be put
        // before this line.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", "活动总结=" + e.getMessage());
                // The refresh is ended on network failure too, so the list can be pulled again.
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActionList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("xie", "111活动总结str=" + str);
                call.cancel();


                // An empty body takes no branch and leaves the list and the refresh state as they
                // were.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    // The body is parsed with no fallback, so text that is not a JSON object
                    // throws here.
                    final JsonObject json = parser.parse(str).getAsJsonObject();
                    // A reply without "code" gives null here, so the toString below throws a
                    // NullPointerException.
                    JsonElement jsonElementCode = json.get("code");
                    LogUtil.d("xie", "code=" + jsonElementCode.toString());
                    String codeStr = jsonElementCode.toString();
                    // A numeric code 200 prints as "200" and matches; a string code prints with
                    // quotes and goes to the default case.
                    switch (codeStr) {
                        case "200":
                            try {
                                ActionSummaryBean actionSummaryBean = new Gson().fromJson(str, ActionSummaryBean.class);
                                mDataBeen = actionSummaryBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "down" replaces the rows with the new page; "up" appends
                                        // it.
                                        switch (refresh) {
                                            case "down":
                                                mData.clear();
                                                break;
                                            case "up":
                                                break;
                                        }
                                        mData.addAll(mDataBeen);
                                        // Cursors come from the merged list, so an empty "up" page
                                        // keeps them.
                                        if (!mData.isEmpty()) {
                                            mMax_id = mData.get(0).getSid();
                                            mMin_id = mData.get(mData.size() - 1).getSid();
                                        }
                                        mActionSummaryAdapter.notifyDataSetChanged();
                                        mActionList.onRefreshComplete();
                                    }
                                });
                            } catch (Exception e) {
                                // On a Gson failure only the exception is logged and the refresh
                                // is not ended.
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // Code 4343 passes the activity to DialogUtil.loginFailure without ending
                        // the refresh.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActionList.onRefreshComplete();
                                }
                            });

                    }
                }


            }
        };

        PostUtil.onPost(mActivity, "api/activity/activitySummary", callback, map);
    }
}
