/*
 * Loads and shows the outcome of one activity's mutual choice for the organiser, using the "aid"
 * and "title" extras. onCreate sets up the list and pull-to-refresh, then initData starts the
 * first request on a new thread; later requests come from pulling down. getResult signs and posts
 * the request. Its callbacks run off the UI thread and hand each outcome to the UI thread. There,
 * showResult rebuilds the pair list and the two number rows, or showNoOut replaces them with a
 * status message. isLoading lets only one request run at a time, and each reply branch that
 * reaches the UI thread ends the refresh animation.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.OrganizerResultAdapter;
import com.fenrotix.shuliaotx.bean.OrganizerResultBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.FluidLayout;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主办方互选结果: every matched pair of one activity, with the matched male and female badge
 * numbers. Pulling down reloads the result.
 */
public class OrganizerResultActivity extends BaseActivity {
    RelativeLayout mRlBack;
    TextView mActionName;
    ListViewForScrollView mResultList;
    PullToRefreshScrollView mScrollview;
    TextView mNoOut;
    LinearLayout mSuccess;
    ImageView mFail;
    FluidLayout mBoyNum;
    FluidLayout mGrilNum;
    LinearLayout mResultHas;

    private String mAid;
    private String mTitle;
    private OrganizerResultAdapter mResultAdapter;
    /**
     * The adapter holds this same list; a reload clears and refills it in place.
     */
    private List<OrganizerResultBean.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * Set for the span of one request and cleared in both callbacks; while it is true, getResult
     * returns at once.
     */
    private boolean isLoading = false;
    /**
     * Milliseconds since the epoch at the time of the latest request, sent as a string and covered
     * by the signature.
     */
    private String timestamp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_result);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mAid = getIntent().getStringExtra("aid");
        mTitle = getIntent().getStringExtra("title");
        mActionName.setText(mTitle != null ? mTitle : "");
        mResultAdapter = new OrganizerResultAdapter(this);
        mResultList.setAdapter(mResultAdapter);
        // The adapter gets mData itself, so showResult only has to change this list and notify.
        mResultAdapter.setData(mData);
        mScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without an aid there is nothing to load, so the spinner is closed right away
                // instead of turning forever.
                if (mAid == null) {
                    mScrollview.onRefreshComplete();
                    return;
                }
                // Runs on the UI thread. If a request is already in flight, getResult returns and
                // that request's reply closes the spinner.
                getResult(mAid);
            }
        });
    }

    private void initData() {
        // With no "aid" extra the screen stays as laid out, and a pull also stops at once.
        if (mAid == null) {
            return;
        }
        // The first load starts on a new thread; its reply is handled the same way as a
        // pull-to-refresh reload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getResult(mAid);
            }
        }).start();
    }

    /**
     * 主办方互选结果 (api/activity/choiceResult, aid): 200 with the matched pairs, 201 no pair,
     * 6006 not started, 6007 not ended.
     */
    private void getResult(String aid) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("aid", aid);
        params.putAll(MyApp.getHashMap());
        // sys_sign is computed over the map as it stands, so it is added last, after timestamp,
        // aid and the shared entries from MyApp.getHashMap(). Anything put afterwards would not be
        // covered.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        PostUtil.onPost(this, "api/activity/choiceResult", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // The guard is also cleared on a network failure, so a later pull can retry.
                isLoading = false;
                MobclickAgent.reportError(OrganizerResultActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread. No view is touched here; all UI work is
                // posted through runOnUiThread.
                String str = response.body().string();
                LogUtil.d("主办方互选结果 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    // code.toString() is the JSON text of the field, so a numeric code 200 yields
                    // "200" and matches the case below; a string code would carry quotes and land
                    // in default.
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("主办方互选结果 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                OrganizerResultBean organizerResult = new Gson().fromJson(str, OrganizerResultBean.class);
                                // A reply without data passes null, which showResult treats as no
                                // pair.
                                final List<OrganizerResultBean.DataBean.ListBean> list =
                                        organizerResult.getData() != null ? organizerResult.getData().getList() : null;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mScrollview.onRefreshComplete();
                                        showResult(list);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                    // 201 means no pair: the result area shows with the no-match
                                    // image and an empty list.
                                    showResult(null);
                                }
                            });
                            break;
                        case "6006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                    // 6006 and 6007 hide the result area and show a status text in
                                    // its place; mData is left as it was.
                                    showNoOut("心动互选还没开始");
                                }
                            });
                            break;
                        case "6007":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                    showNoOut("心动互选还没结束,请稍候...");
                                }
                            });
                            break;
                        case "4300":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                    ToastUtil.show("参数错误");
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                    // This code opens DialogUtil.loginFailure; any code not listed
                                    // falls to a plain failure toast.
                                    DialogUtil.loginFailure(OrganizerResultActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                    ToastUtil.show("失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, params);
    }

    /**
     * Shows the pairs and the matched numbers, or the no-match image when there is no pair.
     */
    private void showResult(List<OrganizerResultBean.DataBean.ListBean> list) {
        // Shows the result area again, since an earlier 6006 or 6007 reply may have hidden it.
        mNoOut.setVisibility(View.GONE);
        mResultHas.setVisibility(View.VISIBLE);
        // The list and both number rows are emptied first, so a reload replaces the old pairs
        // instead of appending to them.
        mData.clear();
        mBoyNum.removeAllViews();
        mGrilNum.removeAllViews();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
            mSuccess.setVisibility(View.VISIBLE);
            mFail.setVisibility(View.GONE);
            List<String> boys = new ArrayList<>();
            List<String> girls = new ArrayList<>();
            // Each pair adds its male number to the boys row and its female number to the girls
            // row, skipping a null side. For example, pairs (3,5) and (7,null) give boys ["3","7"]
            // and girls ["5"], shown as "3号、7号" and "5号".
            for (OrganizerResultBean.DataBean.ListBean pair : list) {
                if (pair.getMale() != null) {
                    boys.add(pair.getMale());
                }
                if (pair.getFemale() != null) {
                    girls.add(pair.getFemale());
                }
            }
            setView(mBoyNum, boys);
            setView(mGrilNum, girls);
        } else {
            mSuccess.setVisibility(View.GONE);
            mFail.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so an empty reply also clears rows left in the list.
        mResultAdapter.notifyDataSetChanged();
    }

    private void showNoOut(String text) {
        mResultHas.setVisibility(View.GONE);
        mNoOut.setVisibility(View.VISIBLE);
        mNoOut.setText(text);
    }

    /**
     * Adds one blue label per number, joined with "、" except after the last. For example,
     * ["3", "7"] gives "3号、" and "7号".
     */
    private void setView(FluidLayout layout, List<String> nums) {
        // An empty list adds nothing.
        for (int i = 0; i < nums.size(); i++) {
            TextView viewButton = new TextView(this);
            if (i == nums.size() - 1) {
                viewButton.setText(nums.get(i) + "号");
            } else {
                viewButton.setText(nums.get(i) + "号、");
            }
            viewButton.setTextColor(Color.parseColor("#44b1f6"));
            // setTextSize(float) takes scaled pixels, so the labels follow the system font size.
            viewButton.setTextSize(15);
            layout.addView(viewButton);
        }
    }

    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLoading = false;
    }
}
