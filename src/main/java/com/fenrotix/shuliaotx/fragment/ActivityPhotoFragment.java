/*
 * Loads a pull-to-refresh list of activity photo entries from the "api/activity/activityPic"
 * endpoint and keeps it in step with the server. onActivityCreated gives the adapter the shared
 * mData list, starts a first load with empty ids, and wires pull-down and pull-up to
 * getActionPhotoBean. That method signs the request map and hands an OkHttp Callback to PostUtil.
 * The callback parses the reply and posts each list change through runOnUiThread. mMax_id and
 * mMin_id hold the aid of the first and last rows and serve as the paging cursors for the next
 * pulls.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ActionPhotoAdapter;
import com.fenrotix.shuliaotx.bean.ActionPhotoBean;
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

public class ActivityPhotoFragment extends Fragment {


    @BindView(R.id.action_list)
    PullToRefreshListView mActionList;

    private Activity mActivity;
    private View mView;
    /**
     * Shared with the adapter through setData, so rows are changed in place and then announced
     * with notifyDataSetChanged rather than replaced by a new list.
     */
    private List<ActionPhotoBean.DataBean> mData = new ArrayList<>();
    private ActionPhotoAdapter mActionPhotoAdapter;
    /**
     * Paging cursors stay empty until the first non-empty reply; empty strings are sent as they
     * are, so the first load asks for neither bound.
     */
    private String mMax_id = "";
    private String mMin_id = "";
    /**
     * Holds the last parsed page between the response callback that sets it and the UI runnable
     * that appends it.
     */
    private List<ActionPhotoBean.DataBean> mDataBeen;
    private String timestamp;

    /**
     * Only "down" and "up" are used; a pull sets it and then passes it on, and the callback reads
     * its own final copy, so a later pull cannot change how an earlier reply is merged.
     */
    private String refresh = "down";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated, but
        // ButterKnife is bound again each time so mActionList points into this view.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.fragment_action_summary, null);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the callbacks, which need an Activity for runOnUiThread, the error report, the
        // dialog and the adapter.
        this.mActivity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActionPhotoAdapter = new ActionPhotoAdapter(mActivity);
        mActionList.setAdapter(mActionPhotoAdapter);
        mActionPhotoAdapter.setData(mData);
        // The first load passes empty ids, and its reply is merged as "down", so it replaces the
        // list and sets both cursors.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getActionPhotoBean("", "", refresh);
            }
        }).start();
        mActionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Pull-down sends the newest aid as max_id and no min_id; the callback then clears
                // mData and refills it with the reply.
                getActionPhotoBean(mMax_id, "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Pull-up sends the oldest aid as min_id and the reply is appended, so with rows
                // aid 30 down to 21 the request carries min_id 21, and mMin_id then moves to the
                // last new row.
                getActionPhotoBean("", mMin_id, refresh);
            }
        });

    }


    /**
     * 活动相册数据加载
     *
     * @param max_id
     * @param min_id
     * @param refresh
     */
    private void getActionPhotoBean(String max_id, String min_id, final String refresh) {
        // Milliseconds since the epoch as a decimal string, stored in a field and sent with the
        // request.
        timestamp = "" + (new Date().getTime());


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // Entries from MyApp.getHashMap are added after the paging keys, so an entry with the same
        // key would replace them.
        map.putAll(MyApp.getHashMap());
        // The signature is computed from the map as filled so far, so any new parameter must be
        // put before this line to be passed to getSys_sign.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", "活动相册=" + e.getMessage());
                // The refresh is ended even on network failure so the list can be pulled again.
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
                LogUtil.d("xie", "活动相册 str=" + str);
                call.cancel();


                // An empty body takes no branch, so neither the list nor the refresh state is
                // touched.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject parsed;
                    try {
                        // Text that is not a JSON object falls back to an empty object; its
                        // missing "code" becomes JsonNull, whose string "null" reaches the default
                        // case and just ends the refresh.
                        parsed = parser.parse(str).getAsJsonObject();
                    } catch (RuntimeException e) {
                        parsed = new JsonObject();
                    }
                    final JsonObject json = parsed;
                    JsonElement jsonElementCode = json.get("code") != null ? json.get("code") : JsonNull.INSTANCE;
                    LogUtil.d("xie", "活动相册 code=" + jsonElementCode.toString());

                    // The element's toString is compared, so a numeric code 200 matches "200",
                    // while a string code would print with quotes and fall to the default case.
                    switch (jsonElementCode.toString()) {
                        case "200":
                            try {
                                ActionPhotoBean actionPhotoBean = new Gson().fromJson(str, ActionPhotoBean.class);
                                mDataBeen = actionPhotoBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "down" drops the old rows before adding the new page;
                                        // "up" keeps them and appends.
                                        switch (refresh) {
                                            case "down":
                                                mData.clear();
                                                break;
                                            case "up":
                                                break;
                                        }
                                        mData.addAll(mDataBeen);
                                        // Cursors are read from the merged list, not from the
                                        // page, so an empty "up" page leaves them as they were.
                                        if (!mData.isEmpty()) {
                                            mMax_id = mData.get(0).getAid();
                                            mMin_id = mData.get(mData.size() - 1).getAid();
                                        }
                                        mActionPhotoAdapter.notifyDataSetChanged();
                                        mActionList.onRefreshComplete();
                                    }
                                });
                            } catch (Exception e) {
                                // When Gson fails, only this log line is written and the refresh
                                // state is left as it was.
                                LogUtil.d("数据异常");
                            }
                            break;
                        // Code 4343 passes the activity to DialogUtil.loginFailure and leaves the
                        // refresh state as it was.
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

        PostUtil.onPost(mActivity, "api/activity/activityPic", callback, map);
    }

}
