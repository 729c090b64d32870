/*
 * Shows one comment together with the replies under it, and lets the user reply to it, like it,
 * delete it, copy or delete a reply, or report it. onCreate reads the comment and its ids from the
 * Intent and fills the header views through initData. It then loads replies page by page from
 * api/users/replysDetail into mData, the list that backs TopicReplysItemAdapter. Tapping the
 * header or a reply row sets the shared reply target (mReceive_uid, mReceive_name, rkind). A send
 * from the button or from an EmotionMainFragment event then posts to api/users/opReply with that
 * target. Every request is signed the same way, and its callback moves UI work onto the main
 * thread with runOnUiThread.
 */
package com.fenrotix.shuliaotx.ui;

import android.annotation.SuppressLint;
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
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.TopicReplysItemAdapter;
import com.fenrotix.shuliaotx.bean.AllReplysBean;
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.bean.ReplyDetailBean;
import com.fenrotix.shuliaotx.expression.fragment.EmotionMainFragment;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.receiver.TopicAllReplysExpressionEvent;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部回复
 */

public class TopicAllReplysActivity extends BaseActivity {
    /**
     * The click listener set in onCreate makes this container the switch for the anonymous flag
     * IsAnonymous, whatever its id suggests.
     */
    @BindView(R.id.rl_forward)
    LinearLayout mLlForward;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;
    /**
     * Shows the header comment author's avatar; tapping it calls IntoHomeUtil.getUserData with
     * that author's uid.
     */
    @BindView(R.id.comment_head)
    RoundedImageView mCommentHead;
    @BindView(R.id.comment_name)
    TextView mCommentName;
    @BindView(R.id.vip_level)
    ImageView mVipLevel;
    @BindView(R.id.comment_zhiye)
    TextView mCommentZhiye;
    @BindView(R.id.comment_school)
    TextView mCommentSchool;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    /**
     * Shows the header comment's like count, with the like icon as its right compound drawable;
     * oplike rewrites both after the server accepts a like change.
     */
    @BindView(R.id.comment_likeCount)
    TextView mCommentLikeCount;
    @BindView(R.id.comment_content)
    TextView mCommentContent;
    /**
     * Set to the size of mData plus a suffix, so it counts the replies loaded so far, not a server
     * total.
     */
    @BindView(R.id.replys_count)
    TextView mReplysCount;
    @BindView(R.id.comment_listview)
    ListViewForScrollView mCommentListview;

