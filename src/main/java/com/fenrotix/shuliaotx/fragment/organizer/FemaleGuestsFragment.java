/*
 * Shows the list of guests tied to activity mAid on a pull-to-refresh list, with a prompt to
 * choose her male guest's number. initView reads mAid from the host activity, wires the adapter to
 * mData and sets up the pull listener. Both lazyLoad and a pull call FemaleGuests, which signs a
 * request and posts it to the femaleLikeMembers endpoint. The response callback parses the code
 * field and, on "200", swaps the rows into mData on the UI thread. Every other code only ends the
 * refresh spinner, some with a toast or dialog.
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

public class FemaleGuestsFragment extends BaseFragment {
    private String mAid;
    @BindView(R.id.choice_sex)
    TextView mChoiceSex;
    @BindView(R.id.refresh)
    PullToRefreshListView mRefresh;
    private GuestsAdapter mGuestsAdapter;
    /**
     * Set to the current epoch milliseconds as text at the start of each request, sent as
     * "timestamp" and included in the signed map.
     */
    private String timestamp = "";//时间戳
    /**
     * Allows only one request at a time; both callbacks clear it as their first state change, so a
     * new pull is accepted as soon as a reply or failure arrives.
     */
    private boolean isLoading = false;
    /**
     * Parsed rows handed from the callback thread to the UI runnable that copies them into mData.
     */
    private List<GuestsBean.DataBean> mDataBeen;
    /**
     * The list passed to the adapter's setData; it is updated in place with clear and addAll,
     * followed by notifyDataSetChanged, never by replacing the reference.
     */
    private List<GuestsBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setContentView() {
        // Reuses the male-guests layout; only the prompt text set in initView differs.
        return R.layout.fragment_male_guests;
    }

    @Override
    protected void initView() {
        mChoiceSex.setText("选择她的男嘉宾号码");
        // The host must be an OrganizerDetailsActivity, or this cast throws ClassCastException.
        mAid = ((OrganizerDetailsActivity) mActivity).mAid;
        mGuestsAdapter = new GuestsAdapter(mActivity);
        mRefresh.setAdapter(mGuestsAdapter);
        mGuestsAdapter.setData(mData);
        // A pull runs the request from the listener, not a new thread; if a request is still
        // pending, isLoading makes the call return and the spinner stays until that reply ends it.
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                FemaleGuests(mAid);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Nothing is fetched until initView has copied a non-null mAid from the activity.
        if (mAid == null) return;
        // The first load runs on a fresh thread so that building and signing the request stays off
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FemaleGuests(mAid);
            }
        }).start();
    }

    /**
     * The request is built here and handed off with a callback; results reach the list only
     * through the callback's UI-thread runnables.
     */
    private void FemaleGuests(String aid) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // For example, a clock reading of 1500000000000 ms gives the string "1500000000000".
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        // The shared app entries are merged after timestamp and aid, so an entry with the same key
        // from MyApp replaces them.
        map.putAll(MyApp.getHashMap());
        // The signature is computed over every entry already in the map and added last, so
        // sys_sign is not part of its own input.
        map.put("sys_sign", StringUtil.getSys_sign(map));
//        请求的回调
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Cleared before any UI work, so a later pull is not blocked by a failed request.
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
                // string() reads the whole body at once; it can be read only once, so str is
                // reused for both the code check and the Gson parse.
                String str = response.body().string();
                LogUtil.d("女嘉宾 str" + str);
                call.cancel();
                isLoading = false;
                // An empty body returns here, before any refresh-complete call.
                if ("".equals(str)) return;
                JsonElement je = null;
                // Parsing fails on text that is not a JSON object; the exception is only logged
                // and leaves je null.
                try {
                    JsonObject json = new JsonParser().parse(str).getAsJsonObject();
                    je = json.get("code");//获取状态码
                } catch (Exception e) {
                    LogUtil.d("数据异常" + e.toString());
                }
                // A missing or unparseable code ends the refresh and stops; no rows are changed.
                if (je == null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.onRefreshComplete();
                        }
                    });
                    return;
                }
                LogUtil.d("女嘉宾 code=" + je.toString());
                // toString gives the JSON text of the element: a numeric code 200 becomes "200"
                // and matches below, but a string code "200" becomes "\"200\"" with quotes and
                // goes to default.
                switch (je.toString()) {
//                    数据返回正常，开始对数据进行解析
                    case "200": {
                        try {
                            // Rows are read on the callback thread; if this throws, the exception
                            // is only logged and no UI runnable is posted.
                            GuestsBean lb = new Gson().fromJson(str, GuestsBean.class);
                            mDataBeen = lb.getData();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Replacing rather than appending means each refresh shows
                                    // only the latest server list.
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
                    // Ends the refresh and shows the login-failure dialog from DialogUtil.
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
//                   其他状态码
                    default: {
                        // Any unlisted code, including 201 above, only ends the spinner and leaves
                        // the current rows.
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
        // The map and callback go to PostUtil with the female endpoint path; callback code posts
        // every view change through runOnUiThread.
        PostUtil.onPost(mActivity, "api/activity/femaleLikeMembers", callback, map);

    }
}
