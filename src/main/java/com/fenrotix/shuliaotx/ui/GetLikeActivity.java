/*
 * Shows a paged list of like messages fetched from "api/message/msgLikes", with an initial full
 * load, pull-down above the first item and pull-up below the last one. getLike signs the
 * parameters and posts them. Its callback merges the page into mData by the mode captured for that
 * request, then resets the shared cursors mMax_id and mMin_id from the first and last items' uid.
 * A null data list in a successful response is merged as empty. Rows have no click handling.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.GetLikeAdapter;
import com.fenrotix.shuliaotx.bean.GetLikeBean;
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

/** 点赞 **/
public class GetLikeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    PullToRefreshListView mListview;
    /**
     * Backing list for the adapter, changed only on the main thread: replaced on "new", prepended
     * on "down", appended on "up".
     */
    private List<GetLikeBean.DataBean> mData = new ArrayList<GetLikeBean.DataBean>();
    private List<GetLikeBean.DataBean> mDataBeen;
    /**
     * Last mode started; each request receives its own copy, so a response is merged by the mode
     * it was sent with.
     */
    private String Refresh = "up";
    private String count = "20";
    /**
     * Cursors copied from the uid of the first and last items after each non-empty merge; both are
     * "" before that, so a pull before the first load finishes sends an empty cursor.
     */
    private String mMax_id = "";
    private String mMin_id = "";
    private String timestamp;
    private GetLikeAdapter mGetLikeAdapter;
    /**
     * Read flag from the "is_read" extra, null if absent, passed unchanged into every request.
     */
    private String mIs_read;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getlike);
        ButterKnife.bind(this);
        mTvTitle.setText("点赞");

        mIs_read = getIntent().getStringExtra("is_read");

        mGetLikeAdapter = new GetLikeAdapter(this);
        mListview.setAdapter(mGetLikeAdapter);
        mGetLikeAdapter.setData(mData);

        // Pull-down sends the first item's cursor as max_id and pull-up sends the last item's as
        // min_id, with the other left empty.
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //模式一:下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Refresh = "down";
                getLike(mIs_read, mMax_id, "", Refresh);
            }

            //模式二:上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Refresh = "up";
                getLike(mIs_read, "", mMin_id, Refresh);
            }
        });


        // The "new" load sends no cursors and clears mData before adding, so its result replaces
        // the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Refresh = "new";
                getLike(mIs_read, "", "", Refresh);
            }
        }).start();
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * The final Refresh parameter shadows the field and is what the callbacks capture.
     */
    private void getLike(String is_read, String max_id, String min_id, final String Refresh) {
        LogUtil.d("is_read=" + is_read);
        timestamp = new Date().getTime() + "";
        HashMap<String, String> mStringStringHashMap = new HashMap<>();
        mStringStringHashMap.put("timestamp", timestamp);
        mStringStringHashMap.put("count", count);  //	点赞数量
        mStringStringHashMap.put("is_read", is_read);  //	是否已读
        mStringStringHashMap.put("max_id", max_id);  //	下拉刷新最新的
        mStringStringHashMap.put("min_id", min_id);  //	上拉加载最后的
        // MyApp's shared parameters go in after the request's own keys and override them on a
        // clash.
        mStringStringHashMap.putAll(MyApp.getHashMap());
        // Put in last so getSys_sign sees every other entry, including the timestamp and MyApp
        // values.
        mStringStringHashMap.put("sys_sign", StringUtil.getSys_sign(mStringStringHashMap));

        PostUtil.onPost(GetLikeActivity.this, "api/message/msgLikes", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // The refresh spinner is stopped on failure.
                call.cancel();
                // The list may only be touched on the main thread, so ending the refresh is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListview.onRefreshComplete();
                    }
                });
                MobclickAgent.reportError(GetLikeActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("点赞信息 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    // The "code" member is compared by its JSON text: a numeric 200 gives "200",
                    // while a quoted value keeps its quotes and falls to default.
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("点赞信息 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                GetLikeBean mGetLikeBean = new Gson().fromJson(str, GetLikeBean.class);
                                mDataBeen = mGetLikeBean.getData();
                                // A null data list becomes an empty one, so a 200 reply with no
                                // data still ends the refresh and leaves mData as it was, or
                                // empties it in mode "new".
                                final List<GetLikeBean.DataBean> dataBeen = mDataBeen != null
                                        ? mDataBeen : new ArrayList<GetLikeBean.DataBean>();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: mData has uids 9 down to 5 and a pull-up
                                        // returns 4 and 3; "up" appends them, giving 9 down to 3,
                                        // so mMax_id stays "9" and mMin_id becomes "3".
                                        switch (Refresh) {
                                            case "new":
                                                mData.clear();
                                                mData.addAll(dataBeen);
                                                break;
                                            case "up":
                                                mData.addAll(dataBeen);
                                                break;
                                            case "down":
                                                mData.addAll(0, dataBeen);
                                                break;
                                        }
                                        // 列表为空时没有可用的分页id
                                        if (!mData.isEmpty()) {
                                            mMax_id = mData.get(0).getUid();
                                            mMin_id = mData.get(mData.size() - 1).getUid();
                                        }
                                        mGetLikeAdapter.notifyDataSetChanged();
                                        mListview.onRefreshComplete();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // This code shows the login-failure dialog instead of merging.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(GetLikeActivity.this);
                                }
                            });
                            break;
                        // Other codes only stop the pull indicator and keep mData and the cursors.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mListview.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }

            }
        }, mStringStringHashMap);
    }

}
