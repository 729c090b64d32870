/*
 * Shows who follows the user in a pull-to-refresh list, and every load, whether initial, pull-down
 * or pull-up, runs a VIP check first. checkVip posts a signed request and reports true for code
 * 200, false for 201, or null on failure or any other code; for 4343 it shows the login-failure
 * dialog instead. When the result is not null, the load path calls getMyFens and shows tvTips only
 * for non-VIP users; on null it shows a network-error toast. getMyFens posts the paging request,
 * and its success callback replaces or appends rows in mData on the UI thread, updates the mMin_id
 * cursor, and passes the rows and the VIP flag to the adapter. Tapping a row opens the user's home
 * page only when the last check returned VIP.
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
import com.fenrotix.shuliaotx.adapter.MyFensAdapter;
import com.fenrotix.shuliaotx.bean.MyFensBean;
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

/**
 * 我的粉丝
 */
public class MyFensFragment extends Fragment {

    PullToRefreshListView mInteractionList;
    /**
     * Tip that is visible only when the user is not VIP.
     */
    TextView tvTips;
    private View mView;
    private Activity mActivity;
    /**
     * Request time in milliseconds as text; shared by checkVip and getMyFens and rewritten on each
     * call.
     */
    private String timestamp;
    /**
     * Rows loaded so far; it is only changed inside runOnUiThread blocks.
     */
    private List<MyFensBean.DataBean> mData = new ArrayList<>();
    private MyFensAdapter mMyFensAdapter;
    /**
     * Paging cursor: p_id of the last loaded row, or empty; it is sent as min_id on pull-up.
     */
    private String mMin_id = "";
    /**
     * Mode of the latest request: "down" replaces the list and "up" appends to it.
     */
    private String refresh = "down";
    private String count = "10";    //默认一次返回的数据数量
    /**
     * Last VIP result: true for code 200, false for 201, and null until a check answers; a failed
     * check keeps the previous value.
     */
    private Boolean isVip;
    /**
     * Rows of the latest successful response; set on the callback thread and read by the UI
     * runnable posted right after.
     */
    private List<MyFensBean.DataBean> mDataBeen;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept on the fragment, so it is inflated only once per fragment
        // instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_action, null);
        }
        // Binding runs on every call, so both views point into the kept view.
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

        // The adapter must exist before the first load, because the success path calls setData and
        // setVIP on it.
        mMyFensAdapter = new MyFensAdapter(mActivity);
        mInteractionList.setAdapter(mMyFensAdapter);

        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down first re-checks VIP status, then reloads the first page from inside
                // the check's callback.
                checkVip(new OnVIPListener() {
                    @Override
                    public void onVIP(final Boolean isVIP) {
                        // null means the check failed or returned an unknown code; the list is
                        // left as it is and the refresh is ended.
                        if (isVIP != null) {
                            refresh = "down";
                            // Because this runs inside the check's callback, the request starts
                            // only after isVip has been set.
                            getMyFens(count,"", "", refresh);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // isVIP is the final callback argument that the runnable
                                    // captures; true hides the tip and false shows it.
                                    tvTips.setVisibility(isVIP ? View.GONE : View.VISIBLE);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("网络异常，请刷新重试！");
                                    mInteractionList.onRefreshComplete();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                checkVip(new OnVIPListener() {
                    @Override
                    public void onVIP(final Boolean isVIP) {
                        if (isVIP != null) {
                            refresh = "up";
                            // Same as pull-down, but it sends the cursor so the result is
                            // appended.
                            getMyFens(count,"", mMin_id, refresh);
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
                                    mInteractionList.onRefreshComplete();
                                }
                            });
                        }
                    }
                });
            }
        });
        // Initial load, handled the same way as a pull-down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVip(new OnVIPListener() {
                    @Override
                    public void onVIP(final Boolean isVIP) {
                        if (isVIP != null) {
                            refresh = "down";
                            getMyFens(count,"", "", refresh);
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
                                    // This path makes no onRefreshComplete call, unlike the pull
                                    // paths, because the load was not started by a pull.
                                    ToastUtil.show("网络异常，请刷新重试！");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
        mInteractionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A follower's page opens only when the VIP flag is known and true; otherwise taps
                // do nothing.
                if (mData != null && mData.size() != 0 && isVip != null && isVip) {
                    IntoHomeUtil.getUserData(mActivity,mData.get((int) id).getUid());
                }
            }
        });
    }
    /**
     * Callback for checkVip: it receives true, false, or null for failure.
     */
    private interface OnVIPListener{
        void onVIP(Boolean isVip);
    }

    /**
     * 检查是否为VIP
     * @param listener 回调结果，null 表示请求失败
     */
    private void checkVip(final OnVIPListener listener) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        // Only the base parameters and the timestamp are signed, because the check sends no paging
        // fields.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback getFollowCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                // A network failure answers null so the caller can show its error toast.
                listener.onVIP(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("检查是否VIP str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement jsonElement = jsonObject.get("code");
                    LogUtil.d("xie", "检查是否VIP code=" + jsonElement.toString());
                    // Codes are compared as JSON text, so only a numeric 200 or 201 matches.
                    switch (jsonElement.toString()) {
                        case "200":
                            // isVip is stored before the listener runs, so getMyFens and the
                            // adapter see the new value.
                            isVip = true;
                            listener.onVIP(isVip);
                            break;
                        case "201":
                            isVip = false;
                            listener.onVIP(isVip);
                            break;
                        // Login failure only shows the dialog; the listener is not called, so no
                        // load follows.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            // Unknown codes count as a failed check.
                            listener.onVIP(null);
                            break;
                    }
                }else{
                    // An empty body also counts as a failed check.
                    listener.onVIP(null);
                }
            }
        };
        PostUtil.onPost(mActivity,"api/users/checkUservip",getFollowCallback,map);
    }


    /**
     * 获取谁关注了我
     * @param count 一次返回的数据数量
     * @param maxId 最大id
     * @param minId 最小id，用于加载更多
     * @param refresh "down" 刷新，"up" 加载更多
     */
    private void getMyFens(String count, String maxId, String minId, String refresh) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        // Page size, taken from the count field ("10").
        map.put("count", count);
        map.put("max_id", maxId);
        map.put("min_id", minId);
        // The signature is computed last, over every other parameter, including count.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback getFensCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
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
                final String str = response.body().string();
                LogUtil.d("xie", "我的粉丝=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement jsonElement = jsonObject.get("code");
                    LogUtil.d("xie", "我的粉丝 code=" + jsonElement.toString());
                    // The code is matched by its JSON text, as in checkVip.
                    switch (jsonElement.toString()) {
                        case "200":
                            // A parse error in this block is caught and only logged, so the list
                            // stays as it was.
                            try {

                                Gson gson = new Gson();
                                MyFensBean contentBean = gson.fromJson(str, MyFensBean.class);
                                mDataBeen = contentBean.getData();

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This refresh is the captured method parameter, so each
                                        // response uses the mode of its own request.
                                        switch (refresh){
                                            case "up":

                                                break;
                                            case "down":
                                                mData.clear();
                                                break;
                                        }

                                        // With 10 rows loaded, a pull-up that returns 10 more
                                        // leaves 20; a pull-down first clears the list, leaving
                                        // only the new rows.
                                        mData.addAll(mDataBeen);
                                        // For rows ending with p_id "57", the next pull-up sends
                                        // min_id "57"; an empty list resets the cursor to "".
                                        mMin_id = !mData.isEmpty() && mData.get(mData.size() - 1).getP_id() != null ? mData.get(mData.size() - 1).getP_id() : "";
                                        mMyFensAdapter.setData(mData);
                                        mInteractionList.onRefreshComplete();
                                        // Gives the adapter the VIP flag from the check that came
                                        // before this load.
                                        mMyFensAdapter.setVIP(isVip);
                                        mMyFensAdapter.notifyDataSetChanged();

                                    }
                                });

                            } catch (Exception e) {
                                LogUtil.d("数据异常");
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
        // Posts the signed map to api/users/iFollowed; the rows arrive in the callback above.
        PostUtil.onPost(mActivity,"api/users/iFollowed",getFensCallback,map);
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
