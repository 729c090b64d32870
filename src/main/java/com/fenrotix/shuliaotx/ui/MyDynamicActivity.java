/*
 * Shows the signed-in user's own posts. The name and avatar come from preferences, and the avatar
 * is drawn both plain and blurred. Posts are fetched page by page from "api/users/iStatuses".
 * onCreate starts the first fetch on a background thread and registers a scroll-to-end listener
 * that fetches the next page, using the last shown sid as min_id. getTopicList signs each request,
 * and on a 200 reply appends the parsed groups on the UI thread to mData, the list the adapter
 * shares. mIsLoadMore is set before each fetch and cleared by any reply or failure, so scrolling
 * starts no new fetch while one is running.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.MyDynamicAdatper;
import com.fenrotix.shuliaotx.bean.MyStatusesBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.StickyScrollViewList;
import com.fenrotix.shuliaotx.view.UpLoadPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的动态
 * 
 */
public class MyDynamicActivity extends BaseFragmentActivity {

    UpLoadPinnedHeaderListView mPinnedListView;
    StickyScrollViewList mSticky;
    /**
     * 用户名
     */
    private String mName;
    /**
     * 头像
     */
    private String mAvatar;
    RoundedImageView mUserHead;
    TextView mUserName;
    RelativeLayout mRlBack;
    /**
     * 上拉加载显示的最后一条
     */
    private String mMinSid = "";
    /**
     * Set again on every request to the current time in milliseconds, as text.
     */
    private String timestamp;
    /**
     * Either "down" (first page) or "up" (next page). The worker thread sets it just before
     * getTopicList, and the reply handler uses it to decide whether to merge groups.
     */
    private String refresh = "down";
    /**
     * The same list instance is handed to the adapter in onCreate. It is only ever appended to, so
     * notifyDataSetChanged is enough to refresh the list view.
     */
    private List<MyStatusesBean.DataBean> mData = new ArrayList<>();
    private MyDynamicAdatper mMyDynamicAdatper;
    /**
     * Holds the groups of the latest page between parsing on the network callback and merging on
     * the UI thread.
     */
    private List<MyStatusesBean.DataBean> mDataBeen;
    /**
     * 是否加载下一页
     */
    private boolean mIsLoadMore = false;
    ImageView mPic;
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS is only added from KitKat upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);
        mName = PreferencesUtils.getString(this, "NAME");
        mAvatar = PreferencesUtils.getString(this, "AVATAR");
        mUserName.setText(mName);
        mMyDynamicAdatper = new MyDynamicAdatper(this);
        mMyDynamicAdatper.setData(mData);
        mPinnedListView.setAdapter(mMyDynamicAdatper);
        // Raised before the first fetch so that a scroll to the end during it is ignored by
        // onScrollToEnd.
        mIsLoadMore = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                // An empty min_id requests the first page.
                getTopicList("", refresh);
            }
        }).start();

        // Both images load only when an avatar URL is stored; otherwise the views keep their
        // layout content.
        if (!TextUtils.isEmpty(mAvatar)) {
            Glide.with(this).load(mAvatar).error(R.drawable.touxiang).into(mUserHead);
            // The blurred copy (radius 25, then center-cropped) fills the header background view
            // mPic.
            Glide.with(this).load(mAvatar).bitmapTransform(new BlurTransformation(this, 25), new CenterCrop(this)).into(mPic);
        }
        StickyScrollViewList.IOnScrollToEnd scrollToEnd = new StickyScrollViewList.IOnScrollToEnd() {
            @Override
            public void onScrollToEnd() {
                // A fetch is already in flight; its callback clears the flag.
                if (mIsLoadMore) {
                    return;
                }
                mIsLoadMore = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        refresh = "up";
                        // Sends the sid of the last post shown so far, which was taken from the
                        // previous reply.
                        getTopicList(mMinSid, refresh);
                    }
                }).start();
                LogUtil.d("哈哈，找到了");
            }
        };
        mSticky.setOnScrollToEndListener(scrollToEnd);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.user_head:
                // Opens the profile for the user id stored under "MYUID".
                IntoHomeUtil.getUserData(this, PreferencesUtils.getString(this,"MYUID"));
                break;
        }
    }

    private void getTopicList(String min_id, final String refresh) {
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("min_id", min_id);
        // The shared entries are added after timestamp and min_id, so a same-named key from
        // MyApp.getHashMap() replaces those values.
        map.putAll(MyApp.getHashMap());
        // The signature covers every entry already in the map. Any parameter added after this line
        // would be sent without being signed.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/iStatuses", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d(e.getMessage());
                call.cancel();
                // Clearing the flag on failure lets the next scroll to the end retry.
                mIsLoadMore = false;
                MobclickAgent.reportError(MyDynamicActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                // The flag is cleared as soon as the body is read, before parsing, so even an
                // unusable reply unblocks later loads.
                mIsLoadMore = false;
                LogUtil.d("我的动态 str=" + str);
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonElement element;
                    try {
                        // Malformed text or a non-object root ends handling silently. A missing
                        // "code" yields null, which is handled just below.
                        element = parser.parse(str).getAsJsonObject().get("code");
                    } catch (JsonParseException | IllegalStateException e) {
                        return;
                    }
                    if (element == null) {
                        return;
                    }
                    LogUtil.d("我的动态 code=" + element.toString());
                    // toString returns the JSON text. A numeric 200 becomes "200", while a JSON
                    // string "200" would keep its quotes and fall to default.
                    String code = element.toString();
                    switch (code) {
                        case "200":
                            MyStatusesBean bean = new Gson().fromJson(str, MyStatusesBean.class);
                            mDataBeen = bean.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A "down" reply is the first page, so there is nothing to
                                    // merge with.
                                    switch (refresh) {
                                        case "down":
                                            break;
                                        case "up":
                                            //有数据，是加载下一页
                                            if (mData.size() > 0 &&
                                                    mDataBeen.get(0).getTime().equals(mData.get(mData.size() - 1).getTime())) {
                                                mData.get(mData.size() - 1).getList().addAll(mDataBeen.get(0).getList());
                                                mDataBeen.remove(0);
                                                LogUtil.d("删除");
                                            }
                                            break;
                                    }
                                    mData.addAll(mDataBeen);
                                    // The next min_id is the sid of the last item in the last
                                    // group. For example, if the last group holds [a,b,c], mMinSid
                                    // becomes c's sid.
                                    mMinSid = mData.get(mData.size() - 1).getList().get(mData.get(mData.size() - 1).getList().size() - 1).getSid();
                                    LogUtil.d("mMinSid=" + mMinSid);
                                    mMyDynamicAdatper.notifyDataSetChanged();
                                }
                            });
                            break;
                        // Code 201 means there are no more posts; only a toast is shown, and mData
                        // is unchanged.
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("已经没有更多数据了");
                                }
                            });
                            break;
                        // Code 4343 shows the login-failure dialog.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(MyDynamicActivity.this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the load guard when the screen is destroyed.
        mIsLoadMore = false;
    }
}
