/*
 * Loads and shows a list of records for one event id, taken from the launching Intent's "aid"
 * extra, with the "title" extra as the header text. onCreate binds the views and builds an adapter
 * over the list mData. It then starts a background thread that calls getRecord once. getRecord
 * sends a signed POST to api/activity/lineLikeMembers and reads the response's "code": it either
 * appends the returned items to mData and refreshes the adapter, switches to the empty-state text,
 * or hands over to DialogUtil.loginFailure. The isLoading flag stops a second request while one is
 * in flight, and all view changes go through runOnUiThread.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.AddRecordAdapter;
import com.fenrotix.shuliaotx.bean.AddRecordBean;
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

public class AddRecordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through AddRecordActivity_ViewBinding; these are null
     * before that call and again after unbind.
     */
    RelativeLayout mRlBack;
    TextView mActionName;
    ListView mRecordList;
    LinearLayout mRecordHas;
    TextView mRecordNull;
    /**
     * Backing list handed to the adapter in initView; responses append to it on the UI thread, and
     * the adapter shows new rows only after notifyDataSetChanged.
     */
    private List<AddRecordBean.DataBean> mData;
    private String mAid;
    private AddRecordAdapter mRecordAdapter;
    /**
     * Carries the parsed items from the network callback to the UI-thread runnable that copies
     * them into mData.
     */
    private List<AddRecordBean.DataBean> mDataBeen;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        // Must come after setContentView, because the binding looks views up by id in the inflated
        // layout, and before initView, which writes to mActionName and mRecordList.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        mAid = intent.getStringExtra("aid");
        mTitle = intent.getStringExtra("title");
        // A missing title extra becomes empty header text instead of null.
        if (mTitle == null) {
            mTitle = "";
        }
        mActionName.setText(mTitle);
        mData = new ArrayList<>();
        mRecordAdapter = new AddRecordAdapter(this, mAid);
        mRecordList.setAdapter(mRecordAdapter);
       // The list is passed while still empty; rows arrive later through getRecord.
       mRecordAdapter.setData(mData);
    }

    private void initData() {
    }

    /**
     * Rebuilt for each request as the current wall-clock time in milliseconds, written as a
     * decimal string.
     */
    private String timestamp = "";
    /**
     * True from the start of getRecord until a callback or onDestroy sets it back to false.
     */
    private boolean isLoading = false;

    private void initEvent() {
        // The request starts off the main thread. With no aid, no request is sent, so neither the
        // list container nor the empty text is toggled and both keep their layout visibility.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mAid == null) {
                    return;
                }
                getRecord(mAid);
            }
        }).start();
    }


    private void getRecord(String aid) {
        if (isLoading) {
            return;
        }
        // Set before the request is built, so a call that arrives meanwhile returns at the check
        // above.
        isLoading = true;
        final long time = new Date().getTime();
        timestamp = time + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        // Shared entries are added after timestamp and aid, so a shared key with either name would
        // replace the value just put.
        map.putAll(MyApp.getHashMap());
        // The signature is computed last, from a map that already holds timestamp, aid and the
        // shared entries, and it is then added as one more entry.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/activity/lineLikeMembers", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();            //取消请求
                // Clearing the flag here lets a later getRecord call send again after a failed
                // request.
                isLoading = false;
                MobclickAgent.reportError(AddRecordActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("组织者线下添加互选列表 str" + str);
                call.cancel();
                // Reset before parsing, so the flag is clear whatever the body turns out to
                // contain.
                isLoading = false;
                // An empty body is ignored silently, as is a non-JSON body or a JSON object
                // without "code".
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonElement element;
                    try {
                        element = parser.parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        element = null;
                    }
                    if (element == null) {
                        LogUtil.d("数据异常 " + str);
                        return;
                    }
                    LogUtil.d("组织者线下添加互选列表 code=" + element.toString());
                    // The code is compared by its JSON text, so only a numeric code matches these
                    // cases; a string code such as "200" prints with quotes and falls to default.
                    switch (element.toString()) {
                        case "200":
                            try {
                                // A body that does not fit AddRecordBean throws here, is logged in
                                // the catch below, and leaves the views unchanged.
                                final AddRecordBean addRecordBean = new Gson().fromJson(str, AddRecordBean.class);
                                mDataBeen = addRecordBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rows are appended to whatever mData already holds, not
                                        // replaced.
                                        mRecordHas.setVisibility(View.VISIBLE);
                                        mRecordNull.setVisibility(View.GONE);
                                        mData.addAll(mDataBeen);
                                        mRecordAdapter.notifyDataSetChanged();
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
                                    // Code 201 hides the list container and shows the empty-state
                                    // text.
                                    mRecordHas.setVisibility(View.GONE);
                                    mRecordNull.setVisibility(View.VISIBLE);
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 4343 hands over to DialogUtil.loginFailure on the UI
                                    // thread.
                                    DialogUtil.loginFailure(AddRecordActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }


    /**
     * Wired to the rl_back row by AddRecordActivity_ViewBinding; it closes this screen.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the in-flight flag when the screen is destroyed.
        isLoading = false;
    }
}
