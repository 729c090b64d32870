/*
 * Builds a browse screen from one home-feed response, spreading it across a banner pager with
 * dots, several user grids, a hot-topic list and a new-user gift list. initView gives each view an
 * adapter, and most of those adapters hold a reference to one of this fragment's own lists. A
 * refresh therefore only clears and refills those lists and then notifies the adapters.
 * getLookGroundBean is started from lazyLoad on a new thread and from pull-to-refresh; its OkHttp
 * callback parses the JSON off the main thread and posts every list and view change to the UI
 * thread. The banner auto-advances through a Handler task, which is stopped before each refill and
 * when the fragment is destroyed.
 */
package com.fenrotix.shuliaotx.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.LookGroundHeadAdapter;
import com.fenrotix.shuliaotx.adapter.MyAdapter2;
import com.fenrotix.shuliaotx.adapter.VipUserRecyAdapter;
import com.fenrotix.shuliaotx.adapter.guangguang.NewLYAdapter;
import com.fenrotix.shuliaotx.adapter.guangguang.NewUserAdapter;
import com.fenrotix.shuliaotx.adapter.guangguang.RecommendAdapter;
import com.fenrotix.shuliaotx.adapter.guangguang.StarUserAdapter;
import com.fenrotix.shuliaotx.bean.LookGroundBean;
import com.fenrotix.shuliaotx.bean.NewActivionBean;
import com.fenrotix.shuliaotx.ui.ExternalActivity;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.NewStarActivicy;
import com.fenrotix.shuliaotx.ui.RecommendActivicy;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.utils.CommonUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.fenrotix.shuliaotx.view.MyStaggeredGridLayoutManager;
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

public class GGFragment extends BaseFragment {
    ViewPager mViewpager;
    //热门话题
    ListViewForScrollView mListviewRemenhuati;
    //会员专区
    RecyclerView mRecycleview;
    //最新加入
    RecyclerView mRecycleview1;
    //精品推荐
    RecyclerView mRecycleview2;
    //明星用户
    RecyclerView mRecycleview3;
    LinearLayout mTiaozhuan;
    LinearLayout mTiaozhuan1;
    PullToRefreshScrollView mScrollview;
    LinearLayout mLlPoint;
    //新人有礼
    RecyclerView mRecyclerViewNewLY;
    RelativeLayout rlNewly;

    private LookGroundHeadAdapter mLookGroundHeadAdapter;
    /**
     * Latest parsed data payload, written on the OkHttp callback thread and then read inside the
     * runnable posted to the UI thread.
     */
    private LookGroundBean.DataBean mData;
    /**
     * Shared by reference with MyAdapter2. The item click handler indexes it by list position, so
     * it must stay in step with what the adapter shows.
     */
    private List<LookGroundBean.DataBean.HotTopicBean> mHot_topic = new ArrayList<>();
    private MyAdapter2 mMyAdapter2;
    private List<LookGroundBean.DataBean.NewsUserBean> mNews_user = new ArrayList<>();
    /**
     * The size of this list decides how many dots addPoint creates and how far onPageSelected
     * loops, so the dot row's child count has to match it.
     */
    private List<LookGroundBean.DataBean.BannerBean> mBanner = new ArrayList<>();
    private NewUserAdapter mNewUserAdapter;
    private List<LookGroundBean.DataBean.RecommendUserBean> mRecommend_user = new ArrayList<>();
    private List<LookGroundBean.DataBean.StarUserBean> mStar_user = new ArrayList<>();
    private RecommendAdapter mRecommendAdapter;
    private StarUserAdapter mStarUserAdapter;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * fragment; mTask runs there.
     */
    private Handler handler = new Handler();
    /**
     * Null means no auto-advance task exists. stopBanner resets it so that the next startBanner
     * creates a fresh one.
     */
    private Runnable mTask;
    /**
     * Holds one ImageView per banner entry, built by getBanner. The head adapter holds this same
     * list through setImages.
     */
    private List<ImageView> mImages = new ArrayList<>();
    private List<LookGroundBean.DataBean.VipUserBean> mVip_user = new ArrayList<>();
    private VipUserRecyAdapter mVipUserRecyAdapter;
    private NewLYAdapter mNewLYAdapter;

