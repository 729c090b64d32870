/*
 * Shows one topic or picture post with its author header, pictures, likes, collections and a paged
 * reply list, and lets the viewer like, collect, reply, delete, share or report it. onCreate binds
 * views, registers on EventBus and reads the viewer's uid and avatar from preferences; initView
 * builds the list header, and initData reads the sid and kind extras, wires the listeners and
 * starts the detail load. Each server call fills a parameter map, merges MyApp.getHashMap, signs
 * it with StringUtil.getSys_sign and posts it through PostUtil.onPost; the OkHttp callbacks read
 * the JSON code and switch to the UI thread before touching views. State such as mData,
 * mRepliesUser, mMin_id and the like and collection counters is written by these callbacks and
 * read by later clicks. Replies typed in the emotion fragment arrive as a TopicExpressionEvent and
 * are sent by opReply.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.BroadcastPicAdapter;
import com.fenrotix.shuliaotx.adapter.TopicDetailsPicAdapter;
import com.fenrotix.shuliaotx.adapter.TopicLikeAdapter;
import com.fenrotix.shuliaotx.adapter.TopicReplysAdapter;
import com.fenrotix.shuliaotx.bean.RepliesUserBean;
import com.fenrotix.shuliaotx.bean.ReplyResultBean;
import com.fenrotix.shuliaotx.bean.ReplysBean;
import com.fenrotix.shuliaotx.bean.ShareBean;
import com.fenrotix.shuliaotx.bean.TopicDetailBean;
import com.fenrotix.shuliaotx.expression.fragment.EmotionMainFragment;
import com.fenrotix.shuliaotx.expression.utils.SpanStringUtils;
import com.fenrotix.shuliaotx.receiver.TopicExpressionEvent;
import com.fenrotix.shuliaotx.receiver.TopicListEvent;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.IntegralRuleUtils;
import com.fenrotix.shuliaotx.utils.IntoHomeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.ListViewForScrollView;
import com.fenrotix.shuliaotx.view.RecycleViewForScrollView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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

public class TopicActivity extends BaseFragmentActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    RelativeLayout mIvMore;
    /**
     * Pull-to-refresh wrapper whose inner ListView carries both the inflated header and the reply
     * adapter; pulling down reloads the whole post and pulling up asks for the next reply page.
     */
    @BindView(R.id.refresh)
    PullToRefreshListView mRefresh;
    @BindView(R.id.ll_forward)
    LinearLayout mLlForward;
    @BindView(R.id.forward)
    ImageView mForward;
    @BindView(R.id.ll_anonymous)
    LinearLayout mLlAnonymous;
    @BindView(R.id.anonymous)
    ImageView mAnonymous;

    /**
     * Starts true to match mForward.setSelected(true) in initData; it is read only when a reply is
     * sent, where onMoonEvent maps it to is_repost "1" or "0".
     */
    private boolean IsForward = true;
    /**
     * Flipped by the anonymous row and by nmWindon, and forced to true by the detail load when the
     * viewer is the poster and kind is "3"; onMoonEvent maps it to is_anonymous at send time.
     */
    private boolean IsAnonymous = false;

    /**
     * In-flight guard for opLike: set before the post and cleared in both callbacks, so taps made
     * while a like request is pending are dropped instead of sending a second toggle.
     */
    private boolean isLike = false;
    /**
     * Same in-flight guard as isLike, but for the collect request in opStatuses.
     */
    private boolean isStatuses = false;
    /**
     * Mirrors the server like status from the detail load; it flips only after a 200 reply, so the
     * counter direction is chosen from its old value first.
     */
    private boolean isSelectedLike = false;
    private boolean isSelectedCollection = false;
    /**
     * Parsed from the detail's like count and then moved by plus or minus one locally on each
     * successful toggle rather than being reloaded from the server.
     */
    private int mLikeCount;
    /**
     * Text form of getCount, shown as the comment total in mComment after every change to
     * mRepliesUser.
     */
    private String mCount;
    private int mCollectionCount;
    /**
     * Both request flags are recomputed from IsForward and IsAnonymous in onMoonEvent right before
     * opReply, so these initial values are overwritten on the first send.
     */
    private String is_repost = "1";
    private String is_anonymous = "0";

    /**
     * Set from the detail's getNmuid, not getUid; it is sent as receive_uid for likes and replies
     * and compared with mMyUid to show delete and to handle the anonymous toggle. It stays empty
     * until the detail load succeeds.
     */
    private String mUid = "";
    // 评论数据集合
    private List<RepliesUserBean> mRepliesUser = new ArrayList<>();
    /**
     * Holds the last page parsed in getReplys so the UI-thread runnable can append it to
     * mRepliesUser.
     */
    private List<RepliesUserBean> mReplysBeanData;//加载更多
    /**
     * Read once from preferences in onCreate; mMyUid is compared with mUid, and mAvatar is used
     * for the local liker entry added after a successful like.
     */
    private String mMyUid = "";
    private String mAvatar = "";

    /**
     * Shared by every request builder and overwritten each time; it is put into the map before
     * signing, so it is part of the signed parameters.
     */
    private String timestamp;

    private ListView mRefreshableView;

    private View mView;

    private String mSid;
    private String mKind;
    /**
     * Paging cursor: the rid of the last reply currently held, sent as min_id to fetch the
     * following page. An empty string asks for the list from its start, as onActivityResult does.
     */
    private String mMin_id = "";
    /**
     * Null until the first detail response parses; the share button, scroll prefetch and report
     * button read it, and the first two check for null before doing so.
     */
    private TopicDetailBean.DataBean mData;

    private List<TopicDetailBean.DataBean.LikeUserBean> mLikeUser;
    private RecycleViewForScrollView mBroadcastPic;
    private BroadcastPicAdapter mBroadcastPicAdapter;
    private TextView mTopicName;
    private TextView mTopicZhiye;
    private TextView mTopicSchool;
    private TextView mTopicTime;
    private TextView mTopicTitle;
    private TextView mContent;
    private RoundedImageView mHead;
    private ImageView mVipLevel;
    private ListViewForScrollView mTopicPic;
    private TextView mTopicRead;

    private TextView mTopicReply;

    private TextView mDelete;

    private TextView mTopicLike;
    private ImageView mIvLike;
    private RelativeLayout mAllLike;
    private TextView mTopicCollection;
    private ImageView mIvCollection;



    private RecyclerView mTopicRecyclerview;
    private TopicLikeAdapter mTopicLikeAdapter;
    private TextView mComment;


    /**
     * Two grid managers for the picture post: one column when a single picture is returned, three
     * columns otherwise; they are only created in the kind "1" branch of initData.
     */
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager1;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager2;
    // 评论
    private TopicReplysAdapter mTopicReplysAdapter;
    private TopicDetailsPicAdapter mTopicDetailsPicAdapter;

    private LinearLayout mTopicLlCollection;

    /**
     * The request and result codes checked together in onActivityResult; replies are reloaded only
     * when both match.
     */
    private int RePLYS_REQUEST = 2222;
    private int RePLYS_RESULT = 4444;
    private UMShareConfig mConfig;
    private UMShareAPI mUmShareAPI;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private String mShareUrl;
    /**
     * In-flight guard for getReplys so the pull-up listener and the scroll prefetch cannot start
     * overlapping page requests with the same cursor.
     */
    private boolean isLoading = false;

    /**
     * ButterKnife must bind before initView reads mRefresh, and EventBus is registered here and
     * unregistered in onDestroy. The two preference values are read only once, so later changes to
     * them show up only after the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mMyUid = PreferencesUtils.getString(this, "MYUID", "");
        mAvatar = PreferencesUtils.getString(this, "AVATAR", "");
        initView();
        initData();
    }

    /**
     * The header is inflated with no parent and added through addHeaderView, so the post body
     * scrolls together with the replies. This runs before initData calls setAdapter, which older
     * ListView versions require before a header can be added.
     */
    private void initView() {
        mView = LayoutInflater.from(this).inflate(R.layout.item_activity, null);
        mHead = (RoundedImageView) mView.findViewById(R.id.head);
        mTopicName = (TextView) mView.findViewById(R.id.topic_name);
        mVipLevel = (ImageView) mView.findViewById(R.id.vip_level);
        mTopicZhiye = (TextView) mView.findViewById(R.id.topic_zhiye);
        mTopicSchool = (TextView) mView.findViewById(R.id.topic_school);
        mTopicTime = (TextView) mView.findViewById(R.id.topic_time);
        mTopicTitle = (TextView) mView.findViewById(R.id.topic_title);
        mContent = (TextView) mView.findViewById(R.id.content);
        mBroadcastPic = (RecycleViewForScrollView) mView.findViewById(R.id.broadcast_pic);
        mTopicPic = (ListViewForScrollView) mView.findViewById(R.id.topic_pic);
        mTopicRead = (TextView) mView.findViewById(R.id.topic_read);
        mTopicReply = (TextView) mView.findViewById(R.id.topic_reply);
        mDelete = (TextView) mView.findViewById(R.id.delete);
        mTopicLike = (TextView) mView.findViewById(R.id.topic_like);
        mIvLike = (ImageView) mView.findViewById(R.id.iv_like);
        mTopicCollection = (TextView) mView.findViewById(R.id.topic_collection);
        mIvCollection = (ImageView) mView.findViewById(R.id.iv_collection);
        mAllLike = (RelativeLayout) mView.findViewById(R.id.all_like);
        mTopicRecyclerview = (RecyclerView) mView.findViewById(R.id.topic_recyclerview);
        mComment = (TextView) mView.findViewById(R.id.comment);
        mTopicLlCollection = (LinearLayout) mView.findViewById(R.id.topic_ll_collection);

        mRefreshableView = mRefresh.getRefreshableView();
        mRefreshableView.addHeaderView(mView);
    }

    /**
     * Results are first passed to UMShareAPI so share platforms that report back through an
     * activity result can finish their flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == RePLYS_REQUEST&&resultCode== RePLYS_RESULT){
            //评论新增加以后要刷新数据
            mRepliesUser.clear();
            // The list is emptied first so the reload does not duplicate rows, and both cursors
            // are empty so the first page is fetched again with the new reply included.
            getReplys(mSid,"","");
        }
    }

    /**
     * Reads the sid and kind extras, builds the reply list adapter, starts the detail request and
     * then sets up the kind-specific header and every click, refresh and scroll listener.
     */
    private void initData() {
        // The emotion fragment does not depend on sid or kind, so it is set up before those extras
        // are read.
        initEmotionMainFragment();
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareWeb later reads the title and content from mData, so sharing is offered
                // only once the details have loaded.
                if (mData != null && mData.getTopicDetails() != null) {
                    getShareUrl("2", mSid);
                }
            }
        });
        // Both extras are read here; kind drives the layout switch below and the picture and count
        // handling in the detail response.
        mSid = getIntent().getStringExtra("sid");
        mKind = getIntent().getStringExtra("kind");
        mForward.setSelected(true);
        mAnonymous.setSelected(false);
        LogUtil.d("xie", "mSid=" + mSid);
        LogUtil.d("xie", "mKind=" + mKind);
        //评论
        mTopicReplysAdapter = new TopicReplysAdapter(this,mSid,mKind);
        mTopicReplysAdapter.setData(mRepliesUser);
        mRefresh.setAdapter(mTopicReplysAdapter);

        // The detail callbacks post their view work with runOnUiThread, and since this method runs
        // on the main thread inside onCreate, that work cannot run before the switch below has
        // created the kind-specific adapters and grid managers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getTopicDetails(mSid, mKind);
            }
        }).start();

        // Kind "1" gets the picture layout and hides the collect, read and reply widgets; any
        // other kind gets the topic layout with a picture list and a working collect button.
        switch (mKind) {
            case "1":
                mTvTitle.setText("图片详情");
                mBroadcastPic.setVisibility(View.VISIBLE);
                mTopicPic.setVisibility(View.GONE);
                mStaggeredGridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                mStaggeredGridLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                mBroadcastPicAdapter = new BroadcastPicAdapter(this);
                mBroadcastPic.setAdapter(mBroadcastPicAdapter);
                // Turning off nested scrolling keeps the picture RecyclerView inside the list
                // header from taking scroll gestures away from the outer list.
                mBroadcastPic.setNestedScrollingEnabled(false);
                mTopicLlCollection.setVisibility(View.GONE);
                mTopicRead.setVisibility(View.GONE);
                mTopicReply.setVisibility(View.GONE);
                break;
            default:
                mTvTitle.setText("话题详情");
                mBroadcastPic.setVisibility(View.GONE);
                mTopicPic.setVisibility(View.VISIBLE);
                mTopicDetailsPicAdapter = new TopicDetailsPicAdapter(this);
                mTopicPic.setAdapter(mTopicDetailsPicAdapter);
                mTopicLlCollection.setVisibility(View.VISIBLE);
                mTopicRead.setVisibility(View.VISIBLE);
                mTopicReply.setVisibility(View.VISIBLE);
                // The collect click is wired only in this branch, so picture posts never send
                // opStatuses.
                mIvCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        opStatuses(mSid);
                    }
                });
                break;
        }

        // The forward toggle only flips local state; it is read when the next reply is sent.
        mLlForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsForward = !IsForward;
                mForward.setSelected(IsForward);
            }
        });

        // The detail load shows this button only when the viewer is the poster. The sid check
        // skips the dialog when no id was passed, and the delete request runs only after
        // confirmation.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSid != null && !"".equals(mSid)) {
                    DialogUtil.showDialog(TopicActivity.this, "取消", "确定", "确定删除吗?", new Runnable() {
                        @Override
                        public void run() {
                            onDelete(mSid);
                        }
                    });
                }
            }
        });

        mTopicLikeAdapter = new TopicLikeAdapter(this);
        // Nine columns of liker avatars under the post.
        StaggeredGridLayoutManager staggeredGridLayoutManager3 = new StaggeredGridLayoutManager(9, StaggeredGridLayoutManager.VERTICAL);
        mTopicRecyclerview.setLayoutManager(staggeredGridLayoutManager3);
        mTopicRecyclerview.setAdapter(mTopicLikeAdapter);


        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicActivity.this.finish();
            }
        });

        // The poster id mUid is sent as the receiving user; before the details load it is still
        // the empty string.
        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opLike(mSid, mUid, mKind);
            }
        });

        mAllLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicActivity.this, AllLikeActivity.class);
                intent.putExtra("sid", mSid);
                startActivity(intent);

            }
        });

        // Pull-down empties the replies and reloads the whole post, whose response re-adds the
        // first reply page and resets mMin_id; pull-up fetches the page after mMin_id.
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mRepliesUser.clear();
                getTopicDetails(mSid, mKind);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getReplys(mSid, "", mMin_id);
            }
        });

        //加载更多
        mRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Prefetch: when the first visible row index equals the reply count minus five, the
            // next page is requested. For example, with 20 replies the request fires when row 15
            // is first visible; with four or fewer replies the target is negative and it never
            // fires. The isLoading guard stops repeat calls while the row stays there.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mData != null) {
                    if (mRepliesUser.size() > 0) {
                        if (firstVisibleItem == (mRepliesUser.size() - 5)) {
                            getReplys(mSid, "", mMin_id);
                        }
                    }
                }
            }
        });

        // The anonymous row has two paths: the poster on a kind "3" post toggles directly, with a
        // warning only when switching off, while other viewers may first get a points prompt when
        // switching on.
        mLlAnonymous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Poster path on kind "3": turning anonymity off needs confirmation in a dialog,
                // turning it on happens at once.
                if (mMyUid.equals(mUid)&&"3".equals(mKind)){
                    if (IsAnonymous){
                        DialogUtil.showDialog(TopicActivity.this, "取消", "确认", "取消匿名，您的身份会暴露哦，楼主匿名回复也是免积分的!", new Runnable() {
                            @Override
                            public void run() {
                                IsAnonymous = !IsAnonymous;
                                mAnonymous.setSelected(IsAnonymous);
                            }
                        });
                    }else {
                        IsAnonymous = !IsAnonymous;
                        mAnonymous.setSelected(IsAnonymous);
                    }
                    // Returning here keeps the poster from reaching the points prompt below.
                    return;
                }

                    if (!IsAnonymous){
                        //是第一次点击或者是已经提醒过了
                        if (PreferencesUtils.getBoolean(TopicActivity.this,"NIMING",true)){
                            // The prompt shows until the viewer picks "do not remind" in nmWindon,
                            // which stores false under NIMING. The rule with id "25" supplies the
                            // action name and score. The listener may be called on either thread,
                            // so the dialog is shown directly or posted to the UI thread. The
                            // toggle itself happens in nmWindon's buttons, not here.
                            IntegralRuleUtils.queryIntegralRule(TopicActivity.this,
                                    new IntegralRuleUtils.OnUiThreadListener() {
                                        @Override
                                        public boolean runOnUiThread(IntegralRuleUtils.IntegralRuleBean resultBean, boolean isMainThread) {
                                            final IntegralRuleUtils.IntegralRuleBean.DataBean dataBean = resultBean.getById("25");
                                            if (isMainThread) {
                                                nmWindon(dataBean.getAction_name(),dataBean.getScore());
                                            }else {
                                                TopicActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        nmWindon(dataBean.getAction_name(),dataBean.getScore());
                                                    }
                                                });
                                            }
                                            return true;
                                        }
                                    });
                        }else {
                            // After the viewer has opted out of the prompt, switching anonymity on
                            // is immediate.
                            IsAnonymous = !IsAnonymous;
                            mAnonymous.setSelected(IsAnonymous);
                        }
                    }else {
                        // Switching anonymity off never prompts for non-posters.
                        IsAnonymous = !IsAnonymous;
                        mAnonymous.setSelected(IsAnonymous);
                    }
                }
        });
    }

    /**
     * Called on the main thread for each TopicExpressionEvent; the toggles are turned into the
     * "1"/"0" flags and the event message is sent as a reply to the poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TopicExpressionEvent topicExpressionEvent) {
        LogUtil.d("到这");
        is_repost = IsForward ? "1" : "0";
        is_anonymous = IsAnonymous ? "1" : "0";
        opReply(mSid, mUid, topicExpressionEvent.getMessage(), is_repost, is_anonymous);
    }

    private EmotionMainFragment emotionMainFragment;

    /**
     * The bundle asks the fragment to bind its edit text and keep its bar visible, and names this
     * screen as its host. bindToContentView ties the fragment to the reply list, and the fragment
     * replaces whatever is in fl_emotionview_main.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putString("RELY_ON_ACTIVITY", "Topic");
        //创建修改实例
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);

        emotionMainFragment.bindToContentView(mRefresh);
        //替换fragment
        //获取fragment管理器
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //执行更换
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // Because this transaction is on the back stack, the default back press would pop it
        // before leaving; onBackPressed below finishes instead.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Finishes directly so a single back press leaves the screen instead of first undoing the
     * emotion fragment transaction.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    //分享result
    private UMShareListener shareListener = new UMShareListener() {
        // Callback for ShareAction: a toast on success, a toast and a log entry with the error on
        // failure, and nothing on start or cancel.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功
            Toast.makeText(TopicActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败
            ToastUtil.show("失败");
            LogUtil.d("失败" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    //分享
    private void ShareWeb(SHARE_MEDIA platform) {
        // Builds a web share from mShareUrl, which getShareUrl stores just before onShare opens
        // the popup that calls this method.
        LogUtil.d("分享");
        if (mConfig == null) {
            mConfig = new UMShareConfig();
            mConfig.isNeedAuthOnGetUserInfo(false);
            mConfig.isOpenShareEditActivity(false);
            mConfig.setSinaAuthType(1);
            mConfig.setFacebookAuthType(1);
            mConfig.setShareToLinkedInFriendScope(0);
        }
        UMWeb web = new UMWeb(mShareUrl);
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher1));  //缩略图
        // Appending "" turns a null content or title into the text "null" instead of throwing;
        // mData itself must already be loaded, which the share button checks.
        web.setDescription(mData.getTopicDetails().getContent() + "");//描述
        web.setTitle(mData.getTopicDetails().getTitle() + "");//标题

        // The share result comes back through shareListener, and platforms that report through an
        // activity result also need the UMShareAPI forwarding in onActivityResult.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();

    }

    /**
     * Builds a new bottom popup on every call with one button per share target plus report and
     * cancel; each target button closes the popup whether or not the share started.
     */
    private void onShare() {
        // The share API handle is created lazily and kept for the install checks in the buttons
        // below.
        if (mUmShareAPI == null) {
            mUmShareAPI = UMShareAPI.get(this);
        }
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_topic_share, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // platform versions, which setOutsideTouchable relies on.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域


        // Every way of closing the popup passes through here, so the window alpha dimmed below
        // always returns to 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();

                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        mPopupWindow.setContentView(mContentView);


        // Anchored to the activity root at the bottom edge with no offset, so the sheet spans the
        // screen width.
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_topic), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Lowers the activity window to 0.6 alpha while the popup is open; the dismiss listener
        // above sets it back to 1.
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        LinearLayout share1 = (LinearLayout) mContentView.findViewById(R.id.share_1);
        LinearLayout share2 = (LinearLayout) mContentView.findViewById(R.id.share_2);

        LinearLayout weixin_share = (LinearLayout) mContentView.findViewById(R.id.weixin_share);//微信
        LinearLayout pengyouquan_share = (LinearLayout) mContentView.findViewById(R.id.pengyouquan_share);//朋友圈
        LinearLayout qq_share = (LinearLayout) mContentView.findViewById(R.id.qq_share);//qq
        LinearLayout qqkongjian_share = (LinearLayout) mContentView.findViewById(R.id.qqkongjian_share);//qq空间
        LinearLayout weibo_share = (LinearLayout) mContentView.findViewById(R.id.weibo_share);//微博
        LinearLayout jubao = (LinearLayout) mContentView.findViewById(R.id.jubao);//举报
        TextView cancel = (TextView) mContentView.findViewById(R.id.cancel);//取消

        //设置显示个别
        if (mKind == null) {
            // A null kind hides both share rows; kind "1" hides only the first row; kinds "2" to
            // "4" show it; any other kind leaves the layout defaults. The second row is hidden
            // only when kind is null.
            share1.setVisibility(View.GONE);
            share2.setVisibility(View.GONE);
        } else {
            switch (mKind) {
                case "1":
                    share1.setVisibility(View.GONE);
                    break;
                case "2":
                case "3":
                case "4":
                    share1.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }


        weixin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target checks that its client app is installed before sharing and shows a
                // toast otherwise.
                if (mUmShareAPI.isInstall(TopicActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ShareWeb(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.show("没有安装微信客户端");
                }
                mPopupWindow.dismiss();
            }
        });

        pengyouquan_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(TopicActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    ShareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.show("没有安装微信客户端");
                }
                mPopupWindow.dismiss();
            }
        });

        qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(TopicActivity.this, SHARE_MEDIA.QQ)) {
                    ShareWeb(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.show("没有安装QQ客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        // Qzone sharing is allowed when the QQ client is installed, the same check as the QQ
        // button.
        qqkongjian_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(TopicActivity.this, SHARE_MEDIA.QQ)) {
                    ShareWeb(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtil.show("没有安装QQ客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        weibo_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(TopicActivity.this, SHARE_MEDIA.SINA)) {
                    ShareWeb(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.show("没有安装微博客户端");
                }
                mPopupWindow.dismiss();
            }
        });

        // The report passes the real author uid from getUid rather than the nmuid held in mUid,
        // together with the post id and type "2".
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicActivity.this, ReportActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("cid", mSid + "");
                intent.putExtra("uid", mData.getTopicDetails().getUid() + "");
                startActivity(intent);
                mPopupWindow.dismiss();
            }
        });



        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


    }


    //获取帖子信息
    private void getTopicDetails(String sid, final String kind) {
        // Parameters are put in first, then the shared map from MyApp, and only then is sys_sign
        // computed and added, so the signature covers every other parameter but not itself. The
        // same order is used by every request method here.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("sid", sid);
        map.put("kind", kind);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/statusesDetail", new Callback() {
            // On network failure the error is logged and reported through MobclickAgent, and the
            // pull indicator is stopped on the UI thread so it does not spin forever.
            @Override
            public void onFailure(final Call call, IOException e) {

                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in str for both the code check and
                // the Gson parse.
                final String str = response.body().string();
                LogUtil.d("xie", "获取话题详情" + str);
                call.cancel();
                // An empty body skips all handling, including stopping the refresh indicator.
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "获取话题详情 code=" + code.toString());
                    // The code element is compared by its JSON text: a numeric 200 gives "200",
                    // while a quoted "200" would give the text with quotes and fall to default.
                    switch (code.toString()) {
                        case "200":
                            // The try covers only the parse and the posting of the runnable;
                            // anything thrown later inside that runnable runs on the main thread
                            // outside this block.
                            try {
                                Gson gson = new Gson();
                                TopicDetailBean topicDetailBean = gson.fromJson(str, TopicDetailBean.class);
                                // mData is assigned on the callback thread before the UI work is
                                // posted, so the runnable and any later click see the new detail.
                                mData = topicDetailBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefresh.onRefreshComplete();
                                        // After each detail load, a poster viewing a kind "3" post
                                        // always starts anonymous; for anyone else the toggle
                                        // keeps its current value, so pull-down refreshes do not
                                        // reset it.
                                        mUid = mData.getTopicDetails().getNmuid();
                                        if (mMyUid.equals(mUid)&&"3".equals(mKind)){
                                            mAnonymous.setSelected(true);
                                            IsAnonymous = true;
                                        }else {
                                            mAnonymous.setSelected(IsAnonymous);
                                        }
                                        // Delete is offered only when the viewer's uid equals the
                                        // post's nmuid.
                                        mDelete.setVisibility(mMyUid.equals(mUid) ? View.VISIBLE : View.GONE);
                                        mTopicName.setText(mData.getTopicDetails().getNick_name());
                                        // A vip level of "0" or any unknown value hides the badge;
                                        // "1", "2" and "3" each pick their own drawable. When the
                                        // level is null the badge keeps its previous state.
                                        if (mData.getTopicDetails() != null && mData.getTopicDetails().getVip_level() != null) {
                                            switch (mData.getTopicDetails().getVip_level()) {
                                                case "0":
                                                    mVipLevel.setVisibility(View.GONE);
                                                    break;
                                                case "1":
                                                    mVipLevel.setVisibility(View.VISIBLE);
                                                    mVipLevel.setBackgroundResource(R.drawable.tubiao_huangjing);
                                                    break;
                                                case "2":
                                                    mVipLevel.setVisibility(View.VISIBLE);
                                                    mVipLevel.setBackgroundResource(R.drawable.tubiao_baijing);
                                                    break;
                                                case "3":
                                                    mVipLevel.setVisibility(View.VISIBLE);
                                                    mVipLevel.setBackgroundResource(R.drawable.tubiao_zuanshi);
                                                    break;
                                                default:
                                                    mVipLevel.setVisibility(View.GONE);
                                                    break;
                                            }
                                        }
                                        mTopicZhiye.setText(mData.getTopicDetails().getDepartment());
                                        mTopicSchool.setText(mData.getTopicDetails().getCollege());
                                        mTopicTime.setText(mData.getTopicDetails().getCtime() != null ? mData.getTopicDetails().getCtime() : "");
                                        // Title and content are hidden when null or empty;
                                        // otherwise they are turned into spans by SpanStringUtils
                                        // so emotion codes show as images.
                                        if (mData.getTopicDetails().getTitle() != null && !"".equals(mData.getTopicDetails().getTitle())) {
                                            mTopicTitle.setVisibility(View.VISIBLE);
                                            mTopicTitle.setText(SpanStringUtils.getEmotionContent(1, TopicActivity.this, mTopicTitle, mData.getTopicDetails().getTitle()));
                                        } else {
                                            mTopicTitle.setVisibility(View.GONE);
                                        }

                                        if (mData.getTopicDetails().getContent() != null && !"".equals(mData.getTopicDetails().getContent())) {
                                            mContent.setVisibility(View.VISIBLE);
                                            mContent.setText(SpanStringUtils.getEmotionContent(1, TopicActivity.this, mContent, mData.getTopicDetails().getContent()));
                                        } else {
                                            mContent.setVisibility(View.GONE);
                                        }

                                        // The avatar loads only for a non-empty URL; Glide is
                                        // given the application context rather than the activity.
                                        if (!TextUtils.isEmpty(mData.getTopicDetails().getAvatar())) {
                                            Glide.with(getApplication()).load(mData.getTopicDetails().getAvatar()).into(mHead);
                                        }
                                        // The avatar opens the profile for the real uid from
                                        // getUid, not the nmuid.
                                        mHead.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntoHomeUtil.getUserData(TopicActivity.this, mData.getTopicDetails().getUid());
                                            }
                                        });
                                        // The adapter gets the poster id, which it may use to mark
                                        // the poster's replies.
                                        mTopicReplysAdapter.setUid(mUid);
                                        // The first reply page comes inside the detail response;
                                        // pull-down clears the list first, so this append does not
                                        // duplicate rows.
                                        if (mData.getRepliesUser() != null) {
                                            mRepliesUser.addAll(mData.getRepliesUser());
                                        }
                                        mTopicReplysAdapter.notifyDataSetChanged();

                                        // The cursor and the comment label change only when this
                                        // page has replies, so a post with none keeps whatever
                                        // label text the layout had.
                                        if (mData.getRepliesUser() != null && mData.getRepliesUser().size() > 0) {
                                            mMin_id = mRepliesUser.get(mRepliesUser.size() - 1).getRid();
                                            mCount = getCount(mRepliesUser);
                                            mComment.setText("评论(" + mCount + ")");
                                        }

                                        // For kind "1" one picture uses the single-column grid and
                                        // several use the three-column grid, with nothing set when
                                        // the list is null; other kinds hand the list to the topic
                                        // picture adapter and show read and reply counts.
                                        List<String> pics = mData.getTopicDetails().getPic();
                                        switch (mKind) {
                                            case "1":
                                                if (pics != null) {
                                                    if (pics.size() == 1) {
                                                        mBroadcastPic.setLayoutManager(mStaggeredGridLayoutManager1);
                                                    } else {
                                                        mBroadcastPic.setLayoutManager(mStaggeredGridLayoutManager2);
                                                    }
                                                    mBroadcastPicAdapter.setPics(pics);
                                                }
                                                break;
                                            default:
                                                mTopicDetailsPicAdapter.setPics(pics);
                                                mTopicRead.setText(mData.getTopicDetails().getRead() + "人阅读");
                                                mTopicReply.setText(mData.getTopicDetails().getReplies() + "人回复");
                                                break;
                                        }
                                        // A status of "1" means the viewer has already liked or
                                        // collected; the counts are parsed from the server
                                        // strings.
                                        isSelectedLike = "1".equals(mData.getTopicDetails().getLikeStatus());
                                        mIvLike.setSelected(isSelectedLike);
                                        mLikeCount = Integer.valueOf(mData.getTopicDetails().getLikes());
                                        mTopicLike.setText("已有" + mLikeCount + "人点赞");

                                        isSelectedCollection = "1".equals(mData.getTopicDetails().getCollectStatus());
                                        mIvCollection.setSelected(isSelectedCollection);
                                        mCollectionCount = Integer.valueOf(mData.getTopicDetails().getCollect());
                                        mTopicCollection.setText("已有" + mCollectionCount + "人收藏");

                                        // The same list object is given to the like adapter, and
                                        // opLike later adds to or removes from it in place.
                                        mLikeUser = mData.getLikeUser();

                                        mTopicLikeAdapter.setLikeUser(mLikeUser);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }

                            break;
                        // Code 4343 leaves the refresh indicator running and hands over to
                        // DialogUtil.loginFailure.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicActivity.this);
                                }
                            });
                            break;
                        // Any other code just stops the pull indicator.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    //获取回复
    private void getReplys(final String sid, String max_id, final String min_id) {
        // The max_id passed by every caller is empty; pages are chosen by min_id alone. The guard
        // drops calls while a page request is pending.
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("sid", sid);
        map.put("max_id", max_id);
        map.put("min_id", min_id);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/replys", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();

                call.cancel();
                // The guard is cleared before parsing, so a failed parse or a non-200 code still
                // allows the next page request.
                isLoading = false;
                LogUtil.d("查询评论str=" + str);
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "查询评论 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                ReplysBean replysBeanData = gson.fromJson(str, ReplysBean.class);
                                // A null parse result ends the callback without stopping the pull
                                // indicator.
                                if (replysBeanData == null) {
                                    return;
                                }
                                mReplysBeanData = replysBeanData.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The new page is appended, the cursor moves to the last
                                        // rid of the whole list, and the comment total is
                                        // recomputed over every reply held so far.
                                        mRepliesUser.addAll(mReplysBeanData);
                                        mMin_id = mRepliesUser.get(mRepliesUser.size() - 1).getRid();
                                        mTopicReplysAdapter.notifyDataSetChanged();
                                        mCount = getCount(mRepliesUser);
                                        mComment.setText("评论(" + mCount + ")");
                                        mRefresh.onRefreshComplete();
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
                                    DialogUtil.loginFailure(TopicActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.onRefreshComplete();
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    private void opLike(String sid, String receive_uid, String kind) {

        // Guard against overlapping like requests; it is cleared in both callbacks.
        if (isLike) {
            return;
        }
        isLike = true;

        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("sid", sid);
        map.put("receive_uid", receive_uid);
        map.put("kind", kind);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/oplike", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLike = false;
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("点赞/取消点赞 str=" + str);
                call.cancel();
                isLike = false;
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "点赞/取消点赞 code=" + code.toString());
                    switch (code.toString()) {
                        // On success the counter moves according to the old state, for example 5
                        // and not liked becomes 6 and liked, and then the state flips.
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isSelectedLike) {
                                        mLikeCount--;
                                        mTopicLike.setText("已有" + mLikeCount + "人点赞");
                                    } else {
                                        mLikeCount++;
                                        mTopicLike.setText("已有" + mLikeCount + "人点赞");
                                    }
                                    isSelectedLike = !isSelectedLike;
                                    mIvLike.setSelected(isSelectedLike);

                                    // The server liker list may be missing, so an empty one is
                                    // created before it is edited.
                                    if (mLikeUser == null) {
                                        mLikeUser = new ArrayList<>();
                                    }
                                    // A new like puts the viewer's own uid and avatar at the
                                    // front; an unlike removes entries whose uid matches the
                                    // viewer.
                                    if (isSelectedLike) {
                                        TopicDetailBean.DataBean.LikeUserBean likeUser = new TopicDetailBean.DataBean.LikeUserBean();
                                        likeUser.setAvatar(mAvatar);
                                        likeUser.setUid(mMyUid);
                                        mLikeUser.add(0, likeUser);
                                    } else {
                                        for (int i = 0; i < mLikeUser.size(); i++) {
                                            if (mLikeUser.get(i).getUid().equals(mMyUid)) {
                                                mLikeUser.remove(i);
                                            }
                                        }
                                    }
                                    mTopicLikeAdapter.setLikeUser(mLikeUser);
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicActivity.this);
                                }
                            });
                            break;
                        // 8001 shows a one-button popup that says the user is muted.
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(TopicActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;
                        // 8004 shows a dialog that says the user's credibility is too low, with an
                        // option that opens IntroduceActivity with id "27".
                        case "8004":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showDialog(TopicActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(TopicActivity.this, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        // Other codes post an empty runnable, so the like state and counter stay
                        // unchanged.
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

    private void opStatuses(String sid) {
        // Collect toggle with the same shape as opLike: an in-flight guard, a local counter moved
        // only after 200, and the state flipped afterwards.
        if (isStatuses) {
            return;
        }
        isStatuses = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("sid", sid);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/opStatuses", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isStatuses = false;
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("收藏话题 str=" + str);
                call.cancel();
                isStatuses = false;
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "收藏话题 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: 3 collections and not collected becomes 4 and
                                    // collected; collected becomes uncollected with the count
                                    // lowered by one.
                                    if (isSelectedCollection) {
                                        mCollectionCount--;
                                        mTopicCollection.setText("已有" + mCollectionCount + "人收藏");
                                    } else {
                                        mCollectionCount++;
                                        mTopicCollection.setText("已有" + mCollectionCount + "人收藏");
                                    }
                                    isSelectedCollection = !isSelectedCollection;
                                    mIvCollection.setSelected(isSelectedCollection);
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicActivity.this);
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


    private void onDelete(String sid) {
        // Unlike the toggles there is no in-flight guard here, so only the confirmation dialog
        // limits repeats.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("sid", sid);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/opDelete", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("删除话题或照片详情 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "删除话题或照片详情 code=" + code.toString());
                    switch (code.toString()) {
                        // Codes 200 and 201 both post a TopicListEvent and close the screen, with
                        // different toasts, so a topic list showing this post can refresh.
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("删除成功");
                                    EventBus.getDefault().post(new TopicListEvent(""));
                                    finish();
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicActivity.this);
                                }
                            });
                            break;
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该话题不存在或已被删除");
                                    EventBus.getDefault().post(new TopicListEvent(""));
                                    finish();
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

    private void opReply(String sid, String receive_uid, String replycomment, String is_repost, final String is_anonymous) {
        // The comment text passes through StringUtil.getEmoji before it is put in the map; kind
        // "0" and an empty state are sent as fixed values.
        String comment = StringUtil.getEmoji(replycomment);
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("comment", comment);
        map.put("kind", "0");
        map.put("state", "");
        map.put("receive_uid", receive_uid);
        map.put("is_repost", is_repost);
        map.put("sid", sid);
        map.put("is_anonymous", is_anonymous);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/opReply", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("回复、评论 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    final JsonElement code = object.get("code");
                    LogUtil.d("xie", "回复、评论  code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            // On success a list row is built field by field from the reply result
                            // with the sub-reply count set to "0", then inserted at the top and
                            // the total recomputed.
                            try {
                                Gson gson = new Gson();
                                ReplyResultBean replyResultBean = gson.fromJson(str, ReplyResultBean.class);
                                ReplyResultBean.DataBean rdata = replyResultBean.getData();
                                final RepliesUserBean replyDataBean = new RepliesUserBean();
                                replyDataBean.setRid(rdata.getRid());
                                replyDataBean.setUid(rdata.getUid());
                                replyDataBean.setLikes(rdata.getLikes());
                                replyDataBean.setComment(rdata.getComment());
                                replyDataBean.setCtime(rdata.getCtime());
                                replyDataBean.setNick_name(rdata.getNick_name());
                                replyDataBean.setAvatar(rdata.getAvatar());
                                replyDataBean.setDepartment(rdata.getDepartment());
                                replyDataBean.setCollege(rdata.getCollege());
                                replyDataBean.setLikeStatus(rdata.getLikeStatus());
                                replyDataBean.setHfnum("0");
                                replyDataBean.setNmuid(rdata.getNmuid());
                                replyDataBean.setRkind(rdata.getRkind());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("评论成功");
                                        mRepliesUser.add(0, replyDataBean);
                                        mTopicReplysAdapter.notifyDataSetChanged();
                                        mCount = getCount(mRepliesUser);
                                        mComment.setText("评论(" + mCount + ")");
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
                                    DialogUtil.loginFailure(TopicActivity.this);
                                }
                            });
                            break;
                        /*
                        * 203积分不足
                        * */
                        case "203":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    jfWindon();
                                }
                            });
                            break;
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(TopicActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;
                        // Any other code shows the raw code text after the failure message.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("评论失败:" + code);
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }


    /*
    * 计算总评论数
    * */
    private String getCount(List<RepliesUserBean> repliesUser) {

        // Counts each top-level reply once plus its getHfnum for rows whose reply data is present.
        // Example: three replies where one has reply data and getHfnum "4" gives 3 + 4 = 7,
        // returned as "7". A null list gives "0".
        int count = 0;
        if (repliesUser != null) {
            count = count + repliesUser.size();
            for (int i = 0; i < repliesUser.size(); i++) {
                if (repliesUser.get(i).getReplyData() != null) {
                    count = count + Integer.parseInt(repliesUser.get(i).getHfnum());
                }
            }
        }
        return count + "";
    }

    /*
* 获取分享Url
* */
    private void getShareUrl(String type, String type_id) {
        // Asks the server for a share URL for type "2" and this sid; on success the URL goes into
        // mShareUrl and the share popup opens.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("type", type);
        map.put("type_id", type_id);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/shareResUrl", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(TopicActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("分享Url str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    final JsonElement code = object.get("code");
                    LogUtil.d("xie", "分享Url code=" + code.toString());

                    switch (code.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                ShareBean shareBean = gson.fromJson(str, ShareBean.class);
                                mShareUrl = shareBean.getData().getUrl();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The popup needs a live window, so onShare is skipped if
                                        // the activity is already finishing when the URL arrives.
                                        if (!isFinishing()) {
                                            onShare();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常:" + e.toString());
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(TopicActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("分享出错");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Releases the share API, unregisters from EventBus and clears the three in-flight guards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        isLike = false;
        isLoading = false;
        isStatuses = false;
    }


    /*
* 积分不足获取积分方式弹窗
* */
    private void jfWindon() {
        // Dialog built from the chat layout: the confirm button opens IntroduceActivity with index
        // "3" and closes the dialog, and cancel only closes it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView prompt = (TextView) inflate.findViewById(R.id.prompt);
        sure.setText("如何获取积分");
        cancel.setText("取消");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText("您的积分已不足");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        final AlertDialog show = builder.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TopicActivity.this, IntroduceActivity.class);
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
    /**
     * The points prompt shown before turning anonymity on; it is reached only while IsAnonymous is
     * false, so either button turns anonymity on.
     */
    private  void  nmWindon(String action_name,String score){

        // A leading minus sign is dropped so the score reads as an amount, for example "-5"
        // becomes "5".
        if (score.startsWith("-")) {
            score = score.substring(1);
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView prompt = (TextView) inflate.findViewById(R.id.prompt);
        sure.setText("不再提醒");
        cancel.setText("继续提醒");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#44b1f6"));
        prompt.setText(action_name + "需要扣除" + score + "积分,系统自动扣除!");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        final AlertDialog show = builder.show();
        // "Do not remind" also stores false under NIMING, so later taps on the anonymous row skip
        // this prompt and toggle at once.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesUtils.putBoolean(TopicActivity.this,"NIMING",false);
                IsAnonymous = !IsAnonymous;
                mAnonymous.setSelected(IsAnonymous);
                show.dismiss();
            }
        });

        // "Keep reminding" turns anonymity on without changing the preference, so the prompt comes
        // back the next time. Closing the dialog any other way leaves the toggle off.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsAnonymous = !IsAnonymous;
                mAnonymous.setSelected(IsAnonymous);
                show.dismiss();
            }
        });
    }
}
