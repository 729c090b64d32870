/*
 * Shows the replies to one activity, named by the "aid" intent extra, in a pull-to-refresh list,
 * and lets the user post new ones. getReplys builds a timestamped, signed parameter map and posts
 * it through PostUtil. On code "200" it merges the page into mData on the UI thread, then copies
 * mData into mCopyData, the list the adapter draws. Pull-down asks for replies after mMax_id and
 * prepends them; pull-up asks for replies after mMin_id and appends them. opReply sends a new
 * reply from the send button or an EventBus emoji event and puts the server's echo at the top of
 * mCopyData.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenrotix.shuliaotx.adapter.MessageAdapter;
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.bean.ReplyResultBean;
import com.fenrotix.shuliaotx.bean.ReplysBean;
import com.fenrotix.shuliaotx.expression.fragment.EmotionMainFragment;
import com.fenrotix.shuliaotx.receiver.MessageExpressionEvent;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.comment_list)
    PullToRefreshListView mCommentList;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.anonymity)
    TextView mAnonymity;
    /**
     * Holds every reply fetched so far by getReplys, kept on the UI thread; the adapter never
     * reads it directly but draws mCopyData, which is refilled from this list after each fetch.
     */
    private List<RepliesUserBean> mData = new ArrayList<>();
    private MessageAdapter mMessageAdapter;
    private List<RepliesUserBean> mCopyData = new ArrayList<>();
    private String timestamp;
    private String mAid;
    /**
     * The page parsed in the network callback, read later by the UI-thread runnable that merges
     * it.
     */
    private List<RepliesUserBean> replysBeanData;
    /**
     * Request code for the detail screen; only a return with RePLYS_RESULT as result code triggers
     * a reload in onActivityResult.
     */
    private final int RePLYS_REQUEST = 3333;
    private final int RePLYS_RESULT = 4444;
    /**
     * Direction of the next merge: "up" appends the page, "down" prepends it. Starts as "up" so
     * the first load appends to the empty list.
     */
    private String refresh = "up";
    /**
     * rid of the first entry in mData, sent as max_id on pull-down; stays empty until a non-empty
     * page has been merged.
     */
    private String mMax_id = "";
    /**
     * rid of the last entry in mData, sent as min_id on pull-up.
     */
    private String mMin_id = "";
    private String mCount;
    private EmotionMainFragment emotionMainFragment;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.count)
    TextView mNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mAid = getIntent().getStringExtra("aid");
        mMessageAdapter = new MessageAdapter(this, mAid);
        // The adapter is bound to mCopyData, so any change to that list shows only after
        // notifyDataSetChanged.
        mMessageAdapter.setData(mCopyData);
        mCommentList.setAdapter(mMessageAdapter);
        // The first load sends empty max_id and min_id. getReplys only builds parameters and hands
        // off to PostUtil, and all view updates are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                getReplys(mAid, "", "", refresh);
            }
        }).start();
        mCommentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // refresh is also passed as a final argument, so the response is merged in the
                // direction chosen for its own request even if a later pull changes the field.
                refresh = "down";
                getReplys(mAid, mMax_id, "", refresh);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = "up";
                getReplys(mAid, "", mMin_id, refresh);
            }
        });
        mCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, AllMessageActivity.class);
                intent.putExtra("aid", mAid);
                // The list reports positions with one leading row before the data, so position 1
                // maps to mCopyData index 0. The cast throws ClassCastException if RepliesUserBean
                // is not Serializable.
                intent.putExtra("reply", (Serializable) mCopyData.get(position - 1));
                startActivityForResult(intent, RePLYS_REQUEST);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter against a 255-character limit. For example, 260 characters shows "-5" in
                // red, 250 shows "5" in grey, and 240 or fewer hides the counter.
                if (editable != null) {
                    if (editable.length() > 255) {
                        mNumber.setVisibility(View.VISIBLE);
                        mNumber.setTextColor(Color.parseColor("#ff0000"));
                        mNumber.setText(255 - editable.length() + "");
                    } else if (editable.length() > 240) {
                        mNumber.setVisibility(View.VISIBLE);
                        mNumber.setTextColor(Color.parseColor("#434343"));
                        mNumber.setText(255 - editable.length() + "");
                    } else {
                        mNumber.setVisibility(View.GONE);
                    }

                }
            }
        });
        initEmotionMainFragment();
    }

    /**
     * The bundle keys are read by EmotionMainFragment. Binding it to the reply list ties the emoji
     * panel's layout to that view, and the fragment fills the fl_emotionview_main container.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putString("RELY_ON_ACTIVITY", "Message");
        //替换fragment
        //创建修改实例
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(mCommentList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void onBackPressed() {

        // Finishes without calling super, so back closes the screen instead of popping the emoji
        // fragment's back-stack entry.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload clears mData and fetches again with empty ids. The page is merged using
        // whatever direction the last pull left in refresh.
        if (requestCode == RePLYS_REQUEST && resultCode == RePLYS_RESULT) {
            mData.clear();
            getReplys(mAid, "", "", refresh);
        }
    }

    /**
     * Fetches one page of replies for aid: max_id asks for newer replies, min_id for older ones,
     * and both empty gives the default page. The UI work is done in the callback.
     */
    private void getReplys(String aid, String max_id, String min_id, final String refresh) {
        //获取当前时间戳
        Date date = new Date();
        timestamp = date.getTime() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("aid", aid);
        params.put("max_id", max_id);
        params.put("min_id", min_id);
        // The shared app parameters are merged before signing, and sys_sign is added last, so the
        // signature covers every other entry. A parameter put after this line would not be signed.
        params.putAll(MyApp.getHashMap());
        params.put("sys_sign", StringUtil.getSys_sign(params));
        String url = "api/activity/replyInfo";
        // OkHttp delivers these callbacks off the main thread, which is why every view update
        // below goes through runOnUiThread.
        PostUtil.onPost(this, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(MessageActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Stops the pull-to-refresh spinner so the list can be pulled again after
                        // a network failure.
                        mCommentList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("查询留言str=" + str);
                if (!"".equals(str)) {
                    String codeText;
                    // A body that is not a JSON object, or has no "code" field, makes codeText ""
                    // and falls into the default branch. toString gives JSON text: numeric 200
                    // becomes "200", but the string "200" becomes a quoted value and does not
                    // match.
                    try {
                        JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                        codeText = code.toString();
                    } catch (RuntimeException e) {
                        codeText = "";
                    }
                    LogUtil.d("xie", "查询留言 code=" + codeText);
                    switch (codeText) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                ReplysBean replysBean = gson.fromJson(str, ReplysBean.class);
                                replysBeanData = replysBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For example, with mData [r5, r4], a "down" page [r7, r6]
                                        // gives [r7, r6, r5, r4], while an "up" page [r3] gives
                                        // [r5, r4, r3].
                                        switch (refresh) {
                                            case "up":
                                                mData.addAll(replysBeanData);
                                                break;
                                            case "down":
                                                mData.addAll(0, replysBeanData);
                                                break;
                                        }
                                        mCopyData.clear();
                                        mCopyData.addAll(mData);
                                        // an activity without replies leaves the list empty
                                        if (!mData.isEmpty()) {
                                            // The newest and oldest rids are read from the two
                                            // ends of the merged list. They are the cursors for
                                            // the next pull-down and pull-up.
                                            mMax_id = mData.get(0).getRid();
                                            mMin_id = mData.get(mData.size() - 1).getRid();
                                        }
                                        mMessageAdapter.notifyDataSetChanged();
                                        mCommentList.onRefreshComplete();
                                        // The title count includes nested replies.
                                        mCount = getCount(mData);
                                        mTvTitle.setText("留言(" + mCount + ")");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // Code 4343 shows the login-failure dialog instead of updating the list.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(MessageActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentList.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }

            }
        }, params);
    }

    /**
     * Counts top-level replies plus the entries in each one's reply list. For example, three
     * replies holding 2, null and 1 nested replies give 3 + 2 + 1 = 6; a null list gives "0".
     */
    private String getCount(List<RepliesUserBean> replysBeanData) {

        int number = 0;
        if (replysBeanData != null) {
            number += replysBeanData.size();
            for (int i = 0; i < replysBeanData.size(); i++) {
                if (replysBeanData.get(i).getReplyData() != null) {
                    number += replysBeanData.get(i).getReplyData().size();
                }
            }
        }
        return number + "";
    }

    /**
     * The face view is bound here but has no case, so its clicks do nothing in this method.
     */
    @OnClick({R.id.rl_back, R.id.anonymity, R.id.face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.anonymity:
                // Trimmed before checking, so input made only of spaces counts as empty, and the
                // 255 limit applies to the trimmed text.
                String edit_context = mEditText.getText().toString().trim();
                if (edit_context == null || "".equals(edit_context)) {
                    ToastUtil.show("请输入内容");

                    return;
                }
                if (edit_context.length() > 255) {
                    ToastUtil.show("留言内容不得多于255字");
                    return;
                }
                // Hides the soft keyboard using the clicked view's window token before sending.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The box is cleared before the request finishes, so on a server error the typed
                // text is lost; a network failure puts it back.
                mEditText.setText("");
                opReply(mAid, "", "", edit_context);
                break;

        }
    }


    /**
     * Receives an emoji message posted on the bus and sends it as a reply on the main thread. It
     * skips the empty and length checks that the send button applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMoonEvent(MessageExpressionEvent event) {
        LogUtil.d("到这");
        opReply(mAid, "", "", event.getMessage());
    }

    /**
     * Posts a reply to aid. Empty receive_uid and reply_rid send it as a top-level reply. The
     * comment is passed through StringUtil.getEmoji before sending, and it is signed the same way
     * as in getReplys.
     */
    private void opReply(String aid, String receive_uid, String reply_rid, String comment) {
        String comment1 = StringUtil.getEmoji(comment);
        //获取当前时间戳
        Date date = new Date();
        timestamp = date.getTime() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("aid", aid);
        params.put("receive_uid", receive_uid);
        params.put("reply_rid", reply_rid);
        params.put("comment", comment1);
        params.put("reply_name", "");
        params.putAll(MyApp.getHashMap());
        params.put("sys_sign", StringUtil.getSys_sign(params));
        String url = "api/activity/reply";
        // Keeps the raw typed text, before emoji conversion, so a failed send can put it back in
        // the box.
        final String typed = comment;
        PostUtil.onPost(this, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(MessageActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The text is restored only if the box is still empty, so anything typed
                        // since the send is not overwritten.
                        if (mEditText.getText().length() == 0) {
                            mEditText.setText(typed);
                            mEditText.setSelection(mEditText.getText().length());
                        }
                        ToastUtil.show("发送失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("活动留言 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "活动留言 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                ReplyResultBean replysBean = gson.fromJson(str, ReplyResultBean.class);
                                final ReplyResultBean.DataBean data = replysBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Builds a list entry from the server's echo of the new
                                        // reply. Its reply list is left unset, so getCount adds
                                        // nothing nested for it.
                                        RepliesUserBean repliesUserBean = new RepliesUserBean();
                                        repliesUserBean.setComment(data.getComment());
                                        repliesUserBean.setCtime(data.getCtime());
                                        repliesUserBean.setUid(data.getUid());
                                        repliesUserBean.setNick_name(data.getNick_name());
                                        repliesUserBean.setAvatar(data.getAvatar());
                                        repliesUserBean.setDepartment(data.getDepartment());
                                        repliesUserBean.setCollege(data.getCollege());
                                        repliesUserBean.setRid(data.getRid());
                                        repliesUserBean.setLikeStatus(data.getLikeStatus());
                                        repliesUserBean.setLikes(data.getLikes());
                                        // The entry goes only into mCopyData, at index 0. mData
                                        // and the mMax_id and mMin_id cursors are unchanged until
                                        // the next fetch refills mCopyData from mData.
                                        mCopyData.add(0, repliesUserBean);
                                        mMessageAdapter.notifyDataSetChanged();
                                        // Counted from mCopyData, because that list holds the new
                                        // reply and mData does not.
                                        mCount = getCount(mCopyData);
                                        mTvTitle.setText("留言(" + mCount + ")");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(MessageActivity.this);
                                }
                            });
                            break;
                        // Code 8001 shows a dialog, and confirming it closes the screen.
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(MessageActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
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
        }, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus stops delivering emoji events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
