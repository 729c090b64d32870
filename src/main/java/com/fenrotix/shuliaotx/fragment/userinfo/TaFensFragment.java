/*
 * Lists another user's followers page by page in a pull-to-refresh list, fetched from
 * api/users/otherFollowed. initView takes the uid from the hosting UserInfoActivity. lazyLoad
 * fetches page 1, a pull-down reloads page 1, and a pull-up asks for page + 1. isLoading makes
 * getMyFootprint return early while a request is pending, and the callback applies the results on
 * the UI thread, which is the only place page is committed. A reply code of 8005 swaps the list
 * for the mLookNull panel, whose tishi view opens OpenVipActivity through onClick.
 */
package com.fenrotix.shuliaotx.fragment.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.OtherInfoAdapter;
import com.fenrotix.shuliaotx.bean.UserInfoBean;
import com.fenrotix.shuliaotx.ui.UserInfoActivity;
import com.fenrotix.shuliaotx.ui.vip.OpenVipActivity;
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

public class TaFensFragment extends BaseFragment {
    /**
     * The last page applied to mData: 1 after a reload, then raised by one for each pull-up page
     * that loads.
     */
    private int page = 1;
    private String timestamp;
    /**
     * The page most recently parsed by Gson. It is written on the callback thread and read in the
     * UI runnable posted right after.
     */
    private List<UserInfoBean.DataBean> mDataBeen;
    private List<UserInfoBean.DataBean> mData = new ArrayList<>();
    private String mUid;
    private OtherInfoAdapter mOtherInfoAdapter;
    /**
     * Set before each post and cleared by onFailure, by onResponse and by onDestroy.
     */
    private boolean isLoading = false;

    PullToRefreshListView mUserInfo;
    TextView mText;
    TextView mTishi;
    LinearLayout mLookNull;

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView() {
        // The cast requires the hosting activity to be a UserInfoActivity, otherwise it throws
        // ClassCastException.
        mUid = ((UserInfoActivity) mActivity).getUid();
        mOtherInfoAdapter = new OtherInfoAdapter(mActivity);
        mUserInfo.setAdapter(mOtherInfoAdapter);
        mOtherInfoAdapter.setData(mData);
        mUserInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull-down sets page to 1 before the request, so the reply clears mData
                // before adding.
                page  = 1;
                getMyFootprint(mUid, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is requested, and page only advances once that page has loaded.
                // A pull-up while a request is in flight just finishes its refresh indicator.
                if (isLoading) {
                    refreshView.post(new Runnable() {
                        @Override
                        public void run() {
                            mUserInfo.onRefreshComplete();
                        }
                    });
                    return;
                }
                getMyFootprint(mUid, page + 1);
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Starts the first load on a new thread, and the callback moves the view changes back to
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getMyFootprint(mUid, page);
            }
        }).start();
    }


    /**
     * The final parameter page shadows the field, so the callback keeps the page this request
     * asked for.
     */
    private void getMyFootprint(String userId, final int page) {
        // A call made while another request is pending returns without posting anything.
        if (isLoading) return;
        isLoading = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        // Each request asks for 20 items of the given page.
        map.put("page", "" + page);
        map.put("other_uid", userId);
        map.put("count", "20");
        // Signed last so that sys_sign covers every other key in the map.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared and the indicator finished on the UI thread; page
                        // and mData stay as they were.
                        isLoading = false;
                        mUserInfo.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "查看对方的粉丝=" + str);
                // The flag is cleared on the callback thread before the body is parsed.
                isLoading = false;
                call.cancel();
                if (!"".equals(str)) {
                    // Matching uses the JSON text of code, so a numeric 200 gives "200".
                    JsonElement codes = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "查看对方的粉丝 code=" + codes.toString());
                    switch (codes.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                UserInfoBean userInfoBean = gson.fromJson(str, UserInfoBean.class);
                                mDataBeen = userInfoBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Commits the page only once its data arrives. Example:
                                        // with page 2 loaded, a pull-up asks for 3; on success
                                        // page becomes 3, and on failure it stays 2, so the next
                                        // pull asks for 3 again.
                                        TaFensFragment.this.page = page;
                                        mLookNull.setVisibility(View.GONE);
                                        mUserInfo.setVisibility(View.VISIBLE);
                                        // Page 1 replaces the list. A null data array adds nothing
                                        // but still finishes the indicator and refreshes the
                                        // adapter.
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        mUserInfo.onRefreshComplete();
                                        mOtherInfoAdapter.notifyDataSetChanged();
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
                                    mUserInfo.onRefreshComplete();
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        case "8005":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 8005 hides the list and shows the mLookNull panel in
                                    // its place.
                                    mLookNull.setVisibility(View.VISIBLE);
                                    mUserInfo.setVisibility(View.GONE);
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mUserInfo.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(mActivity, "api/users/otherFollowed", callback, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flag so a later getMyFootprint call on this instance is not blocked by a
        // request that never finished.
        isLoading = false;
    }

    /**
     * Called by the binding's click listener on the tishi view.
     */
    public void onClick() {
        Intent intent = new Intent(mActivity, OpenVipActivity.class);
        startActivity(intent);
    }
}
