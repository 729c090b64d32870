/*
 * Shows another user's photos in a three-column grid and pages through them from
 * api/users/otherPic. lazyLoad and both EventBus handlers start a fresh load with refresh "down",
 * which replaces the list. Reaching the bottom of the enclosing scroll view requests the next page
 * with refresh "up" and the mMin_id cursor, which appends. getUserPhoto signs and posts the
 * request, and its callback copies the parsed items into mData on the UI thread, moves the cursor
 * and refreshes the adapter. The loading flag keeps requests from overlapping, and the EventBus
 * registration made in initView is undone in onDestroyView.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.UserPhotoAdatper;
import com.fenrotix.shuliaotx.bean.PhotoBean;
import com.fenrotix.shuliaotx.receiver.PicEvent;
import com.fenrotix.shuliaotx.receiver.PicListEvent;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.MyNestedScrollView;
import com.fenrotix.shuliaotx.view.MyRecycleView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherPhotoFragment extends BaseFragment {

    MyRecycleView mRecyclerView;
    MyNestedScrollView mMynestedScrollView;
    private String mUid;
    private UserPhotoAdatper mUserPhotoAdatper;
    /**
     * Paging cursor: the id of the last loaded item, sent as min_id on bottom-scroll loads, while
     * fresh loads send "".
     */
    private String mMin_id = "";
    /**
     * The list given to the adapter in initView; it is only changed inside UI-thread runnables,
     * each followed by notifyDataSetChanged.
     */
    private List<PhotoBean.DataBean> mData = new ArrayList<PhotoBean.DataBean>();

    @Override
    protected void initView() {
        mUid = ((HomepageActivity) mActivity).mUid;
        //注册事件
        EventBus.getDefault().register(this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mUserPhotoAdatper = new UserPhotoAdatper(mActivity, mUid);
        mUserPhotoAdatper.setData(mData);
        mRecyclerView.setAdapter(mUserPhotoAdatper);
        // Nested scrolling is off so the outer MyNestedScrollView does the scrolling, which is why
        // paging is detected on that scroll view rather than on the grid.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        //SrollView的滚动状态
        mMynestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //ScrollView滚动值
                LogUtil.d(scrollY - oldScrollY + "");
                //滚动到顶部
                if (scrollY == 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).start();
                }
                //滚动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sets the shared refresh field and passes the same value, with an
                            // empty max_id and the current cursor.
                            refresh = "up";
                            getUserPhoto(mUid, "", mMin_id, refresh);
                        }
                    }).start();
                }
            }
        });

    }

    /**
     * Items of the latest reply, written by the callback and read by the UI runnable it posts.
     */
    private List<PhotoBean.DataBean> mDataBeen;
    private boolean loading = false;
    /**
     * Last requested mode: "down" replaces the list and "up" appends; each caller sets it before
     * calling getUserPhoto.
     */
    private String refresh = "down";

    /**
     * 相册
     */
    private void getUserPhoto(String other_uid, String max_id, String min_id, final String refresh) {
        // Returns at once while a request is in flight, so a bottom-scroll during a refresh is
        // dropped, not queued.
        if (loading) return;
        loading = true;
        // 获取时间戳
        timestamp = new Date().getTime() + "";
        // 固定参数和默认参数签名
        HashMap<String, String> map1 = new HashMap<>();
        map1.putAll(MyApp.getHashMap());
        map1.put("timestamp", timestamp);
        map1.put("other_uid", other_uid);
        map1.put("max_id", max_id);
        map1.put("min_id", min_id);
        // The signature goes in after every other entry so getSys_sign sees them all, empty max_id
        // and min_id included.
        map1.put("sys_sign", StringUtil.getSys_sign(map1));
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the guard is cleared from the UI thread, whereas the response
                        // path clears it directly.
                        loading = false;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.d("xie", "相册" + result);
                call.cancel();
                loading = false;
                int code = -1;
                //结果
                if (!"".equals(result)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement root = jsonParser.parse(result);
                    JsonObject jsonObject;
                    JsonElement codeJE;
                    jsonObject = root.getAsJsonObject();
                    codeJE = jsonObject.get("code");
                    LogUtil.d("xie", "相册 code=" + codeJE.toString());
                    // Only "200" and "4343" are mapped; any other code text, a quoted one
                    // included, keeps code at -1 and posts an empty runnable.
                    switch (codeJE.toString()) {
                        case "200":
                            code = 0;
                            break;
                        case "4343":
                            code = 1;
                            break;
                    }
                    switch (code) {
                        case -1:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                        case 0:
                            try {
                                PhotoBean readlists = new Gson().fromJson(result, PhotoBean.class);
                                mDataBeen = readlists.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the final refresh parameter, not the field, so a
                                        // later caller changing the field does not affect this
                                        // reply; any value other than "down" appends as "up" does.
                                        switch (refresh) {
                                            case "up":// 上拉加载更多
                                                break;
                                            case "down":// 下拉刷新
                                                mData.clear();
                                                break;
                                        }
                                        // E.g. a "down" reply of 12 items leaves 12 items and the
                                        // cursor on the 12th id; a following "up" reply of 12
                                        // makes 24 with the cursor on the 24th.
                                        mData.addAll(mDataBeen);
                                        // The cursor is reset to "" when the list is empty after a
                                        // load, since there is no last item to key on.
                                        mMin_id = mData.isEmpty() ? "" : mData.get(mData.size() - 1).getId();
                                        mUserPhotoAdatper.notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        case 1://未登录
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                    }
                }
            }
        };
        // The reply is handled by the callback built above.
        PostUtil.onPost(mActivity, "api/users/otherPic", callback, map1);
    }

    /**
     * EventBus picks between the two handlers by parameter type and delivers both on the main
     * thread; a PicEvent reloads only when its message list is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PicEvent picEvent) {
        LogUtil.d("onMoonEvent");
        ArrayList<Integer> messageList = picEvent.getMessage();
        if (messageList != null && messageList.size() > 0) {
            refresh = "down";
            getUserPhoto(mUid, "", "", refresh);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PicListEvent picListEvent) {
        // runOnUiThread runs the block at once when already on the UI thread, which
        // ThreadMode.MAIN gives here, so a PicListEvent reloads immediately and unconditionally.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getUserPhoto(mUid, "", "", refresh);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Initial load on a new thread, replacing the list and starting with an empty cursor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refresh = "down";
                getUserPhoto(mUid, "", "", refresh);
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册事件
        EventBus.getDefault().unregister(this);
        // Clears the guard so a recreated view can load again even if a request was left pending.
        loading = false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_photo;
    }
}
