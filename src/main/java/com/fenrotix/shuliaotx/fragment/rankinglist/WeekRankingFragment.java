/*
 * Shows a paged ranking list fetched by a signed POST to api/search/userRank, with a header that
 * shows either the user's own totals or a fixed message. lazyLoad and setData reset to page 1 and
 * call getRanking, and each pull on the list calls it again with the next page. getRanking sets
 * the header placeholders on the UI thread, then builds and signs the parameters. Its OkHttp
 * callback parses the reply on a network thread and posts list and header updates back through
 * runOnUiThread. mRanks is shared with the adapter and changed in place, while mPage, mMin_id and
 * userType carry the paging state between requests.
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
import com.google.gson.JsonParseException;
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

public class WeekRankingFragment extends LazyLoadFragment {
    @BindView(R.id.interaction_list)
    PullToRefreshListView mInteractionList;
    @BindView(R.id.totol)
    TextView mTotol;
    @BindView(R.id.ranking)
    TextView mRanking;
    @BindView(R.id.explain)
    TextView mExplain;
    @BindView(R.id.ll_totol)
    LinearLayout mLlTotol;
    @BindView(R.id.totol_count)
    TextView mTotolCount;
    @BindView(R.id.ranking_count)
    TextView mRankingCount;
    private RankingAdapter mRankingAdapter;
    /**
     * Page size sent as the count parameter; timeType below stays "1" because nothing here changes
     * it.
     */
    private String count = "10";
    /**
     * Sent with each request; setData replaces it, and a reply whose request used an older value
     * is dropped.
     */
    private String userType = "1";
    private String timeType = "1";
    /**
     * The same list object is handed to the adapter in initView, so it is cleared and appended in
     * place and never reassigned.
     */
    private List<RankingBean.DataBean.RanksBean> mRanks = new ArrayList<>();
    private RankingBean.DataBean mDataBean;
    private RankingBean.DataBean.MineBean mMine;
    /**
     * Read from the "SEX" preference in initView (default "1") and compared with userType to
     * choose between the message header and the totals header.
     */
    private String mGender;
    /**
     * Holds the uid of the last entry in mRanks, or "" when the list is empty; onRefresh checks it
     * before requesting another page.
     */
    private String mMin_id;
    private int mPage = 1;
    /**
     * The latest request, kept so stopLoad can cancel it.
     */
    private Call mCall;

    /**
     * Switches the ranking type and reloads from page 1; passing the current value returns early,
     * so no request is sent.
     */
    public void setData(String userType) {
        if (userType.equals(this.userType)) {
            LogUtil.d("相同" + userType + "---" + this.userType);
            return;
        } else {
            LogUtil.d("不同" + userType + "---" + this.userType);
            this.userType = userType;
        }
        mPage = 1;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyDialog.show();
            }
        });
        getRanking(count, userType, timeType, mPage);
    }

    /**
     * Uses the bound views and mGender, so initView has to have run first.
     */
    private void getRanking(String count, String userType, String timeType, final int page) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Until the reply arrives, the header is chosen from mGender and userType alone
                // with the totals reset to "0"; the response makes the same choice again with real
                // numbers.
                if ("1".equals(mGender) && "1".equals(userType)) {
                    mLlTotol.setVisibility(View.GONE);
                    mExplain.setVisibility(View.VISIBLE);
                    mExplain.setText("优质美女要好好把握哦!");
                } else if ("2".equals(mGender) && "2".equals(userType)) {
                    mLlTotol.setVisibility(View.GONE);
                    mExplain.setVisibility(View.VISIBLE);
                    mExplain.setText("优质帅哥要好好把握哦!");
                } else {
                    mExplain.setVisibility(View.GONE);
                    mLlTotol.setVisibility(View.VISIBLE);
                    mTotol.setText("目前拥有人气");
                    mTotolCount.setText("0");
                    mRankingCount.setText("0");
                }
            }
        });
        // Current time in epoch milliseconds as a string, sent as timestamp and included in the
        // signed set.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> stringHashMap = new HashMap<>();
        // The common parameters are copied into a new map, so the per-request entries below go
        // only into this request.
        stringHashMap.putAll(MyApp.getHashMap());
        stringHashMap.put("timestamp", timestamp);
        stringHashMap.put("count", count);
        stringHashMap.put("userType", userType);
        stringHashMap.put("timeType", timeType);
        stringHashMap.put("page", page + "");
        // The signature is computed over every entry already in the map, so it has to be added
        // last; an entry put after it would not be part of the signed set.
        stringHashMap.put("sys_sign", StringUtil.getSys_sign(stringHashMap));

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
                // A response body can be read only once, so this one string feeds both the code
                // check and the Gson parse.
                String json = response.body().string();
                LogUtil.d("xie", "周排行榜=" + json);
                // An empty body, or one without a JSON object root, only closes the dialog and the
                // refresh spinner.
                JsonObject root = "".equals(json) ? null : parseObject(json);
                if (root != null) {
                    JsonElement element = root.get("code");
                    LogUtil.d("xie", "周排行榜 code=" + element.toString());
                    // toString of a JSON number 200 gives "200", so the match is on the raw token;
                    // a code sent as the string "200" would read "\"200\"" and fall to the default
                    // branch.
                    switch (element.toString()) {
                        case "200":
                            Gson gson = new Gson();
                            RankingBean rankingBean = gson.fromJson(json, RankingBean.class);
                            // mDataBean and mMine are assigned here on the network thread and read
                            // later inside the posted Runnable.
                            mDataBean = rankingBean.getData();
                            mMine = mDataBean.getMine();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply requested under a userType that setData has since
                                    // replaced stops here, leaving the dialog and list to the
                                    // newer request.
                                    if (!userType.equals(WeekRankingFragment.this.userType)) {
                                        return;
                                    }
                                    mMyDialog.dismiss();
                                    mInteractionList.onRefreshComplete();
                                    // Page 1 replaces the list; later pages append to it.
                                    if (page == 1) {
                                        mRanks.clear();
                                    }
                                    mRanks.addAll(mDataBean.getRanks());
                                    // Taken from the whole accumulated list, so after a page 1 of
                                    // 10 entries and an empty page 2 it still holds the tenth uid
                                    // and paging goes on.
                                    mMin_id = mRanks.size() > 0 ? mRanks.get(mRanks.size() - 1).getUid() : "";
                                    mRankingAdapter.notifyDataSetChanged();
                                    LogUtil.d("mGender=" + mGender + ",userType=" + userType);
                                    if ("1".equals(mGender) && "1".equals(userType)) {
                                        mLlTotol.setVisibility(View.GONE);
                                        mExplain.setVisibility(View.VISIBLE);
                                        mExplain.setText("优质美女要好好把握哦!");
                                    } else if ("2".equals(mGender) && "2".equals(userType)) {
                                        mLlTotol.setVisibility(View.GONE);
                                        mExplain.setVisibility(View.VISIBLE);
                                        mExplain.setText("优质帅哥要好好把握哦!");
                                    } else {
                                        mExplain.setVisibility(View.GONE);
                                        mLlTotol.setVisibility(View.VISIBLE);
                                        // Empty fields fall back to the default label and "0";
                                        // mTotolCount shows rownum and mRankingCount shows total.
                                        mTotol.setText("目前拥有" + ("".equals(mMine.getRand_name()) ? "人气" : mMine.getRand_name()));
                                        mTotolCount.setText("".equals(mMine.getRownum()) ? "0" : mMine.getRownum());
                                        mRankingCount.setText(!"".equals(mMine.getTotal()) ? mMine.getTotal() : "0");
                                    }
                                }
                            });
                            break;
                        case "4343":    //token失效
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code only stops the spinner and dialog, keeping the current
                        // list and mPage unchanged.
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
        // The call is stored so stopLoad can cancel it.
        mCall = PostUtil.onPost(mActivity, "api/search/userRank", callback, stringHashMap);
    }

    /**
     * Returns null both for malformed text and for a root that is not an object, such as an array
     * or a bare value, so callers need only a null check.
     */
    private static JsonObject parseObject(String json) {
        try {
            JsonElement root = new JsonParser().parse(json);
            return root != null && root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // OkHttp reports a cancelled call through onFailure, which steps back a later page and
        // dismisses the dialog.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView() {
        // Read once here, so a later change to the preference is not seen until initView runs
        // again.
        mGender = PreferencesUtils.getString(mActivity, "SEX", "1");
        mRankingAdapter = new RankingAdapter(mActivity);
        mInteractionList.setAdapter(mRankingAdapter);
        // The adapter keeps mRanks itself, so in-place changes show after notifyDataSetChanged.
        mRankingAdapter.setRanks(mRanks);
        mInteractionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Paging continues only while the last loaded page produced a uid. When mMin_id is
                // "", the refresh spinner is completed right away.
                if (!"".equals(mMin_id)) {
                    mPage++;
                    getRanking(count, userType, timeType, mPage);
                } else {
                    // Completion is posted instead of called directly, so it runs after this
                    // listener has returned.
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

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mRanks == null || mRanks.size() == 0) {
                    return;
                }
                // Indexes mRanks with the row id l, not the position i.
                IntoHomeUtil.getUserData(mActivity, mRanks.get((int) l).getUid());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mMyDialog.show();
        // getRanking runs off the UI thread here; each of its view changes goes through
        // runOnUiThread. The dialog is shown first, on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                getRanking(count, userType, timeType, mPage);
            }
        }).start();
    }
}
