/*
 * Shows a paged pull-to-refresh list of topics, loaded by signed POSTs to "api/users/statuses",
 * with pinned entries kept at the head. Every load goes through getTopicList: the first lazy load,
 * pull-down, pull-up and scrolling near the end. Its callback parses the reply on the network
 * thread and merges it into mData on the UI thread. The callbacks share mData, the pinned count
 * mTopNum, the sid cursors for the next request and the isLoading flag that allows one request at
 * a time.
 */
package com.fenrotix.shuliaotx.fragment.quanquan;

import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.QuanQuanTopicAdapter;
import com.fenrotix.shuliaotx.bean.TopicListBean;
import com.fenrotix.shuliaotx.receiver.Time2Event;
import com.fenrotix.shuliaotx.utils.CommonUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题界面
 */

public class FollowTopicFragment extends BaseFragment {
    @BindView(R.id.topic_list)
    public PullToRefreshListView mPullToRefreshListView;

    /**
     * mData is handed to this adapter in initView, and every change to mData below is followed by
     * notifyDataSetChanged.
     */
    private QuanQuanTopicAdapter mQuanQuanTopicAdapter;
    /**
     * Rows in display order, with mTopNum pinned entries first; it is only changed inside
     * runnables posted to the UI thread.
     */
    private List<TopicListBean.DataBean> mData = new ArrayList<>();
    private List<TopicListBean.DataBean> topicListBeanData;
    private String type = "2";
    private String count = "20";
    /**
     * Sid of the first non-pinned row, sent as max_id on pull-down; it is empty when no such row
     * exists.
     */
    private String mMaxSid = "";
    /**
     * Sid of the last row, sent as min_id when loading more; it keeps its old value when mData is
     * empty.
     */
    private String mMinSid = "";
    /**
     * The callback branches on the final parameter captured per request, so changing this field
     * does not affect a reply already in flight.
     */
    private String refresh = "new";//listview状态
    /**
     * A call made while this is true returns at once and is dropped, not queued.
     */
    private boolean isLoading = false;
    /**
     * Number of leading rows whose is_top is "1", counted only up to the first row that is not
     * pinned.
     */
    private int mTopNum = 0;

