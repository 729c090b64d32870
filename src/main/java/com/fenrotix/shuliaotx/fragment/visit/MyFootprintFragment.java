/*
 * Lists the current user's own footprint records from api/users/iFootprint in a pull-to-refresh
 * list, paged with the same id/tid cursor scheme. As a plain Fragment it inflates its root view
 * once, caches it in mView, rebinds it on each onCreateView and detaches it from its parent in
 * onDestroyView. onActivityCreated wires the adapter, the refresh and item-click listeners, and
 * starts the first load on a new thread. Replies come back through an OkHttp callback that posts
 * every list and view change to the UI thread. Tapping a row hands that row's other_uid to
 * IntoHomeUtil.getUserData.
 */
package com.fenrotix.shuliaotx.fragment.visit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.MyVisitAdapter;
import com.fenrotix.shuliaotx.bean.MyVisitBean;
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
 * 我的足迹 fragment
 */
public class MyFootprintFragment extends Fragment {

    @BindView(R.id.visit_list)
    PullToRefreshListView mVisitList;
    private MyVisitAdapter mMyVisitAdapter;
    private String mMin_id = "";
    private String mTid = "";
    private String timestamp;
    private String refresh = "down";

    /**
     * Stored in onAttach; the callbacks need it for runOnUiThread and for the dialog and error
     * reporting.
     */
    private Activity mActivity;
    private List<MyVisitBean.DataBean> mDataBeen;
    private List<MyVisitBean.DataBean> mData = new ArrayList<MyVisitBean.DataBean>();
    /**
     * Root view cached across view recreation, so the list and its listeners survive.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated with no parent, so the framework attaches it after onCreateView returns.
            mView = inflater.inflate(R.layout.fragment_user_visit, null);
        }
        // Bound on every call, so the view fields point at the cached view's children again.
        ButterKnife.bind(this, mView);

        return mView;
    }

    /**
     * 获取上下文
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mData == null) {
            mData = new ArrayList<MyVisitBean.DataBean>();
        }
        mMyVisitAdapter = new MyVisitAdapter(mActivity);
        mMyVisitAdapter.setVIP(true);
        mVisitList.setAdapter(mMyVisitAdapter);

        mVisitList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                getMyFootprint("", "", refresh);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                getMyFootprint(mMin_id, mTid, refresh);
            }
        });

        // The first page is requested each time onActivityCreated runs, with a pull-down so the
        // list is cleared first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMyFootprint("", "", refresh);
            }
        }).start();

        mVisitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mData != null && mData.size() != 0) {
                    // Uses the id argument as an index into mData, so it relies on the adapter's
                    // getItemId returning the row's index.
                    IntoHomeUtil.getUserData(mActivity, mData.get((int) id).getOther_uid());
                }

            }
        });
    }

    /**
     * No pending-request check here, so each pull gesture posts its own request; the refresh
     * parameter shadows the field.
     */
    private void getMyFootprint(String min_id, String tid, final String refresh) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("min_id", min_id);
        hashMap.put("tid", tid);
        // Must stay the last put, because the signature covers every entry added before it.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

        final Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVisitList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                LogUtil.d("xie", "我的足迹=" + json);
                call.cancel();

                if ("".equals(json)) {
                    return;
                }
                JsonParser parser = new JsonParser();
                JsonElement code;
                try {
                    code = parser.parse(json).getAsJsonObject().get("code");
                } catch (RuntimeException e) {
                    code = null;
                }
                if (code == null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVisitList.onRefreshComplete();
                        }
                    });
                    return;
                }
                LogUtil.d("xie", "我的足迹 code=" + code.toString());

                // Matches the JSON text of the code, so only a numeric 200 reaches the success
                // branch.
                switch (code.toString()) {
                    case "200":
                        try {
                            MyVisitBean myVisitBean = new Gson().fromJson(json, MyVisitBean.class);
                            mDataBeen = myVisitBean.getData();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (refresh) {
                                        case "down":
                                            mData.clear();
                                            break;
                                        case "up":
                                            break;
                                    }
                                    if (mDataBeen != null) mData.addAll(mDataBeen);
                                    if (!mData.isEmpty()) {
                                        // The cursor comes from the last row; null values become
                                        // empty strings, and an empty list leaves the previous
                                        // cursor unchanged.
                                        mMin_id = mData.get(mData.size() - 1).getId() != null ? mData.get(mData.size() - 1).getId() : "";
                                        mTid = mData.get(mData.size() - 1).getTid() != null ? mData.get(mData.size() - 1).getTid() : "";
                                    }
                                    // Passes the same list object on every success, followed by
                                    // notifyDataSetChanged to redraw.
                                    mMyVisitAdapter.setData(mData);
                                    mVisitList.onRefreshComplete();
                                    mMyVisitAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                        }
                        break;
                    case "4343":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 4343 shows the login-failure dialog.
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                        break;
                    default:
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mVisitList.onRefreshComplete();
                            }
                        });
                        break;
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/iFootprint", callback, hashMap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
