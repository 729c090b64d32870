/*
 * Shows a pull-to-refresh list of activities fetched 20 at a time. A first page is loaded on a new
 * thread. Pulling down reloads and replaces the list, while pulling up or scrolling near the end
 * appends the page after the last aid held. getNewActionBean builds a signed request, and its
 * callback parses the reply and then, on the UI thread, merges the page, updates the first and
 * last aid and ends the refresh indicator. The isLoading flag is shared by the network and UI
 * threads and stops a new request while one is pending. Tapping a row opens FellowShipActivity
 * with that record's aid.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.MyAdapter;
import com.fenrotix.shuliaotx.bean.NewActivionBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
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

public class LYFragment extends Fragment {

    private Activity mActivity;
    private View mView;
    PullToRefreshListView mLvZuixinlianyi;
    private MyAdapter mMyAdapter;
    private String timestamp = "";
    /**
     * Latest page parsed on the network thread and read by the UI-thread merge.
     */
    private List<NewActivionBean.DataBean> mDataBeen;
    /**
     * Page size sent as count.
     */
    private String count = "20";
    private List<NewActivionBean.DataBean> mData = new ArrayList<>();
    /**
     * Aid of the first record after each merge, sent as max_id on pull-down.
     */
    private String mMaxAid = "";
    /**
     * Aid of the last record after each merge, sent as min_id when loading older records.
     */
    private String mMinAid = "";
    /**
     * Set before each request, but the callback uses the value passed to getNewActionBean, so a
     * later change does not alter how an earlier reply is merged.
     */
    private String refresh = "down";
    private boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) mView = View.inflate(getContext(), R.layout.ly_fragment, null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyAdapter = new MyAdapter(getActivity());
        mLvZuixinlianyi.setAdapter(mMyAdapter);
        mMyAdapter.setData(mData);
        mLvZuixinlianyi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mData == null || mData.size() == 0) return;
                Intent i = new Intent(mActivity, FellowShipActivity.class);
                // The row's id, not its position, selects the record in mData.
                i.putExtra("aid", mData.get((int) id).getAid());
                startActivity(i);
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getNewActionBean("", "", refresh);
            }
        }).start();
        mLvZuixinlianyi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Sends the newest aid held, yet the reply still replaces the whole list because
                // the mode is "down".
                getNewActionBean(mMaxAid, "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                getNewActionBean("", mMinAid, refresh);
            }
        });
        mLvZuixinlianyi.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mData==null||mData.size()<=0) return;
                // Fires only when the first visible row is exactly ten before the end: with 20
                // records at row 10, and with fewer than 10 records the target is negative and
                // never matches. Repeats at that row are dropped by isLoading.
                if (firstVisibleItem == mData.size() - 10) {
                    refresh = "up";
                    getNewActionBean("", mMinAid, refresh);
                }

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Fetches one page: an empty max_id and min_id ask for the first page, and refresh decides
     * whether the reply replaces or extends mData.
     */
    private void getNewActionBean(String max_id, String min_id, final String refresh) {
        if (isLoading) return;
        isLoading = true;
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("count", count);
        params.put("max_id", max_id);
        params.put("min_id", min_id);
        params.putAll(MyApp.getHashMap());
        // The signature is computed from the map as filled so far, so it is added last.
        params.put("sys_sign", StringUtil.getSys_sign(params));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mLvZuixinlianyi.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("全部活动str" + str);
                if ("".equals(str)) {
                    isLoading = false;
                    return;
                }
                JsonObject result;
                try {
                    result = new JsonParser().parse(str).getAsJsonObject();
                } catch (RuntimeException e) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                            mLvZuixinlianyi.onRefreshComplete();
                        }
                    });
                    return;
                }
                JsonElement res_code = result.get("code");
                LogUtil.d("xie", "全部活动 code=" + res_code.toString());
                // Matches on the JSON text of code, so only a numeric code such as 200 or 4343
                // reaches those cases.
                switch (res_code.toString()) {
                    //获取成功
                    case "200":
                        try {
                            Gson gson = new Gson();
                            NewActivionBean newActivionBean = gson.fromJson(str, NewActivionBean.class);
                            mDataBeen = newActivionBean.getData();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (refresh) {
                                        case "down":
                                            // Only "down" clears, so a pull-down reply replaces
                                            // the list and an "up" reply appends: two "up" pages
                                            // of 20 give 40 records, then a pull-down leaves only
                                            // its own page.
                                            mData.clear();
                                            break;
                                    }
                                    mData.addAll(mDataBeen);
                                    if (!mData.isEmpty()) {
                                        // The first and last entries set the cursors for the next
                                        // pull-down and pull-up.
                                        mMaxAid = mData.get(0).getAid();
                                        mMinAid = mData.get(mData.size() - 1).getAid();
                                    }
                                    mMyAdapter.notifyDataSetChanged();
                                    mLvZuixinlianyi.onRefreshComplete();
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常");
                        }
                        // Cleared on the network thread right after the merge is posted, not
                        // inside the posted work.
                        isLoading = false;
                        break;
                    // Shows the login-failure dialog from the UI thread and clears the flag there.
                    case "4343":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                        break;
                    // Any other code clears the flag and ends the refresh indicator.
                    default:
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                mLvZuixinlianyi.onRefreshComplete();
                            }
                        });
                        break;
                }
            }
        };
       // Posts the signed parameters to the activity endpoint; the callback above handles the
       // reply.
       PostUtil.onPost( mActivity, "api/activity/Activity", callback, params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag when the fragment is destroyed.
        isLoading = false;
    }

}
