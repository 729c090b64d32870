/*
 * Shows another user's status posts from the "api/users/otherStatuses" endpoint in a RecyclerView,
 * with pull-down reload and load-more when the list reaches its bottom. Every load goes through
 * getUserStatuses, which builds a signed parameter map and posts it. On a "200" reply the body is
 * parsed in the callback, and then, on the UI thread, mData is cleared (refresh "down") or kept
 * (refresh "up") before the new page is appended. The loading flag drops requests that overlap one
 * still in flight. mMin_id carries the sid of the last shown item into the next page request.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.DataFragmentAdapter;
import com.fenrotix.shuliaotx.bean.TopicListBean;
import com.fenrotix.shuliaotx.receiver.PicListEvent;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.MySwipeRefreshLayout;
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

/**
 * The host must be a HomepageActivity, whose mUid names the user whose statuses are listed.
 */
public class OtherStatusesFragment extends BaseFragment {

    @BindView(R.id.user_statues)
    RecyclerView mUserStatues;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the page most recently parsed from a reply, so the UI-thread runnable that merges it
     * into mData can read it.
     */
    private List<TopicListBean.DataBean> mDataBeen;
    private DataFragmentAdapter mQuanQuanTopicAdapter;
    /**
     * Page size, sent as the count parameter on every request.
     */
    private String count = "10";
    /**
     * Cursor for load-more: the sid of the last item in mData, sent as min_id. It stays empty
     * until a page with items arrives.
     */
    private String mMin_id = "";
    /**
     * Set when a request starts and cleared on failure or on any reply. onScrolled keeps firing at
     * the bottom, and this flag stops those calls from stacking parallel requests.
     */
    private boolean loading = false;
    /**
     * Accumulated items handed to the adapter in initView. It is changed only inside runnables
     * posted with runOnUiThread.
     */
    private List<TopicListBean.DataBean> mData = new ArrayList<>();
    private String mUid;
    /**
     * Mode of the latest request: "down" replaces the list and "up" appends to it.
     */
    private String refresh = "down";


    @Override
    protected int setContentView() {
        return R.layout.fragment_statuses;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast to HomepageActivity throws ClassCastException under any other host.
        mUid = ((HomepageActivity) mActivity).mUid;

    }

    /**
     * Requests one page of statuses for otherUid. Every caller passes an empty maxId, and passes
     * an empty minId on a full reload. refresh is captured for the reply, which uses it to decide
     * whether to replace or extend mData.
     */
    private void getUserStatuses(String otherUid, String maxId, String minId, final String refresh) {
        // Returns at once while a request is outstanding, so a refresh started during a load-more
        // is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // The millisecond timestamp is put into the map before signing, so sys_sign covers it.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Copies the app's shared parameters into a new map, so the puts below go only into this
        // request's map.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("other_uid", otherUid);
        hashMap.put("count", count);
        hashMap.put("max_id", maxId);
        hashMap.put("min_id", minId);
        // Must come after every other put, because the signature is computed from the map as it
        // stands at this point.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Clearing loading lets the next scroll or pull start a request again.
                loading = false;
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                // Views are touched only on the UI thread. mSwipeRefreshLayout becomes null once
                // the view binding is cleared, hence the null check.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtil.d("xie", "动态 " + string);
                loading = false;
                call.cancel();
                // An empty body skips parsing and all the branches below.
                if (!"".equals(string)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(string).getAsJsonObject();
                    JsonElement jsonElement = jsonObject.get("code");
                    LogUtil.d("xie", "动态 code=" + jsonElement.toString());
                    // The code element's toString is its JSON text. A numeric 200 gives "200" and
                    // matches, but a quoted string would keep its quotes and fall to default.
                    switch (jsonElement.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                TopicListBean topicListBean = gson.fromJson(string, TopicListBean.class);
                                mDataBeen = topicListBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A "down" reply empties mData first, and an "up" reply
                                        // keeps it. For example, 10 shown items plus a 10-item
                                        // page gives 20 on "up" and 10 on "down".
                                        switch (refresh) {
                                            case "up":

                                                break;
                                            case "down":
                                                mData.clear();
                                                break;
                                            default:
                                                break;
                                        }

                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        if (!mData.isEmpty()) {
                                            // Moves the cursor to the last item's sid. With an
                                            // empty list it keeps its previous value.
                                            mMin_id = mData.get(mData.size() - 1).getSid();
                                        }
                                        if (mSwipeRefreshLayout != null) {
                                            if (mSwipeRefreshLayout.isRefreshing()) {
                                                mSwipeRefreshLayout.setRefreshing(false);
                                            }
                                        }
                                        mQuanQuanTopicAdapter.notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // Code 4343 is handed to DialogUtil.loginFailure on the UI thread, and the
                        // list is left untouched.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code only stops the refresh spinner, and the list keeps its
                        // items.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSwipeRefreshLayout != null) {
                                        if (mSwipeRefreshLayout.isRefreshing()) {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                        }
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/otherStatuses", callback, hashMap);
    }

    @Override
    protected void initView() {
        // 注册Eventbus
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        mQuanQuanTopicAdapter = new DataFragmentAdapter(mActivity);
        mUserStatues.setLayoutManager(layoutManager);
        mUserStatues.setAdapter(mQuanQuanTopicAdapter);
        // Gives mData to the adapter before any load starts. Each reply edits mData and then calls
        // notifyDataSetChanged.
        mQuanQuanTopicAdapter.setData(mData);

        mUserStatues.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more sends mMin_id as min_id with an empty max_id, and its reply is
                // appended.
                if (isSlideToBottom(recyclerView)) {
                    refresh = "up";
                    getUserStatuses(mUid, "", mMin_id, refresh);
                }
            }
        });
        mUserStatues.setHasFixedSize(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reload sends empty cursors, and its reply clears mData first.
                refresh = "down";
                getUserStatuses(mUid, "", "", refresh);
            }
        });
    }

    /**
     * Reports the bottom once the visible extent plus the scroll offset reaches the total range.
     * For example, extent 800 plus offset 1200 against range 2000 counts as bottom. A list shorter
     * than its view also counts (offset 0, extent equal to range).
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void lazyLoad() {

        // The first full reload is started from a new thread. Every view change it causes is
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getUserStatuses(mUid, "", "", refresh);
            }
        }).start();
    }

    /**
     * Any PicListEvent reloads the list from scratch. The subscriber already runs on the main
     * thread, so runOnUiThread runs the body immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PicListEvent picListEvent) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getUserStatuses(mUid, "", "", refresh);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting loading lets the next view fetch even if a request was in flight. The
        // unregister call matches the register call in initView.
        loading = false;
        EventBus.getDefault().unregister(this);
    }


}
