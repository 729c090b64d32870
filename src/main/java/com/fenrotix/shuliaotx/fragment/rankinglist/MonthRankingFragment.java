/*
 * Shows a ranking list for one user type in a pull-to-refresh list, with a header that shows
 * either a note or the viewer's own totals. The list first loads when lazyLoad runs. setData and a
 * pull on the list also call getRanking, which resets the header on the UI thread, signs the
 * request parameters and posts them. Its callback parses the JSON and, for code 200, fills the
 * shared mRanks list that the adapter shows. mPage, mMin_id and userType are shared between
 * requests and callbacks: page 1 replaces the list, later pages append to it, and an empty mMin_id
 * stops further paging.
 */
package com.fenrotix.shuliaotx.fragment.rankinglist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.LazyLoadFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.RankingAdapter;
import com.fenrotix.shuliaotx.bean.RankingBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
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

/**
 * 月排行榜
 */

public class MonthRankingFragment extends LazyLoadFragment {
    @BindView(R.id.interaction_list)
    PullToRefreshListView mInteractionList;
    @BindView(R.id.totol)
    TextView mTotol;
    @BindView(R.id.totol_count)
    TextView mTotolCount;
    @BindView(R.id.ranking)
    TextView mRanking;
    @BindView(R.id.ranking_count)
    TextView mRankingCount;
    @BindView(R.id.ll_totol)
    LinearLayout mLlTotol;
    @BindView(R.id.explain)
    TextView mExplain;
    /**
     * Holds the call returned by PostUtil.onPost; each getRanking call overwrites it with its own
     * request.
     */
    private Call mCall;
    private RankingAdapter mRankingAdapter;
    /**
     * count, userType and timeType are sent as request parameters; only setData changes userType,
     * and the 200 callback compares against it to drop stale responses.
     */
    private String count = "10";
    private String userType = "1";
    private String timeType = "2";
    /**
     * Read from the "SEX" preference in initView (default "1") and compared with userType to
     * choose between the note and the totals header.
     */
    private String mGender;
    /**
     * This one list instance is handed to the adapter, so it is only cleared and refilled in
     * place, followed by notifyDataSetChanged.
     */
    private List<RankingBean.DataBean.RanksBean> mRanks=new ArrayList<>();
    private RankingBean.DataBean mDataBean;
    private RankingBean.DataBean.MineBean mMine;
    /**
     * Page of the latest request: lazyLoad and setData reset it to 1, a pull raises it, and a
     * failed later page lowers it again.
     */
    private int mPage=1;
    /**
     * Uid of the last loaded row, or empty when no rows are loaded; it is only tested for
     * emptiness to decide whether a pull may fetch another page.
     */
    private String mMin_id="";
    @Override
    protected int setContentView() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void lazyLoad() {
        // The dialog is shown here before the thread starts; getRanking posts its own view work
        // through runOnUiThread, so it can run on the background thread.
        mMyDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting at page 1 makes the callback clear mRanks instead of appending to it.
                mPage=1;
                getRanking(count,userType,timeType,mPage);
            }
        }).start();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // This cancels only the most recent request, if one has been issued yet.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    protected void initView() {
        mGender=PreferencesUtils.getString(mActivity,"SEX","1");
        mRankingAdapter=new RankingAdapter(mActivity);
        mInteractionList.setAdapter(mRankingAdapter);
        // The adapter receives the same reference as mRanks, so later in-place changes appear
        // after notifyDataSetChanged.
        mRankingAdapter.setRanks(mRanks);
        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // When mMin_id is empty no request is made, so the pull indicator is reset here.
                if(!"".equals(mMin_id)) {
                    // For example, mPage 1 becomes 2, and page 2 is requested and appended on
                    // success.
                    mPage=++mPage;
                    getRanking(count, userType, timeType, mPage);
                } else {
                    mInteractionList.post(new Runnable() {
                        @Override
                        public void run() {
                            mInteractionList.onRefreshComplete();
                        }
                    });
                }

            }
        });
        mInteractionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id1) {
                LogUtil.d("uid"+mRanks.get((int) id1).getUid());
                // The row id is used as the index into mRanks, and IntoHomeUtil is only reached
                // when the list has entries.
                if (mRanks != null && mRanks.size() != 0) {
                    IntoHomeUtil.getUserData(mActivity, mRanks.get((int) id1).getUid());
                }

            }
        });
    }

    /**
     * 切换性别
     * @param userType
     */
    public void setData(String userType) {
        // An unchanged userType triggers no reload; a new one is stored before the request, so the
        // callback accepts this response and ignores responses from earlier user types.
        if(userType.equals(this.userType)){
            LogUtil.d("相同"+userType+"---"+this.userType);
        }else {
            LogUtil.d("不同"+userType+"---"+this.userType);
            this.userType=userType;
            mPage=1;
            // The dialog is shown through runOnUiThread so that setData can be called from any
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMyDialog.show();
                }
            });
            getRanking(count, userType, timeType, mPage);
        }
    }
    /**
     * 获取数据
     *
     * @param count    必传
     * @param userType 必传
     * @param timeType 2
     */
    private void getRanking(String count, final String userType, String timeType, final int page) {
        // The header is reset before the request is sent. For example, mGender "1" with userType
        // "1" shows the note, while mGender "1" with userType "2" shows the totals with
        // placeholder zeros until the response fills them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if("1".equals(mGender)&&"1".equals(userType)){
                    mLlTotol.setVisibility(View.GONE);
                    mExplain.setVisibility(View.VISIBLE);
                    mExplain.setText("优质美女要好好把握哦!");
                }else if("2".equals(mGender)&&"2".equals(userType)){
                    mLlTotol.setVisibility(View.GONE);
                    mExplain.setVisibility(View.VISIBLE);
                    mExplain.setText("优质帅哥要好好把握哦!");
                }else {
                    mExplain.setVisibility(View.GONE);
                    mLlTotol.setVisibility(View.VISIBLE);
                    mTotol.setText("目前拥有人气");
                    mTotolCount.setText("0");
                    mRankingCount.setText("0");
                }
            }
        });
        // The request time in milliseconds, as a string, goes into the map that gets signed.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        // The shared parameters are copied first, so the request-specific keys put below replace
        // any shared keys with the same name.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("count", count);
        map.put("userType", userType);
        map.put("timeType", timeType);
        map.put("page", page+"");
        // The signature is computed over every key already in the map, so it has to be added last.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed later page is stepped back out of mPage, so the next pull
                        // requests the same page again.
                        if (page > 1 && mPage == page) {
                            mPage--;
                        }
                        mInteractionList.onRefreshComplete();
                        mMyDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so str is the only copy used afterwards.
                String str = response.body().string();
                LogUtil.d("xie", "月排行榜=" + str);
                // An empty body leaves the list as it is and only resets the refresh indicator and
                // the dialog.
                if (!"".equals(str)) {
                    JsonObject obj = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = obj.get("code");
                    LogUtil.d("xie", "月排行榜 code=" + code.toString());
                    // The match is on the JSON text of code, so a numeric 200 yields "200" and
                    // takes the first branch.
                    switch (code.toString()) {
                        case "200":
                            try {
                                // Any exception thrown while parsing or reading data and mine is
                                // only logged, and no UI update is posted for that response.
                                RankingBean mRankingBean = new Gson().fromJson(str, RankingBean.class);
                                mDataBean = mRankingBean.getData();
                                mMine=mDataBean.getMine();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A response for a user type that is no longer selected
                                        // returns before touching the list.
                                        if (!userType.equals(MonthRankingFragment.this.userType)) {
                                            return;
                                        }
                                        mMyDialog.dismiss();
                                        mInteractionList.onRefreshComplete();
                                        // Page 1 replaces the rows; a later page appends to them,
                                        // for example 10 rows plus a page of 10 gives 20.
                                        if (page==1){
                                            mRanks.clear();
                                        }
                                        mRanks.addAll(mDataBean.getRanks());
                                        // If page 1 returns no rows, mMin_id becomes empty, and
                                        // later pulls only reset the indicator.
                                        mMin_id=mRanks.size()>0?mRanks.get(mRanks.size()-1).getUid():"";
                                        mRankingAdapter.notifyDataSetChanged();
                                        LogUtil.d("mGender="+mGender+",userType="+userType);
                                        if("1".equals(mGender)&&"1".equals(userType)){
                                            mLlTotol.setVisibility(View.GONE);
                                            mExplain.setVisibility(View.VISIBLE);
                                            mExplain.setText("优质美女要好好把握哦!");
                                        }else if("2".equals(mGender)&&"2".equals(userType)){
                                            mLlTotol.setVisibility(View.GONE);
                                            mExplain.setVisibility(View.VISIBLE);
                                            mExplain.setText("优质帅哥要好好把握哦!");
                                        }else {
                                            mExplain.setVisibility(View.GONE);
                                            mLlTotol.setVisibility(View.VISIBLE);
                                            // An empty rank name falls back to "人气", and an empty
                                            // rownum or total is shown as "0".
                                            mTotol.setText("目前拥有"+("".equals(mMine.getRand_name())?"人气":mMine.getRand_name()));
                                            mTotolCount.setText("".equals(mMine.getRownum())?"0":mMine.getRownum());
                                            mRankingCount.setText("".equals(mMine.getTotal()) ? "0" : mMine.getTotal());
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For code 4343, DialogUtil.loginFailure is called and the
                                    // dialog is dismissed.
                                    DialogUtil.loginFailure(mActivity);
                                    mMyDialog.dismiss();
                                }
                            });
                            break;
                        // Any other code leaves the list unchanged and only resets the indicator
                        // and the dialog.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mInteractionList.onRefreshComplete();
                                    mMyDialog.dismiss();
                                }
                            });
                            break;
                    }
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInteractionList.onRefreshComplete();
                            mMyDialog.dismiss();
                        }
                    });
                }
            }
        };
        // stopLoad cancels whatever call is stored here, which is the most recent one.
        mCall = PostUtil.onPost(mActivity, "api/search/userRank", callback, map);
    }

}
