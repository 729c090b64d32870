/*
 * Shows a paged, pull-to-refresh list of activities fetched from the server. onCreate binds the
 * views, then loads page 1 from a background thread; pull-down reloads page 1 and pull-up asks for
 * the next page, both through getAction. getAction posts a signed request and handles the reply on
 * the callback thread, posting every view and list change to the UI thread. The isLoading flag
 * lets one request run at a time, and the callbacks and the UI code share page, mData and
 * mAuthStatus. Tapping a row opens BeckoningActivity with that entry.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ParticipatedAdapter;
import com.fenrotix.shuliaotx.bean.ParticipatedBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 组织参与的活动
 */
public class ParticipatedActivity extends BaseActivity {
    //活动列表
    PullToRefreshListView mParticipated;
    ImageView mActionNull;
    LinearLayout mActionHas;

    /**
     * Set for each request to the current time in milliseconds, as a decimal string, and sent
     * among the signed parameters.
     */
    private String timestamp = "";
    /**
     * Set before a request and cleared in both callbacks, so a pull that comes while a request is
     * running sends nothing.
     */
    private boolean isLoading = false;
    /**
     * 1-based page number. Pull-down resets it to 1; pull-up asks for the next page, which
     * becomes the page once it has loaded.
     */
    private int page = 1;
    private List<ParticipatedBean.DataBean.ListBean> mData = new ArrayList<>();//所有数据集合
    /**
     * Entries of the latest successful reply only; they are added to mData, which is what the list
     * shows.
     */
    private List<ParticipatedBean.DataBean.ListBean> mListBeen;//活动
    private ParticipatedBean.DataBean mDataBean;
    private ParticipatedAdapter mParticipatedAdapter;
    /**
     * Auth status from the latest successful reply; it picks the title and is passed on when a row
     * is tapped. Starts blank.
     */
    private String mAuthStatus = "";
    TextView mTvTitle;
    RelativeLayout mRlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_participated);
        ButterKnife.bind (this);
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTvTitle.setText ("参加的活动");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mParticipatedAdapter = new ParticipatedAdapter (this);
        mParticipated.setAdapter (mParticipatedAdapter);
        // mData is handed to the adapter once here; later loads change mData in place and then
        // call notifyDataSetChanged.
        mParticipatedAdapter.setData (mData);
        new Thread (new Runnable () {
            @Override
            public void run() {
                page = 1;
                getAction (page);
            }
        }).start ();
    }

    /**
     * 创建监听事件
     */
    private void initEvent() {
        mParticipated.setOnRefreshListener (new PullToRefreshBase.OnRefreshListener2<ListView> () {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1, and the success branch clears mData when the
                // requested page is 1.
                page = 1;
                getAction (page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The field is not advanced here; it takes the requested number only once that
                // page loads. With page 2 loaded this asks for 3, and page stays 2 until the reply
                // for 3 succeeds.
                getAction (page + 1);
            }
        });
        mParticipated.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Made blank rather than null before it goes into the intent.
                if (mAuthStatus == null) {
                    mAuthStatus = "";
                }
                Intent intent = new Intent (ParticipatedActivity.this, BeckoningActivity.class);
                // The row id, cast to int, is used as the index into mData; the entry goes out as
                // a Serializable extra under "action".
                intent.putExtra ("action", (Serializable) mData.get ((int) id));
                intent.putExtra ("authStatus", mAuthStatus);
                startActivity (intent);
            }
        });
    }

    /**
     * Bound to the back view by the view binding; it closes the screen.
     */
    public void onClick() {
        finish ();
    }

    /**
     * The parameter page shadows the field: inside the callbacks ParticipatedActivity.this.page is
     * the field and page is the number requested.
     */
    private void getAction(final int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = new Date ().getTime () + "";
        HashMap<String, String> data = new HashMap<> ();
        data.put ("timestamp", timestamp);
        data.put ("page", page + "");
        // Shared parameters from MyApp are merged after timestamp and page, and the sign is
        // computed only once all of them are in the map.
        data.putAll (MyApp.getHashMap ());
        data.put ("sys_sign", StringUtil.getSys_sign (data));
        PostUtil.onPost (ParticipatedActivity.this, "api/activity/ipartActivities", new Callback () {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d ("xie", e.getMessage ());
                call.cancel ();
                // Cleared before the UI work is posted, so another pull can start at once.
                isLoading = false;
                MobclickAgent.reportError (ParticipatedActivity.this, "onFailure" + e.getMessage ());
                runOnUiThread (new Runnable () {
                    @Override
                    public void run() {
                        // Steps the field back one only when it already equals the requested page.
                        // After a failed pull-down for page 1 the field becomes 0, so the next
                        // pull-up asks for page 1 again; a failed pull-up for page 3 leaves the
                        // field at 2.
                        if (ParticipatedActivity.this.page == page) {
                            ParticipatedActivity.this.page = page - 1;
                        }
                        mParticipated.onRefreshComplete ();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body ().string ();
                LogUtil.d ("获取参加的活动列表 str" + str);
                call.cancel ();
                isLoading = false;
                // An empty body gets no further handling.
                if (!"".equals (str)) {
                    JsonParser parser = new JsonParser ();  //创建JSON解析器
                    JsonElement code = parser.parse (str).getAsJsonObject ().get ("code");
                    LogUtil.d ("获取参加的活动列表 code=" + code.toString ());
                    // The code is matched by its JSON text. A JSON string keeps its quotes in
                    // toString, so only a numeric code such as 200 meets these cases, and anything
                    // else goes to default.
                    switch (code.toString ()) {
                        case "200":
                            //请求成功
                            try {
                                ParticipatedBean participatedBean = new Gson ().fromJson (str, ParticipatedBean.class);
                                mDataBean = participatedBean.getData ();
                                mListBeen = mDataBean.getList ();
                                // Read on the callback thread, then used on the UI thread for the
                                // title and for later clicks.
                                mAuthStatus = mDataBean.getAuthStatus ();
                                runOnUiThread (new Runnable () {
                                    @Override
                                    public void run() {
                                        // Values other than "0" and "1", a missing one too,
                                        // leave the title unchanged.
                                        switch (String.valueOf (mAuthStatus)) {
                                            case "0":
                                                mTvTitle.setText ("参加的活动");
                                                break;
                                            case "1":
                                                mTvTitle.setText ("组织的活动");
                                                break;
                                        }
                                        mActionHas.setVisibility (View.VISIBLE);
                                        mActionNull.setVisibility (View.GONE);
                                        // The requested page becomes the current one only after
                                        // success, so later pull-ups count from it.
                                        ParticipatedActivity.this.page = page;
                                        // Page 1 replaces the list, and any other page is
                                        // appended: 10 entries already shown plus a page 2 of 10
                                        // gives 20.
                                        if (page == 1) {
                                            mData.clear ();
                                        }
                                        mData.addAll (mListBeen);
                                        mParticipated.onRefreshComplete ();
                                        mParticipatedAdapter.notifyDataSetChanged ();
                                    }
                                });
                            } catch (Exception e) {
                                // A reply that fails to map to ParticipatedBean is only logged,
                                // since the UI runnable is posted after the mapping.
                                LogUtil.d ("数据异常" + e.toString ());
                            }
                            break;

                        // This code ends the refresh and shows the login-failure dialog.
                        case "4343":
                            runOnUiThread (new Runnable () {

                                @Override
                                public void run() {
                                    mParticipated.onRefreshComplete ();
                                    DialogUtil.loginFailure (ParticipatedActivity.this);
                                }
                            });
                            break;
                        case "201":
                            runOnUiThread (new Runnable () {
                                @Override
                                public void run() {
                                    mParticipated.onRefreshComplete ();
                                    // The empty image is shown only when nothing has been loaded
                                    // before; an empty later page keeps the current list on
                                    // screen.
                                    if (mData == null || mData.size () == 0) {
                                        mActionHas.setVisibility (View.GONE);
                                        mActionNull.setVisibility (View.VISIBLE);
                                    }
                                }
                            });
                            break;
                        default:
                            //请求失败
                            runOnUiThread (new Runnable () {
                                @Override
                                public void run() {
                                    mParticipated.onRefreshComplete ();
                                }
                            });
                    }

                }
            }
        }, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        isLoading = false;
    }
}
