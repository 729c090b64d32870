/*
 * Shows a paged list of activity entries, loading count items per request from the
 * api/activity/newActivity endpoint and opening FellowShipActivity when a row is tapped.
 * onActivityCreated wires the adapter to mData, starts the first load and hooks pull-down (reload
 * page 1) and pull-up (load page + 1) to getNewActionBean. That method signs and posts the
 * request; its OkHttp callback parses the reply and hands the result to the UI thread, which
 * replaces mData on page 1, appends on later pages and records the page that arrived. The
 * isLoading flag is shared between the UI thread and the callback thread; calls made while it is
 * set send nothing. mActivity, stored in onAttach, is used by every callback.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NewLYFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before that and first used in
     * onActivityCreated.
     */
    PullToRefreshListView mLvZuixinlianyi;
    /**
     * timestamp is overwritten with the current time on each request; count is the page size, sent
     * as the string "20".
     */
    private String timestamp = "", count = "20";
    private MyAdapter mMyAdapter;
    /**
     * Backs the adapter; changed only inside UI-thread runnables, each followed by
     * notifyDataSetChanged.
     */
    private List<NewActivionBean.DataBean> mData = new ArrayList<>();
    /**
     * Last page whose data was applied to mData; set back to 1 by a reload.
     */
    private int page = 1;
    private boolean isLoading = false;
    private Activity mActivity;
    /**
     * Carries the most recent parsed page from the callback thread to the UI runnable that appends
     * it.
     */
    private List<NewActivionBean.DataBean> mDataBeen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.ly_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyAdapter = new MyAdapter(getActivity());
        mLvZuixinlianyi.setAdapter(mMyAdapter);
        // mData is passed once; later loads change this same list in place and then call
        // notifyDataSetChanged.
        mMyAdapter.setData(mData);
        //跳转连谊广场详情页
        mLvZuixinlianyi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips taps before any data has arrived. The row id is cast to int and used as
                // the index into mData, so item ids must equal positions in that list.
                if (mData != null && mData.size() != 0) {
                    Intent intent = new Intent(mActivity, FellowShipActivity.class);
                    intent.putExtra("aid", mData.get((int) id).getAid());
                    startActivity(intent);
                }
            }
        });

        // The first load starts from a plain thread; getNewActionBean only builds the parameters
        // and hands them to PostUtil, and results come back through the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getNewActionBean(page);
            }
        }).start();

        mLvZuixinlianyi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A reload always asks for page 1; on success the UI runnable clears mData before
                // adding the new items.
                page = 1;
                getNewActionBean(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page, which becomes page once it has loaded.
                getNewActionBean(page + 1);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The network callbacks use this reference for runOnUiThread, error reporting and dialogs,
        // so requests must not be sent before onAttach.
        mActivity = activity;
    }

    /**
     * @描述：提交网络请求
     */
    private void getNewActionBean(int page) {
        // A request is still pending, so this call sends nothing.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Milliseconds since the epoch, written as a decimal string.
        timestamp = new Date().getTime() + "";
        final Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("count", count);
        params.put("page", page + "");
        //拼接sys_sign
        params.putAll(MyApp.getHashMap());
        // The signature is computed from the full map, so it must come after every other put.
        // sys_sign itself is added last and is not part of what it signs.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        okhttp3.Callback callback = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure path: log the message, report it through MobclickAgent, then on the UI
                // thread release the flag and end the refresh indicator.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity,"onFailure"+e.getMessage());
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
                // string() reads and consumes the body, so it can be read only once per response.
                String json = response.body().string();
                call.cancel();
                LogUtil.d("xie", json);
                if (!"".equals(json)) {
                    JsonElement element = null;
                    try {
                        // A body that is not a JSON object throws here and is caught, leaving
                        // element null and code "", which falls to the default branch.
                        element = new JsonParser().parse(json).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("xie", "最新联谊 body is not a JSON object");
                    }
                    // toString keeps the JSON form. A numeric code 200 becomes "200" and matches
                    // below, while a string value "200" keeps its quote characters and falls to
                    // default.
                    String code = element == null ? "" : element.toString();
                    LogUtil.d("xie", "最新联谊 code=" + code);
                    switch (code) {
                        case "200":
                            try{
                                Gson gson = new Gson();
                                NewActivionBean newActivionBean = gson.fromJson(json, NewActivionBean.class);
                                mDataBeen = newActivionBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // page here is the one this request was sent with.
                                        NewLYFragment.this.page = page;
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        // 加上底部的数据
                                        mData.addAll(mDataBeen);
                                        mMyAdapter.notifyDataSetChanged();
                                        mLvZuixinlianyi.onRefreshComplete();
                                    }
                                });
                            }catch (Exception e){
                                LogUtil.d("数据异常");
                            }

                            // Cleared on the callback thread, whether or not parsing succeeded.
                            isLoading = false;
                            break;

                        // Code 4343 shows the login-failure dialog instead of updating the list.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;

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

                } else {
                    // An empty body only releases the flag.
                    isLoading = false;
                }
            }
        };
        PostUtil.onPost(mActivity, "api/activity/newActivity", callback, params);


    }

    /**
     * @描述：销毁Fragment
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released so the flag is not left set if the fragment is destroyed while a request is
        // pending.
        isLoading = false;
    }
}
