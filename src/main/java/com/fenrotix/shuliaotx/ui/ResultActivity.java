/*
 * Shows a paged list of users that match the search conditions passed in by the launching Intent,
 * and lets the user switch the search among three types from a drop-down popup. Every request goes
 * through startSearch, which merges, signs and posts the parameters; its callback branches on the
 * server code and, on the UI thread, fills or appends to mData, which the adapter displays. The
 * fields type and page hold the current query: the first load and each type choice reset page to 1
 * and replace the list, while a pull-to-refresh asks for the next page and appends. The view
 * fields are filled by ButterKnife.bind, which must run after setContentView.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ResultAdapter;
import com.fenrotix.shuliaotx.bean.ResultBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResultActivity extends BaseActivity {
    /**
     * These four views are assigned by the generated binding when ButterKnife.bind runs, so they
     * are null before that call.
     */
    RelativeLayout mRlBack;
    TextView mCondition;
    PullToRefreshListView mList;
    /**
     * Anchor view: the type popup is shown directly below it.
     */
    RelativeLayout mPop;
    private ResultAdapter mResultAdapter;
    /**
     * Backing list for the adapter: handed over once in onCreate, then only cleared or appended on
     * the UI thread, each time followed by notifyDataSetChanged.
     */
    private List<ResultBean.DataBean> mData;
    /**
     * Search conditions from the Intent extra "hashmap"; they are copied into every request after
     * the common parameters, so a key here overrides a common key of the same name.
     */
    private HashMap<String, String> mHashMap;
    /**
     * Request time in milliseconds, rewritten by each startSearch call before the map is signed.
     */
    private String timestamp = "";
    //默认搜索类型为1
    private String type = "1";

    /**
     * Rebuilt on each click of the condition view; its dismiss listener restores the window alpha.
     */
    private PopupWindow mPopupWindow;
    //默认每页请求获取10条信息
    private String count = "10";
    //默认请求第一页
    private int page = 1;
    /**
     * Items of the most recent successful response, read by the UI-thread runnable that appends
     * them to mData.
     */
    private List<ResultBean.DataBean> mDataBeen;
    private View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        // Unchecked cast: the launching Intent must put a HashMap<String, String> under "hashmap".
        mHashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashmap");

        mResultAdapter = new ResultAdapter(this);
        mList.setAdapter(mResultAdapter);
        mResultAdapter.setData(mData);

        // The first page is requested from a worker thread; the request callback posts every list
        // and view change back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                page = 1;
                startSearch(type, page);
            }
        }).start();


        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull advances to the next page before the request, so the page counter moves
                // even if that request returns nothing; a failed request steps it back.
                page += 1;
                startSearch(type, page);
            }
        });

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while nothing has loaded.
                if(mData == null || mData.size() == 0){
                    return;
                }

                // The index comes from the row id, not the position, so it relies on the adapter's
                // item ids equaling indexes into mData; the tapped user's uid goes to
                // IntoHomeUtil.getUserData.
                IntoHomeUtil.getUserData(ResultActivity.this, mData.get((int) id).getUid());

            }
        });
    }

    /**
     * Shared click handler for rl_back and condition, wired by the generated binding: back closes
     * the screen, condition opens the type popup.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.condition:
                // Inflated anew on every click, so each popup starts with fresh views and
                // listeners.
                mContentView = LayoutInflater.from(this).inflate(R.layout.item_result, null);
                mPopupWindow = new PopupWindow(this);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable together with focusable and outside-touchable lets a touch
                // outside the popup or the back key dismiss it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                // Undoes the 0.8 dimming below however the popup is closed: by a row tap, an
                // outside touch or back.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ResultActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        ResultActivity.this.getWindow().setAttributes(lp);
                    }
                });
                mPopupWindow.setContentView(mContentView);
                mPopupWindow.showAsDropDown(mPop, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                RelativeLayout signRlayout = (RelativeLayout) mContentView.findViewById(R.id.rl_sign);
                RelativeLayout registerRlayout = (RelativeLayout) mContentView.findViewById(R.id.rl_register);
                RelativeLayout popularityRlayout = (RelativeLayout) mContentView.findViewById(R.id.rl_popularity);
                TextView sign = (TextView) mContentView.findViewById(R.id.sign);
                TextView register = (TextView) mContentView.findViewById(R.id.register);
                TextView popularity = (TextView) mContentView.findViewById(R.id.popularity);
                ImageView sign_time = (ImageView) mContentView.findViewById(R.id.sign_time);
                ImageView register_time = (ImageView) mContentView.findViewById(R.id.register_time);
                ImageView search_popularity = (ImageView) mContentView.findViewById(R.id.search_popularity);
                // Maps the current type to a row index: "1" to 0, "2" to 1, "3" to 2; any other
                // value keeps -1 and no row is highlighted.
                int i = -1;
                switch (type){
                    case "1":
                            i = 0;
                        break;
                    case "2":
                            i = 1;
                        break;
                        case "3":
                            i = 2;
                            break;
                }

                // Highlights only the active type's row: its text is selected and its indicator
                // image shown, while the other two are deselected and gone. For example, type "2"
                // selects register and shows register_time.
                switch (i){
                    case 0:
                        sign.setSelected(true);
                        register.setSelected(false);
                        popularity.setSelected(false);

                        sign_time.setVisibility(View.VISIBLE);
                        register_time.setVisibility(View.GONE);
                        search_popularity.setVisibility(View.GONE);
                        break;
                    case 1:
                        sign.setSelected(false);
                        register.setSelected(true);
                        popularity.setSelected(false);

                        sign_time.setVisibility(View.GONE);
                        register_time.setVisibility(View.VISIBLE);
                        search_popularity.setVisibility(View.GONE);
                        break;
                    case 2:
                        sign.setSelected(false);
                        register.setSelected(false);
                        popularity.setSelected(true);

                        sign_time.setVisibility(View.GONE);
                        register_time.setVisibility(View.GONE);
                        search_popularity.setVisibility(View.VISIBLE);
                        break;
                }

                // Each row sets type and restarts at page 1 on a worker thread, then dismisses the
                // popup at once without waiting for the response.
                signRlayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                type = "1";
                                // Choosing a type restarts at page 1, so the list is cleared and
                                // a later pull continues from page 2.
                                startSearch(type,page = 1);
                            }
                        }).start();
                        mPopupWindow.dismiss();
                    }
                });

                registerRlayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                type = "2";
                                startSearch(type,page = 1);
                            }
                        }).start();
                        mPopupWindow.dismiss();
                    }
                });

                popularityRlayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                type = "3";
                                startSearch(type,page = 1);
                            }
                        }).start();
                        mPopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Builds, signs and posts one search request. The page parameter is the page actually
     * requested; the callback captures it and compares it with the page field, which other
     * requests may have changed in the meantime.
     */
    private void startSearch(String type, final int page) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        //公参
        hashMap.putAll(MyApp.getHashMap());

        //私参
        hashMap.putAll(mHashMap);
        // These four keys are written after both merges, so they override any key of the same name
        // from the common or condition maps.
        hashMap.put("timestamp", timestamp);
        hashMap.put("type", type);
        hashMap.put("count", count);
        hashMap.put("page", page + "");
        // sys_sign is computed from the map as it stands at this point, so every other parameter
        // must be put before it.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

        PostUtil.onPost(this, "api/search/searchConditions", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(ResultActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back the advance of a failed pull so the next pull asks for the
                        // same page again: field 3, request 3 fails, field becomes 2, next pull
                        // requests 3. The rollback is skipped for page 1 and when the field no
                        // longer matches, e.g. after a type choice reset it to 1.
                        if (page > 1 && ResultActivity.this.page == page) {
                            ResultActivity.this.page = page - 1;
                        }
                        // Stops the pull-to-refresh spinner whether or not the page was rolled
                        // back.
                        mList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("搜索结果 str=" + str);
                call.cancel();
                // Only a non-empty body is parsed and dispatched.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement result_code = object.get("code");
                    LogUtil.d("xie", "搜索结果 code=" + result_code.toString());
                    // toString gives the element's JSON text, so a numeric code 200 becomes "200"
                    // and matches, while a quoted string keeps its quotes and falls to the default
                    // branch.
                    String code = result_code.toString();
                    int i = -1;
                    // The first switch turns the code into a branch index and the second acts on
                    // it; -1 stands for any other code.
                    switch (code) {
                        case "200":
                            i = 0;
                            break;
                        case "4343":
                            i = 1;
                            break;
                        case "8004"://诚信度过低
                            i = 2;
                            break;
                    }

                    switch (i) {
                        case 0:
                            // The body is parsed on the callback thread; only the merge into mData
                            // is posted to the UI thread.
                            ResultBean bean = new Gson().fromJson(str, ResultBean.class);
                            mDataBeen = bean.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 replaces the list (first load or new type) and later
                                    // pages append. For example, page 1 with 10 items and then
                                    // page 2 with 10 items gives 20 rows.
                                    if (page == 1) {
                                        mData.clear();
                                    }
                                    mData.addAll(mDataBeen);
                                    mList.onRefreshComplete();
                                    mResultAdapter.notifyDataSetChanged();
                                }
                            });
                            break;
                        case 1:
                            // Codes 4343 and 8004 only show a dialog; they leave mData and the
                            // refresh state as they are.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //登录失效
                                    DialogUtil.loginFailure(ResultActivity.this);
                                }
                            });
                            break;
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The Runnable given to showDialog opens IntroduceActivity
                                    // with extra id "27"; DialogUtil decides which button runs it.
                                    DialogUtil.showDialog(ResultActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            //跳转诚信系统
                                            Intent intent = new Intent(ResultActivity.this, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        // Any code other than the three above stops the spinner and shows the
                        // no-match toast, leaving mData unchanged.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mList.onRefreshComplete();
                                    ToastUtil.show("没有符合的的用户");
                                }
                            });
                            break;
                    }
                }
            }
        }, hashMap);
    }
}
