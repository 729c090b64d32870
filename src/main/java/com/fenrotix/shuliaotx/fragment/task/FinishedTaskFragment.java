/*
 * Runs a task centre screen that shows either a set of pending task rows with their point scores
 * or a paged list of friends plus a daily-points button, depending on the server's state.
 * getMeInfo posts a signed request to api/task/tasksCenter. Its callback parses the JSON on the
 * network thread, stores the parts in fields, then switches to the UI thread to rebuild the rows.
 * Pull-down reloads from scratch; pull-up asks for more using mMin_id, the id of the last friend
 * loaded. Tapping the daily row posts to api/task/dailyScore and, on success, triggers a full
 * reload.
 */
package com.fenrotix.shuliaotx.fragment.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.TaskFrendsAdapter;
import com.fenrotix.shuliaotx.bean.TaskListBean;
import com.fenrotix.shuliaotx.ui.SaveInfoActivity;
import com.fenrotix.shuliaotx.ui.SendBroadcastActivity;
import com.fenrotix.shuliaotx.ui.SendTopicActivity;
import com.fenrotix.shuliaotx.ui.TaskActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FinishedTaskFragment extends Fragment {

    @BindView(R.id.user_info)
    RelativeLayout mUserInfo;
    @BindView(R.id.verify_email)
    RelativeLayout mVerifyEmail;
    @BindView(R.id.avatar)
    RelativeLayout mAvatar;
    @BindView(R.id.send_broadcast)
    RelativeLayout mSendBroadcast;
    @BindView(R.id.everyday)
    RelativeLayout mEveryday;
    @BindView(R.id.upload_photos)
    RelativeLayout mUploadPhotos;
    @BindView(R.id.task)
    PullToRefreshScrollView mTask;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_verify_email)
    TextView mTvVerifyEmail;
    @BindView(R.id.tv_avatar)
    TextView mTvAvatar;
    @BindView(R.id.tv_send_broadcast)
    TextView mTvSendBroadcast;
    @BindView(R.id.tv_everyday)
    TextView mTvEveryday;
    @BindView(R.id.tv_upload_photos)
    TextView mTvUploadPhotos;
    @BindView(R.id.refresh_listView)
    ListViewForScrollView mRefreshListView;
    @BindView(R.id.list_top)
    LinearLayout mListTop;
    @BindView(R.id.iv_user_info)
    ImageView mIvUserInfo;
    @BindView(R.id.get_user_info)
    ImageView mGetUserInfo;
    @BindView(R.id.iv_verify_email)
    ImageView mIvVerifyEmail;
    @BindView(R.id.get_verify_email)
    ImageView mGetVerifyEmail;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.get_avatar)
    ImageView mGetAvatar;
    @BindView(R.id.iv_send_broadcast)
    ImageView mIvSendBroadcast;
    @BindView(R.id.get_send_broadcast)
    ImageView mGetSendBroadcast;
    @BindView(R.id.iv_everyday)
    ImageView mIvEveryday;
    @BindView(R.id.get_everyday)
    ImageView mGetEveryday;
    @BindView(R.id.get_upload_photos)
    ImageView mGetUploadPhotos;

    /**
     * Set in onAttach. Network callbacks use it for runOnUiThread and for dialogs, and the UI code
     * casts it to TaskActivity, so it must be attached before any request completes.
     */
    private Activity mActivity;
    /**
     * Shared by both requests and overwritten with the current time in milliseconds each time one
     * is built.
     */
    private String timestamp;
    /**
     * Decides the layout in the success handler: 1 shows pending task rows, 2 shows the friend
     * list. Any other value leaves every task row hidden by setView.
     */
    private int mState;
    private List<TaskListBean.DataBean.DayBean> mTask1;
    private TaskListBean.DataBean.Task2Bean mTask2;

    /**
     * Id of the last friend in mTaskFrends, sent as min_id on pull-up. It stays empty until a page
     * with items arrives and is only updated when the list is non-empty.
     */
    private String mMin_id = "";
    /**
     * Written by the startup thread and the refresh listeners. getMeInfo's final parameter of the
     * same name shadows this field, so the callback sees the value passed in, not later writes.
     */
    private String refresh = "down";

    /**
     * Handed to the adapter once in onActivityCreated. Later changes are made in place (clear,
     * addAll) and followed by notifyDataSetChanged.
     */
    private List<TaskListBean.DataBean.Task2Bean.ListBean> mTaskFrends = new ArrayList<>();
    private TaskFrendsAdapter mTaskFrendsAdapter;

    //判断是否已经领取每日积分
    private boolean isGet = false;
    /**
     * Root view kept across onCreateView calls so the layout is inflated only once per fragment
     * instance.
     */
    private View mView;
    /**
     * True while a task-list request is in flight. It is cleared in both callbacks and in
     * onDestroy; while it is set, getMeInfo returns at once, so a pull during a request sends
     * nothing.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_finish_task, null);
        }
        // Binds on every call, including when the cached view is reused, so the @BindView fields
        // always point at mView's children.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * 初始化界面
     */
    private void setView() {
        // Hides all six task rows so that only rows listed in the latest response become visible;
        // each successful UI update calls this first.
        mUserInfo.setVisibility(View.GONE);
        mVerifyEmail.setVisibility(View.GONE);
        mAvatar.setVisibility(View.GONE);
        mSendBroadcast.setVisibility(View.GONE);
        mEveryday.setVisibility(View.GONE);
        mUploadPhotos.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTask.setFocusable(true);
        mTask.setFocusableInTouchMode(true);
        mRefreshListView.setFocusable(false);

        // The first load is always a full reload. The request is built off the UI thread, and the
        // results come back to the UI thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMeInfo("", "", refresh);
            }
        }).start();
        // The adapter is set after the thread starts. This is fine because any UI update from the
        // response is queued on the main thread and runs only after this method returns.
        mTaskFrendsAdapter = new TaskFrendsAdapter(mActivity);
        mRefreshListView.setAdapter(mTaskFrendsAdapter);
        mTaskFrendsAdapter.setList1(mTaskFrends);

        // 滚动监听
        mTask.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // 重点: 刷新滚动回调
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down passes empty ids, and the "down" mode makes the response handler clear
                // the friend list before adding the new page.
                refresh = "down";
                getMeInfo("", "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up passes mMin_id as min_id, and the "up" mode appends the returned page to
                // the existing list.
                refresh = "up";
                getMeInfo("", mMin_id, refresh);
            }
        });

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an empty list are ignored; otherwise the row id is cast to an index and
                // that entry's uid is passed to IntoHomeUtil.getUserData.
                if (mTaskFrends != null && mTaskFrends.size() != 0) {
                    IntoHomeUtil.getUserData(mActivity, mTaskFrends.get((int) id).getUid());
                }
            }
        });
    }

    @OnClick({R.id.get_user_info, R.id.get_verify_email, R.id.get_avatar, R.id.get_send_broadcast, R.id.get_everyday, R.id.get_upload_photos})
    public void onClick(View view) {
        // One Intent is shared by all branches; only branches that call setClass start an
        // activity.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.get_user_info:
                i.setClass(mActivity, SaveInfoActivity.class);
                startActivity(i);
                break;
            case R.id.get_verify_email:
                i.setClass(mActivity, VerifyEmailActivity.class);
                i.putExtra("state", "0");
                startActivity(i);
                break;
            case R.id.get_avatar:
                i.setClass(mActivity, SaveInfoActivity.class);
                startActivity(i);
                break;
            case R.id.get_send_broadcast:
                i.setClass(mActivity, SendTopicActivity.class);
                startActivity(i);
                break;
            // The daily row opens no screen. It posts a claim only while isGet is false, and isGet
            // becomes true after a successful claim or when the server reports day index 0.
            case R.id.get_everyday:
                //判断是否已经领取每日积分
                if (!isGet) {
                    setGetEveryday();
                }
                break;
            case R.id.get_upload_photos:
                i.setClass(mActivity, SendBroadcastActivity.class);
                i.putExtra("count", 3);
                startActivity(i);
                break;
        }
    }


    /**
     * 请求任务列表信息
     */
    private void getMeInfo(String max_id, String min_id, final String refresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Millisecond time as a string, for example "1700000000000", signed together with the
        // other parameters.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        // Merged after this method's own keys, so any key also present in MyApp.getHashMap() takes
        // that map's value.
        map.putAll(MyApp.getHashMap());
        // The signature is computed last, over the full map, so every parameter above, including
        // the shared ones, is covered.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Cleared on the network thread before the UI work is posted, so a new pull is
                // allowed as soon as the failure is known.
                isLoading = false;
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pull-to-refresh view is touched only on the UI thread, so the
                        // spinner is stopped inside runOnUiThread.
                        mTask.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string, and every branch below works from that
                // copy.
                String str = response.body().string();
                LogUtil.d("xie", "任务列表 str" + str);
                call.cancel();
                isLoading = false;
                // An empty body skips everything below, including onRefreshComplete.
                if (!"".equals(str)) {
                    // Matching uses the JSON text of "code": a numeric 200 gives "200" and
                    // matches, while a string "200" gives "\"200\"" with quotes and falls to
                    // default.
                    JsonElement ee = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "任务列表 code=" + ee.toString());
                    switch (ee.toString()) {
                        case "200":
                            // The fields are filled on the network thread before the UI runnable
                            // is posted, so the runnable reads this response's values.
                            TaskListBean taskListBean = new Gson().fromJson(str, TaskListBean.class);
                            mState = taskListBean.getData().getState();
                            mTask1 = taskListBean.getData().getTask1();
                            mTask2 = taskListBean.getData().getTask2();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTask.onRefreshComplete();
                                    setView();
                                    switch (mState) {
                                        case 1:
                                            ((TaskActivity) mActivity).setBar(mTask1.size());
                                            mListTop.setVisibility(View.GONE);
                                            mRefreshListView.setVisibility(View.GONE);
                                            TaskListBean.DataBean.DayBean taskGone;
                                            for (int i = 0; i < mTask1.size(); i++) {
                                                taskGone = mTask1.get(i);
                                                // Each index shows its own row with the score text,
                                                // and indexes not present stay hidden. For example,
                                                // task1 = [{index 2, score 10}, {index 5, score 5}]
                                                // shows only the email and daily rows, with the
                                                // daily button unselected.
                                                switch (taskGone.getIndex()) {
                                                    case 1:
                                                        mUserInfo.setVisibility(View.VISIBLE);
                                                        mTvUserInfo.setText("保存完整即可获得" + taskGone.getScore() + "积分");
                                                        break;
                                                    case 2:
                                                        mVerifyEmail.setVisibility(View.VISIBLE);
                                                        mTvVerifyEmail.setText("保存完整即可获得" + taskGone.getScore() + "积分");
                                                        break;
                                                    case 3:
                                                        mAvatar.setVisibility(View.VISIBLE);
                                                        mTvAvatar.setText("保存完整即可获得" + taskGone.getScore() + "积分");
                                                        break;
                                                    case 4:
                                                        mSendBroadcast.setVisibility(View.VISIBLE);
                                                        mTvSendBroadcast.setText("保存完整即可获得" + taskGone.getScore() + "积分");
                                                        break;
                                                    case 5:
                                                        mEveryday.setVisibility(View.VISIBLE);
                                                        mGetEveryday.setSelected(false);
                                                        // A pending daily task in state 1 re-enables
                                                        // claiming, even after an earlier claim in this
                                                        // session.
                                                        isGet = false;
                                                        mTvEveryday.setText("保存完整即可获得" + taskGone.getScore() + "积分");
                                                        break;
                                                    case 6:
                                                        mUploadPhotos.setVisibility(View.VISIBLE);
                                                        mTvUploadPhotos.setText("保存完整即可获得" + taskGone.getScore() + "积分");
                                                        break;
                                                }
                                            }
                                            break;
                                        case 2:
                                            // "down" replaces the list and "up" appends; mode
                                            // comes from the parameter captured when the request
                                            // was made.
                                            switch (refresh) {
                                                case "down":
                                                    mTaskFrends.clear();
                                                    break;
                                                case "up":
                                                    break;
                                            }

                                            ((TaskActivity) mActivity).setBar(mTask2.getDay().getIndex() == 0 ? 0 : 1);

                                            mTaskFrends.addAll(mTask2.getList());
                                            if (mTaskFrends.size() > 0) {
                                                // Records the id of the last item for the next
                                                // pull-up. If both the list and the page are empty,
                                                // the previous value is kept.
                                                mMin_id = mTaskFrends.get(mTaskFrends.size() - 1).getId();
                                            }
                                            // A day index of 0 hides the daily row, marks its
                                            // button selected and sets isGet true, so taps post
                                            // nothing. Any other index shows the row and allows a
                                            // claim.
                                            mEveryday.setVisibility(mTask2.getDay().getIndex() == 0 ? View.GONE : View.VISIBLE);
                                            mGetEveryday.setSelected(mTask2.getDay().getIndex() == 0);
                                            isGet = mTask2.getDay().getIndex() == 0;
                                            mTvEveryday.setText("保存完整即可获得" + mTask2.getDay().getScore() + "积分");

                                            mListTop.setVisibility(View.VISIBLE);
                                            mRefreshListView.setVisibility(View.VISIBLE);
                                            // Tells the adapter to redraw from mTaskFrends after
                                            // the list changes above.
                                            mTaskFrendsAdapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            });
                            break;
                        // Code 4343 stops the spinner and shows DialogUtil.loginFailure; no fields
                        // are changed.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTask.onRefreshComplete();
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            // Any other code only stops the spinner, so the screen keeps its
                            // previous content.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTask.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        // The callbacks may run off the UI thread, which is why every view change in them goes
        // through runOnUiThread.
        PostUtil.onPost(mActivity, "api/task/tasksCenter", callback, map);
    }

    /**
     * 领取每日积分
     */
    private void setGetEveryday() {
        // Signed the same way as getMeInfo, but without the paging ids.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // On failure there is only logging and an error report. isGet stays false, so the
                // user can tap again.
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "领取每日 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement ee = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "领取每日 code=" + ee.toString());
                    switch (ee.toString()) {
                        case "200":
                            // The success handler marks the button selected and sets isGet on the
                            // UI thread, so repeat taps are ignored.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //设置已经领取每日积分
                                    mGetEveryday.setSelected(true);
                                    isGet = true;
                                    ToastUtil.show("领取成功");
                                }
                            });
                            // Reloads the task list from the network thread. If a list request is
                            // already in flight, isLoading makes this call return without
                            // reloading.
                            getMeInfo("", "", "down");
                            break;
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Other codes change nothing visible; isGet stays false, so the claim can
                        // be retried.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(mActivity, "api/task/dailyScore", callback, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the in-flight flag when the fragment is destroyed; callbacks that arrive
        // afterwards still clear it again and still post to mActivity.
        isLoading = false;
    }
}
