/*
 * Fetches the user's task list from the server and shows only the task rows whose state is "1",
 * each with a label that carries its score. A request starts either from lazyLoad on a new thread
 * or from a pull-to-refresh gesture. unFinishTask builds and signs the parameters and posts them,
 * and its callback parses the reply and hands all view changes to the main thread through
 * mActivity. The isLoading flag is shared by both entry paths so that only one request runs at a
 * time. The failure path and every non-empty reply call onRefreshComplete on mTask.
 */
package com.fenrotix.shuliaotx.fragment.task;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.LazyLoadFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.CompleteTaskBean;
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

public class UnFinishedTaskFragment extends LazyLoadFragment {
    /**
     * Row containers and their label views, filled in by UnFinishedTaskFragment_ViewBinding. Each
     * RelativeLayout is one task row, and the TextView with the matching name holds that row's
     * score text.
     */
    RelativeLayout mUserInfo;
    RelativeLayout mVerifyEmail;
    RelativeLayout mAvatar;
    RelativeLayout mSendBroadcast;
    RelativeLayout mUploadPhotos;
    RelativeLayout mEveryday;
    PullToRefreshScrollView mTask;
    TextView mTvUserInfo;
    TextView mTvVerifyEmail;
    TextView mTvAvatar;
    TextView mTvSendBroadcast;
    TextView mTvUploadPhotos;
    TextView mTvEveryday;

