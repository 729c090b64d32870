/*
 * Shows a pull-to-refresh list of topics fetched from the "api/users/statuses" endpoint with type
 * "1", kept in one list that the adapter displays. Every fetch goes through getTopicList, which
 * signs the request parameters, posts them and, on a "200" reply, merges the page into mData on
 * the UI thread by mode: "new" replaces the list, "down" drops the old pinned rows and prepends
 * the new page, "up" appends it. After each merge the cursors mMaxSid and mMinSid are recomputed
 * for the next request. Loads come from lazyLoad, pull gestures, scrolling near the end, EventBus
 * events and becoming visible after fifteen minutes away, and the isLoading flag drops any request
 * made while one is pending.
 */
package com.fenrotix.shuliaotx.fragment.quanquan;

import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.QuanQuanTopicAdapter;
import com.fenrotix.shuliaotx.bean.TopicListBean;
import com.fenrotix.shuliaotx.receiver.PicListEvent;
import com.fenrotix.shuliaotx.receiver.Time1Event;
import com.fenrotix.shuliaotx.receiver.TopicListEvent;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceFragment extends BaseFragment {
    /**
     * Assigned by ProvinceFragment_ViewBinding from R.id.topic_list; it is public so that binding
     * class can write it.
     */
    public PullToRefreshListView mPullToRefreshListView;
    private QuanQuanTopicAdapter mQuanQuanTopicAdapter;
    /**
     * Shared with the adapter in initView; it is changed only inside runOnUiThread blocks, each of
     * which is followed by notifyDataSetChanged when the list was changed.
     */
    private List<TopicListBean.DataBean> mData = new ArrayList<>();
    /**
     * Holds the last page parsed from a "200" reply until the posted UI runnable reads it.
     */
    private List<TopicListBean.DataBean> topicListBeanData;
    private String type = "1";
    private String count = "20";
    /**
     * Sid of the first non-pinned row, sent as max_id on pull-down; it is empty when there is no
     * such row.
     */
    private String mMaxSid = "";
    private String mMinSid = "";
    /**
     * Set by every caller before a fetch, but the callback switches on the parameter passed to
     * getTopicList, not on this field.
     */
    private String refresh = "new";
    /**
     * Time at which the fragment last became visible, compared with the saved TIME1 value.
     */
    private long mTime;
    /**
     * Set before a request is posted and cleared in each callback path, so at most one request is
     * in flight.
     */
    private boolean isLoading = false;

    //置顶的个数
    private int mTopNum = 0;

    /**
     * 获取圈圈话题列表
     */
    private void getTopicList(final String maxId, final String minId, final String refresh) {
        // A call made while a request is pending is dropped, not queued for later.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The timestamp and MyApp's shared parameters are put in first, so sys_sign is computed
        // from a map that already holds every other entry.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("count", count);
        map.put("type", type);
        // An empty string leaves that bound unset: "new" sends both empty, pull-down sets only
        // max_id and the next-page load sets only min_id.
        map.put("max_id", maxId);
        map.put("min_id", minId);
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));
        // List and view updates below are posted with runOnUiThread, so they run on the UI thread
        // whatever thread invokes these methods.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("获取相近话题列表" + e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                // A network failure only ends the pull animation and releases the lock; the list
                // is left unchanged.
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
                // The body is read into a string once. A parse error below is logged and leaves
                // code null.
                final String str = response.body().string();
                call.cancel();
                LogUtil.d("获取相近话题列表 str=" + str);
                if (!"".equals(str)) {
                    JsonElement code = null;
                    try {
                        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                        code = jsonObject.get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常");
                    }
                    // Gson's toString gives the JSON text of the element, so a numeric 200 becomes
                    // "200" and matches, while a quoted "200" would keep its quotes and fall to
                    // default.
                    String codeText = code == null ? "" : code.toString();
                    LogUtil.d("code=" + codeText);
                    switch (codeText) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                TopicListBean listBean = gson.fromJson(str, TopicListBean.class);
                                topicListBeanData = listBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Switches on the mode captured when the call was made, so
                                        // a later change to the refresh field does not alter how
                                        // this reply is merged.
                                        switch (refresh) {
                                            case "new":
                                                // Only the leading run of rows with is_top "1"
                                                // counts as pinned: for flags 1,1,0,1 the loop stops
                                                // at the third row and mTopNum is 2.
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
                                            case "up":
                                                mData.addAll(topicListBeanData);
                                                break;
                                            case "down":
                                                // The old pinned rows are removed from the head
                                                // before the new page, which leads with its own
                                                // pinned rows, is inserted at index 0. Example:
                                                // mData [p1,p2,a,b] with mTopNum 2 and page
                                                // [p1,p2,c] gives [a,b], then [p1,p2,c,a,b] with
                                                // mTopNum 2.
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
                                        }
                                        // mMaxSid skips the pinned head: with mTopNum 2 and five
                                        // rows it takes the sid at index 2, and if every row is
                                        // pinned it becomes empty.
                                        if (mData.size() > mTopNum) {
                                            mMaxSid = mData.get(mTopNum).getSid();
                                        } else {
                                            mMaxSid = "";
                                        }
                                        // mMinSid is the sid of the last row and serves as the
                                        // cursor for the next page; an empty list gives an empty
                                        // cursor.
                                        if (mData.size() > 0) {
                                            mMinSid = mData.get(mData.size() - 1).getSid();
                                        } else {
                                            mMinSid = "";
                                        }
                                        mQuanQuanTopicAdapter.notifyDataSetChanged();
                                        mPullToRefreshListView.onRefreshComplete();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            // Cleared on the callback's own thread once the UI update has been
                            // posted.
                            isLoading = false;
                            break;
                        // A "201" reply merges no page and ends the refresh.
                        case "201":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    mPullToRefreshListView.onRefreshComplete();
                                    // On "201" the pinned rows are removed from mData only when at
                                    // least mTopNum rows exist, so remove(0) never runs on too
                                    // short a list; the adapter is then notified.
                                    if (mTopNum > 0 && (mData.size() == mTopNum || mData.size() > mTopNum)) {
                                        for (int i = 0; i < mTopNum; i++) {
                                            mData.remove(0);
                                        }
                                        mTopNum = 0;
                                        mQuanQuanTopicAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            break;
                        // An expired login ends the refresh and shows the login-failure dialog.
                        case "4343"://登录失效,重新登录
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    mPullToRefreshListView.onRefreshComplete();
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code, including the empty text produced when parsing failed,
                        // only ends the refresh.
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
                    // An empty body releases the lock without calling onRefreshComplete.
                    isLoading = false;
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/statuses", callback, map);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_quanquan_topic;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only between those two calls.
        EventBus.getDefault().register(this);
        mQuanQuanTopicAdapter = new QuanQuanTopicAdapter(mActivity);
        mPullToRefreshListView.setAdapter(mQuanQuanTopicAdapter);
        // The adapter is given mData, the list that the request callbacks edit before they call
        // notifyDataSetChanged.
        mQuanQuanTopicAdapter.setData(mData);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks for rows newer than the first non-pinned one, with min_id left
                // empty.
                refresh = "down";
                //注意max_id为mMaxSid
                getTopicList(mMaxSid, "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // 加载下一页，min_id 为最后一条的 sid
                getTopicList("", mMinSid, refresh);
            }
        });
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Starts a next-page load when the first visible row is exactly ten from the end
                // of mData, for example index 10 of 20 rows; isLoading drops the repeated onScroll
                // calls made while that request is pending.
                if (mData != null && mData.size() > 0 && firstVisibleItem == mData.size() - 10) {
                    refresh = "up";
                    // 加载下一页，min_id 为最后一条的 sid
                    getTopicList("", mMinSid, refresh);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load is started from a new worker thread with mode "new" and both bounds
        // empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "new";
                getTopicList("", "", refresh);
            }
        }).start();
    }

    /**
     * @param event 更新话题列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TopicListEvent event) {
        // A topic event triggers a full reload from the top, which replaces the list and recounts
        // the pinned rows.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh = "new";
                getTopicList("", "", refresh);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PicListEvent event) {
        // A picture event triggers the same full reload as a topic event.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh = "new";
                getTopicList("", "", refresh);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Time1Event event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Puts the list into its refreshing state from code instead of from a user
                // gesture.
                mPullToRefreshListView.setRefreshing();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /**
         * 超过15分钟未显示则自动刷新
         */
        if (isVisibleToUser) {
            // SHOW is set to "1" every time the fragment becomes visible.
            PreferencesUtils.putString(CommonUtil.getContext(), "SHOW", "1");
            mTime = new Date().getTime();
            // If the gap since TIME1 is more than 15 minutes (900000 ms), a refresh starts. When
            // TIME1 was never saved, the default is mTime itself, so the gap is 0 and nothing
            // happens.
            if(mTime - PreferencesUtils.getLong(CommonUtil.getContext(), "TIME1", mTime) > 1000 * 60 *15){
                mPullToRefreshListView.setRefreshing();
            }
            LogUtil.d("ProvinceFragment-----" + isVisibleToUser);
        } else {
            // Records when the fragment left view, for the 15-minute check on its return.
            PreferencesUtils.putLong(CommonUtil.getContext(), "TIME1", new Date().getTime());
            LogUtil.d("ProvinceFragment-----" + isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the lock and stops event delivery to this fragment.
        isLoading = false;
        EventBus.getDefault().unregister(this);
    }
}
