/*
 * Shows a pull-to-refresh list of the user's visit records, with each load gated by a VIP check.
 * Every load (the first one on a new thread, pull-down and pull-up) first posts to checkUservip;
 * once the code is 200 or 201 it stores isVip and then posts to iVisited. Pull-down sends an empty
 * cursor and replaces mData, while pull-up sends the mMin_id/mTid cursor and appends. The fields
 * refresh, mDataBeen, isVip and the cursor are written from network callbacks, and all view
 * changes are posted through runOnUiThread. onActivityCreated relies on onCreateView having bound
 * the views first.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyVisitFragment extends Fragment {
    /**
     * Assigned by the generated binding during ButterKnife.bind in onCreateView, so it is null
     * before that.
     */
    PullToRefreshListView mVisitList;
    TextView tvTips;

    private View mView;
    private Activity mActivity;
    private MyVisitAdapter mMyVisitAdapter;
    /**
     * Shared by both requests; each request overwrites it with the current epoch milliseconds
     * before signing.
     */
    private String timestamp;
    /**
     * Paging cursor sent on pull-up: empty for the first page, then the id and tid of the last row
     * in mData.
     */
    private String mMin_id = "";
    private String mTid = "";
    /**
     * Written just before each load; getMyVisit takes its own copy as a parameter, so a later
     * write does not affect a pending response.
     */
    private String refresh = "down";
    /**
     * All loaded rows in display order, and the list that item clicks index into.
     */
    private List<MyVisitBean.DataBean> mData = new ArrayList<>();
    /**
     * Latest page parsed on the network callback thread and read later inside the UI runnable.
     */
    private List<MyVisitBean.DataBean> mDataBeen;
    /**
     * Stays null until a VIP check answers 200 or 201; only true lets item clicks open a profile.
     */
    private Boolean isVip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated;
        // onDestroyView detaches it so it can be attached again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_user_visit, null);
        }
        // Binding runs on every call so the view fields always point into the cached view.
        ButterKnife.bind(this, mView);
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
        // mData is set at declaration, so this matters only if it is ever set to null.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Needs mVisitList already bound by onCreateView.
        mMyVisitAdapter = new MyVisitAdapter(mActivity);
        mVisitList.setAdapter(mMyVisitAdapter);
        mVisitList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull repeats the VIP check first, so a change of VIP status shows up on
                // refresh; the tip is shown only to non-VIP users.
                checkVip(new OnVIPListener() {
                    @Override
                    public void onVIP(Boolean isVIP) {
                        // A null result means the check failed or returned an unknown code;
                        // getMyVisit is not called, so the spinner is stopped here.
                        if (isVIP != null) {
                            refresh = "down";
                            getMyVisit("", "", refresh);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvTips.setVisibility(isVIP ? View.GONE : View.VISIBLE);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mVisitList.onRefreshComplete();
                                    ToastUtil.show("网络异常，请刷新重试！");
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the cursor taken from the last loaded row, and the response is
                // appended.
                checkVip(new OnVIPListener() {
                    @Override
                    public void onVIP(Boolean isVIP) {
                        if (isVIP != null) {
                            refresh = "up";
                            getMyVisit(mMin_id, mTid, refresh);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvTips.setVisibility(isVIP ? View.GONE : View.VISIBLE);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mVisitList.onRefreshComplete();
                                    ToastUtil.show("网络异常，请刷新重试！");
                                }
                            });
                        }
                    }
                });
            }
        });
        mVisitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while nothing is loaded or while isVip is null or false.
                if (mData != null && mData.size() != 0) {
                    if (isVip != null && isVip) {
                        // The row id cast to int is used as the index into mData.
                        IntoHomeUtil.getUserData(mActivity, mData.get((int) id).getOther_uid());
                    }
                }
            }
        });
        // The first load starts on a plain thread; no pull gesture is in progress, so a failure
        // only shows a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVip(new OnVIPListener() {
                    @Override
                    public void onVIP(Boolean isVIP) {
                        if (isVIP != null) {
                            refresh = "down";
                            getMyVisit("", "", refresh);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvTips.setVisibility(isVIP ? View.GONE : View.VISIBLE);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("网络异常，请刷新重试！");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /*
    *  检查是否VIP
    * */
    private void checkVip(final OnVIPListener listener) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> stringHashMap = new HashMap<>();
        // The base parameters are copied into a new map so that the puts below leave MyApp's map
        // untouched.
        stringHashMap.putAll(MyApp.getHashMap());
        stringHashMap.put("timestamp", timestamp);
        // sys_sign is added last so the signature is computed over every other parameter,
        // including timestamp.
        stringHashMap.put("sys_sign", StringUtil.getSys_sign(stringHashMap));
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                // Network failure is reported to the listener as null, the same as an unknown
                // code.
                listener.onVIP(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in str for logging and parsing.
                String str = response.body().string();
                LogUtil.d("检查是否VIP str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement element = jsonObject.get("code");
                    LogUtil.d("xie", "检查是否VIP code=" + element.toString());
                    // The switch compares JsonElement.toString(), so a numeric code 200 gives
                    // "200" and matches. A string code "200" gives "\"200\"" with quotes and falls
                    // to default.
                    switch (element.toString()) {
                        case "200":
                            //是VIP
                            isVip = true;
                            listener.onVIP(isVip);
                            break;
                        case "201":
                            //不是VIP
                            isVip = false;
                            listener.onVIP(isVip);
                            break;
                        // Login elsewhere shows the login-failure dialog instead of calling the
                        // listener, so the caller's onVIP does not run.
                        case "4343":
                            //异地登陆
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            listener.onVIP(null);
                            break;
                    }
                } else {
                    listener.onVIP(null);
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/checkUservip", responseCallback, stringHashMap);
    }

    /*
     *  获取我的来访
     * */
    private void getMyVisit(String min_id, String tid, final String refresh) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.putAll(MyApp.getHashMap());
        stringHashMap.put("timestamp", timestamp);
        // For the first page min_id and tid are empty strings; they are put before sys_sign so the
        // signature covers them.
        stringHashMap.put("min_id", min_id);
        stringHashMap.put("tid", tid);
        stringHashMap.put("sys_sign", StringUtil.getSys_sign(stringHashMap));
        Callback responseCallback = new Callback() {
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
                String str = response.body().string();
                LogUtil.d("xie", "我的来访=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement element = jsonObject.get("code");
                    LogUtil.d("xie", "我的来访 code=" + element.toString());
                    // Same string comparison of the code element as in checkVip.
                    switch (element.toString()) {
                        case "200":
                            try {
                                MyVisitBean myVisitBean = new Gson().fromJson(str, MyVisitBean.class);
                                mDataBeen = myVisitBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the refresh parameter, not the field: "down"
                                        // replaces the list with this page, and "up" appends to
                                        // it.
                                        switch (refresh) {
                                            case "down":
                                                mData.clear();
                                                break;
                                            case "up":
                                                break;
                                            default:
                                                break;
                                        }
                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        // paging cursor comes from the last loaded item
                                        if (!mData.isEmpty()) {
                                            // Example: if the last row has id "57" and tid "3",
                                            // the next pull-up sends min_id=57 and tid=3. A null
                                            // id or tid becomes "". If mData is empty, the
                                            // previous cursor is kept.
                                            mMin_id = mData.get(mData.size() - 1).getId() != null ? mData.get(mData.size() - 1).getId() : "";
                                            mTid = mData.get(mData.size() - 1).getTid() != null ? mData.get(mData.size() - 1).getTid() : "";
                                        }
                                        // The adapter gets the whole list and the current isVip
                                        // before it is told to redraw.
                                        mMyVisitAdapter.setData(mData);
                                        mVisitList.onRefreshComplete();
                                        mMyVisitAdapter.setVIP(isVip);
                                        mMyVisitAdapter.notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        case "4343":
                            //异地登陆
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code just stops the refresh spinner and leaves the list
                        // unchanged.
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
            }
        };
        PostUtil.onPost(mActivity, "api/users/iVisited", responseCallback, stringHashMap);
    }

    /**
     * Callback for checkVip: true or false for VIP status, null for a network failure or an
     * unrecognised code.
     */
    private interface OnVIPListener {
        void onVIP(Boolean isVIP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached view from its parent so onCreateView can return the same instance
        // into a new container.
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