    /**
     * Set when a request starts, and cleared in both callbacks and in onDestroy. While it is set,
     * unFinishTask returns at once, so a pull during a load sends no second request.
     */
    private boolean isLoading = false;
    /**
     * Kept from onAttach and used for runOnUiThread, the analytics report and the post call; the
     * callbacks rely on it to get view work back onto the main thread.
     */
    private Activity mActivity;
    /**
     * Milliseconds since the epoch as decimal text, set anew for each request; 1234 ms, for
     * example, becomes "1234".
     */
    private String timestamp;
    /**
     * Replaced as a whole by each successful response, and read only inside the main-thread
     * runnable that redraws the rows.
     */
    private List<CompleteTaskBean.DataBean> mData = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    protected void initView() {
        // Pulling the scroll view reloads the list through the same unFinishTask path that
        // lazyLoad uses.
        mTask.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                unFinishTask();
            }
        });
        // All rows start hidden, so none shows before the server says which tasks apply.
        setView();
    }

    //隐藏所有任务项
    private void setView() {
        // Also called before each redraw, so a task missing from a new reply stays hidden instead
        // of keeping its old visibility.
        mUserInfo.setVisibility(View.GONE);
        mVerifyEmail.setVisibility(View.GONE);
        mAvatar.setVisibility(View.GONE);
        mSendBroadcast.setVisibility(View.GONE);
        mEveryday.setVisibility(View.GONE);
        mUploadPhotos.setVisibility(View.GONE);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_unfinish_task;
    }

    @Override
    protected void lazyLoad() {
        // Runs on a new thread so that building and posting the request stays off the caller's
        // thread; the callback still hands view work back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                unFinishTask();
            }
        }).start();
    }

    private void unFinishTask() {
        if (isLoading) return;
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // The shared parameters from MyApp are added after the timestamp, so a key of the same
        // name in that map would replace it.
        map.putAll(MyApp.getHashMap());
        // The signature is computed from the map once every other parameter is in it, so a
        // parameter added after this line would not be part of its input.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Clearing the flag here lets the next pull or lazyLoad try again after a network
                // failure.
                isLoading = false;
                MobclickAgent.reportError(mActivity, "onFailure"+e.getMessage());
                // View work goes through runOnUiThread because this callback code does not assume
                // it runs on the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTask.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "已完成任务列表 str" + str);
                call.cancel();
                // The flag is cleared before parsing, so a new request can start while this reply
                // is still being applied.
                isLoading = false;
                // An empty body skips all the handling below, including onRefreshComplete.
                if (!"".equals(str)) {
                    JsonElement code;
                    try {
                        // A body that is not a JSON object ends up in the catch below and only
                        // ends the refresh. So does a body without "code": get returns null, and
                        // toString on null throws.
                        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                        code = jsonObject.get("code");
                        Log.d("xie", "已完成任务列表 code=" + code.toString());
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTask.onRefreshComplete();
                            }
                        });
                        return;
                    }
                    // JsonElement.toString gives the JSON text. A numeric code of 200 therefore
                    // matches "200", but a string code "200" becomes "\"200\"" and falls through
                    // to default.
                    switch (code.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                // Gson maps the whole body onto CompleteTaskBean; a parse error
                                // here is caught below and only ends the refresh.
                                final CompleteTaskBean completeTaskBean = gson.fromJson(str, CompleteTaskBean.class);
                                mData = completeTaskBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTask.onRefreshComplete();
                                        // All rows are hidden first and then shown one at a time,
                                        // so the result depends only on this reply.
                                        setView();
                                        // The null checks are part of the loop condition, so the
                                        // loop stops at the first entry that is null or lacks an
                                        // id, state or score. For entries [complete, missing
                                        // state, complete], only the first is applied.
                                        for (int i = 0; i < mData.size() && mData.get(i) != null && mData.get(i).getTaskId() != null && mData.get(i).getState() != null && mData.get(i).getScore() != null; i++) {
                                            // Ids "1" to "6" each map to one row, and other ids
                                            // are ignored. If an id repeats, the later entry's
                                            // visibility and text win.
                                            switch (mData.get(i).getTaskId()) {
                                                case "1":
                                                    // A row is shown only when its state is exactly "1";
                                                    // any other value, such as "0", keeps it hidden. The
                                                    // label puts the score between a fixed prefix and
                                                    // suffix, so a score of "20" appears in that spot.
                                                    mUserInfo.setVisibility("1".equals(mData.get(i).getState()) ? View.VISIBLE : View.GONE);
                                                    mTvUserInfo.setText("保存完整即可获得" + mData.get(i).getScore() + "积分");
                                                    break;
                                                case "2":
                                                    mVerifyEmail.setVisibility("1".equals(mData.get(i).getState()) ? View.VISIBLE : View.GONE);
                                                    mTvVerifyEmail.setText("保存完整即可获得" + mData.get(i).getScore() + "积分");
                                                    break;
                                                case "3":
                                                    mAvatar.setVisibility("1".equals(mData.get(i).getState()) ? View.VISIBLE : View.GONE);
                                                    mTvAvatar.setText("保存完整即可获得" + mData.get(i).getScore() + "积分");
                                                    break;
                                                case "4":
                                                    mSendBroadcast.setVisibility("1".equals(mData.get(i).getState()) ? View.VISIBLE : View.GONE);
                                                    mTvSendBroadcast.setText("保存完整即可获得" + mData.get(i).getScore() + "积分");
                                                    break;
                                                case "5":
                                                    mEveryday.setVisibility("1".equals(mData.get(i).getState()) ? View.VISIBLE : View.GONE);
                                                    mTvEveryday.setText("保存完整即可获得" + mData.get(i).getScore() + "积分");
                                                    break;
                                                case "6":
                                                    mUploadPhotos.setVisibility("1".equals(mData.get(i).getState()) ? View.VISIBLE : View.GONE);
                                                    mTvUploadPhotos.setText("保存完整即可获得" + mData.get(i).getScore() + "积分");
                                                    break;
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTask.onRefreshComplete();
                                    }
                                });
                                return;
                            }
                            break;
                        // For this code, the login-failure dialog from DialogUtil is shown before
                        // the refresh ends.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                    mTask.onRefreshComplete();
                                }
                            });
                            break;
                        // Any other code only ends the refresh and leaves the rows as they were.
                        default:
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
        PostUtil.onPost(mActivity, "api/task/xinCompleteTasks1", callback, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag here means a load that was still running does not make a later call to
        // unFinishTask on this instance return early.
        isLoading = false;
    }
}