    /**
     * Tapping this row points the reply target back at the header comment and its rkind.
     */
    @BindView(R.id.replys_with)
    RelativeLayout mRelpysWith;
    /**
     * Hidden while the input holds 240 characters or fewer; beyond that it shows how many
     * characters are left out of 255.
     */
    @BindView(R.id.count)
    TextView mCount;
    /**
     * Its selected state mirrors IsAnonymous; every toggle path updates both together.
     */
    @BindView(R.id.anonymous)
    ImageView mAnonymous;
    /**
     * Its click listener in initData reads the input, checks it and calls opReply.
     */
    @BindView(R.id.anonymity)
    TextView mAnonymity;
    @BindView(R.id.reply)
    EditText mEditText;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.replys)
    PullToRefreshScrollView mRelpys;//下拉刷新容器
    /**
     * Each request method overwrites this with the current epoch milliseconds just before building
     * its parameters, so it only holds the value of the latest request.
     */
    private String timestamp;
    /**
     * The like icon currently on mCommentLikeCount; it is replaced whenever the like status
     * changes.
     */
    private Drawable img_on;
    /**
     * Taken from the "sid" extra and sent with every request; getStringExtra gives null when the
     * extra is absent.
     */
    private String mSid = "";
    /**
     * From the "kind" extra; the value "3" switches both the default anonymity and the rules for
     * the "(楼主)" tag.
     */
    private String mKind = "";
    /**
     * The header comment's rkind from the "rkind" extra; it is sent with every page request and
     * used in the "(楼主)" test for the header.
     */
    private String mRkind = "";
    /**
     * The kind sent with the next reply. It starts as mRkind and becomes a row's rkind when that
     * row is tapped as the target.
     */
    private String rkind = "0";
    /**
     * The header comment from the "reply" extra. oplike changes its like status and count in
     * place, and opReply always uses its rid as reply_rid.
     */
    private RepliesUserBean mDataBean;
    /**
     * Uid from the "uid" extra. A reply whose nmuid equals it can get the "(楼主)" tag, and mMyUid
     * equal to it changes the anonymity rules.
     */
    private String mLzUid = "";
    /**
     * The header author's nmuid; onMore offers delete instead of report when it equals mMyUid.
     */
    private String mRUid = "";
    /**
     * Uid of the user the next reply is addressed to; it starts as the header author's nmuid and
     * changes with each tap on a row or on mRelpysWith.
     */
    private String mReceive_uid;
    private String mReceive_name;
    /**
     * From the "rid" extra; it keys the reply page requests and the header comment delete.
     */
    private String mRid;
    /**
     * Read from preferences with "" as default, so the equals calls made on it never meet a null
     * receiver.
     */
    private String mMyUid;
    /**
     * Created in initEmotionMainFragment. Click handlers set the hint on its bar_edit_text, and
     * those run only after onCreate has created it.
     */
    private EmotionMainFragment emotionMainFragment;
    private final int RePLYS_RESULT = 4444;
    /**
     * Recomputed from IsAnonymous right before each opReply call, so its value between sends has
     * no effect.
     */
    private String is_anonymous = "0";//是否匿名 0不匿名 1匿名
    private boolean IsAnonymous = false;
    /**
     * Shared by onMore and onDelete; each call replaces it with a new popup whose dismiss listener
     * restores the window alpha to 1.0.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * One-based page number. Pull-down sets it to 1 and pull-up adds 1, and the page response
     * reads it to choose between clearing and appending.
     */
    private int page = 1;
    /**
     * Last page from the server. It is written on the network callback thread and read inside the
     * Runnable that the same callback posts to the main thread.
     */
    private List<ReplyDetailBean.DataBean> mDataBeen;
    /**
     * Rows shown by the adapter. The shown code changes it only inside runOnUiThread blocks: clear
     * and append on paging, insert at 0 after a reply, and remove after a delete.
     */
    private List<ReplyDetailBean.DataBean> mData = new ArrayList<>();
    /**
     * Created once in initData and given mData through setReplyData; every change to mData is
     * followed by notifyDataSetChanged.
     */
    private TopicReplysItemAdapter mTopicReplysItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_replys);
        // Binding must come before any use of the @BindView fields below; each of them is null
        // until this call.
        ButterKnife.bind(this);
        // Registering lets onMoonEvent receive TopicAllReplysExpressionEvent; onDestroy undoes it,
        // so the pair must stay balanced.
        EventBus.getDefault().register(this);
        mMyUid = PreferencesUtils.getString(this, "MYUID", "");
        LogUtil.d("dev","mMyUid="+mMyUid);
        // All extras are read before the first request, because replysDetail and initData depend
        // on mSid, mRid, mRkind and mLzUid.
        mDataBean = (RepliesUserBean) getIntent().getSerializableExtra("reply");
        mSid = getIntent().getStringExtra("sid");
        mKind = getIntent().getStringExtra("kind");
        mRkind = getIntent().getStringExtra("rkind");
        mRid = getIntent().getStringExtra("rid");
        mLzUid = getIntent().getStringExtra("uid");
        // A send made before any row is tapped therefore uses the header comment's own kind.
        rkind = mRkind;
        LogUtil.d("kind=" + mKind);
        //评论列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first page is requested with page 1. The callbacks below route every UI
                // change through runOnUiThread, so they do not depend on which thread starts the
                // request.
                replysDetail(mSid, mRid, mRkind, page);
            }
        }).start();

        // The thread owner viewing a kind "3" comment starts anonymous; anyone else starts with
        // IsAnonymous, which is false at this point. Example: mMyUid "12", mLzUid "12" and mKind
        // "3" select the switch.
        mAnonymous.setSelected(false);
        if (mMyUid.equals(mLzUid) && "3".equals(mKind)) {
            mAnonymous.setSelected(true);
            IsAnonymous = true;
        } else {
            mAnonymous.setSelected(IsAnonymous);
        }

        //上拉加载下拉刷新
        mRelpys.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 1 makes the response handler clear mData before adding the fresh
                // first page.
                page = 1;
                replysDetail(mSid, mRid, mRkind, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the next page and appends it; after loads of pages 1 and 2, a pull-up
                // requests page 3.
                page++;
                replysDetail(mSid, mRid, mRkind, page);
            }
        });
        //限制EditText输入字数
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is 255 minus the length, including leading and trailing
                // spaces. Length 250 shows "5" in gray, length 260 shows "-5" in red, and exactly
                // 240 stays hidden because the test is strictly greater.
                if (s != null) {
                    if (s.length() > 255) {
                        mCount.setVisibility(View.VISIBLE);
                        mCount.setTextColor(Color.parseColor("#ff0000"));//字数超过最大值文字颜色为红色
                        mCount.setText("" + (255 - s.length()) + "");
                    } else if (s.length() > 240) {
                        mCount.setVisibility(View.VISIBLE);
                        mCount.setTextColor(Color.parseColor("#434343"));//超过240提醒文字颜色为灰色
                        mCount.setText("" + (255- s.length()) + "");
                    } else {
                        mCount.setVisibility(View.GONE);//不超过240不提醒
                    }
                }
            }
        });
        mLlForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner in kind "3": turning anonymity off needs a confirm dialog and turning it
                // on is immediate. Everyone else: turning it on may first show the nmWindon
                // reminder, and turning it off is immediate.
                if (mMyUid.equals(mLzUid) && "3".equals(mKind)) {//楼主本人且kind为3
                    if (IsAnonymous) {
                        // The toggle is passed to DialogUtil.showDialog as a Runnable, so it
                        // happens only if that dialog runs it.
                        DialogUtil.showDialog(TopicAllReplysActivity.this, "取消", "确认", "取消匿名，您的身份会暴露哦，楼主匿名回复也是免积分的!", new Runnable() {
                            @Override
                            public void run() {
                                IsAnonymous = !IsAnonymous;
                                mAnonymous.setSelected(IsAnonymous);
                            }
                        });
                    } else {
                        IsAnonymous = !IsAnonymous;
                        mAnonymous.setSelected(IsAnonymous);
                    }
                } else {
                    if (!IsAnonymous) {//点击前非匿名状态
                        // The "NIMING" preference defaults to true. The reminder shows until its
                        // "不再提醒" button stores false, and after that the switch flips at once.
                        if (PreferencesUtils.getBoolean(TopicAllReplysActivity.this, "NIMING", true)) {//匿名提醒
                            nmWindon();
                        } else {
                            IsAnonymous = !IsAnonymous;
                            mAnonymous.setSelected(IsAnonymous);
                        }
                    } else {
                        IsAnonymous = !IsAnonymous;
                        mAnonymous.setSelected(IsAnonymous);
                    }
                }
            }
        });
        // initData only installs listeners that touch emotionMainFragment, and they cannot fire
        // before the fragment is created on the next line.
        initData(mDataBean);
        initEmotionMainFragment();
    }

    /**
     * Fills the header from the comment bean and installs every click handler that depends on it,
     * including the list row and send handlers.
     */
    private void initData(final RepliesUserBean dataBean) {
        if (dataBean == null) {
            // With no bean the header stays blank, and none of the listeners below nor the adapter
            // are set up.
            return;
        }
        // The header author is the default reply target until a row is tapped.
        mReceive_uid = dataBean.getNmuid();
        mRUid = dataBean.getNmuid();
        mReceive_name = dataBean.getNick_name();
        //设置Vip等级
        if (dataBean.getVip_level() != null) {
            // Levels "1" to "3" each show their own badge; any other value, or null, hides the
            // badge.
            switch (dataBean.getVip_level()) {
                case "1"://黄金VIP
                    mVipLevel.setVisibility(View.VISIBLE);
                    mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                    break;
                case "2"://白金VIP
                    mVipLevel.setVisibility(View.VISIBLE);
                    mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                    break;
                case "3"://钻石VIP
                    mVipLevel.setVisibility(View.VISIBLE);
                    mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                    break;
                default:
                    mVipLevel.setVisibility(View.GONE);
                    break;
            }
        } else {
            mVipLevel.setVisibility(View.GONE);
        }
        //头像
        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
            Glide.with(TopicAllReplysActivity.this).load(dataBean.getAvatar()).
                    error(R.drawable.touxiang).into(mCommentHead);
        }
        mCommentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean == null) {
                    return;
                }
                IntoHomeUtil.getUserData(TopicAllReplysActivity.this, dataBean.getUid());
            }
        });
        //昵称
        if ((mLzUid.equals(dataBean.getNmuid())) &&
                (("3".equals(mKind) && "1".equals(mRkind)) ||
                        (!"3".equals(mKind) && "0".equals(mRkind)))) {
            // The tag is added when the author's nmuid equals mLzUid and either mKind is "3" with
            // mRkind "1", or mKind is not "3" with mRkind "0". Example: mKind "2", mRkind "0" and
            // a matching uid give "name(楼主)".
            mCommentName.setText(dataBean.getNick_name() + "(楼主)");
        } else {
            mCommentName.setText(dataBean.getNick_name());
        }

        mCommentZhiye.setText(dataBean.getDepartment());
        mCommentSchool.setText(dataBean.getCollege());
        mCommentTime.setText(dataBean.getCtime());
        mCommentLikeCount.setText(dataBean.getLikes());//点赞个数

        //评论内容
        mCommentContent.setText(SpanStringUtils.getEmotionContent(1, TopicAllReplysActivity.this, mCommentContent, dataBean.getComment()));

        // Like status "1" picks the selected icon, any other value the normal one. setBounds is
        // required because setCompoundDrawables draws with the drawable's existing bounds.
        img_on = getResources().getDrawable("1".equals(dataBean.getLikeStatus()) ?
                R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        mCommentLikeCount.setCompoundDrawables(null, null, img_on, null);

        mCommentLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is passed along so the response can rewrite that same
                // TextView's count and icon.
                oplike(mDataBean.getRid(), mDataBean.getNmuid(), mSid, view);
            }
        });


        // initData runs only from onCreate in this class, and the null check keeps a single
        // adapter bound to the list.
        if (mTopicReplysItemAdapter == null) {
            //评论数据
            mTopicReplysItemAdapter = new TopicReplysItemAdapter(this, mLzUid, mKind);
            mTopicReplysItemAdapter.setReplyData(mData);
            mCommentListview.setAdapter(mTopicReplysItemAdapter);
        }
        // mData is assigned when the field is declared and never reassigned, so this listener is
        // always installed.
        if (mData != null) {
            //回复或删除
            mCommentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping someone else's reply makes it the reply target; tapping one's own
                    // reply opens the delete/copy popup instead.
                    if (!mData.get(position).getNmuid().equals(mMyUid)) {
                        // Row rule for "(楼主)": the row's nmuid equals mLzUid and either mKind is
                        // "3" with row rkind "1" or "2", or mKind is not "3" with row rkind "0" or
                        // "3". Example: mKind "3" and row rkind "2" from the owner gets tagged.
                        if ((mData.get(position).getNmuid().equals(mLzUid)) &&
                                (("3".equals(mKind) && ("1".equals(mData.get(position).getRkind()) || "2".equals(mData.get(position).getRkind()))) ||
                                        (!"3".equals(mKind) && ("0".equals(mData.get(position).getRkind()) || "3".equals(mData.get(position).getRkind()))))) {
                            mEditText.setHint("回复@" + mData.get(position).getNick_name() + "(楼主)");
                            // The emotion panel's bar has its own input field, so both hints are
                            // kept the same.
                            emotionMainFragment.bar_edit_text.setHint("回复@" + mData.get(position).getNick_name() + "(楼主)");
                        } else {
                            mEditText.setHint("回复@" + mData.get(position).getNick_name());
                            emotionMainFragment.bar_edit_text.setHint("回复@" + mData.get(position).getNick_name());
                        }
                        mReceive_uid = mData.get(position).getNmuid();
                        mReceive_name = mData.get(position).getNick_name();
                        // The next reply carries this row's rkind as its "kind" parameter until
                        // another target is chosen.
                        rkind = mData.get(position).getRkind();
                        LogUtil.d("dev","mReceive_uid="+mReceive_uid);
                    } else {
                        onDelete(view, position);
                    }
                }
            });
        }

        //回复该评论
        mRelpysWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same "(楼主)" rule as the header name, then resets uid, name and rkind to
                // the header comment.
                if ((dataBean.getNmuid().equals(mLzUid)) &&
                        (("3".equals(mKind) && "1".equals(mRkind)) ||
                                (!"3".equals(mKind) && "0".equals(mRkind)))) {
                    mEditText.setHint("回复@" + mDataBean.getNick_name() + "(楼主)");
                    emotionMainFragment.bar_edit_text.setHint("回复@" + mDataBean.getNick_name() + "(楼主)");
                } else {
                    mEditText.setHint("回复@" + mDataBean.getNick_name());
                    emotionMainFragment.bar_edit_text.setHint("回复@" + mDataBean.getNick_name());
                }
                mReceive_uid = mDataBean.getNmuid();
                mReceive_name = mDataBean.getNick_name();
                rkind = mRkind;
            }
        });
        //点击发送按钮
        mAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("dev", "rid=" + mDataBean.getRid() + " uid=" + mReceive_uid);
                // The trimmed text is checked here, while the counter measures the untrimmed text.
                // For example, 250 letters plus 10 trailing spaces show "-5" in red but still pass
                // the 255 limit below.
                String content = mEditText.getText().toString().trim();
                if ((content != null) && (!"".equals(content))) {
                    if (content.length() > 255) {
                        ToastUtil.show("评论内容不得多于255字");
                        return;
                    }
                    // Hides the keyboard before the request is sent.
                    InputMethodManager imm = (InputMethodManager) TopicAllReplysActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    is_anonymous = IsAnonymous ? "1" : "0";
                    LogUtil.d("IsAnonymous=" + IsAnonymous);
                    // reply_rid is always the header comment's rid; only the addressed user and
                    // the kind change with the chosen target.
                    opReply(mSid, mDataBean.getRid(), mReceive_uid, mReceive_name, content, is_anonymous, rkind);
                    // The input is cleared as soon as the request is queued, before the server
                    // answers. A network failure puts the text back if the input is still empty.
                    mEditText.setText("");
                } else {
                    ToastUtil.show("请输入评论内容");
                }
            }
        });
    }

    /**
     * ButterKnife binds this handler to the back and more buttons.
     */
    @OnClick({R.id.rl_back, R.id.rl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // RePLYS_RESULT is 4444 and tells the calling screen to refresh. The back key
                // sets it too, so every way out reports it.
                setResult(RePLYS_RESULT);
                finish();
                break;
            case R.id.rl_more://更多
                onMore();
                break;

        }
    }

    //初始化表情面板和第三方编辑控件
    public void initEmotionMainFragment() {
        // Arguments handed to EmotionMainFragment through newInstance: bind it to an edit text,
        // keep the bar's edit text and button visible, and name the hosting screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putString("RELY_ON_ACTIVITY", "TopicAllReplys");
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        //关联 表情View,当EmotionMainFragment表情面板弹起后调整评论内容界面
        emotionMainFragment.bindToContentView(mRelpys);
        //添加表情面板
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment fills R.id.fl_emotionview_main. bindToContentView(mRelpys) above links it
        // to the scroll container so the content can adjust when the panel opens.
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * super is not called, so the back key never pops the fragment back stack; it always finishes
     * with RePLYS_RESULT.
     */
    @Override
    public void onBackPressed() {
        setResult(RePLYS_RESULT);
        finish();
    }

    //在回复框获取表情回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TopicAllReplysExpressionEvent event) {
        // Delivered on the main thread. The text comes from event.getMessage() rather than
        // mEditText, and it goes to the current reply target with the current anonymity.
        LogUtil.d("到这");
        is_anonymous = IsAnonymous ? "1" : "0";
        LogUtil.d("IsAnonymous=" + IsAnonymous);
        opReply(mSid, mDataBean.getRid(), mReceive_uid, mReceive_name, event.getMessage(), is_anonymous, rkind);
    }

    /**
     * Bottom popup for the header comment that dims the window to alpha 0.6 while shown. The owner
     * of the comment gets delete and anyone else gets report.
     */
    private void onMore() {
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_reply_more, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        // 设置点击窗口外面窗口消失
        mPopupWindow.setOutsideTouchable(true);
        //窗口消失时恢复主窗口透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = (TopicAllReplysActivity.this)
                        .getWindow().getAttributes();
                params.alpha = 1.0f;
                (TopicAllReplysActivity.this).getWindow().setAttributes(params);
            }
        });
        // 加载popupWindow的布局文件
        mPopupWindow.setContentView(mContentView);
        // The popup is anchored to the activity's root view and sits at the bottom with no offset.
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_all_replys),
                Gravity.BOTTOM, 0, 0);
        //在弹出窗口的时候，设置主窗口的透明度
        WindowManager.LayoutParams params = (TopicAllReplysActivity.this).getWindow()
                .getAttributes();
        params.alpha = 0.6f;
        (TopicAllReplysActivity.this).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
        );
        (TopicAllReplysActivity.this).getWindow().setAttributes(params);
        LinearLayout other = (LinearLayout) mContentView.findViewById(R.id.other);
        LinearLayout cancel = (LinearLayout) mContentView.findViewById(R.id.cancel);
        TextView textView = (TextView) mContentView.findViewById(R.id.tv_other);
        // Delete runs mRunnable after confirmation. Report opens ReportActivity with type "4", cid
        // set to the header rid and uid set to the header author.
        if (mMyUid.equals(mRUid)) {
            textView.setText("删除");
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showDialog(TopicAllReplysActivity.this, "取消", "确定", "确定删除吗?", mRunnable);
                    mPopupWindow.dismiss();
                }
            });

        } else {
            textView.setText("举报");
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TopicAllReplysActivity.this, ReportActivity.class);
                    intent.putExtra("type", "4");
                    intent.putExtra("cid", "" + mDataBean.getRid());
                    intent.putExtra("uid", "" + mDataBean.getUid());
                    startActivity(intent);
                    mPopupWindow.dismiss();

                }
            });
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * Popup for one of the user's own replies, offering delete or copy. The rid is captured now,
     * while copy reads mData at click time.
     */
    private void onDelete(View view, final int position) {
        final String replyRid = mData.get(position).getRid();
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_delete_more, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        // 设置点击窗口外面窗口消失
        mPopupWindow.setOutsideTouchable(true);
        //窗口消失时恢复主窗口透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = (TopicAllReplysActivity.this)
                        .getWindow().getAttributes();
                params.alpha = 1.0f;
                (TopicAllReplysActivity.this).getWindow().setAttributes(params);
            }
        });
        // 加载popupWindow的布局文件
        mPopupWindow.setContentView(mContentView);

        // The popup is offset from the tapped row by half of CommonUtil.getWidth() minus 140
        // across and 300 up; with a width of 1080 that is 400 right.
        mPopupWindow.showAsDropDown(view, CommonUtil.getWidth() / 2 - 140, -300);
        //在弹出窗口的时候，设置主窗口的透明度
        WindowManager.LayoutParams params = (TopicAllReplysActivity.this).getWindow()
                .getAttributes();
        params.alpha = 0.6f;
        (TopicAllReplysActivity.this).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
        );
        (TopicAllReplysActivity.this).getWindow().setAttributes(params);

        TextView shanchu = (TextView) mContentView.findViewById(R.id.shanchu);
        TextView copy = (TextView) mContentView.findViewById(R.id.copy);
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply's rid is taken when the popup opens, so a later change to mData, for
                // example a refresh or a new reply added at index 0, does not retarget it.
                DialogUtil.showDialog(TopicAllReplysActivity.this, "取消", "确定", "确定删除吗?", getRunnable(mSid, replyRid, position));
                mPopupWindow.dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) TopicAllReplysActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the comment text of whatever row sits at this position at click time as
                // plain text.
                ClipData mClipData = ClipData.newPlainText("text", mData.get(position).getComment());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                mPopupWindow.dismiss();
            }
        });
    }


    //删除评论
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Deletes the header comment itself by mRid; on success the screen closes.
            commentDelete(mSid, mRid);
        }
    };

    /**
     * Builds the confirm action for deleting one reply, capturing its sid, rid and position at
     * popup time.
     */
    private Runnable getRunnable(final String mSid, final String rid, final int position) {
        return new Runnable() {
            @Override
            public void run() {
                replysDelete(mSid, rid, position);
            }
        };
    }

    //评论回复详情
    private void replysDetail(String sid, String rid, String rkind, int page) {
        // Loads one page of replies under a comment. A fresh timestamp goes into the signed
        // parameters with each call.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("sid", sid);
        hashMap.put("rid", rid);
        hashMap.put("rkind", rkind);
        hashMap.put("page", "" + page);
        // The shared parameters from MyApp are merged before signing, so they are covered by
        // sys_sign.
        hashMap.putAll(MyApp.getHashMap());
        // The signature is computed over every key already in the map, so it must stay the last
        // put; a key added after it would go out unsigned.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/users/replysDetail", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("dev", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicAllReplysActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the pull-to-refresh spinner so the list can be pulled again after a
                        // network error.
                        mRelpys.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in str for both logging and
                // parsing.
                String str = response.body().string();
                LogUtil.d("评论回复详情查询 " + str);
                call.cancel();
                if (!"".equals(str)) {
                    // The code is matched through JsonElement.toString(): a JSON number 200 gives
                    // "200", but a JSON string "200" would give the quoted text and fall to
                    // default.
                    JsonElement jsonObject = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("dev", "查询评论 code=" + jsonObject.toString());
                    switch (jsonObject.toString()) {
                        case "200":
                            try {
                                ReplyDetailBean replyDetailBean = new Gson().fromJson(str, ReplyDetailBean.class);
                                mDataBeen = replyDetailBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mRelpys.onRefreshComplete();
                                            }
                                        });
                                        // Page 1 replaces the list and later pages append; a
                                        // pull-down therefore drops rows loaded earlier.
                                        if (page == 1) {
                                            mData.clear();
                                        }
                                        mData.addAll(mDataBeen);
                                        mTopicReplysItemAdapter.notifyDataSetChanged();
                                        mReplysCount.setText(mData.size() + "人回复");
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // The login-failure code ends the spinner and hands control to
                        // DialogUtil.loginFailure.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRelpys.onRefreshComplete();
                                    DialogUtil.loginFailure(TopicAllReplysActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRelpys.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }

            }
        }, hashMap);
    }

    //删除评论
    private void commentDelete(String sid, String rid) {
        // Deletes the header comment. On code 200 it sets RePLYS_RESULT and finishes, so the
        // calling screen can refresh.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("sid", sid);
        hashMap.put("rid", rid);
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/users/commentDelete", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("dev", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicAllReplysActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("删除评论 " + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement jsonObject = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("dev", "删除评论 code=" + jsonObject.toString());
                    switch (jsonObject.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除成功");
                                    setResult(RePLYS_RESULT);
                                    TopicAllReplysActivity.this.finish();
                                }
                            });

                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除失败");
                                }
                            });

                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicAllReplysActivity.this);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        }, hashMap);
    }

    //删除回复
    private void replysDelete(String sid, final String rid, final int position) {
        // Deletes one reply; only code 200 changes the local list.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("sid", sid);
        hashMap.put("rid", rid);
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/users/replyDelete", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("dev", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicAllReplysActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("删除回复 " + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement jsonObject = new JsonParser().parse(str).getAsJsonObject().get("code");
                    Log.d("dev", "删除回复 code=" + jsonObject.toString());
                    switch (jsonObject.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除成功");
                                    // Removes by rid on the main thread. The list and its count
                                    // are updated only after the server confirms.
                                    for (int i = 0; i < mData.size(); i++) {
                                        // Searching by rid rather than by position hits the right
                                        // row even after rows have shifted since the popup opened.
                                        if (rid.equals(mData.get(i).getRid())) {
                                            mData.remove(i);
                                            break;
                                        }
                                    }
                                    mTopicReplysItemAdapter.notifyDataSetChanged();
                                    mReplysCount.setText(mData.size() + "人回复");
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除失败");
                                }
                            });

                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicAllReplysActivity.this);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        }, hashMap);
    }

    //回复、评论点赞
    private void oplike(String rid, String uid, String sid, View view) {
        // Sends a like change for the header comment. On code 200 the local state flips, since the
        // response body itself is not read for the new state.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("rid", rid);
        hashMap.put("uid", uid);
        hashMap.put("sid", sid);
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/users/opReplyLike", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("dev", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicAllReplysActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("dev", str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement jsonObject = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("dev", "回复、评论 code=" + jsonObject.toString());
                    switch (jsonObject.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view is mCommentLikeCount, passed from its own click
                                    // listener.
                                    android.widget.TextView textView = (android.widget.TextView) view;
                                    // Flips the status and adjusts the count by one. Example:
                                    // status "1" with likes "7" becomes status "0" with likes "6".
                                    if ("1".equals(mDataBean.getLikeStatus())) {
                                        mDataBean.setLikeStatus("0");
                                        mDataBean.setLikes("" + (Integer.parseInt(mDataBean.getLikes()) - 1));
                                    } else {
                                        mDataBean.setLikeStatus("1");
                                        mDataBean.setLikes("" + (Integer.parseInt(mDataBean.getLikes()) + 1));
                                    }
                                    textView.setText(mDataBean.getLikes());
                                    Resources res = getResources();
                                    // Rebuilds the icon for the new status, with the same bounds
                                    // rule as in initData.
                                    img_on = res.getDrawable("1".equals(mDataBean.getLikeStatus()) ?
                                            R.drawable.icon_quanquan_zan_selected : R.drawable.icon_quanquan_zan_normal);
                                    img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                                    textView.setCompoundDrawables(null, null, img_on, null);
                                }
                            });

                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicAllReplysActivity.this);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }

        }, hashMap);
    }

    //发送评论回复
    private void opReply(String sid, final String reply_rid, String reply_uid, String reply_name,
                         final String content, String is_anonymous, final String rkind) {
        // The content goes out through StringUtil.getEmoji, and the new row shown locally uses the
        // comment text the server returns.
        String emojiContent = StringUtil.getEmoji(content);
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("reply_uid", reply_uid);
        hashMap.put("reply_rid", reply_rid);
        hashMap.put("sid", sid);
        hashMap.put("comment", emojiContent);
        hashMap.put("reply_name", reply_name);
        // The server key is "kind", but it carries the reply target's rkind.
        hashMap.put("kind", rkind);
        hashMap.put("is_anonymous", is_anonymous);
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/users/opReply", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("dev", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicAllReplysActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("回复失败,请重试");
                        if (mEditText.getText().length() == 0) {
                            // content is the final parameter of opReply, so the failed text is
                            // still at hand here.
                            mEditText.setText(content);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("回复、评论str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement jsonObject = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("dev", "回复、评论 code=" + jsonObject.toString());
                    switch (jsonObject.toString()) {
                        case "200":
                            try {
                                // Builds a list row from the server's data plus the locally known
                                // reply_rid and reply_uid, which goes into Reply_nmuid.
                                AllReplysBean allReplysBean = new Gson().fromJson(str, AllReplysBean.class);
                                final AllReplysBean.DataBean data = allReplysBean.getData();
                                final ReplyDetailBean.DataBean replyDataBean = new ReplyDetailBean.DataBean();

                                //仅rkind为0时保留服务端返回的Reply_uid
                                if ("0".equals(rkind)) {
                                    // Example: with rkind "0" the row keeps the server's reply
                                    // uid; with rkind "1" it gets "".
                                    replyDataBean.setReply_uid(data.getReply_uid());
                                } else {
                                    replyDataBean.setReply_uid("");
                                }
                                replyDataBean.setAvatar(data.getAvatar());
                                replyDataBean.setReply_nmuid(reply_uid);
                                replyDataBean.setUid(data.getUid());
                                replyDataBean.setNmuid(data.getNmuid());
                                replyDataBean.setComment(data.getComment());
                                replyDataBean.setReply_name(data.getReply_name());
                                replyDataBean.setNick_name(data.getNick_name());
                                replyDataBean.setCtime(data.getCtime());
                                replyDataBean.setRkind(data.getRkind());
                                replyDataBean.setRid(data.getRid());
                                replyDataBean.setReply_rid(reply_rid);
                                LogUtil.d("data.getReply_uid()" + data.getReply_uid());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Inserting at index 0 puts the new reply on top and
                                        // shifts every existing row down by one position.
                                        mData.add(0, replyDataBean);
                                        ToastUtil.show("回复成功");
                                        // mData is never null, so this always shows its size.
                                        mReplysCount.setText((mData != null ? mData.size() : "0") + "人回复");
                                        mTopicReplysItemAdapter.notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicAllReplysActivity.this);
                                }
                            });
                            break;
                        // Code 203 opens the jfWindon dialog instead of a toast.
                        case "203"://积分不足
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jfWindon();
                                }
                            });
                            break;

                        // Code 8001 shows a one-button notice that the user is muted.
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(TopicAllReplysActivity.this,
                                            "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;

                        // Any other code, 4343 aside, is reported to the user as a failed reply.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("回复失败,请重试");
                                }
                            });
                            break;
                    }
                }
            }
        }, hashMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the same result code as the back paths, then unregisters to match the register call
        // in onCreate.
        setResult(RePLYS_RESULT);
        EventBus.getDefault().unregister(this);
    }

    //积分不足
    @SuppressLint("RestrictedApi")
    private void jfWindon() {
        // Dialog for code 203 built from R.layout.chat. Its "sure" button opens IntroduceActivity
        // with index "3" and then closes.
        View view = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        sure.setText("如何获取积分");
        cancel.setText("取消");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText("您的积分已不足");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog show = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TopicAllReplysActivity.this, IntroduceActivity.class);
                intent.putExtra("index", "3");
                startActivity(intent);
                show.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });
    }

    //匿名提醒
    @SuppressLint("RestrictedApi")
    private void nmWindon() {
        // Reminder shown before the first switch to anonymous. Both buttons turn anonymity on;
        // "不再提醒" also stores NIMING false so later toggles skip this dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        sure.setText("不再提醒");
        cancel.setText("继续提醒");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#44b1f6"));
        prompt.setText("发表一条匿名评论需要扣除30积分,系统自动扣除!");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog show = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the toggle, so the reminder is gone from the
                // next tap onward.
                PreferencesUtils.putBoolean(TopicAllReplysActivity.this, "NIMING", false);
                IsAnonymous = !IsAnonymous;
                mAnonymous.setSelected(IsAnonymous);
                show.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "继续提醒" turns anonymity on but leaves NIMING untouched, so the next switch to
                // anonymous shows this dialog again.
                IsAnonymous = !IsAnonymous;
                mAnonymous.setSelected(IsAnonymous);
                show.dismiss();
            }
        });
    }
}
