/*
 * Shows one reply and its thread of sub-replies, taken from the "reply" intent extra, and lets the
 * user like it, answer it or one sub-reply, copy or delete their own sub-replies, and delete or
 * report the main entry. Every server call follows the same path: build a map with a timestamp and
 * ids, merge MyApp.getHashMap(), sign it with StringUtil.getSys_sign, post it through
 * PostUtil.onPost, then read the JSON "code" and apply UI changes inside runOnUiThread. Shared
 * state ties the pieces together: mData backs the list adapter, mReceive_uid holds the current
 * reply target, and mDataBean holds the like state. Emoji input arrives as an EventBus event, so
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ReplysItemAdapter;
import com.fenrotix.shuliaotx.bean.AllMessageBean;
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.expression.fragment.EmotionMainFragment;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.receiver.AllMessageExpressionEvent;
import com.fenrotix.shuliaotx.utils.CommonUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 留言详情
 */
public class AllMessageActivity extends BaseActivity {
    /**
     * Result code set before finishing on the back arrow, the back key and a successful delete of
     * the main entry, so the calling screen can tell it should refresh.
     */
    private final int RePLYS_RESULT = 4444;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.comment_head)
    RoundedImageView mCommentHead;
    @BindView(R.id.comment_name)
    TextView mCommentName;
    @BindView(R.id.comment_zhiye)
    TextView mCommentZhiye;
    @BindView(R.id.comment_school)
    TextView mCommentSchool;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;
    @BindView(R.id.comment_content)
    TextView mCommentContent;
    @BindView(R.id.comment_like_count)
    TextView mCommentLikeCount;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    @BindView(R.id.comment_listview)
    ListViewForScrollView mCommentListview;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.et_input)
    EditText mEditText;
    @BindView(R.id.anonymity)
    TextView mAnonymity;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.replys_count)
    TextView mReplysCount;
    private RepliesUserBean mDataBean;
    private AllMessageBean.DataBean allMessageBeanData;
    private ReplysItemAdapter mReplysItemAdapter;
    /**
     * Owned by this activity and handed by reference to the adapter in initData, so later
     * add/remove calls plus notifyDataSetChanged update the list shown.
     */
    private List<RepliesUserBean.ReplyDataBean> mData = new ArrayList<>();
    /**
     * Overwritten by every request with the current epoch milliseconds. It is only read while that
     * request's map is being built.
     */
    private String timestamp;
    private String mMyUid;
    /**
     * User id that the next typed reply is addressed to. It starts as the main entry's author and
     * is changed by tapping a sub-reply or the "reply with" row.
     */
    private String mReceive_uid;
    private String mAid;
    /**
     * Author of the main entry, fixed after initData. onMore compares it with mMyUid to offer
     * delete or report.
     */
    private String mRUid;
    /**
     * Like icon currently attached to the like-count view, rebuilt whenever the like state
     * changes.
     */
    private Drawable img_on;
    /**
     * Id of the main entry, used by mRunnable when the whole entry is deleted.
     */
    private String mRid;
    /**
     * Holds whichever popup, from onMore or onDelete, was created last. Each click handler
     * dismisses through this field.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    @BindView(R.id.rl_relpys_with)
    RelativeLayout mRelpysWith;
    private EmotionMainFragment emotionMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Own user id, compared with authors to choose between reply and delete actions.
        mMyUid = PreferencesUtils.getString(this, "MYUID");
        Log.d("xie", "mMyUid=" + mMyUid);
        // May be null if the extra is missing. initData then returns at once and no views or
        // listeners are set up.
        mDataBean = (RepliesUserBean) getIntent().getSerializableExtra("reply");
        mAid = getIntent().getStringExtra("aid");
        // initData runs before the emoji fragment is created, so the adapter and listeners exist
        // before any emoji-sent reply can arrive.
        initData(mDataBean);
        initEmotionMainFragment();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the characters left out of 255 once the text passes 240. For
                // example, 250 characters show "5" in dark grey and 260 show "-5" in red. At 240
                // or fewer the counter is hidden.
                if (s != null) {
                    if (s.length() > 255) {
                        mCount.setVisibility(View.VISIBLE);
                        mCount.setTextColor(Color.parseColor("#ff0000"));
                        mCount.setText((255 - s.length()) + "");
                    } else if (s.length() > 240) {
                        mCount.setVisibility(View.VISIBLE);
                        mCount.setTextColor(Color.parseColor("#434343"));
                        mCount.setText((255 - s.length()) + "");
                    } else {
                        mCount.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fills the header from the bean, attaches the sub-reply list and wires the like,
     * target-choice and send listeners. Every listener reads dataBean, the same object as
     * mDataBean.
     */
    private void initData(final RepliesUserBean dataBean) {
        if (dataBean == null) return;
        // Keeps the embedded list from taking focus inside the ScrollView.
        mCommentListview.setFocusable(false);
        mReceive_uid = dataBean.getUid();
        mRUid = dataBean.getUid();
        mRid = dataBean.getRid();

        // No avatar request is made when the URL is empty, so the layout's own image stays in
        // place. A failed load falls back to R.drawable.touxiang.
        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
            Glide.with(this).load(dataBean.getAvatar()).error(R.drawable.touxiang).into(mCommentHead);
        }

        mCommentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) return;
                IntoHomeUtil.getUserData(AllMessageActivity.this, dataBean.getUid());

            }
        });
        mCommentName.setText(dataBean.getNick_name());
        mCommentZhiye.setText(dataBean.getDepartment());
        mCommentSchool.setText(dataBean.getCollege());
        mCommentTime.setText(dataBean.getCtime());
        mCommentLikeCount.setText(dataBean.getLikes());
        // The comment text passes through SpanStringUtils.getEmotionContent so emoji codes in it
        // can be rendered inside mCommentContent.
        mCommentContent.setText(SpanStringUtils.getEmotionContent(
                1, this, mCommentContent, dataBean.getComment()));
        //1点过的0没点过
        String likeStatus = dataBean.getLikeStatus();
        // Only "1" counts as liked. Any other value, including null, gets the unselected icon.
        img_on = getResources().getDrawable("1".equals(likeStatus) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());//必须设置图片大小，否则不显示
        mCommentLikeCount.setCompoundDrawables(null, null, img_on, null);
        mCommentLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //rid 留言回复的id
                oplike(dataBean.getRid(), mAid);
            }
        });
        // Created only once, so a second initData call would reuse the adapter rather than replace
        // it.
        if (mReplysItemAdapter == null)
            mReplysItemAdapter = new ReplysItemAdapter(this);
        mCommentListview.setAdapter(mReplysItemAdapter);
        mReplysItemAdapter.setReplyData(mData);
        // If the bean carries no sub-replies, the list stays empty and the count label keeps its
        // layout text. With three entries the label reads "3人回复".
        if (dataBean.getReplyData() != null) {
            mData.addAll(dataBean.getReplyData());
            mReplysItemAdapter.notifyDataSetChanged();
            mReplysCount.setText(mData.size() + "人回复");
        }

        mCommentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping someone else's sub-reply makes it the target and shows their name in the
                // hint. Tapping one's own opens the delete/copy popup instead.
                if (!mData.get(position).getUid().equals(mMyUid)) {
                    mEditText.setHint("回复@：" + mData.get(position).getNick_name());
                    mReceive_uid = mData.get(position).getUid();
                    LogUtil.d("xie", "mReceive_uid=" + mReceive_uid);
                } else {
                    onDelete(view, position);
                }
            }
        });
        // Switches the target back to the main entry's author.
        mRelpysWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setHint("回复@：" + dataBean.getNick_name());
                mReceive_uid = dataBean.getUid();
            }
        });

        mAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("xie", "rid=" + dataBean.getRid() + " uid=" + mReceive_uid);
                // The text is trimmed before both checks. Blank input is refused with a toast, and
                // more than 255 characters is refused, which matches the counter's threshold.
                final String content = mEditText.getText().toString().trim();
                if (content == null || "".equals(content)) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (content.length() > 255) {
                    ToastUtil.show("回复内容不得多于255字");
                    return;
                }
                // Hides the soft keyboard before sending.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                LogUtil.d("name=" + dataBean.getNick_name());
                // reply_rid is always the main entry's rid. Only reply_uid follows the chosen
                // target.
                opReply(dataBean.getRid(), mReceive_uid, mAid, content, dataBean.getNick_name());
                // The input is cleared as soon as the request is started. The new sub-reply
                // appears in the list only when the server answers 200.
                mEditText.setText("");

            }
        });

    }
    /**
     * Runs on the main thread for each AllMessageExpressionEvent and sends its message as a reply
     * to the current target, the same way the send button does but without the length checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AllMessageExpressionEvent event) {
        LogUtil.d("到这");
        opReply(mDataBean.getRid(), mReceive_uid, mAid, event.getMessage(), mDataBean.getNick_name());
    }

    /**
     * Puts the emoji panel into R.id.fl_emotionview_main, tells it to bind to the edit box and to
     * keep its bar's controls visible, and tags the host with "AllMessage". The panel is tied to
     * mScrollview through bindToContentView before the transaction commits.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putString("RELY_ON_ACTIVITY", "AllMessage");
        //替换fragment
        //创建修改实例
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(mScrollview);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        //提交
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Finishes without setting RePLYS_RESULT, unlike the back arrow and the onKeyDown back path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.rl_back, R.id.rl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                setResult(RePLYS_RESULT);
                finish();
                break;
            case R.id.rl_more:
                onMore();
                break;

        }
    }

    /**
     * Builds the bottom "more" sheet each time it is opened. The window is dimmed to alpha 0.6
     * while the sheet shows, and the dismiss listener restores alpha 1.
     */
    private void onMore() {
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_reply_more, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background is set together with focusable and outside-touchable so the popup can be
        // dismissed by touching outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setContentView(mContentView);
        // Anchored to the root layout at the bottom edge with no offset, and shown across the full
        // width.
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_all_message), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout other = (LinearLayout) mContentView.findViewById(R.id.other);
        LinearLayout cancel = (LinearLayout) mContentView.findViewById(R.id.cancel);
        TextView tvOther = (TextView) mContentView.findViewById(R.id.tv_other);
        // The author of the main entry gets "删除", which asks for confirmation and then runs
        // mRunnable. Anyone else gets "举报", which opens the report screen.
        if (mMyUid.equals(mRUid)) {
            tvOther.setText("删除");
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDialog(AllMessageActivity.this, "取消", "确定", "确定删除吗?", mRunnable);
                    mPopupWindow.dismiss();


                }
            });
        } else {
            tvOther.setText("举报");
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports with type "5", with the entry's rid as cid and its author as uid.
                    // Prefixing "" turns a null id into the text "null".
                    Intent intent = new Intent(AllMessageActivity.this, ReportActivity.class);
                    intent.putExtra("type", "5");
                    intent.putExtra("cid", "" + mDataBean.getRid());
                    intent.putExtra("uid", "" + mDataBean.getUid());
                    startActivity(intent);
                    mPopupWindow.dismiss();
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });


    }

    /**
     * Popup for one of the user's own sub-replies at the given list position, offering delete and
     * copy. The position is captured when the popup is created and used by both actions.
     */
    private void onDelete(View view, final int position) {
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_delete_more, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setContentView(mContentView);
        // Drops down from the tapped row, shifted right by half of CommonUtil.getWidth() minus 140
        // and lifted by 300. With a width of 1080 the shift would be 400.
        mPopupWindow.showAsDropDown(view, CommonUtil.getWidth() / 2 - 140, -300);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        TextView shanchu = (TextView) mContentView.findViewById(R.id.shanchu);
        TextView copy = (TextView) mContentView.findViewById(R.id.copy);
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is given a runnable bound to this sub-reply's rid and
                // position, so the deletion happens only after the user confirms.
                DialogUtil.showDialog(AllMessageActivity.this, "取消", "确定", "确定删除吗?",
                        AllMessageActivity.this.getRunnable(mAid, mData.get(position).getRid(), position));
                mPopupWindow.dismiss();

            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建剪切板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建剪切板数据
                ClipData clipData = ClipData.newPlainText("text", mData.get(position).getComment());
                // 将创建的剪切板数据放到剪切板中
                cm.setPrimaryClip(clipData);
                mPopupWindow.dismiss();

            }
        });

    }

    /**
     * Confirmed action for deleting the main entry. It reads mAid and mRid when it runs, not when
     * it is created.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {//删除留言
            commentDelete(mAid, mRid);
        }
    };

    /**
     * Creates the confirmed action for deleting one sub-reply. The ids and position are fixed when
     * the action is created.
     */
    private Runnable getRunnable(final String aid, final String rid,final int position) {
        return new Runnable() {
            @Override
            public void run() { //删除回复
                AllMessageActivity.this.replysDelete(aid, rid,position);
            }
        };

    }

    /**
     * Deletes the main entry by posting aid and rid to "api/activity/replyDelete". On code 200 it
     * shows a toast, sets RePLYS_RESULT and finishes. Code 4343 opens the login-failure dialog,
     * 4000 shows a failure toast, and other codes do nothing.
     */
    private void commentDelete(String aid, String rid) {
        Date date = new Date();
        timestamp = "" + date.getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.put("rid", rid);

        // Shared parameters are merged first, then the signature is computed over the full map and
        // added last, so the signature does not cover itself.
        Map<String, String> map1 = MyApp.getHashMap();
        map.putAll(map1);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // On failure the error is logged, the call is cancelled and the message is reported to
        // MobclickAgent. Nothing is shown to the user.
        PostUtil.onPost(this, "api/activity/replyDelete", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(AllMessageActivity.this, "onFailure" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into str. An empty body skips all handling.
                String str = response.body().string();
                LogUtil.d("留言删除 " + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = parser.parse(str).getAsJsonObject();  //创建JsonObject对象
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "留言删除 code=" + code.toString());

                    // JsonElement.toString gives the JSON text, so a numeric code 200 matches
                    // "200". A code sent as a JSON string would keep its quotes and match no case.
                    switch (code.toString()) {
                        case "4343":
                            //账号已过期
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(AllMessageActivity.this);
                                }
                            });

                            break;
                        case "200"://成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除成功");
                                    setResult(RePLYS_RESULT);
                                    finish();
                                }
                            });

                            break;
                        case "4000"://失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除失败");
                                }
                            });

                            break;

                    }

                }
            }
        }, map);

    }

    /**
     * Deletes one sub-reply by posting aid and rid to "api/activity/commentDelete". On code 200 it
     * removes the entry at the captured position, refreshes the adapter and recounts the label.
     * For example, 4 replies become "3人回复".
     */
    private void replysDelete(String aid, String rid,final int position) {
        Date date = new Date();
        timestamp = "" + date.getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.put("rid", rid);

        Map<String, String> map1 = MyApp.getHashMap();
        map.putAll(map1);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // Failure handling matches commentDelete: log, cancel, report to MobclickAgent, with no
        // message to the user.
        PostUtil.onPost(this, "api/activity/commentDelete", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(AllMessageActivity.this, "onFailure" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("留言回复删除 " + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = parser.parse(str).getAsJsonObject();  //创建JsonObject对象
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "留言回复删除 code=" + code.toString());

                    // Codes are handled as in commentDelete, except that success edits the list on
                    // the UI thread instead of closing the screen.
                    switch (code.toString()) {
                        case "4343":
                            //账号已过期
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(AllMessageActivity.this);
                                }
                            });

                            break;
                        case "200"://成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除成功");
                                    mData.remove(position);
                                    mReplysItemAdapter.notifyDataSetChanged();
                                    mReplysCount.setText(mData.size()+"人回复");
                                }
                            });

                            break;
                        case "4000"://失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除失败");
                                }
                            });

                            break;

                    }

                }
            }
        }, map);

    }

    /**
     * Back keys are consumed here, so the back key sets the result and finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes with RePLYS_RESULT. Only back is consumed here; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 回退键
            setResult(RePLYS_RESULT);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点赞
     *
     * @param rid
     * @param aid
     */
    private void oplike(String rid, String aid) {

        // Toggles the like on the main entry by posting aid and rid to "api/activity/replyLike".
        // The new state is not read from the response; it is inferred from the state held locally.
        Date date = new Date();
        timestamp = "" + date.getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.put("rid", rid);

        Map<String, String> map1 = MyApp.getHashMap();
        map.putAll(map1);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // Failure handling matches the other calls: log, cancel, report to MobclickAgent.
        PostUtil.onPost(this, "api/activity/replyLike", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(AllMessageActivity.this, "onFailure" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("点赞/取消点赞 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = parser.parse(str).getAsJsonObject();  //创建JsonObject对象
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "点赞/取消点赞 code=" + code.toString());

                    // Besides login failure (4343) and success (200), code 8001 shows the
                    // muted-user notice and 8004 shows the low-credibility dialog. Any other code
                    // posts an empty runnable.
                    switch (code.toString()) {
                        case "4343":
                            //账号已过期
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(AllMessageActivity.this);
                                }
                            });

                            break;
                        case "200"://成功
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Flips the cached state and count. For example, status
                                        // "1" with likes "3" becomes "0" with "2", and status "0"
                                        // with "3" becomes "1" with "4". The icon is then rebuilt
                                        // from the new state.
                                        if ("1".equals(mDataBean.getLikeStatus())) {
                                            mDataBean.setLikeStatus("0");
                                            mDataBean.setLikes((Integer.parseInt(mDataBean.getLikes())-1)+"");
                                        }
                                        else {
                                            mDataBean.setLikeStatus("1");
                                            mDataBean.setLikes((Integer.parseInt(mDataBean.getLikes())+1)+"");
                                        }
                                        mCommentLikeCount.setText(mDataBean.getLikes());
                                        Resources resources = getResources();
                                        img_on = resources.getDrawable("1".equals(mDataBean.getLikeStatus()) ? R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
                                        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());//必须设置图片大小，否则不显示
                                        mCommentLikeCount.setCompoundDrawables(null, null, img_on, null);
                                    }

                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }


                            break;
                        case "8001"://被禁言了
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(AllMessageActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;
                        case "8004"://诚信度不足
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The confirm button opens IntroduceActivity with id "27".
                                    // Cancelling only closes the dialog.
                                    DialogUtil.showDialog(AllMessageActivity.this, "取消",
                                            "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(AllMessageActivity.this, IntroduceActivity.class);
                                                    intent.putExtra("id", "27");
                                                    startActivity(intent);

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
        }, map);
    }

    /**
     * 回复，评论、
     *
     * @param replyRid
     * @param replyUid
     * @param aid
     * @param comment
     * @param replyName
     */
    private void opReply(final String replyRid, final String replyUid, final String aid, String comment, final String replyName) {
        // Sends a reply to the main entry, addressed to replyUid, by posting to
        // "api/activity/reply". The comment passes through StringUtil.getEmoji before it is placed
        // in the map and signed.
        comment = StringUtil.getEmoji(comment);
        Date date = new Date();
        timestamp = "" + date.getTime();
        final HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("reply_rid", replyRid);
        map.put("reply_uid", replyUid);
        map.put("aid", aid);
        map.put("comment", comment);
        map.put("reply_name", replyName);

        Map<String, String> map1 = MyApp.getHashMap();
        map.putAll(map1);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // Failure handling matches the other calls, and the already-cleared input is not restored.
        PostUtil.onPost(this, "api/activity/reply", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(AllMessageActivity.this, "onFailure" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("回复、评论str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = parser.parse(str).getAsJsonObject();  //创建JsonObject对象
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "回复、评论 code=" + code.toString());

                    switch (code.toString()) {
                        case "4343":
                            //账号已过期
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(AllMessageActivity.this);
                                }
                            });

                            break;
                        case "200":
                            // The whole response is parsed with Gson into AllMessageBean. Its data
                            // is stored in a field on the callback thread and read later by the UI
                            // runnable.
                            try {
                                Gson gson = new Gson();
                                AllMessageBean allMessageBean = gson.fromJson(str, AllMessageBean.class);

                                allMessageBeanData = allMessageBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Builds the new list row from the server's returned
                                        // fields, not from the local text. The server's reply_rid
                                        // value is what goes into the row's reply_uid.
                                        RepliesUserBean.ReplyDataBean bean = new RepliesUserBean.ReplyDataBean();
                                        bean.setComment(allMessageBeanData.getComment());
                                        bean.setCtime(allMessageBeanData.getCtime());
                                        bean.setNick_name(allMessageBeanData.getNick_name());
                                        bean.setAvatar(allMessageBeanData.getAvatar());
                                        bean.setReply_name(allMessageBeanData.getReply_name());
                                        bean.setReply_uid(allMessageBeanData.getReply_rid());
                                        bean.setRid(allMessageBeanData.getRid());
                                        bean.setUid(allMessageBeanData.getUid());
                                        // Inserting at index 0 puts the newest reply first.
                                        // Positions captured earlier by onDelete are not updated
                                        // by this insert.
                                        mData.add(0,bean);
                                        mReplysItemAdapter.notifyDataSetChanged();
                                        mReplysCount.setText(mData.size()+"人回复");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }

                            break;
                        case "8001"://被禁言了
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the like path, the muted notice here finishes the
                                    // activity when its button is pressed.
                                    DialogUtil.showPopupWindon1(AllMessageActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            });
                            break;

                        // Any other code posts an empty runnable, so the user sees nothing.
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
        // Unregisters the EventBus subscriber registered in onCreate so no further emoji events
        // reach the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
