/*
 * Shows a paged list of score records and keeps the host's total score up to date. When the
 * activity is created, the list is reset and a first page is fetched on a new thread. Scrolling to
 * the bottom fetches the next page, keyed by the id of the last record held. saveIntegral builds a
 * signed request, and its callback parses the reply on the network thread and hands the page and
 * total to the UI thread. The loading flag is shared by both threads, and while it is set no new
 * request starts.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.me.IntegralItemAdapter;
import com.fenrotix.shuliaotx.bean.Integral;
import com.fenrotix.shuliaotx.ui.IntegralActivity;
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

public class GetIntegralFragment extends Fragment {

    /**
     * Host activity saved in onAttach and used for UI-thread posts, analytics reports and the cast
     * to IntegralActivity.
     */
    private Activity mActivity;
    private View mView;
    RecyclerView mListView;
    private IntegralItemAdapter mIntegralItemAdapter;
    private String timestamp;
    /**
     * Empty until the first page is applied, then the id of the last record held; it is sent as
     * min_id to ask for the page after it.
     */
    private String mMin_id = "";
    /**
     * Total score from the latest successful reply; a null total is shown to the host as "0".
     */
    private String mTotal_score;
    /**
     * Set when a request starts and cleared once its outcome is handled, so scroll events during a
     * pending request start nothing.
     */
    private boolean loading = false;
    /**
     * Grows by appending each page, so records stay in order of arrival; it is cleared when the view
     * is created again, before the first page is fetched anew.
     */
    private List<Integral.DataBean.ListBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused if onCreateView runs again.
        if (mView == null) mView = View.inflate(getContext(), R.layout.fragment_integral_get, null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mIntegralItemAdapter = new IntegralItemAdapter(mActivity, 1);
        mListView.setAdapter(mIntegralItemAdapter);
        // Drops records from an earlier view so the refetched first page is not appended after
        // them.
        mList.clear();
        // A request of the earlier view may still be out; the new view's first page goes anyway.
        loading = false;
        mIntegralItemAdapter.setList(mList);
        mListView.setHasFixedSize(true);

        // The first page is requested from a new thread, while later pages are requested from the
        // scroll callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveIntegral("", "", "1");
            }
        }).start();

        mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(recyclerView)) {
                    // Asks for the page after the current cursor; repeated scroll events while a
                    // request is pending return at once in saveIntegral.
                    saveIntegral("", mMin_id, "1");
                }
            }
        });
    }

    /**
     * True when the visible part reaches the end of the content: with range 2000, extent 800 and
     * offset 1200, 800 + 1200 >= 2000 holds. A null view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Fetches one page: max_id is always passed empty here, min_id is empty for the first page,
     * and type is always "1".
     */
    private void saveIntegral(String max_id, String min_id, String type) {
        if (loading) return;
        loading = true;
        // Current time in milliseconds as a decimal string, sent with the request.
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("max_id", max_id);
        params.put("min_id", min_id);
        params.put("type", type);
        params.putAll(MyApp.getHashMap());
        // The signature is computed from the map as filled so far, so it is added last; a
        // parameter put in after it would not be covered.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                loading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "获取 str=" + str);
                call.cancel();
                // The flag stays set for a successful page until it has been applied on the UI
                // thread; every other outcome clears it here on the network thread.
                if ("".equals(str)) {
                    loading = false;
                    return;
                }
                // Stays null when the body is not a JSON object or has no code member, which ends
                // the request the same way as an empty body.
                JsonElement res_code = null;
                try {
                    JsonObject result = new JsonParser().parse(str).getAsJsonObject();
                    res_code = result.get("code");
                } catch (RuntimeException e) {
                    LogUtil.d("xie", "parse " + e.toString());
                }
                if (res_code == null) {
                    loading = false;
                    return;
                }
                // JsonElement.toString gives the JSON text, so a numeric 200 yields "200", while a
                // quoted "200" would keep its quotes and fall to the default case.
                loading = "200".equals(res_code.toString());
                LogUtil.d("xie", "获取 code=" + res_code.toString());
                switch (res_code.toString()) {
                    //登录状态已失效
                    case "4343":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                        break;
                    //成功
                    case "200":
                        try {
                            Gson gson = new Gson();
                            Integral integral = gson.fromJson(str, Integral.class);
                            mTotal_score = integral.getData().getTotal_score();
                            // Each reply appends its own page: a reply to the earlier view's request
                            // may come with the new view's first page, before either is applied.
                            final List<Integral.DataBean.ListBean> page = integral.getData().getList();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Pages are appended, so after two pages of 20 the cursor
                                    // becomes the id of record 40, the last one held.
                                    mList.addAll(page);
                                    if (!mList.isEmpty()) {
                                        mMin_id = mList.get(mList.size() - 1).getId();
                                    }
                                    mIntegralItemAdapter.notifyDataSetChanged();
                                    // Cleared only after the list and cursor are updated, so the
                                    // next bottom scroll asks for the page after the new cursor;
                                    // the host must be an IntegralActivity for the cast that
                                    // follows.
                                    loading = false;
                                    ((IntegralActivity) mActivity).setData(mTotal_score != null ? mTotal_score : "0");
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                            loading = false;
                        }
                        break;
                    // Any other code only ends the loading state, which was already done when the
                    // code was read; the posted runnable does nothing.
                    default:
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        break;
                }
            }
        };
        // Posts the signed parameters to the score endpoint; the callback above handles the reply.
        PostUtil.onPost( mActivity, "api/users/iScore", callback, params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag when the fragment is destroyed.
        loading = false;
    }
}
