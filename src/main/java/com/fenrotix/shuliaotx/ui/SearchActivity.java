/*
 * Runs a search screen with three modes, people, topics and activities, chosen from a popup
 * anchored on the type label. The chosen mode is kept in type and also sets the input hint.
 * Tapping search stores the trimmed keyword in mKey, attaches that mode's adapter and requests the
 * first page. Pulling the list requests a further page for the same mode and keyword. Each request
 * is a signed POST through PostUtil, refused while the shared isLoading flag is set, and its
 * callback turns the response code into a UI outcome posted to the main thread; rows pile up in
 * one list per mode, while a single page counter serves all three.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.fenrotix.shuliaotx.adapter.SearchActionAdapter;
import com.fenrotix.shuliaotx.adapter.SearchTopicAdapter;
import com.fenrotix.shuliaotx.adapter.SearchUserAdapter;
import com.fenrotix.shuliaotx.bean.SearchActionBean;
import com.fenrotix.shuliaotx.bean.SearchTopicBean;
import com.fenrotix.shuliaotx.bean.SearchUserBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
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
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

    /**
     * Every listener below uses these view fields without null checks, so they must be bound
     * before onCreate attaches the first listener.
     */
    LinearLayout mBack;
    EditText mSearchEdit;
    TextView mSearch;
    TextView mSearchType;
    PullToRefreshListView mSearchList;

    //话题和活动的适配器
    private SearchTopicAdapter mSearchTopicAdapter;
    /**
     * Each adapter is created once in onCreate and then reused. The search tap chooses which one
     * the list shows, and setData is always handed the whole list for that mode plus the keyword.
     */
    private SearchActionAdapter mSearchActionAdapter;
    //搜人的适配器
    private SearchUserAdapter mSearchUserAdapter;

    /**
     * Sent as the count parameter on every request and never changed, so each page asks for up to
     * 20 items. It is a String because every request parameter goes into a String map.
     */
    private String count = "20";//要获取的数据的数量
    /**
     * One counter serves all three modes. A fresh topic or activity search resets it to 1, and a
     * pull advances it only when rows already exist. User search moves it inside searchUser, based
     * on its direction argument.
     */
    private int page = 1;//页数
    /**
     * Starts at 1, which matches the user hint set in onCreate. Only the popup row handlers change
     * it. Both the search tap and the pull handler branch on it.
     */
    private int type = 1;//类型 1：搜人  2：话题  3：活动

    /**
     * A new window is built on every showPopuwindow call, and the row handlers dismiss whichever
     * instance is current.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;

    /**
     * The hint for each mode. hintSize is applied over the full length right before a hint is
     * shown.
     */
    private SpannableString user = new SpannableString("输入搜人关键词");
    private SpannableString topic = new SpannableString("输入话题关键词");
    private SpannableString action = new SpannableString("输入活动关键词");
    /**
     * 14 with dip set to true means 14 density-independent pixels, so the hint keeps the same
     * physical size on any screen. The same span instance is reused for all three hints.
     */
    private AbsoluteSizeSpan hintSize = new AbsoluteSizeSpan(14, true);//用于设置提示文字大小

    /**
     * Pages are appended to these lists, and the full list goes to the adapter each time. So the
     * adapter always holds every row loaded so far for that mode.
     */
    private List<SearchUserBean.DataBean> mUserData = new ArrayList<>();
    private List<SearchTopicBean.DataBean> mTopicData = new ArrayList<>();
    private List<SearchActionBean.DataBean> mActionData = new ArrayList<>();

    /**
     * Milliseconds since the epoch as a decimal string. It is refreshed before each request and
     * sent as the timestamp parameter.
     */
    private String timestamp;//时间戳
    /**
     * Only the search tap sets this. A pull therefore reuses the keyword of the last accepted tap,
     * even if the edit box has changed since. While it is empty, pulls do nothing.
     */
    private String mKey = "";//搜索的关键字
    /**
     * Set just before a request is posted and cleared at the start of either callback. Any search
     * call made in between returns at once.
     */
    private boolean isLoading = false;//是否正在加载数据，防止多次调用方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, so the bind runs against the
        // inflated layout.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The first hint is the people hint, in line with type starting at 1.
        user.setSpan(hintSize, 0, user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSearchEdit.setHint(user);
        mSearchTopicAdapter = new SearchTopicAdapter(this);
        mSearchActionAdapter = new SearchActionAdapter(this);
        mSearchUserAdapter = new SearchUserAdapter(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        mSearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopuwindow();
            }
        });
        // Pull-to-refresh is used as load-more: every branch asks for a further page in the
        // current mode and appends the result. An empty mKey means no search has been made yet, so
        // the refresh is ended at once and nothing is sent.
        mSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (type) {
                    case 1:
                        if ("".equals(mKey)) {
                            mSearchList.onRefreshComplete();
                            return;
                        }
                        // Passing up makes searchUser advance the counter itself before building
                        // the request. For example, after a search at page 1, the first pull asks
                        // for page 2 and the next for page 3.
                        searchUser(mKey,"up");
                        break;
                    case 2:
                        if ("".equals(mKey)) {
                            mSearchList.onRefreshComplete();
                            return;
                        }
                        // The page advances only when this mode already holds rows. If the last
                        // search returned nothing, the same page is asked for again. For example,
                        // with 20 topics from page 1 a pull sends page 2, but with zero topics it
                        // sends page 1 again.
                        if (mTopicData.size() > 0) {
                            page += 1;
                        }
                        searchTopic(mKey,page+"");
                        break;
                    case 3:
                        if ("".equals(mKey)) {
                            mSearchList.onRefreshComplete();
                            return;
                        }
                        // Same rule as topics, applied to the activity list.
                        if (mActionData.size() > 0) {
                            page += 1;
                        }
                        searchAction(mKey,page+"");
                        break;

                }

            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a keyword of only spaces becomes empty and gets the
                // toast below instead of a request.
                mKey = mSearchEdit.getText().toString().trim();
                if (mKey == null || "".equals(mKey)) {
                    ToastUtil.show("请输入关键字");
                    return;
                }
                // Hides the soft keyboard, using the tapped view's window token, so the results
                // list can be seen.
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                switch (type) {

                    case 1:
                        // The mode's adapter is attached only here, so a mode picked in the popup
                        // takes effect on the list at the next tap. User rows are not cleared at
                        // this point. With down, searchUser resets the page to 1 and clears
                        // mUserData only once a successful response arrives.
                        mSearchList.setAdapter(mSearchUserAdapter);
                        searchUser(mKey,"down");
                        break;
                    case 2:
                        mSearchList.setAdapter(mSearchTopicAdapter);
                        // Topic and activity modes clear their list and reset the counter before
                        // the request, so the response's addAll starts from an empty list.
                        mTopicData.clear();
                        page = 1;
                        searchTopic(mKey, page + "");
                        break;
                    case 3:
                        mSearchList.setAdapter(mSearchActionAdapter);
                        mActionData.clear();
                        page = 1;
                        searchAction(mKey, page + "");
                        break;

                }
            }
        });
    }

    /**
     * Inflates item_search into a new popup each time, dims the activity window behind it, colours
     * the current mode's label, and wires the three rows to switch mode.
     */
    private void showPopuwindow() {
        mContentView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search, null);
        mPopupWindow = new PopupWindow(SearchActivity.this);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a background set, plus focusable and outside-touchable, a touch outside the popup
        // or the back key closes it. That triggers the dismiss listener.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件，这里只是用了一个内部类，是在响应Dismiss事件时用代码恢复半透明效果
        class poponDismissListener implements PopupWindow.OnDismissListener {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = SearchActivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                SearchActivity.this.getWindow().setAttributes(lp);
            }
        }
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        mPopupWindow.setContentView(mContentView);
        // The offsets are in pixels: 20 to the left of the label's left edge and 10 below its
        // bottom edge.
        mPopupWindow.showAsDropDown(mSearchType, -20, 10);
        /***
         * 设置半透明
         */
        WindowManager.LayoutParams lp = SearchActivity.this.getWindow().getAttributes();
        // Window alpha is lowered to 0.60 and FLAG_DIM_BEHIND is added, which shades the screen
        // while the popup is open. Only the alpha is put back on dismiss.
        lp.alpha = 0.60f;
        SearchActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        SearchActivity.this.getWindow().setAttributes(lp);
        // These lookups search the freshly inflated content view, so they must come after the
        // inflate and setContentView above.
        LinearLayout searchUser = (LinearLayout) mContentView.findViewById(R.id.ll_search_user);
        LinearLayout searchTopic = (LinearLayout) mContentView.findViewById(R.id.ll_search_topic);
        LinearLayout searchAction = (LinearLayout) mContentView.findViewById(R.id.ll_search_action);
        TextView textViewSearchUser = (TextView) mContentView.findViewById(R.id.search_user);
        TextView textViewSearchTopic = (TextView) mContentView.findViewById(R.id.search_topic);
        TextView textViewSearchAction = (TextView) mContentView.findViewById(R.id.search_action);


        // The current mode's label gets #44b1f6 and the other two get #313131, so the selected
        // mode can be seen each time the popup opens.
        switch (type) {
            case 1:
                textViewSearchUser.setTextColor(Color.parseColor("#44b1f6"));
                textViewSearchTopic.setTextColor(Color.parseColor("#313131"));
                textViewSearchAction.setTextColor(Color.parseColor("#313131"));
                break;
            case 2:
                textViewSearchUser.setTextColor(Color.parseColor("#313131"));
                textViewSearchTopic.setTextColor(Color.parseColor("#44b1f6"));
                textViewSearchAction.setTextColor(Color.parseColor("#313131"));
                break;
            case 3:
                textViewSearchUser.setTextColor(Color.parseColor("#313131"));
                textViewSearchTopic.setTextColor(Color.parseColor("#313131"));
                textViewSearchAction.setTextColor(Color.parseColor("#44b1f6"));
                break;
        }
        // Each row sets type, shows that mode's hint with the shared size span, relabels the type
        // button, then dismisses. A mode change does not clear any list or reset page.
        searchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                user.setSpan(hintSize, 0, user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSearchEdit.setHint(user);
                mSearchType.setText("搜人");
                mPopupWindow.dismiss();
            }
        });
        searchTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                topic.setSpan(hintSize, 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSearchEdit.setHint(topic);
                mSearchType.setText("话题");
                mPopupWindow.dismiss();
            }
        });
        searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                action.setSpan(hintSize, 0, action.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSearchEdit.setHint(action);
                mSearchType.setText("活动");
                mPopupWindow.dismiss();
            }
        });
    }

    /***
     * 搜索人
     *
     * @param key
     * @param page 刷新方向 "up" 或 "down"
     */
    private void searchUser(final String key, final String page) {
        // This method's page parameter is a direction and hides the field of the same name, so the
        // counter is reached through SearchActivity.this.page. If a request is already
        // outstanding, the call ends here before the counter is touched.
        if (isLoading) {
            return;
        }
        // up raises the counter by one and down sets it to 1, both before the request is sent. Any
        // other string leaves the counter as it is.
        switch (page){

            case "up":
                // 上拉加载则页数加1
                SearchActivity.this.page++;
                break;
            case "down":
                // 重新搜索则从第一页开始
                SearchActivity.this.page = 1;
                break;
        }
        LogUtil.d("page="+SearchActivity.this.page);
        isLoading = true;
        timestamp = new Date().getTime() + "";
        // Timestamp, keyword, count and page are put in first. putAll then merges the
        // MyApp.getHashMap() entries, so an entry there with the same key would replace one of
        // them.
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("key",key);
        map.put("count", count);
        map.put("page", SearchActivity.this.page+"");
        map.putAll(MyApp.getHashMap());
        // The sign is computed from the full map, merged entries included, and only then added. So
        // sys_sign is not part of its own input.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // These callbacks may run off the main thread, so every view, adapter or toast call inside
        // them is posted with runOnUiThread.
        PostUtil.onPost(this, "api/search/searchUser", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is logged and reported, the refresh indicator is
                // stopped and the flag is cleared. The list keeps whatever rows it had.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(SearchActivity.this,"onFailure"+e.getMessage());
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchList.onRefreshComplete();
                    }
                });
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can only be called once, so str is the one
                // copy used for logging, parsing and Gson.
                String str = response.body().string();
                LogUtil.d("xie", "搜索人 str=" + str);
                call.cancel();
                // The flag is cleared before parsing, so a new request may be accepted while this
                // response's UI work is still queued.
                isLoading = false;
                // An empty body skips every branch below and leaves the list as it is.
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                    // code.toString() gives the element's JSON text, so a numeric 200 matches
                    // "200". A code not listed leaves cod at -1 and falls to the default branch,
                    // which toasts a search failure.
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("xie", "搜索人 code=" + code.toString());
                    int cod = -1;
                    switch (code.toString()) {
                        case "200":
                            cod = 0;
                            break;
                        case "201":
                            cod = 2;
                            break;
                        case "4343":
                            cod = 1;
                            break;
                        case "8004":
                            cod = 3;
                            break;
                        default:
                            break;
                    }
                    // cod sorts the outcomes: 0 fills the list, 1 calls DialogUtil.loginFailure, 2
                    // toasts that there is no data, and 3 shows the low-credibility dialog. Every
                    // branch also stops the refresh indicator.
                    switch (cod) {
                        case 0://获取成功
                            // Parsing runs on the callback thread. mUserData itself is changed
                            // only inside the posted runnable.
                            final SearchUserBean searchUserBean = new Gson().fromJson(str, SearchUserBean.class);
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // down replaces the rows and up appends to them. For example,
                                    // with 20 rows loaded, a pull that returns 20 more leaves 40,
                                    // and all 40 go to the adapter with the keyword.
                                    switch (page){
                                        case "up":
                                            // 上拉加载则追加数据
                                            break;
                                        case "down":
                                            // 重新搜索则清除老数据
                                            mUserData.clear();
                                            break;
                                    }
                                    mUserData.addAll(searchUserBean.getData());
                                    mSearchUserAdapter.setData(mUserData, key);
                                    mSearchList.onRefreshComplete();
                                }
                            });
                            break;
                        case 1://登录失败
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    DialogUtil.loginFailure(SearchActivity.this);
                                }
                            });
                            break;
                        case 2://没有数据
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    ToastUtil.show("没有数据");
                                }
                            });

                            break;
                        case 3:
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    // The message tells the user their credibility is too low for
                                    // this action. The runnable passed in opens IntroduceActivity
                                    // with the extra id set to "27"; when it runs is up to
                                    // DialogUtil.
                                    DialogUtil.showDialog(SearchActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(SearchActivity.this, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            SearchActivity.this.startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("搜索失败");
                                    mSearchList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /***
     * 搜索话题
     *
     * @param key
     * @param page
     */
    private void searchTopic(final String key, String page) {
        // Unlike searchUser, page here is the exact number to send, chosen by the caller. This
        // method never changes the counter or clears the list.
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("key", key);
        map.put("count", count);
        map.put("page", page);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // Callbacks follow the same pattern as searchUser, with topic beans and the topic adapter.
        PostUtil.onPost(this, "api/search/searchTopic", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(SearchActivity.this,"onFailure"+e.getMessage());
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "搜索话题 str=" + str);
                // The flag is cleared before parsing, as in searchUser.
                isLoading = false;
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("xie", "搜索话题 code=" + code.toString());
                    int cod = -1;
                    // Same code mapping as searchUser but with no explicit default. An unmatched
                    // code still leaves cod at -1 and reaches the failure toast.
                    switch (code.toString()) {
                        case "200":
                            cod = 0;
                            break;
                        case "201":
                            cod = 2;
                            break;
                        case "4343":
                            cod = 1;
                            break;
                        case "8004":
                            cod = 3;
                            break;
                    }
                    switch (cod) {
                        case 0://获取成功
                            final SearchTopicBean searchTopicBean = new Gson().fromJson(str, SearchTopicBean.class);
                            // Rows are appended on the callback thread, before the UI runnable is
                            // posted. A fresh search has already emptied the list, so page 1
                            // starts from zero rows and later pages extend it.
                            mTopicData.addAll(searchTopicBean.getData());
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The adapter always receives the whole accumulated topic list
                                    // together with the keyword.
                                    mSearchTopicAdapter.setData(mTopicData, key);
                                    mSearchList.onRefreshComplete();
                                }
                            });
                            break;
                        case 1://登录失败
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    DialogUtil.loginFailure(SearchActivity.this);
                                }
                            });
                            break;
                        case 2://没有数据
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    ToastUtil.show("没有数据");
                                }
                            });

                            break;
                        case 3:
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    // Same low-credibility dialog as in searchUser, with the same
                                    // extra on IntroduceActivity.
                                    DialogUtil.showDialog(SearchActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(SearchActivity.this, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            SearchActivity.this.startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("搜索失败");
                                    mSearchList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * 搜索活动
     *
     * @param key
     * @param page
     */
    private void searchAction(final String key, String page) {
        // Works like searchTopic, against api/search/searchActivity with SearchActionBean. Here
        // too the caller owns the page number and the clearing of the list.
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("key", key);
        map.put("count", count);
        map.put("page", page);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/search/searchActivity", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(SearchActivity.this,"onFailure"+e.getMessage());
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "搜索活动 str=" + str);
                // The call is cancelled and the flag cleared before parsing, so the next pull can
                // be accepted as soon as this body has been read.
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = jsonObject.get("code");
                    LogUtil.d("xie", "搜索活动 code=" + code.toString());
                    int cod = -1;
                    // Same mapping as the other two searches. Any other code keeps cod at -1.
                    switch (code.toString()) {
                        case "200":
                            cod = 0;
                            break;
                        case "201":
                            cod = 2;
                            break;
                        case "4343":
                            cod = 1;
                            break;
                        case "8004":
                            cod = 3;
                            break;
                    }
                    switch (cod) {
                        case 0://获取成功
                            final SearchActionBean searchActionBean = new Gson().fromJson(str, SearchActionBean.class);
                            // Appended on the callback thread; with 20 rows already held, a second
                            // page of 20 leaves 40 for the adapter.
                            mActionData.addAll(searchActionBean.getData());
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The full activity list and the keyword go to the adapter on
                                    // the main thread, then the pull indicator is stopped.
                                    mSearchActionAdapter.setData(mActionData, key);
                                    mSearchList.onRefreshComplete();
                                }
                            });
                            break;
                        case 1://登录失败
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    DialogUtil.loginFailure(SearchActivity.this);
                                }
                            });
                            break;
                        case 2://没有数据
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    ToastUtil.show("没有数据");
                                }
                            });

                            break;
                        case 3:
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchList.onRefreshComplete();
                                    // Same dialog and IntroduceActivity extra as the other two
                                    // searches.
                                    DialogUtil.showDialog(SearchActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(SearchActivity.this, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            SearchActivity.this.startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        default:
                            SearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("搜索失败");
                                    mSearchList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }


}
