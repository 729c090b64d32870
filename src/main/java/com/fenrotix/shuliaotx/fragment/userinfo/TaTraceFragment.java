/*
 * Loads another user's footprint list into a pull-to-refresh list using cursor paging. Instead of
 * a page number, each pull-up sends the id and tid of the last loaded entry as min_id and tid,
 * while pull-down and the first load send empty strings to start over. getMyFootprint signs and
 * posts the parameters, and the OkHttp callback then reads the code and posts every view change to
 * the UI thread, where mData is replaced or extended and the cursor is moved. Codes 8005 and 8006
 * swap the list for a panel whose texts, together with mVipType, decide what onClick opens. Views
 * are bound in onCreateView and unbound in onDestroyView, and each UI-thread runnable checks
 * mUserInfo for null before touching the list.
 */
package com.fenrotix.shuliaotx.fragment.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.fenrotix.shuliaotx.ui.vip.PrivilegeActivity;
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

public class TaTraceFragment extends BaseFragment {

    @BindView(R.id.user_info)
    PullToRefreshListView mUserInfo;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.tishi)
    TextView mTishi;
    @BindView(R.id.look_null)
    LinearLayout mLookNull;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls its unbind, which sets the
     * view fields to null.
     */
    Unbinder unbinder;

    /**
     * Cursor for the next pull-up: the id of the last entry in mData, or "" when that id is null;
     * it stays empty until the first successful load.
     */
    private String mMin_id = "";
    /**
     * The tid of the same last entry, set together with mMin_id and also "" when null.
     */
    private String mTid = "";
    private String mUid;
    private String timestamp;

    private OtherInfoAdapter mOtherInfoAdapter;

    private List<UserInfoBean.DataBean> mDataBeen;

    /**
     * Direction of the current request, "down" or "up"; the callback uses the final copy passed
     * into getMyFootprint, not this field.
     */
    private String refresh = "down";
    private boolean isLoading = false;
    private List<UserInfoBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView() {
        mUid = ((UserInfoActivity) mActivity).getUid();
        mOtherInfoAdapter = new OtherInfoAdapter(mActivity);
        mUserInfo.setAdapter(mOtherInfoAdapter);
        mOtherInfoAdapter.setData(mData);
        mUserInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "down";
                // Empty cursors ask for the newest entries, and the reply then replaces mData.
                getMyFootprint(mUid, "", "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                // Sends the cursor of the last loaded entry so that the reply continues after it.
                getMyFootprint(mUid, mMin_id, mTid, refresh);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        new Thread(new Runnable() {
            public void run() {
                refresh = "down";
                getMyFootprint(mUid, "", "", refresh);
            }
        }).start();
    }

    /**
     * The refresh direction is captured as a final parameter, so the reply knows whether to
     * replace or append even if the field changes meanwhile.
     */
    private void getMyFootprint(String mUid, String min_id, String tid, final String refresh) {
        if (isLoading) return;
        isLoading = true;
        timestamp = "" + new java.util.Date().getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        // Empty cursors are sent as empty strings rather than left out, so they are also covered
        // by the signature.
        map.put("min_id", min_id);
        map.put("other_uid", mUid);
        map.put("tid", tid);
        // Must follow all the other puts, because the signature is computed over the map as it
        // stands.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {     //post请求之后返回的回调中,把收到的数据展示
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity,
                        "onFailure" + e.getMessage());
                // Clears the guard first, so even with the views unbound the next request is not
                // blocked.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        if (mUserInfo == null) return;
                        mUserInfo.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseData = response.body().string();
                LogUtil.d("xie", "查看对方的踪迹=" + responseData);
                call.cancel();
                isLoading = false;
                if (!"".equals(responseData)) {
                    JsonObject jsonObject;
                    // Text that is not a JSON object ends handling here after it is logged;
                    // isLoading has already been cleared above.
                    try {
                        jsonObject = new JsonParser().parse(responseData).getAsJsonObject();
                    } catch (RuntimeException ex) {
                        LogUtil.d("数据异常" + ex.toString());
                        return;
                    }
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("xie", "查看对方的踪迹 code=" + code.toString());
                    switch (code.toString()) {   // 返回码
                        case "200":     //返回码
                            try {
                                UserInfoBean userInfoBean = null;
                                Gson gson = new Gson();
                                userInfoBean = gson.fromJson(responseData, UserInfoBean.class);
                                //把返回的信息转成bean对象
                                mDataBeen = userInfoBean.getData();
                                mActivity.runOnUiThread(new Runnable() {   // 得加running_on_ui,网络回调到子线程
                                    @Override
                                    public void run() {
                                        // Returns early if onDestroyView has already unbound the
                                        // views.
                                        if (mUserInfo == null) return;
                                        mLookNull.setVisibility(View.GONE);
                                        mUserInfo.setVisibility(View.VISIBLE);
                                        // Only "down" clears mData; "up" keeps the loaded entries
                                        // and appends to them.
                                        switch (refresh) {
                                            case "up":
                                                break;
                                            case "down":
                                                mData.clear();
                                                break;
                                        }
                                        if (mDataBeen != null) mData.addAll(mDataBeen);
                                        // Trace: if the last entry has id 57 and tid 3, the next
                                        // pull-up sends min_id "57" and tid "3", and a null id or
                                        // tid becomes "". If the reply adds nothing, the cursor
                                        // stays on the same entry; if mData is empty, the old
                                        // cursor is kept.
                                        if (!mData.isEmpty()) {
                                            mMin_id = mData.get(mData.size() - 1).getId() != null ? mData.get(mData.size() - 1).getId() : "";
                                            mTid = mData.get(mData.size() - 1).getTid() != null ? mData.get(mData.size() - 1).getTid() : "";
                                        }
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
                                    if (mUserInfo != null) mUserInfo.onRefreshComplete();
                                    DialogUtil.loginFailure(mActivity);   //登录过期
                                }
                            });
                            break;
                        case "8005":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mUserInfo == null) return;
                                    // A value of "0" makes onClick open OpenVipActivity.
                                    mVipType = "0";
                                    mLookNull.setVisibility(View.VISIBLE);
                                    mUserInfo.setVisibility(View.GONE);
                                    mText.setText("您还不是VIP会员，无法查看！");
                                    mTishi.setText("现在开通VIP>");
                                }
                            });
                            break;
                        case "8006":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mUserInfo == null) return;
                                    // A value of "1" makes onClick open PrivilegeActivity.
                                    mVipType = "1";
                                    mLookNull.setVisibility(View.VISIBLE);
                                    mUserInfo.setVisibility(View.GONE);
                                    mText.setText("您当前的VIP类型无法查看！");
                                    mTishi.setText("查看VIP会员类型特权对比>");
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other code only stops the spinner and leaves the list
                                    // and the cursors unchanged.
                                    if (mUserInfo != null) mUserInfo.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        };
        // Posts the signed map to the otherFootprint endpoint; the callback above handles the
        // reply.
        PostUtil.onPost(mActivity, "api/users/otherFootprint", callback, map);
        //把map的数据传输给方法
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoading = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's fields to the view returned by the base class, keeping the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the posted runnables check mUserInfo.
        unbinder.unbind();
    }

    /**
     * Empty until a reply with code 8005 or 8006 arrives, and while it is empty onClick does
     * nothing.
     */
    private String mVipType = "";

    /**
     * Bound to the tishi view; a value other than "0" or "1" leaves the click without effect.
     */
    public void onClick() {
        switch (mVipType) {
            case "0":
                startActivity(new Intent(mActivity, OpenVipActivity.class));
                break;
            case "1":
                startActivity(new Intent(mActivity, PrivilegeActivity.class));
                break;
        }
    }
}
