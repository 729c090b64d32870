/*
 * Shows the list of guests tied to activity mAid on a pull-to-refresh list, with a prompt to
 * choose his female guest's number. initView takes mAid from the host activity and binds the
 * adapter to mData. lazyLoad and each pull call MaleGuests, which signs a request and posts it to
 * the maleLikeMembers endpoint. The callback reads the code field: "200" replaces the rows on the
 * UI thread, and other codes end the spinner, sometimes with a toast or the login-failure dialog.
 */
package com.fenrotix.shuliaotx.fragment.organizer;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.GuestsAdapter;
import com.fenrotix.shuliaotx.bean.GuestsBean;
import com.fenrotix.shuliaotx.ui.beckoning.OrganizerDetailsActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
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

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MaleGuestsFragment extends BaseFragment {
    private String mAid;
    @BindView(R.id.choice_sex)
    TextView mChoiceSex;
    @BindView(R.id.refresh)
    PullToRefreshListView mRefresh;
    private GuestsAdapter mGuestsAdapter;
    private String timestamp = "";//时间戳
    /**
     * Prevents overlapping requests; both callbacks reset it before touching the UI, so the next
     * pull can start once a reply or failure is in.
     */
    private boolean isLoading = false;
    /**
     * Holds the parsed rows between the callback thread and the UI runnable that copies them.
     */
    private List<GuestsBean.DataBean> mDataBeen;
    /**
     * Given once to the adapter through setData; later changes go through clear, addAll and
     * notifyDataSetChanged, never by a new list.
     */
    private List<GuestsBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_male_guests;
    }

    @Override
    protected void initView() {
        mChoiceSex.setText("选择他的女嘉宾号码");
        // A host activity other than OrganizerDetailsActivity makes this cast throw.
        mAid = ((OrganizerDetailsActivity) mActivity).mAid;
        mGuestsAdapter = new GuestsAdapter(mActivity);
        mRefresh.setAdapter(mGuestsAdapter);
        mGuestsAdapter.setData(mData);
        // Pulls call MaleGuests directly; while a request is pending, isLoading turns the call
        // into a no-op.
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                MaleGuests(mAid);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Without an mAid from initView, no request is sent.
        if (mAid == null) return;
        // The first load is started on its own thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MaleGuests(mAid);
            }
        }).start();
    }

    private void MaleGuests(String aid) {
        if (isLoading) {
            return;
        }
        // Set before the request is built, so a pull arriving meanwhile returns at once.
        isLoading = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        // App-wide entries are merged after timestamp and aid and overwrite them on equal keys.
        map.putAll(MyApp.getHashMap());
        // Signs every entry present so far; sys_sign is added afterwards and is not part of the
        // signed input.
        map.put("sys_sign", StringUtil.getSys_sign(map));
//        请求的回调
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Reset first, so a pull after a network failure can start a new request.
                isLoading = false;
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into str, which both the code check and the Gson parse
                // reuse.
                String str = response.body().string();
                LogUtil.d("男嘉宾 str" + str);
                call.cancel();
                isLoading = false;
                if ("".equals(str)) return;
                JsonElement je = null;
                try {
                    JsonObject json = new JsonParser().parse(str).getAsJsonObject();
                    je = json.get("code");//获取状态码
                } catch (RuntimeException e) {
                    LogUtil.d("数据异常" + e.toString());
                }
                LogUtil.d("男嘉宾 code=" + je);
                // A null code is mapped to "" and so reaches default, which ends the spinner. A
                // numeric 200 prints as "200" and matches, while a quoted "200" prints with its
                // quotes and goes to default.
                switch (je == null ? "" : je.toString()) {
//                    数据返回正常，开始对数据进行解析
                    case "200": {
                        try {
                            // If the Gson parse fails, the exception is only logged and no UI
                            // runnable is posted.
                            GuestsBean lb = new Gson().fromJson(str, GuestsBean.class);
                            mDataBeen = lb.getData();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each successful reply replaces the whole list rather than
                                    // appending.
                                    mData.clear();
                                    mData.addAll(mDataBeen);
                                    mGuestsAdapter.notifyDataSetChanged();
                                    mRefresh.onRefreshComplete();
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                        }
                    }
                    break;
//                    请求参数错误
                    case "4300": {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.onRefreshComplete();
                                ToastUtil.show("参数错误");
                            }
                        });

                    }
                    break;
                    case "201": {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.onRefreshComplete();
                            }
                        });
                    }
                    break;
//                   用户未登录授权
                    case "4343": {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.onRefreshComplete();
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                    }
                    break;
//                    本活动尚未开始互选
                    case "6006":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.onRefreshComplete();
                                ToastUtil.show("本活动尚未开始互选");
                            }
                        });
                        break;
//       其他状态码
                    default: {
                        // Unlisted codes only end the refresh; the rows shown stay as they were.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.onRefreshComplete();
                            }
                        });
                    }

                }
            }
        };
        // The male endpoint path, the signed map and the callback are passed to PostUtil; every
        // view change in the callback goes through runOnUiThread.
        PostUtil.onPost(mActivity, "api/activity/maleLikeMembers", callback, map);

    }
}