    /**
     * max_id and min_id are paging cursors, empty when unused; refresh is "new", "down" or "up"
     * and picks how the reply is merged.
     */
    private void getTopicList(String max_id, String min_id, final String refresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = "" + new Date().getTime();

        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("count", count);

        params.put("type", type);
        params.put("max_id", max_id);
        params.put("min_id", min_id);

        // The shared MyApp params are merged in before signing, so sys_sign is derived from the
        // map as it stands here; an entry added after the next line is not part of that input.
        params.putAll(MyApp.getHashMap());
        params.put("sys_sign", StringUtil.getSys_sign(params));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("获取关注话题列表" + e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mPullToRefreshListView.onRefreshComplete();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept for both the code check
                // and the Gson parse.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("获取关注话题列表 str=" + str);
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    // element.toString() returns JSON text, so the cases below match only when
                    // code is a JSON number such as 200; a quoted "200" falls to default.
                    JsonElement element = jsonParser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("获取关注话题列表code=" + element.toString());

                    switch (element.toString()) {
                        case "200"://成功
                            // The try covers only parsing and posting; the runnable runs later on
                            // the UI thread, outside it, and a parse error is only logged.
                            try {
                                TopicListBean topicListBean = new Gson().fromJson(str, TopicListBean.class);
                                topicListBeanData = topicListBean.getData();

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (refresh) {
                                            case "new":
                                                // Pinned entries are counted from the head of the
                                                // page only: for is_top values 1, 1, 0, 1 the loop
                                                // stops at the third entry, so mTopNum is 2.
                                                mTopNum = 0;
                                                for (int i = 0; i < topicListBeanData.size(); i++) {
                                                    LogUtil.d("标题=" + topicListBeanData.get(i).getTitle());
                                                    if ("1".equals(topicListBeanData.get(i).getIs_top())) {
                                                        mTopNum++;
                                                    } else {
                                                        break;
                                                    }
                                                }
                                                mData.clear();
                                                mData.addAll(topicListBeanData);
                                                break;
                                            // Old pinned rows are removed first, so the new page,
                                            // which carries its own pinned rows, can be put in
                                            // front without duplicating them. For example, [P1,
                                            // P2, A, B] with mTopNum 2 becomes [A, B], and a page
                                            // [P1, P2, C] then gives mTopNum 2 and [P1, P2, C, A,
                                            // B].
                                            case "down":
                                                if (mTopNum > 0) {
                                                    for (int i = 0; i < mTopNum; i++) {
                                                        mData.remove(0);
                                                    }
                                                }
                                                mTopNum = 0;
                                                for (int i = 0; i < topicListBeanData.size(); i++) {
                                                    if ("1".equals(topicListBeanData.get(i).getIs_top())) {
                                                        mTopNum++;
                                                    } else {
                                                        break;
                                                    }
                                                }
                                                mData.addAll(0, topicListBeanData);
                                                break;
                                            case "up":
                                                mData.addAll(topicListBeanData);
                                                break;
                                        }
                                        // The cursor skips pinned rows, so in the example above
                                        // mMaxSid becomes C's sid; when every row is pinned it
                                        // becomes empty.
                                        if (mData.size() > mTopNum) {
                                            mMaxSid = mData.get(mTopNum).getSid();
                                        } else {
                                            mMaxSid = "";
                                        }
                                        if (mData.size() > 0) {
                                            mMinSid = mData.get(mData.size() - 1).getSid();
                                        }
                                        mQuanQuanTopicAdapter.notifyDataSetChanged();
                                        mPullToRefreshListView.onRefreshComplete();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            // For a 200 reply the flag is cleared here on the network thread, not
                            // inside the runnable as in the other branches.
                            isLoading = false;
                            break;
                        // 201 carries no list. When pinned items are at the head, they are dropped
                        // from mData here and mTopNum is reset to 0.
                        case "201":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    mPullToRefreshListView.onRefreshComplete();
                                    if (mTopNum > 0) {
                                        if (mData.size() == mTopNum || mData.size() > mTopNum) {
                                            for (int i = 0; i < mTopNum; i++) {
                                                mData.remove(0);
                                            }
                                            mTopNum = 0;
                                            mQuanQuanTopicAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                            break;
                        case "4343"://token失效
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    mPullToRefreshListView.onRefreshComplete();
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code only ends the refresh animation and clears the flag,
                        // leaving mData untouched.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    mPullToRefreshListView.onRefreshComplete();
                                }
                            });
                            break;
                    }

                } else {
                    // An empty body clears the flag without calling onRefreshComplete.
                    isLoading = false;
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/statuses", callback, params);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_quanquan_topic;
    }

    @Override
    protected void lazyLoad() {
        // The first load runs on a new thread with no cursors and is merged as "new", replacing
        // mData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "new";
                getTopicList("", "", refresh);
            }
        }).start();
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy; while registered, each Time2Event reaches
        // onMoonEvent and puts the list into its refreshing state.
        EventBus.getDefault().register(this);
        mQuanQuanTopicAdapter = new QuanQuanTopicAdapter(mActivity);
        mPullToRefreshListView.setAdapter(mQuanQuanTopicAdapter);
        mQuanQuanTopicAdapter.setData(mData);

        // Pull-down sends mMaxSid as max_id and merges as "down"; pull-up sends mMinSid as min_id
        // and merges as "up".
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                refresh = "down";
                getTopicList(mMaxSid, "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                refresh = "up";
                getTopicList("", mMinSid, refresh);
            }
        });
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mData != null && mData.size() > 0) {
                    // This fires when the first visible row is ten from the end, so with 30 rows
                    // it fires at firstVisibleItem 20. Repeated scroll callbacks there are dropped
                    // by isLoading while the request runs.
                    if (firstVisibleItem == mData.size() - 10) {
                        refresh = "up";
                        getTopicList("", mMinSid, refresh);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Time2Event event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.setRefreshing();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoading = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On showing, the list refreshes only if more than 15 minutes (900000 ms) have passed
        // since "TIME2". The default read is the current time, so with nothing stored the gap is 0
        // and no refresh happens.
        if (isVisibleToUser) {
            PreferencesUtils.putString(CommonUtil.getContext(), "SHOW", "2");
            mTime = new Date().getTime();
            long time = PreferencesUtils.getLong(CommonUtil.getContext(), "TIME2", mTime);
            long l = mTime - time;
            if (l > 60 * 1000 * 15) {
                mPullToRefreshListView.setRefreshing();
            }
            LogUtil.d("FollowTopicFragment-----" + isVisibleToUser);
        } else {
            // On hiding, the current time is stored as "TIME2" for the check above.
            PreferencesUtils.putLong(CommonUtil.getContext(), "TIME2", new Date().getTime());
            LogUtil.d("FollowTopicFragment-----" + isVisibleToUser);
        }
    }
    private long mTime;
}
