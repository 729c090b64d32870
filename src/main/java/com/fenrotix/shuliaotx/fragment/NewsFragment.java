/*
 * Loads the message tab from one signed POST to api/message/conversations. The request fires on
 * resume while visible, when the tab is shown again, and on pull to refresh; isLoading drops calls
 * while one is running. The reply is parsed in the callback, then applied through runOnUiThread:
 * three unread counts go to fields and badges, and the rows go into mData, the list the
 * SlideAdapter holds. A list_id-to-uid map is also rebuilt from the raw JSON. Entries and rows
 * open other screens with an is_read flag derived from the stored counts.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.SlideAdapter;
import com.fenrotix.shuliaotx.bean.ConversationsBean;
import com.fenrotix.shuliaotx.ui.DialogueActivity;
import com.fenrotix.shuliaotx.ui.GetCommentActivity;
import com.fenrotix.shuliaotx.ui.GetLikeActivity;
import com.fenrotix.shuliaotx.ui.NotificationActivity;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 消息: entries to received comments, likes and system notices, and the list of private
 * conversations (swipe a row to delete it, tap it to open the chat).
 */
public class NewsFragment extends Fragment {

    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.comment_num)
    TextView mCommentNum;
    @BindView(R.id.rl_like)
    RelativeLayout mRlLike;
    @BindView(R.id.like_num)
    TextView mLikeNum;
    @BindView(R.id.rl_notification)
    RelativeLayout mRlNotification;
    @BindView(R.id.notify_num)
    TextView mNotifyNum;
    @BindView(R.id.news_list)
    PullToRefreshListView mNewsList;

    /**
     * Set in onAttach; used as the Context for intents and for runOnUiThread from network
     * callbacks.
     */
    private Activity mActivity;
    private String timestamp;
    private SlideAdapter mSlideAdapter;
    /**
     * The list the adapter shows; SlideAdapter removes a deleted row from it by itself.
     */
    private List<ConversationsBean.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * The other user's uid of each conversation, by list_id. Kept apart from the rows because the
     * adapter removes rows on delete, which would shift any list kept in parallel.
     */
    private Map<String, String> mUids = new HashMap<>();
    /**
     * Unread counts of the three entries, as the last reply gave them.
     */
    private String mReplyNum = "0", mLikeNumText = "0", mNotifyNumText = "0";
    /**
     * Set before the post and cleared first thing in either callback. A reload asked for meanwhile
     * is dropped, not queued.
     */
    private boolean isLoading = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_news, null);
        // Fills the @BindView fields, which onActivityCreated and the reply handlers use
        // afterwards.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A row is a SlideItem that takes the touch for its swipe, so the list's own item click
        // never fires; the tap is taken on the row's content instead. A swipe still works, since
        // SlideItem intercepts the move and cancels the content's press.
        mSlideAdapter = new SlideAdapter(mActivity) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The listener is set again on every getView call, so a recycled row opens its
                // current position. That position is the adapter index, without the refresh
                // header, so it indexes mData directly.
                View view = super.getView(position, convertView, parent);
                view.findViewById(R.id.dialogue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialogue(position);
                    }
                });
                return view;
            }
        };
        mNewsList.setAdapter(mSlideAdapter);
        // The adapter gets this same list instance; each refresh clears and refills it, then
        // passes it in again.
        mSlideAdapter.setData(mData);

        mNewsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull during a running load returns at once. The spinner then stops when the
                // running request's callback calls onRefreshComplete.
                getConversations();
            }
        });
    }

    /**
     * 私信: opens the conversation at position with the other user's uid and name; is_read tells
     * the chat whether unread letters are waiting.
     */
    private void openDialogue(int position) {
        // The position was captured at bind time, and the list may have shrunk since then.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        ConversationsBean.DataBean.ListBean bean = mData.get(position);
        String uid = mUids.get(bean.getList_id());
        // No uid means the reply had no uid for this list_id, so nothing opens.
        if (uid == null) {
            return;
        }
        Intent intent = new Intent(mActivity, DialogueActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", bean.getNick_name() != null ? bean.getNick_name() : "");
        intent.putExtra("is_read", isRead(bean.getNum()));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a chat or a list changes the unread counts, so a visible tab reloads.
        if (!isHidden()) {
            getConversations();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by show/hide does not call onResume, so becoming visible triggers the
        // reload here.
        if (!hidden) {
            getConversations();
        }
    }

    @OnClick({R.id.rl_comment, R.id.rl_like, R.id.rl_notification})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            //评论
            case R.id.rl_comment:
                // The comment and like entries pass is_read from their stored counts; the
                // notification entry passes none.
                intent.setClass(mActivity, GetCommentActivity.class);
                intent.putExtra("is_read", isRead(mReplyNum));
                startActivity(intent);
                break;
            //点赞
            case R.id.rl_like:
                intent.setClass(mActivity, GetLikeActivity.class);
                intent.putExtra("is_read", isRead(mLikeNumText));
                startActivity(intent);
                break;
            //通知
            case R.id.rl_notification:
                intent.setClass(mActivity, NotificationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * "0" while something is unread, "1" when all is read: the is_read value the message screens
     * pass on to the server.
     */
    private String isRead(String num) {
        // Example: "3" gives "0"; "0", null, "" and "abc" give "1".
        return toCount(num) > 0 ? "0" : "1";
    }

    private int toCount(String num) {
        try {
            // null, empty and non-numeric text all count as 0; a negative number parses and also
            // counts as nothing unread.
            return num == null || "".equals(num) ? 0 : Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows a badge with the count, or hides it when nothing is unread.
     */
    private void showNum(TextView badge, String num) {
        if (toCount(num) > 0) {
            badge.setVisibility(View.VISIBLE);
            // The badge shows the server's text as is, for example "12".
            badge.setText(num);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * The text of a field of the reply, or def when it is missing or null.
     */
    private String getString(JsonObject object, String key, String def) {
        JsonElement element = object.get(key);
        // For a JSON number this returns its text, so 5 becomes "5".
        return element == null || element.isJsonNull() ? def : element.getAsString();
    }

    /**
     * 会话列表 and the unread counts of the three entries.
     */
    private void getConversations() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        // The signature is computed over the map after every other entry is in, so it must be the
        // last put.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(mActivity, "api/message/conversations", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the UI work in case the bound list field is null when the
                        // callback lands.
                        if (mNewsList != null) {
                            mNewsList.onRefreshComplete();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback's thread, before any UI work.
                String str = response.body().string();
                LogUtil.d("会话列表 str=" + str);
                call.cancel();
                isLoading = false;
                if ("".equals(str)) {
                    return;
                }
                JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                // toString gives the element's JSON text, so a numeric 200 matches the "200" case.
                String code = object.get("code").toString();
                LogUtil.d("会话列表 code=" + code);
                switch (code) {
                    case "200":
                        try {
                            // Rows are parsed by Gson into the bean; uids and counts are read
                            // separately from the raw tree.
                            final ConversationsBean bean = new Gson().fromJson(str, ConversationsBean.class);
                            JsonObject data = object.getAsJsonObject("data");
                            final Map<String, String> uids = new HashMap<>();
                            JsonArray list = data.getAsJsonArray("list");
                            if (list != null) {
                                for (JsonElement element : list) {
                                    JsonObject row = element.getAsJsonObject();
                                    // A missing list_id becomes "" and a missing uid becomes null.
                                    // If two rows share a list_id, the later row's uid wins.
                                    uids.put(getString(row, "list_id", ""), getString(row, "uid", null));
                                }
                            }
                            final String replyNum = getString(data, "reply_num", "0");
                            final String likeNum = getString(data, "like_num", "0");
                            final String notifyNum = getString(data, "notify_num", "0");
                            // Counts, uids and rows are all replaced in one UI-thread pass, so
                            // badges and list change together.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mNewsList == null) {
                                        return;
                                    }
                                    mNewsList.onRefreshComplete();
                                    mReplyNum = replyNum;
                                    mLikeNumText = likeNum;
                                    mNotifyNumText = notifyNum;
                                    showNum(mCommentNum, mReplyNum);
                                    showNum(mLikeNum, mLikeNumText);
                                    showNum(mNotifyNum, mNotifyNumText);
                                    // Replaced whole, so uids of rows that are gone do not remain.
                                    mUids = uids;
                                    mData.clear();
                                    if (bean.getData() != null && bean.getData().getList() != null) {
                                        mData.addAll(bean.getData().getList());
                                    }
                                    mSlideAdapter.setData(mData);
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                        }
                        break;
                    case "4343":
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mNewsList != null) {
                                    mNewsList.onRefreshComplete();
                                }
                                // Code 4343 stops the spinner and hands off to
                                // DialogUtil.loginFailure.
                                DialogUtil.loginFailure(mActivity);
                            }
                        });
                        break;
                    default:
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mNewsList != null) {
                                    mNewsList.onRefreshComplete();
                                }
                            }
                        });
                        break;
                }
            }
        }, map);
    }
}
