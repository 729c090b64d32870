/*
 * Loads another user's follow list into a pull-to-refresh list, asking for one numbered page of 20
 * entries per request. The uid comes from the hosting UserInfoActivity in initView. lazyLoad and
 * both pull listeners go through getMyFootprint, which signs and posts the parameters and then
 * handles the reply on the OkHttp callback, moving each view change onto the UI thread. The shared
 * isLoading flag drops any request made while another is outstanding. mData is the list the
 * adapter shows; it is cleared for page 1 and appended to for later pages.
 */
package com.fenrotix.shuliaotx.fragment.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

public class TaFollowFragment extends BaseFragment {

    /**
     * Filled by TaFollowFragment_ViewBinding and set back to null by its unbind, so these views
     * are usable only between bind and unbind.
     */
    @BindView(R.id.user_info)
    PullToRefreshListView mUserInfo;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.tishi)
    TextView mTishi;
    @BindView(R.id.look_null)
    LinearLayout mLookNull;

    /**
     * Page number of the last loaded page; pull-down resets it to 1 and pull-up requests the next
     * page, which is stored here once it has loaded.
     */
    private int page = 1;
    private String mUid;
    /**
     * Request time in milliseconds as a decimal string, rewritten on every call and included in
     * the signed parameters.
     */
    private String timestamp;

    private OtherInfoAdapter mOtherInfoAdapter;

    /**
     * Entries of the last successful reply, handed from the network thread to the UI-thread
     * runnable; if null, nothing is appended.
     */
    private List<UserInfoBean.DataBean> mDataBeen;

    /**
     * Set before a request is posted and cleared when its reply or failure arrives; while it is
     * true, getMyFootprint returns at once, so a second pull is dropped rather than queued.
     */
    private boolean isLoading = false;
    /**
     * Backing list given to the adapter once in initView; it is never reassigned, only cleared and
     * appended to, so the adapter always sees the same instance.
     */
    private List<UserInfoBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView() {
        // Casts the host activity, so this fragment must be attached to UserInfoActivity or a
        // ClassCastException is thrown.
        mUid = ((UserInfoActivity) mActivity).getUid();
        mOtherInfoAdapter = new OtherInfoAdapter(mActivity);
        mUserInfo.setAdapter(mOtherInfoAdapter);
        mOtherInfoAdapter.setData(mData);
        mUserInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply replace mData instead of appending to it.
                page = 1;
                getMyFootprint(mUid, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced only when the request succeeds, so a skipped or failed
                // pull-up asks for the same page again next time.
                getMyFootprint(mUid, page + 1);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Starts the first page-1 request from a new background thread; all view work in the reply
        // is already posted with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                page = 1;
                getMyFootprint(mUid, page);
            }
        }).start();
    }

    //获取对方的关注列表, 按page分页加载
    private void getMyFootprint(String mUid, int page) {
        if (isLoading) return;
        isLoading = true;
        timestamp = "" + new java.util.Date().getTime();
        //通过hashmap储存数据
        final HashMap<String, String> map = new HashMap<>();
        // Starts from the app-wide parameters in MyApp.getHashMap and then adds this request's own
        // keys.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("count", "20");
        map.put("other_uid", mUid);
        map.put("page", page + "");
        // The signature covers every key put so far, so it must be computed after all the other
        // parameters, and sys_sign itself is added last.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);

        Callback callback = new Callback() {     //post请求之后返回的回调中,把收到的数据展示
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity,
                        "onFailure" + e.getMessage());
                // Clears isLoading and stops the spinner on the UI thread, so the list can be
                // pulled again after a network error.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mUserInfo.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Reads the whole body as a string; an empty body skips the code switch entirely.
                final String responseData = response.body().string();
                LogUtil.d("xie", "查看对方的关注=" + responseData);
                isLoading = false;
                call.cancel();
                if (!"".equals(responseData)) {
                    JsonObject jsonObject = new JsonParser().parse(responseData).getAsJsonObject();
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("xie", "查看对方的关注 code=" + code.toString());
                    // Switches on the JSON text of code, so a numeric 200 matches "200", while a
                    // quoted string would print with its quotes and go to default.
                    switch (code.toString()) {   // 返回码
                        case "200":     //返回码
                            try {
                                //把返回的信息转成bean对象
                                UserInfoBean userInfoBean = null;
                                Gson gson = new Gson();
                                // Gson maps the whole reply onto UserInfoBean, and getData gives
                                // this page's entries.
                                userInfoBean = gson.fromJson(responseData, UserInfoBean.class);
                                mDataBeen = userInfoBean.getData();
                                mActivity.runOnUiThread(new Runnable() {   // 得加running_on_ui,网络回调到子线程
                                    @Override
                                    public void run() {
                                        mLookNull.setVisibility(View.GONE);
                                        mUserInfo.setVisibility(View.VISIBLE);
                                        // Stores the requested page in the field on the UI thread;
                                        // page 1 replaces the list and later pages append.
                                        TaFollowFragment.this.page = page;
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        // Example: if pages 1 and 2 are loaded with 20 entries
                                        // each, a pull-up requests 3; when it returns, page
                                        // becomes 3 and its entries follow the first 40.
                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        mUserInfo.onRefreshComplete();
                                        mOtherInfoAdapter.notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception ex) {
                                LogUtil.d("数据异常" + ex.toString());
                            }
                            break;
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops the spinner before DialogUtil shows the login dialog.
                                    mUserInfo.onRefreshComplete();
                                    DialogUtil.loginFailure(mActivity);   //登录过期
                                }
                            });
                            break;
                        case "8005":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Hides the list and shows the look_null panel, whose tishi
                                    // view opens OpenVipActivity through onClick.
                                    mLookNull.setVisibility(View.VISIBLE);
                                    mUserInfo.setVisibility(View.GONE);
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other code only stops the spinner and leaves mData
                                    // unchanged.
                                    mUserInfo.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        // Sends the signed map to the otherFollows endpoint; the callback above runs when the call
        // finishes.
        PostUtil.onPost(mActivity, "api/users/otherFollows", callback, map);
        //把map的数据传输给方法
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the guard when the fragment is destroyed, whatever request may still be pending.
        isLoading = false;
    }

    /**
     * Bound to the tishi view by TaFollowFragment_ViewBinding, and it always opens
     * OpenVipActivity.
     */
    public void onClick() {
        startActivity(new Intent(mActivity, OpenVipActivity.class));
    }
}
