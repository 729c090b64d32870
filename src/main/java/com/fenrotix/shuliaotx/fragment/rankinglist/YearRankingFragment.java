/*
 * Shows a paged, yearly user ranking in a pull-to-refresh list. Each page is fetched by a signed
 * POST request. lazyLoad and setData start from page 1, and each pull asks for the next page.
 * Responses arrive off the main thread, so every view update goes through runOnUiThread. The ranks
 * list is shared with the adapter and is changed in place, then the adapter is notified. The
 * gender saved in preferences, matched against the shown userType, decides whether the header
 * shows an explanation line or the user's own totals.
 */
package com.fenrotix.shuliaotx.fragment.rankinglist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class YearRankingFragment extends LazyLoadFragment {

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
    private RankingAdapter mRankingAdapter;

    /**
     * Fixed request values sent with every call; only userType changes, through setData.
     */
    private String count = "10";
    private String userType = "1";
    private String timeType = "3";
    /**
     * The same list instance is handed to the adapter in initView, so it is cleared and appended
     * to, never replaced.
     */
    private List<RankingBean.DataBean.RanksBean> mRanks = new ArrayList<>();
    /**
     * Uid of the last loaded rank, or "" once a page leaves the list empty; onRefresh reads it to
     * decide whether another page may be requested.
     */
    private String mMin_id;
    private RankingBean.DataBean mDataBean;
    private RankingBean.DataBean.MineBean mMine;
    private int mPage = 1;
    private Call mCall;
    private String mGender;

    /**
     * Switches the list to another user type, given as the same string that is sent as userType;
     * asking for the type already shown does nothing, so no duplicate request is made.
     */
    public void setData(String position) {
        if (position.equals(userType)) {
            LogUtil.d("相同" + position + "---" + userType);
            return;
        }
        LogUtil.d("不同" + position + "---" + userType);
        userType = position;
        // The new type starts over at page 1, so the 200 handler clears the old rows before adding
        // the new ones.
        mPage = 1;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyDialog.show();
            }
        });
        getRanking(count, position, timeType, mPage);
    }

    /**
     * May run on a worker thread (see lazyLoad), which is why the header reset below is posted to
     * the UI thread.
     */
    private void getRanking(String count, final String userType, String timeType, final int page) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(mGender) && "1".equals(userType)) {
                    mLlTotol.setVisibility(View.GONE);
                    mExplain.setVisibility(View.VISIBLE);
                    mExplain.setText("优质美女要好好把握哦!");
                } else if ("2".equals(mGender) && "2".equals(userType)) {
                    mLlTotol.setVisibility(View.GONE);
                    mExplain.setVisibility(View.VISIBLE);
                    mExplain.setText("优质帅哥要好好把握哦!");
                }else{
                    mExplain.setVisibility(View.GONE);
                    mLlTotol.setVisibility(View.VISIBLE);
                    mTotol.setText("目前拥有人气");
                    mTotolCount.setText("0");
                    mRankingCount.setText("0");
                }
            }
        });
        // The request time is kept in timestamp and sent as a signed parameter.
        final long time = new Date().getTime();
        timestamp = time + "";
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.putAll(MyApp.getHashMap());
        stringStringMap.put("timestamp", timestamp);
        stringStringMap.put("count", count);
        stringStringMap.put("userType", userType);
        stringStringMap.put("timeType", timeType);
        stringStringMap.put("page", page + "");
        // The signature is computed over every parameter put so far, so any new parameter must be
        // added before this line; sys_sign itself is added afterwards and is not part of its own
        // input.
        String sys_signNew = StringUtil.getSys_sign(stringStringMap);

        stringStringMap.put("sys_sign", sys_signNew);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                // A failed later page is stepped back out of mPage, so the next pull requests the
                // same page again.
                call.cancel();
                MobclickAgent.reportError(mActivity, "onFailure"+e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The mPage == page check leaves mPage alone when a tab switch or a newer
                        // pull has already moved it; page 1 is never stepped back.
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
                String string = response.body().string();
                LogUtil.d("xie", "年排行榜=" + string);
                // An empty body only dismisses the dialog and the refresh spinner.
                if ("".equals(string)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMyDialog.dismiss();
                            mInteractionList.onRefreshComplete();
                        }
                    });
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                // The code is compared by its JSON text, so a numeric 200 matches "200", while a
                // quoted "200" prints with quotes and falls to the default branch.
                JsonElement code = jsonParser.parse(string).getAsJsonObject().get("code");
                LogUtil.d("xie", "年排行榜 code=" + code.toString());
                switch (code.toString()) {
                    case "200":
                        RankingBean rankingBean = new Gson().fromJson(string, RankingBean.class);
                        mDataBean = rankingBean.getData();
                        mMine = mDataBean.getMine();
                        LogUtil.d("mRanks。size()=" + mRanks.size());
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response for a type that is no longer shown is dropped, so
                                // switching tabs while a request is in flight cannot mix rows from
                                // two lists.
                                if (!userType.equals(YearRankingFragment.this.userType)) {
                                    return;
                                }
                                mMyDialog.dismiss();
                                mInteractionList.onRefreshComplete();
                                if (page == 1) {
                                    mRanks.clear();
                                }
                                mRanks.addAll(mDataBean.getRanks());
                                // For example, a page of 10 ranks sets this to the 10th uid, and
                                // the next pull requests page 2; a first page with no ranks sets
                                // it to "", and later pulls only end the spinner.
                                mMin_id = mRanks.size() > 0 ? mRanks.get(mRanks.size() - 1).getUid() : "";
                                mRankingAdapter.notifyDataSetChanged();
                                LogUtil.d("mGender="+mGender+",userType="+userType);
                                if ("1".equals(mGender) && "1".equals(userType)) {
                                    mLlTotol.setVisibility(View.GONE);
                                    mExplain.setVisibility(View.VISIBLE);
                                    mExplain.setText("优质美女要好好把握哦!");
                                } else if ("2".equals(mGender) && "2".equals(userType)) {
                                    mLlTotol.setVisibility(View.GONE);
                                    mExplain.setVisibility(View.VISIBLE);
                                    mExplain.setText("优质帅哥要好好把握哦!");
                                }else{
                                    mExplain.setVisibility(View.GONE);
                                    mLlTotol.setVisibility(View.VISIBLE);
                                    // Empty fields from the server fall back to the default label
                                    // and to "0".
                                    mTotol.setText("目前拥有" + ("".equals(mMine.getRand_name()) ? "人气" : mMine.getRand_name()));
                                    mTotolCount.setText("".equals(mMine.getRownum()) ? "0" : mMine.getRownum());
                                    mRankingCount.setText(!"".equals(mMine.getTotal()) ? mMine.getTotal() : "0");
                                }

                            }
                        });
                        break;
                    // Only the dialog is dismissed here before the login-failure flow; the refresh
                    // spinner is not completed.
                    case "4343":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                        break;
                    default:
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                mInteractionList.onRefreshComplete();
                            }
                        });
                        break;
                }
            }
        };

        // The returned call is kept so that stopLoad can cancel it.
        mCall = PostUtil.onPost(mActivity,"api/search/userRank", callback, stringStringMap);
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // mCall is null until a request has been sent.
        if (mCall != null) {
            // OkHttp reports a cancelled call to onFailure, which dismisses the dialog and steps a
            // later page back.
            mCall.cancel();
        }
    }

    @Override
    protected void initView() {
        // Defaults to "1" when no gender is saved.
        mGender = PreferencesUtils.getString(mActivity, "SEX", "1");
        mRankingAdapter = new RankingAdapter(mActivity);
        mInteractionList.setAdapter(mRankingAdapter);
        mRankingAdapter.setRanks(mRanks);

        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any pull loads the next page, unless the last response left the list empty.
                if (!"".equals(mMin_id)) {
                    mPage++;
                    getRanking(count, userType, timeType, mPage);
                } else {
                    // Posting the completion lets the pull-to-refresh view finish its refresh
                    // state before it is reset.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards taps that arrive while the list is empty, for example between a clear and
                // the next load.
                if (mRanks == null || mRanks.size() == 0) return;
                // The row id is used, not the position, so the index comes from the adapter's
                // getItemId rather than from the list's own row count.
                IntoHomeUtil.getUserData(mActivity, mRanks.get((int) id).getUid());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mMyDialog.show();
        // The dialog is shown on the calling thread, and the request is built on a new thread.
        // mPage is reset there before the first page is fetched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                getRanking(count, userType, timeType, mPage);
            }
        }).start();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_ranking;
    }
}
