/*
 * Shows a paged list of participants for the aid supplied by the hosting FellowShipActivity,
 * fetched from a signed POST to api/activity/participates. lazyLoad reads the aid and asks for
 * page 1, pull-to-refresh also restarts at page 1, and reaching the bottom of the list asks for
 * the next page. getParticipates builds and signs the parameter map and posts it. Its callback
 * parses the reply and, on the main thread, clears mData for page 1 or appends to it for later
 * pages, then notifies the adapter that was given mData in initView. The shared loading flag drops
 * new requests while one is pending.
 */
package com.fenrotix.shuliaotx.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.LazyLoadFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ParticipantAdapter;
import com.fenrotix.shuliaotx.bean.ParticipantBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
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

public class ParticipantFragment extends LazyLoadFragment {


    @BindView(R.id.participant_list)
    RecyclerView mParticipantList;
    @BindView(R.id.activity_main)
    MySwipeRefreshLayout mActivityMain;
    private ParticipantAdapter mParticipantAdapter;
    /**
     * Page size, sent as a string parameter with every request.
     */
    private String count = "10";
    /**
     * One-based page counter: refresh and lazyLoad set it to 1, and each scroll to the bottom
     * increments it before requesting.
     */
    private int page = 1;
    private String mAid;
    /**
     * Set when a request starts and cleared in both callback paths, so scroll and refresh calls
     * made in between return without posting.
     */
    private boolean loading = false;
    /**
     * Rows accumulated across pages and shown by the adapter; emptied only when a page-1 response
     * succeeds.
     */
    private List<ParticipantBean.DataBean> mData = new ArrayList<>();
    /**
     * Last parsed page, written on the callback thread and read later inside the main-thread
     * runnable.
     */
    private List<ParticipantBean.DataBean> mDataBeen;

    private void getParticipates(final String aid, String count, final int page) {
        if (loading) {
            return;
        }
        loading = true;
        // Milliseconds since the epoch; it is part of the signed parameters, so the signature
        // changes with every request.
        timestamp = String.valueOf(new Date().getTime());
        HashMap<String, String> mapExceptSys_sign = new HashMap<>();
        mapExceptSys_sign.put("timestamp", timestamp);
        mapExceptSys_sign.put("aid", aid);
        mapExceptSys_sign.put("count", count);
        mapExceptSys_sign.put("page", page + "");
        // Common parameters are merged last, so a key in MyApp's map with the same name overwrites
        // the value set above.
        mapExceptSys_sign.putAll(MyApp.getHashMap());
        // The signature covers every parameter put so far; sys_sign itself is added afterwards,
        // and anything put after this line would not be signed.
        String sys_sign = StringUtil.getSys_sign(mapExceptSys_sign);
        mapExceptSys_sign.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("xie", e.getMessage());
                call.cancel();
                // Clearing the flag lets the next scroll or refresh retry; the page counter keeps
                // whatever value it already has.
                loading = false;
                MobclickAgent.reportError(mActivity,"onFailure"+e.getMessage());
                // The dialog and refresh indicator are view operations, so they are posted to the
                // main thread instead of being touched from the callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpotsDialog.dismiss();
                        if (mActivityMain != null && mActivityMain.isRefreshing()) {
                            mActivityMain.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so the text is kept in str for both the
                // code check and the Gson parse.
                String str = response.body().string();
                LogUtil.d("获取参加者信息 str" + str);
                call.cancel();
                loading = false;
                // An empty body skips every branch, leaving the list, dialog and refresh indicator
                // untouched, although loading was already cleared.
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    // JsonElement.toString() returns JSON text: a numeric 200 gives "200" and
                    // matches below, but a string "200" gives the text with its quotes and falls
                    // to default.
                    String code = asJsonObject.get("code").toString();
                    LogUtil.d("xie", "获取参加者信息 code=" + code);
                    switch (code) {
                        case "200": {
                            try {
                                ParticipantBean participantBean = new Gson().fromJson(str, ParticipantBean.class);
                                mDataBeen = participantBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This is the captured page argument, not the field, so it
                                        // reflects the request being answered: a page-1 reply
                                        // replaces the rows, and a page-3 reply appends ten more
                                        // to the existing ones.
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        mData.addAll(mDataBeen);
                                        mParticipantAdapter.notifyDataSetChanged();
                                        mSpotsDialog.dismiss();
                                        if (mActivityMain != null && mActivityMain.isRefreshing()) {
                                            mActivityMain.setRefreshing(false);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;

                        }
                        // Any 4343 code shows the login-failure dialog and makes no change to the
                        // list.
                        case "4343": {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });

                            break;
                        }
                        // Any other code only stops the progress indicators and leaves the current
                        // rows in place.
                        default: {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSpotsDialog.dismiss();
                                    if (mActivityMain != null && mActivityMain.isRefreshing()) {
                                        mActivityMain.setRefreshing(false);
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            }
        };
        PostUtil.onPost(mActivity, "api/activity/participates", callback, mapExceptSys_sign);
    }

    @Override
    protected void initView() {
        // Builds a vertical list bound to mData and registers the two triggers for loading:
        // scrolling to the end and pull-to-refresh.
        mParticipantAdapter = new ParticipantAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        mParticipantList.setLayoutManager(layoutManager);
        mParticipantList.setAdapter(mParticipantAdapter);
        mParticipantAdapter.setData(mData);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it skips
        // re-measuring on each update.
        mParticipantList.setHasFixedSize(true);
        mParticipantList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // only advance the page when no request is in flight, otherwise pages get skipped
                if (isSlideToBottom(recyclerView) && !loading) {
                    // Example: after page 1 is shown, reaching the bottom posts page 2, and that
                    // reply is appended because its page is not 1.
                    page++;
                    getParticipates(mAid, count, page);
                }
            }
        });

        mActivityMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace mData rather than append to it.
                page = 1;
                getParticipates(mAid, count, page);
            }
        });
    }

    /**
     * True when the visible extent plus the scroll offset reaches the full content range. Example:
     * range 1000, extent 400, offset 600 gives 1000 ≥ 1000, so it returns true. A list shorter
     * than the screen also returns true with offset 0, and a null view returns false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void lazyLoad() {
        // The host must be a FellowShipActivity, or this cast throws ClassCastException; the aid
        // read here is reused by every later refresh and scroll request.
        mAid = ((FellowShipActivity) getActivity()).getAid();
        // The first request starts from a new thread that resets the page and calls
        // getParticipates; the UI work in the callback is still posted back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getParticipates(mAid, count, page);
            }
        }).start();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_participant;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that the superclass inflated from the layout
        // returned by setContentView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the flag when the view is torn down, so a request that never answered cannot
        // block loading for a new view.
        loading = false;
    }
}
