/*
 * Shows the visitors of another user in a pull-to-refresh list, using the uid that the hosting
 * UserInfoActivity supplies. The first background load and both pull gestures all go through
 * getMyFootprint. That method builds a signed parameter map, posts it to api/users/otherVisited
 * and handles the reply in an OkHttp callback. The callback reads the reply's "code" field, then
 * moves onto the UI thread to update mData, the list handed to the adapter in initView. A
 * pull-down clears mData and starts again; a pull-up appends, using the id and tid of the last row
 * as the cursor for the next page.
 */
package com.fenrotix.shuliaotx.fragment.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * TA来访
 */
public class TaVisitFragment extends BaseFragment {

    @BindView(R.id.user_info)
    PullToRefreshListView mUserInfo;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.tishi)
    TextView mTishi;
    @BindView(R.id.look_null)
    LinearLayout mLookNull;

    /**
     * Uid of the user whose visitors are listed; it is read in initView, so the hosting activity
     * must be a UserInfoActivity or the cast there throws.
     */
    private String mUid;
    /**
     * Paging cursor holding the id of the last loaded row, sent as min_id on a pull-up; an empty
     * string asks for the first page.
     */
    private String mMin_id = "";
    /**
     * Tid of the last loaded row, sent together with mMin_id as the second half of the cursor.
     */
    private String mTid = "";
    private String timestamp;
    /**
     * Set before each request, but the callback reads getMyFootprint's final parameter of the same
     * name rather than this field.
     */
    private String refresh = "down";
    /**
     * Set just before posting and cleared once a response body or a failure arrives, so
     * overlapping requests are dropped rather than queued.
     */
    private boolean isLoading = false;
    private OtherInfoAdapter mOtherInfoAdapter;
    /**
     * Only changed inside runnables posted to the UI thread, which keeps it consistent with what
     * the adapter draws.
     */
    private List<UserInfoBean.DataBean> mData = new ArrayList<>();
    /**
     * Page parsed from the latest successful reply, handed from the network callback to the UI
     * runnable.
     */
    private List<UserInfoBean.DataBean> mDataBeen;

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView() {
        mUid = ((UserInfoActivity) mActivity).getUid();
        mOtherInfoAdapter = new OtherInfoAdapter(mActivity);
        mUserInfo.setAdapter(mOtherInfoAdapter);
        // The adapter gets the list before any load, so later clear/addAll plus
        // notifyDataSetChanged are enough to redraw.
        mOtherInfoAdapter.setData(mData);
        mUserInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Empty cursors ask the server for the first page again.
                getMyFootprint(mUid, "", "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Sends the last row's cursor; if the last loaded row has id "57" and tid "3", the
                // request carries min_id=57 and tid=3.
                getMyFootprint(mUid, mMin_id, mTid, refresh);
            }
        });
    }

    @Override
    protected void lazyLoad() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getMyFootprint(mUid, "", "", refresh);
            }
        }).start();

    }

    /**
     * The mUid and refresh parameters shadow the fields of the same names.
     */
    private void getMyFootprint(String mUid, String min_id, String tid, final String refresh) {
        // Returns without posting while an earlier request is pending; that request's callback is
        // what later ends the refresh indicator.
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();
        // Base parameters are copied into a fresh map, and the keys put after this override any
        // base key with the same name.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("min_id", min_id);
        hashMap.put("other_uid", mUid);
        hashMap.put("tid", tid);
        // The signature is computed over every entry put so far, so it has to come last; changing
        // a key after this line would leave the signature out of date.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                // View changes and the isLoading reset go through runOnUiThread, so they stay on
                // the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mUserInfo.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read as a string only once, so the whole reply is kept in json.
                String json = response.body().string();
                LogUtil.d("xie", "查看对方的来访=" + json);
                // Cleared right after reading the body and before any parsing, so every early
                // return below still lets the next request through.
                isLoading = false;
                call.cancel();

                if ("".equals(json)) {
                    return;
                }
                JsonElement code;
                try {
                    JsonParser parser = new JsonParser();
                    // Malformed JSON or a non-object reply throws and is logged here; a reply
                    // without a "code" key yields null instead.
                    code = parser.parse(json).getAsJsonObject().get("code");
                } catch (Exception e) {
                    LogUtil.d("数据异常" + e.toString());
                    return;
                }
                if (code == null) {
                    return;
                }
                LogUtil.d("xie", "查看对方的来访 code=" + code.toString());

                // Compares the element's JSON text: a numeric 200 gives "200" and matches, while a
                // string "200" gives "\"200\"" and falls through to default.
                switch (code.toString()) {
                    case "200":
                        try {
                            UserInfoBean userInfo = new Gson().fromJson(json, UserInfoBean.class);
                            // Kept in a field because the UI runnable reads it later; a null data
                            // list adds nothing.
                            mDataBeen = userInfo.getData();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A successful reply shows the list again and hides the
                                    // placeholder that an earlier 8005 reply may have shown.
                                    mLookNull.setVisibility(View.GONE);
                                    mUserInfo.setVisibility(View.VISIBLE);
                                    switch (refresh) {
                                        case "down":
                                            mData.clear();
                                            break;
                                        case "up":
                                            break;
                                    }
                                    if (mDataBeen != null) mData.addAll(mDataBeen);
                                    // If the list is empty after this page, the cursor fields keep
                                    // their previous values.
                                    if (!mData.isEmpty()) {
                                        // Null ids or tids turn into empty strings, so a later
                                        // pull-up sends an empty min_id or tid instead of failing.
                                        mMin_id = mData.get(mData.size() - 1).getId() != null ? mData.get(mData.size() - 1).getId() : "";
                                        mTid = mData.get(mData.size() - 1).getTid() != null ? mData.get(mData.size() - 1).getTid() : "";
                                    }

                                    mUserInfo.onRefreshComplete();
                                    mOtherInfoAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                        }
                        break;
                    // Code 4343 ends the refresh and shows the login-failure dialog.
                    case "4343":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mUserInfo.onRefreshComplete();
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                        break;
                    // Code 8005 swaps the list for the mLookNull placeholder.
                    case "8005":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
        };
        // The reply is handled only in the callback above; this method returns without waiting for
        // it.
        PostUtil.onPost(mActivity, "api/users/otherVisited", callback, hashMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending flag when the fragment is destroyed.
        isLoading = false;
    }

    @OnClick(R.id.tishi)
    public void onClick() {
        // Tapping the tishi prompt opens OpenVipActivity.
        startActivity(new Intent(mActivity, OpenVipActivity.class));
    }
}