    @Override
    protected int setContentView() {
        return R.layout.gg_fragment;
    }

    @Override
    protected void initView() {
        //获取焦点
        mScrollview.setFocusable(true);
        mScrollview.setFocusableInTouchMode(true);
        //取消recycler的焦点
        mRecycleview1.setFocusable(false);
        // Pull-to-refresh reruns the same asynchronous request. The spinner is ended by
        // onRefreshComplete in the failure callback, in the 200 branch and in the default branch.
        mScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getLookGroundBean();
            }
        });
        //头部
        mLookGroundHeadAdapter = new LookGroundHeadAdapter(getActivity());
        mLookGroundHeadAdapter.setImages(mImages);
        mViewpager.setAdapter(mLookGroundHeadAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes addPoint created exactly mBanner.size() dots. With 3 banners and
                // position 1, dot 1 gets dot_bg2 and dots 0 and 2 get dot_bg1.
                for (int i = 0; i < mBanner.size(); i++) {
                    if (i == position) {
                        mLlPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_bg2);
                    } else {
                        mLlPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_bg1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        //最新加入
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview1.setLayoutManager(layoutManager);
        mNewUserAdapter = new NewUserAdapter(mActivity, 9);
        mNewUserAdapter.setNews_user(mNews_user);
        mRecycleview1.setAdapter(mNewUserAdapter);
        mRecycleview1.setNestedScrollingEnabled(false);

        //精品推荐
        MyStaggeredGridLayoutManager layoutManager2 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview2.setLayoutManager(layoutManager2);
        mRecommendAdapter = new RecommendAdapter(mActivity, 9);
        mRecommendAdapter.setNews_user(mRecommend_user);
        mRecycleview2.setAdapter(mRecommendAdapter);
        mRecycleview2.setNestedScrollingEnabled(false);

        //明星推荐
        MyStaggeredGridLayoutManager layoutManager3 = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview3.setLayoutManager(layoutManager3);
        mStarUserAdapter = new StarUserAdapter(mActivity, 9);
        mStarUserAdapter.setStar_user(mStar_user);
        mRecycleview3.setAdapter(mStarUserAdapter);
        mRecycleview3.setNestedScrollingEnabled(false);
        //会员专区
        StaggeredGridLayoutManager layoutManager4 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mRecycleview.setLayoutManager(layoutManager4);
        mVipUserRecyAdapter = new VipUserRecyAdapter(mActivity);
        mVipUserRecyAdapter.setVip_user(mVip_user);
        mRecycleview.setAdapter(mVipUserRecyAdapter);
        //热门话题
        mMyAdapter2 = new MyAdapter2(mActivity);
        mListviewRemenhuati.setAdapter(mMyAdapter2);
        mMyAdapter2.setHot_topic(mHot_topic);
        mListviewRemenhuati.setFocusable(false);
        // The clicked position maps directly into mHot_topic, and that entry's sid and kind are
        // passed to TopicActivity.
        mListviewRemenhuati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TopicActivity.class);
                intent.putExtra("sid", mHot_topic.get(position).getSid());
                intent.putExtra("kind", mHot_topic.get(position).getKind());
                startActivity(intent);
            }
        });


        // This list gets its data only through setNewActivityBean in the response handler, not
        // through a shared field list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewNewLY.setLayoutManager(linearLayoutManager);
        mNewLYAdapter = new NewLYAdapter(mActivity);
        mRecyclerViewNewLY.setAdapter(mNewLYAdapter);
        mRecyclerViewNewLY.setFocusable(false);
    }

    /**
     * 设置轮播
     */
    private void startBanner() {
        // With no banner images, nothing happens: no dots are built and no task is scheduled.
        if (mImages == null || mImages.size() == 0) {

        } else {
            addPoint();
            // An existing task is reused. After stopBanner the field is null, so a new runnable is
            // created.
            if (mTask == null) {
                mTask = new Runnable() {
                    @Override
                    public void run() {
                        // Wraps to the first page. With 3 images on page 2, item is 3 and 3 % 3 =
                        // 0. The task reposts itself every 4000 ms, and an empty image list ends
                        // the chain because nothing is reposted.
                        int item = mViewpager.getCurrentItem() + 1;
                        int count = mImages.size();
                        if (count == 0) {
                        } else {
                            mViewpager.setCurrentItem(item % count);
                            handler.postDelayed(this, 4000);
                        }
                    }
                };
                handler.postDelayed(mTask, 4000);
            } else {
                handler.postDelayed(mTask, 4000);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending auto-advance so the task stops touching the pager after the fragment
        // is destroyed.
        stopBanner();
    }

    private void stopBanner() {
        // Removes the pending post before dropping the reference, so the old runnable cannot fire
        // again.
        handler.removeCallbacks(mTask);
        if (mTask != null) {
            mTask = null;
        }
    }

    @Override
    protected void lazyLoad() {
        // The thread only starts the request. Results still come back through the OkHttp callback,
        // which handles its own UI-thread hand-off.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getLookGroundBean();
            }
        }).start();
    }

    /**
     * 添加圆点
     */
    private void addPoint() {
        // Old dots are removed first so repeated refreshes do not pile them up. With 3 banners
        // there are 3 dots; the first has no left margin and the others use CommonUtil.px2dp(20).
        mLlPoint.removeAllViews();
        for (int i = 0; i < mBanner.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(CommonUtil.px2dp(20), 0, 0, 0);
            }
            ImageView imageView = new ImageView(mActivity);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.dot_bg1);
            mLlPoint.addView(imageView);
        }
        // Child 0 exists here because startBanner only calls this when mImages is non-empty, and
        // mImages is built one-to-one from mBanner.
        mLlPoint.getChildAt(0).setBackgroundResource(R.drawable.dot_bg2);
    }

    /**
     * 获取数据
     */
    private void getLookGroundBean() {
        // The current time in milliseconds is added as a string, then the shared parameters from
        // MyApp.getHashMap are merged in. sys_sign is computed over that map before it is added,
        // so it is not part of its own input.
        timestamp = new Date().getTime() + "";
        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        String sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp thread. The error is logged and reported, and only the
                // spinner reset is posted to the UI thread.
                LogUtil.d(e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read once; the string is kept and reused for both the code check
                // and the Gson parse.
                String json = response.body().string();
                LogUtil.d("xie", "获取随便逛逛信息" + json);
                call.cancel();
                // An empty body leaves all lists and the spinner untouched.
                if ("".equals(json)) {
                } else {
                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("code=" + code.toString());
                    // Compares the JsonElement's JSON text. A numeric 200 prints as 200 and
                    // matches, while a string "200" would print with quotes and fall to default.
                    switch (code.toString()) {
                        case "200": {
                            try {
                                // This try covers only the parse and the post. The UI runnable
                                // runs later outside it, so exceptions thrown inside the runnable
                                // are not caught at 353.
                                LookGroundBean lookGroundBean = new Gson().fromJson(json, LookGroundBean.class);
                                mData = lookGroundBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The banner is stopped before mImages is cleared so the
                                        // task cannot advance the pager while its pages are
                                        // replaced. Then every list is cleared and refilled,
                                        // images are rebuilt from the new mBanner, adapters are
                                        // notified, and startBanner rebuilds the dots.
                                        stopBanner();
                                        mHot_topic.clear();
                                        mNews_user.clear();
                                        mBanner.clear();
                                        mImages.clear();
                                        mRecommend_user.clear();
                                        mStar_user.clear();
                                        mVip_user.clear();
                                        mVip_user.addAll(mData.getVip_user());
                                        mBanner.addAll(mData.getBanner());
                                        mHot_topic.addAll(mData.getHot_topic());
                                        mNews_user.addAll(mData.getNews_user());
                                        mRecommend_user.addAll(mData.getRecommend_user());
                                        mStar_user.addAll(mData.getStar_user());
                                        mImages.addAll(getBanner(mBanner));
                                        mScrollview.onRefreshComplete();
                                        mLookGroundHeadAdapter.notifyDataSetChanged();
                                        mNewUserAdapter.notifyDataSetChanged();
                                        mRecommendAdapter.notifyDataSetChanged();
                                        mMyAdapter2.notifyDataSetChanged();
                                        mStarUserAdapter.notifyDataSetChanged();
                                        mVipUserRecyAdapter.notifyDataSetChanged();
                                        startBanner();

                                        // A null or empty list hides both the section header and
                                        // its list. The value is handed to the adapter either way.
                                        List<NewActivionBean.DataBean> new_activity = mData.getNew_activity();
                                        if (new_activity == null || new_activity.isEmpty()) {
                                            rlNewly.setVisibility(View.GONE);
                                            mRecyclerViewNewLY.setVisibility(View.GONE);
                                        } else {
                                            rlNewly.setVisibility(View.VISIBLE);
                                            mRecyclerViewNewLY.setVisibility(View.VISIBLE);
                                        }
                                        mNewLYAdapter.setNewActivityBean(new_activity);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                        }
                        break;
                        // Code 4343 only shows the login-failure dialog.
                        case "4343": {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                        }
                        break;
                        // Any other code just ends the refresh spinner.
                        default: {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollview.onRefreshComplete();
                                }
                            });
                        }
                        break;
                    }
                }
            }
        };

        // Sends the signed map to the api/index/index path, and the callback above handles the
        // reply.
        PostUtil.onPost(mActivity, "api/index/index", callback, map);

    }

    /**
     * 设置图片
     */
    private List<ImageView> getBanner(List<LookGroundBean.DataBean.BannerBean> banner) {
        // Returns an empty list if the host activity is finishing, which skips Glide loads against
        // it. An entry with an empty image path still gets a clickable ImageView.
        List<ImageView> ts = new ArrayList<>();
        if (mActivity.isFinishing()) {
            return ts;
        }
        if (banner == null || banner.size() == 0) {

        } else {
            for (int i = 0; i < banner.size(); i++) {
                final ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!TextUtils.isEmpty(banner.get(i).getImg_path())) {
                    Glide.with(this).load(banner.get(i).getImg_path()).into(imageView);
                }
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // banner_type selects the target screen, and banner_id is passed under a
                        // different extra key each time. "1" opens FellowShipActivity with aid,
                        // "2" opens TopicActivity with sid and kind, "3" opens ExternalActivity
                        // with id, and "4" opens IntroduceActivity with index. Any other value
                        // does nothing.
                        switch (banner.get(finalI).getBanner_type()) {
                            case "1": {
                                intent.setClass(mActivity, FellowShipActivity.class);
                                intent.putExtra("aid", banner.get(finalI).getBanner_id());
                                mActivity.startActivity(intent);
                            }
                            break;
                            case "2": {
                                intent.setClass(mActivity, TopicActivity.class);
                                intent.putExtra("sid", banner.get(finalI).getBanner_id());
                                intent.putExtra("kind", banner.get(finalI).getKind());
                                mActivity.startActivity(intent);
                            }
                            break;
                            case "3": {
                                intent.setClass(mActivity, ExternalActivity.class);
                                intent.putExtra("id", banner.get(finalI).getBanner_id());
                                mActivity.startActivity(intent);
                            }
                            break;
                            case "4": {
                                intent.setClass(mActivity, IntroduceActivity.class);
                                intent.putExtra("index", banner.get(finalI).getBanner_id());
                                mActivity.startActivity(intent);
                            }
                            break;

                        }
                    }
                });
                ts.add(imageView);
            }
        }
        return ts;
    }

    /**
     * Receives clicks on the tiaozhuan and tiaozhuan1 containers through the binding. The
     * Serializable casts hold because both lists are ArrayList instances that are never
     * reassigned.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tiaozhuan:
                intent.setClass(getActivity(), NewStarActivicy.class);
                intent.putExtra("newUser", (Serializable) mNews_user);
                startActivity(intent);
                break;
            case R.id.tiaozhuan1:
                intent.setClass(getActivity(), RecommendActivicy.class);
                intent.putExtra("recommendUser", (Serializable) mRecommend_user);
                startActivity(intent);
                break;
        }
    }

}
