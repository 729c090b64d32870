/*
 * Shows the user's blacklist in a pull-to-refresh list. The first page is requested when the
 * activity is created, pulling down reloads from the start, and pulling up asks for the rows after
 * the last one loaded. getMyFollow builds a signed parameter map and posts it. On success its
 * callback parses the JSON and hands the rows to the UI thread, which clears or keeps mData by
 * mode, appends the new rows, records the paging cursor in mMin_id and passes the list to the
 * adapter. Tapping a row opens that user's home page.
 */
package com.fenrotix.shuliaotx.fragment.follow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenrotix.shuliaotx.adapter.MyBlacklistAdapter;
import com.fenrotix.shuliaotx.bean.MyBlackListBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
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

/**
 * 我的黑名单
 */
public class MyBlacklistFragment extends Fragment {
    private View mView;
    PullToRefreshListView mInteractionList;
    private Activity mActivity;
    /**
     * Request time in milliseconds as text; rewritten on every call and included in the signed
     * parameters.
     */
    private String timestamp;
    /**
     * Rows loaded so far; it is only changed inside runOnUiThread blocks, just before the adapter
     * is given it.
     */
    private List<MyBlackListBean.DataBean> mData = new ArrayList<>();
    private MyBlacklistAdapter mMyBlacklistAdapter;
    /**
     * Paging cursor: p_id of the last loaded row, or empty when the list is empty or that row has
     * no p_id; it is sent as min_id on pull-up.
     */
    private String mMin_id = "";
    /**
     * Mode of the latest request: "down" replaces the list and "up" appends to it.
     */
    private String refresh = "down";
    /**
     * Rows of the latest successful response; set on the callback thread and read by the UI
     * runnable posted right after.
     */
    private List<MyBlackListBean.DataBean> mDataBeen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept on the fragment, so it is inflated only once per fragment
        // instance even when the view is re-created.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_action, null);
        }
        // Binding runs on every call, so mInteractionList points at the list inside the kept view.
        ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before the first load, because the success path calls setData on
        // it.
        mMyBlacklistAdapter = new MyBlacklistAdapter(mActivity);
        mInteractionList.setAdapter(mMyBlacklistAdapter);

        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Empty max_id and min_id ask for the first page, and the result replaces mData.
                getMyFollow("","",refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Sending the cursor asks for the rows after the last loaded one; if the last p_id
                // is "57", min_id is "57" and the result is appended.
                getMyFollow("",mMin_id,refresh);
            }
        });
        // Initial load of the first page, handled the same way as a pull-down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMyFollow("", "", refresh);
            }
        }).start();
        mInteractionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps before any row has loaded; the row is looked up by the id the
                // ListView reports.
                if (mData != null && mData.size() != 0) {
                    IntoHomeUtil.getUserData(mActivity,mData.get((int) id).getUid());
                }
            }
        });
    }

    /**
     * 获取我的黑名单列表
     * @param maxId 最大id
     * @param minId 最小id，用于加载更多
     * @param refresh "down" 刷新，"up" 加载更多
     */
    private void getMyFollow(String maxId, String minId, String refresh) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        // Starts from the base parameters supplied by MyApp, then adds the timestamp and paging
        // fields.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("max_id", maxId);
        map.put("min_id", minId);
        // The signature is computed last, from a map that already holds every other parameter.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback getFollowCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the refresh state even though no data arrived.
                        mInteractionList.onRefreshComplete();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into str, which is then used for both logging and parsing.
                final String str = response.body().string();
                LogUtil.d("xie", "我的黑名单=" + str);
                call.cancel();
                // An empty body leaves the list unchanged.
                if (!"".equals(str)) {

                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement jsonElement = jsonObject.get("code");
                    LogUtil.d("xie", "我的黑名单 code=" + jsonElement.toString());
                    // The code is matched by its JSON text: a numeric 200 gives "200", while a
                    // quoted "200" would keep its quotes and fall through to default.
                    switch (jsonElement.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                // A parse error in this block is caught and only logged, so the
                                // list stays as it was.
                                MyBlackListBean contentBean = gson.fromJson(str, MyBlackListBean.class);
                                mDataBeen = contentBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This refresh is the method parameter captured by the
                                        // callback, not the field, so each response is applied in
                                        // the mode of the request that produced it.
                                        switch (refresh) {
                                            case "up":

                                                break;
                                            case "down":
                                                mData.clear();
                                                break;
                                        }
                                        // A response with no data still completes the refresh and
                                        // keeps the existing rows.
                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        // For rows with p_id "90" then "57", the cursor becomes
                                        // "57"; an empty list resets it to "".
                                        mMin_id = !mData.isEmpty() && mData.get(mData.size() - 1).getP_id() != null ? mData.get(mData.size() - 1).getP_id() : "";
                                        mMyBlacklistAdapter.setData(mData);
                                        mInteractionList.onRefreshComplete();
                                        mMyBlacklistAdapter.notifyDataSetChanged();

                                    }
                                });

                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // The login-failure code shows the login-failure dialog on the UI thread.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code only ends the refresh state.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mInteractionList.onRefreshComplete();
                                }
                            });

                            break;
                    }
                }
            }
        };
        // Posts the signed map to the blacklist endpoint; the result arrives in the callback
        // above.
        PostUtil.onPost(mActivity,"api/users/iBlockedList",getFollowCallback,map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view from its old parent so the next onCreateView can return it again,
        // because Android will not add a view that already has a parent.
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
