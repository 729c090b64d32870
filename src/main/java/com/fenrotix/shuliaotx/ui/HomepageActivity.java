/*
 * Shows a user's profile page from a UserDataBean JSON string passed in the launching Intent, and
 * lets the viewer follow, greet, message, share, report or block that user. onCreate parses the
 * extras and compares the "uid" extra with the stored MYUID to tell the viewer's own profile from
 * someone else's. It then either shows a closed-account notice or attaches HomePagerAdapter to the
 * tab pager, and setData fills the header once. Each server action (follow, greet, block, share
 * URL, VIP check) builds a map with a timestamp and the common MyApp parameters, signs it with
 * StringUtil.getSys_sign, posts it through PostUtil, and branches on the reply's "code", posting
 * any view work with runOnUiThread. Sharing takes two steps: getShareUrl fetches mShareUrl, then
 * opens the onShare popup, whose items call ShareWeb with a SHARE_MEDIA target.
 */
package com.fenrotix.shuliaotx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseFragmentActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.HomePagerAdapter;
import com.fenrotix.shuliaotx.bean.GreetBean;
import com.fenrotix.shuliaotx.bean.ShareBean;
import com.fenrotix.shuliaotx.bean.UserDataBean;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.fenrotix.shuliaotx.utils.InfoUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 个人主页
 */
public class HomepageActivity extends BaseFragmentActivity {

    public static Activity ActivityB;
    @BindView(R.id.user_head)
    RoundedImageView mUserHead;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_popularity)
    TextView mUserPopularity;
    @BindView(R.id.user_follow)
    TextView mUserFollow;
    @BindView(R.id.user_fans)
    TextView mUserFans;
    @BindView(R.id.bottom)
    LinearLayout mBottom;
    @BindView(R.id.homepager_tab)
    TabLayout mHomepagerTab;
    @BindView(R.id.homepager_vp)
    ViewPager mHomepagerVp;
    @BindView(R.id.pic)
    ImageView mPic;
    @BindView(R.id.share)
    TextView mShare;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.follow)
    LinearLayout mFollow;
    @BindView(R.id.greet)
    LinearLayout mGreet;
    @BindView(R.id.private_letter)
    LinearLayout mPrivateLetter;
    @BindView(R.id.change_user_info)
    ImageView mChangeUserInfo;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_click)
    LinearLayout mLlClick;
    @BindView(R.id.vip_level)
    ImageView mVipLevel;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    /**
     * Created only in the normal branch of onCreate; it is given this activity as well as the
     * fragment manager.
     */
    private HomePagerAdapter mHomePagerAdapter;

    /**
     * Data of the last successful greet reply. It is stored before the UI runnable that reads it
     * is posted, and that runnable uses getDzhfee and getScore to choose between the fee notice
     * and a plain toast.
     */
    private GreetBean.DataBean mDataBean;

    //存指定用户uid
    public String mUid = "";
    //本人id
    private String mIUid = "";
    //本人名字
    private String mMyName;
    /**
     * Shared by all five request builders. Each one overwrites it with the current epoch
     * milliseconds before signing, and checkVip does so from the thread started in onCreate.
     */
    private String timestamp;
    /**
     * "0" means not following, and any other value is treated as following. setData sets it once,
     * and each 200 reply in sendFollow flips it between "0" and "1".
     */
    private String mIsFollow;
    /**
     * Filled by getShareUrl on a 200 reply before onShare opens the popup; ShareWeb builds its
     * UMWeb link from it.
     */
    private String mShareUrl;
    /**
     * Height text for the share description, such as "175cm" for a height of "175", or empty when
     * the height is null or "".
     */
    private String mHight;

    /**
     * Raw JSON from the "str" extra; onCreate parses it into mData.
     */
    private String mStr = "";
    /**
     * Header data kept by setData. sendFollow changes its fans count and the private-letter click
     * reads its nick name, so both rely on setData having run first.
     */
    private UserDataBean.DataBean.TopBean mTop;
    /**
     * The point section of mData, taken in onCreate right after parsing.
     */
    public UserDataBean.DataBean.PointBean mPointBean;
    /**
     * Parsed profile data. ShareWeb reads its top and basic sections, and the greet success toast
     * reads basic's nick name.
     */
    public UserDataBean.DataBean mData;

    /**
     * Message type sent by the greet button through sendDialogue.
     */
    private String type = "1";


    /**
     * Rebuilt on every onShare call together with mContentView; the item listeners dismiss the
     * instance held here.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Fetched lazily on the first onShare call and used by the item listeners to check whether the
     * target app is installed.
     */
    private UMShareAPI mUmShareAPI;

    private UMShareConfig mConfig;
    /**
     * Becomes true after the first full setData run; later calls then only replace mTop.
     */
    private boolean IsSet = false;
    /**
     * Written by checkVip's reply: true on code 200, false on 201, and left unchanged for any
     * other code. Until a reply arrives it keeps its initial false.
     */
    public boolean isVip = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, and with it the layout, including the
        // blurred header image, can draw under the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_home_pager);
        // Binding must come after setContentView, because ButterKnife looks up the annotated ids
        // in the inflated layout.
        ButterKnife.bind(this);
        // The viewer's own uid and name, saved in preferences under "MYUID" and "NAME"; mMyName
        // later opens the share title.
        mIUid = PreferencesUtils.getString(this, "MYUID");
        mMyName = PreferencesUtils.getString(this, "NAME");
        // The "uid" extra selects whose profile this is. It must not be null, because mUid.equals
        // runs a few lines below.
        mUid = getIntent().getStringExtra("uid");
        mStr = getIntent().getStringExtra("str");

        //检查是否是VIP
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVip();
            }
        }).start();
        Gson gson = new Gson();
        // The "str" extra is required. Gson returns null for a null string, so without the extra
        // getData() would throw here.
        mData = gson.fromJson(mStr, UserDataBean.class).getData();
        mPointBean = mData.getPoint();
        // Own profile: the follow, greet and message bar is hidden, the share button is shown and
        // change_user_info is unselected. Another user's profile gets the reverse.
        if (mUid.equals(mIUid)){
            mBottom.setVisibility(View.GONE);
            mShare.setVisibility(View.VISIBLE);
            mChangeUserInfo.setSelected(false);
        }else {
            mBottom.setVisibility(View.VISIBLE);
            mShare.setVisibility(View.GONE);
            mChangeUserInfo.setSelected(true);
        }
        String code = getIntent().getStringExtra("code");
        /*
        *980001 用户主动注销了自己的号
        *980002 用户账号已被永久关封了
        */
        if ("980001".equals(code) || "980002".equals(code)){
            // tv_text only gets text in this branch. The matching message is picked by code, and
            // any other code takes the normal branch.
            TextView tv_text = (TextView) findViewById(R.id.tv_text);
            String str = "";
            if ("980001".equals(code)){
                str = "该用户将账号关闭了！";
            } else {
                str = "该用户账号已被关封停了！";
            }
            tv_text.setText(str);
            // A closed account gets no tabs or pages, so onCreate fills the header itself with
            // setData from the parsed top section and follow flag.
            mHomepagerVp.setVisibility(View.GONE);
            mHomepagerTab.setVisibility(View.GONE);
            setData(mData.getTop(),mData.getIs_follow());
        }else {
            //设置适配器
            mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(),this);
            mHomepagerVp.setAdapter(mHomePagerAdapter);
            //关联ViewPager
            mHomepagerTab.setupWithViewPager(mHomepagerVp);
            //设置tab模式
            mHomepagerTab.setTabMode(TabLayout.MODE_FIXED);
            findViewById(R.id.ll_action).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores top every time, but fills the views only on the first call. On another user's
     * profile, an is_follow of "0" shows the unselected 未关注 state and any other value shows the
     * selected 已关注 state. On the viewer's own profile the follow views are left as they are.
     */
    public void setData(UserDataBean.DataBean.TopBean top,String is_follow){
        mTop = top;
        if (!IsSet){
            mIsFollow = is_follow;
            if (!mUid.equals(mIUid)){
                mIvFollow.setSelected(!"0".equals(mIsFollow));
                mTvFollow.setSelected(!"0".equals(mIsFollow));
                mTvFollow.setText("0".equals(mIsFollow) ? "未关注" : "已关注");
            }
            // With an empty or null avatar, neither image is loaded and the head gets no click
            // listener.
            if (!TextUtils.isEmpty(top.getAvatar())) {
                //头像
                Glide.with(this).load(top.getAvatar()).error(R.drawable.touxiang).into(mUserHead);
                //背景模糊图
                Glide.with(this).load(top.getAvatar())
                        .bitmapTransform(new BlurTransformation(this, 25),
                                new CenterCrop(this))
                        .into(mPic);

                // Opens ViewPagerActivity with a one-item "pic" list holding the avatar, starting
                // at index 0, with type "home", and fades between the two screens.
                mUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(top.getAvatar());
                        intent.setClass(HomepageActivity.this, ViewPagerActivity.class);
                        intent.putStringArrayListExtra("pic", list);
                        intent.putExtra("index", 0);
                        intent.putExtra("type", "home");
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            }

            // Levels "1", "2" and "3" each show their own badge drawable; "0" or any other value
            // hides the badge. A null level leaves the badge as the layout set it.
            if (top.getVip_level() != null){//VIP等级
                switch (top.getVip_level()) {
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
            // A null nick name is shown as empty text; visited, follow and fans are set as the
            // strings the server sent.
            mUserName.setText(top.getNick_name() != null ? top.getNick_name() : "");
            mUserPopularity.setText(top.getVisited());
            mUserFollow.setText(top.getFollow());
            mUserFans.setText(top.getFans());
            IsSet = true;
        }
    }

    /**
     * One handler for every bound click id; each case is matched by the view id.
     */
    @OnClick({R.id.rl_back, R.id.ll_click, R.id.rl_change_user_info, R.id.share, R.id.follow
             , R.id.private_letter,R.id.greet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_click:
                // ll_click opens UserInfoActivity for the profile's uid and does nothing when mUid
                // is null.
                if (mUid == null){
                    return;
                }
                //跳转到个人信息页
                Intent intent = new Intent(HomepageActivity.this, UserInfoActivity.class);
                intent.putExtra("uid",mUid);
                startActivity(intent);
                break;
            case R.id.rl_change_user_info:
                //本人编辑资料，他人则分享
                if (mUid == null){
                    return;
                }
                // The same button edits the viewer's own data in SaveInfoActivity, or starts
                // sharing the viewed user with share type "4".
                if (mUid.equals(mIUid)){
                    startActivity(new Intent(this,SaveInfoActivity.class));
                }else {
                    getShareUrl("4",mUid);
                }
                break;
            case R.id.share:
                // The share button is visible only on the viewer's own profile, so it shares the
                // viewer's uid, again with share type "4".
                getShareUrl("4",mIUid);
                break;
            case R.id.follow:
                //关注
                if (!mIUid.equals(mUid)) {
                    sendFollow(mUid);
                }
                break;
            case R.id.greet:
                //打招呼
                sendDialogue(mUid, "向您打了招呼", type);
                break;
            case R.id.private_letter:
                //私信
                Intent intent2 = new Intent(HomepageActivity.this,DialogueActivity.class);
                intent2.putExtra("uid",mUid);
                // Reads the nick name from mTop, so setData must have run before this item is
                // tapped; is_read is sent as an empty string.
                intent2.putExtra("name",mTop.getNick_name());
                intent2.putExtra("is_read","");
                startActivity(intent2);
                break;
        }
    }

    /**
     * 关注
     */
    private void sendFollow(String fid) {
        // The same endpoint handles both following and unfollowing. A 200 reply only confirms the
        // request, so the UI state is switched from mIsFollow rather than read from the reply.
        LogUtil.d("fid=" + fid);
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> map = new HashMap<>();
        // The common parameters are merged first, so timestamp and fid then overwrite any keys of
        // the same name that they contain.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("fid", fid);
        // The signature is computed over the map before sys_sign is added, so it covers every
        // other parameter. A parameter added after this line would not be covered.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            // A network failure is only logged and reported to MobclickAgent; the user sees no
            // message for a failed follow.
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(HomepageActivity.this,"onFailure"+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and every later step
                // parses that copy.
                final String str = response.body().string();
                LogUtil.d("关注 str=" + str);
                call.cancel();
                // An empty body ends the handler with no UI change.
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("关注 code=" + code.toString());
                    // JsonElement.toString gives the JSON text, so the labels match a numeric code
                    // such as 200. A code sent as a quoted string would keep its quotes and fall
                    // to default.
                    switch (code.toString()) {
                        case "200":
                            //切换关注状态
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toggle is decided from the local follow state, not from
                                    // the reply. The shown fans count moves by one each way, for
                                    // example "12" becomes "13" on follow and goes back to "12" on
                                    // unfollow.
                                    if ("0".equals(HomepageActivity.this.mIsFollow)) {
                                        HomepageActivity.this.mIsFollow = "1";
                                        HomepageActivity.this.mIvFollow.setSelected(true);
                                        HomepageActivity.this.mTvFollow.setSelected(true);
                                        HomepageActivity.this.mTvFollow.setText("已关注");
                                        mTop.setFans((Integer.parseInt(mTop.getFans())+1)+"");
                                        mUserFans.setText(mTop.getFans());
                                    }else {
                                        HomepageActivity.this.mIsFollow = "0";
                                        HomepageActivity.this.mIvFollow.setSelected(false);
                                        HomepageActivity.this.mTvFollow.setSelected(false);
                                        HomepageActivity.this.mTvFollow.setText("未关注");
                                        mTop.setFans((Integer.parseInt(mTop.getFans())-1)+"");
                                        mUserFans.setText(mTop.getFans());
                                    }
                                }
                            });
                            break;
                        // Each reply code here is handled on the UI thread: 4343 opens
                        // DialogUtil.loginFailure, 8001 shows the muted-user notice, and 8004
                        // offers a dialog whose action opens IntroduceActivity with id "27".
                        case "4343":
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(HomepageActivity.this);
                                }
                            });
                            break;
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(HomepageActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;
                        case "8004":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showDialog(HomepageActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(HomepageActivity.this, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        // Any other code only shows the 关注失败 toast, and the follow state is left
                        // unchanged.
                        default:
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.show("关注失败");
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(this, "api/users/follow", callback, map);
    }

    /**
     * 打招呼
     */
    private void sendDialogue(String receive_uid, String content, String type) {
        // Sends a greeting message to receive_uid through api/message/opSentLetter. A 200 reply is
        // parsed into GreetBean to decide whether a fee notice comes before the success toast.
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        //接受消息的用户id
        map.put("receive_uid", receive_uid);
        //聊天内容
        map.put("content", content);
        //聊天类型
        map.put("type", type);
        //默认必传参数
        map.putAll(MyApp.getHashMap());
        // Here the common map is merged last, so on a key clash its values win over timestamp,
        // receive_uid, content or type. That is the reverse of sendFollow's order.
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(HomepageActivity.this,"onFailure"+e.getMessage());
                // Unlike the follow request, a failed greeting also tells the user, with a toast
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("打了招呼失败");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("打了招呼 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("打了招呼 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                          try {
                              // Parsing happens on the callback's thread, and mDataBean is stored
                              // before the runnable that reads it is posted. Parse errors are only
                              // logged.
                              Gson gson = new Gson();
                              GreetBean greetBean = gson.fromJson(str, GreetBean.class);
                              mDataBean = greetBean.getData();
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      // When getDzhfee is "1", the popup shows the point cost from
                                      // getScore and is given the success toast as its Runnable.
                                      // Otherwise the toast is shown at once with the nick name
                                      // from mData's basic section.
                                      if ("1".equals(mDataBean.getDzhfee())) {
                                          DialogUtil.showPopupWindon1(HomepageActivity.this, "知道了", "您今天的免费招呼数已用完，如果继续使用，每个招呼将扣除" + mDataBean.getScore() + "积分！", new Runnable() {
                                              @Override
                                              public void run() {
                                                  ToastUtil.show("您成功向" + mData.getBasic().getNick_name() + "打了招呼");
                                              }
                                          });
                                      } else {
                                          ToastUtil.show("您成功向" + mData.getBasic().getNick_name() + "打了招呼");
                                      }
                                  }
                              });
                          }catch (Exception e){
                              LogUtil.d("数据异常"+e.toString());
                          }
                            break;
                        // Code 203 opens DialogUtil.jfWindon; codes 4343, 8001 and 8004 get the
                        // same handling as in sendFollow.
                        case "203":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.jfWindon(HomepageActivity.this);
                                }
                            });

                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(HomepageActivity.this);
                                }
                            });
                            break;
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(HomepageActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
                                }
                            });
                            break;
                        case "8004":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showDialog(HomepageActivity.this, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(HomepageActivity.this, IntroduceActivity.class);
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
                                    ToastUtil.show("打了招呼失败");
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(this, "api/message/opSentLetter", callback, map);
    }

    /**
     * 拉入黑名单
     */
    private void heimingdan(String other_uid, String type) {
        // Blocks other_uid through api/users/BlockedList. The popup's block item passes type "1",
        // and the common parameters are merged last before signing.
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        //其他人的id
        map.put("other_uid", other_uid);
        //操作类型，1为拉黑
        map.put("type", type);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(HomepageActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("拉入黑名单失败");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("拉入黑名单 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("拉入黑名单 code=" + code.toString());
                    switch (code.toString()) {
                        // 200 and 4000 each show their own toast, 4343 opens the login-failure
                        // dialog, and any other code or a network failure shows 拉入黑名单失败.
                        case "200":
                          try {
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      ToastUtil.show("拉入黑名单成功");
                                  }
                              });
                          }catch (Exception e){
                              LogUtil.d("数据异常"+e.toString());
                          }
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("已经拉入黑名单");
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(HomepageActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.show("拉入黑名单失败");
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(this, "api/users/BlockedList", callback, map);
    }

    /**
     * Builds a new bottom popup on every call from item_topic_share. It dims the activity window
     * while the popup is open and wires each item to a share target, the report page, blocking or
     * cancel.
     */
    private void onShare() {
        // Fetched once and kept; the listeners below use it to check whether each target app is
        // installed.
        if (mUmShareAPI == null) {
            mUmShareAPI = UMShareAPI.get(this);
        }
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_topic_share, null);

        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //背景不能设置为空，否则获取不了焦点，点击外部无法关闭
        BitmapDrawable dw = new BitmapDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Brings the window alpha back to 1.0 however the popup is closed, undoing the 0.6 dim set
        // after showAtLocation.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = HomepageActivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                HomepageActivity.this.getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setContentView(mContentView);
        // The popup is anchored to the root layout, activity_home_pager, and shown at the bottom
        // with no offset.
        View parent = HomepageActivity.this.findViewById(R.id.activity_home_pager);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Window alpha 0.6 plus FLAG_DIM_BEHIND dims the page behind the popup; the dismiss
        // listener above restores alpha.
        WindowManager.LayoutParams lp2 = HomepageActivity.this.getWindow().getAttributes();
        lp2.alpha = 0.6f;
        HomepageActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        HomepageActivity.this.getWindow().setAttributes(lp2);


        LinearLayout share_1 = (LinearLayout) mContentView.findViewById(R.id.share_1);
        LinearLayout weixin = (LinearLayout) mContentView.findViewById(R.id.weixin_share);
        LinearLayout pengyouquan = (LinearLayout) mContentView.findViewById(R.id.pengyouquan_share);
        LinearLayout qq = (LinearLayout) mContentView.findViewById(R.id.qq_share);
        LinearLayout qqkongjian = (LinearLayout) mContentView.findViewById(R.id.qqkongjian_share);
        LinearLayout weibo = (LinearLayout) mContentView.findViewById(R.id.weibo_share);
        LinearLayout mJubao = (LinearLayout) mContentView.findViewById(R.id.jubao);
        LinearLayout heimingdan = (LinearLayout) mContentView.findViewById(R.id.heimingdan);
        TextView cancel = (TextView) mContentView.findViewById(R.id.cancel);
        // The block item is hidden on the viewer's own profile; report and the share items stay
        // visible in both cases.
        if (mUid.equals(mIUid)){

            heimingdan.setVisibility(View.GONE);
        }else {
            heimingdan.setVisibility(View.VISIBLE);
        }

        // If the app is not installed, a toast is shown instead of sharing. This item leaves the
        // popup open, while the other share items dismiss it after their click.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(HomepageActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ShareWeb(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.show("没有安装微信客户端");
                }
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(HomepageActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    ShareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.show("没有安装微信客户端");
                }
                mPopupWindow.dismiss();
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(HomepageActivity.this, SHARE_MEDIA.QQ)) {
                    ShareWeb(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.show("没有安装QQ客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        // Installation is checked against SHARE_MEDIA.QQ, and the share itself goes to
        // SHARE_MEDIA.QZONE.
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(HomepageActivity.this, SHARE_MEDIA.QQ)) {
                    ShareWeb(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtil.show("没有安装QQ客户端");
                }
                mPopupWindow.dismiss();

            }
        });
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUmShareAPI.isInstall(HomepageActivity.this, SHARE_MEDIA.SINA)) {
                    ShareWeb(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.show("没有安装微博客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        // Opens ReportActivity with report type "3" and the viewed uid as both cid and uid.
        // Concatenating with "" turns a null uid into text.
        mJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomepageActivity.this,ReportActivity.class);
                //举报类型
                intent.putExtra("type","3");
                // 指定用户uid
                intent.putExtra("cid", "" + mUid);
                intent.putExtra("uid", "" + mUid);
                startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
        // Blocks the viewed user with type "1" and closes the popup without waiting for the reply.
        heimingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heimingdan(mUid, "1");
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

    private void ShareWeb(SHARE_MEDIA share_media) {

        // Returns without sharing when the parsed profile has no top or basic section, because the
        // title, thumbnail and description all read from them.
        if (mData == null || mData.getTop() == null || mData.getBasic() == null) {
            return;
        }
        LogUtil.d("分享");
        if (mConfig == null) {
            mConfig = new UMShareConfig();
            //分享的时候不需要选择用户的授权信息（头像、别名）
            mConfig.isNeedAuthOnGetUserInfo(false);
            //分享面板上不显示新浪的编辑页面
            mConfig.isOpenShareEditActivity(false);
            //新浪授权方式
            mConfig.setSinaAuthType(1);
            //Facebook授权方式
            mConfig.setFacebookAuthType(1);
            //LinkedIn分享范围
            mConfig.setShareToLinkedInFriendScope(0);
        }
        // The link is mShareUrl from getShareUrl's last 200 reply, and the thumbnail is the avatar
        // URL of the top section.
        final UMWeb web = new UMWeb(mShareUrl);
        UMImage thumb = new UMImage(this, mData.getTop().getAvatar() + "");
        web.setThumb(thumb);  //缩略图
        // A null or empty height adds no unit, so the gap in the description stays empty; a height
        // of "175" becomes "175cm".
        if (mData.getBasic().getHeight() == null || "".equals(mData.getBasic().getHeight())) {
            mHight = "";
        } else {
            mHight = mData.getBasic().getHeight() + "cm";
        }
        // Fields are joined with single spaces, the degree is mapped through InfoUtil.getDegree
        // and 人 ends the text. For example, department D, college C, age 22 and height 175 give "D
        // C 22 175cm <degree> <province>人".
        String description = mData.getBasic().getDepartment()+ " " + mData.getBasic().getCollege() + " " + mData.getBasic().getAge()
                + " " + mHight + " " + InfoUtil.getDegree(mData.getBasic().getDegree()) + " " + mData.getBasic().getBirthprovince() + "人";
        web.setDescription(description); //描述
        // Gender "1" picks 男生 and any other value picks 女生; the title opens with the viewer's own
        // name from preferences and ends with the viewed user's nick name.
        String title = mMyName+"向您推荐了一位优质" + ("1".equals(mData.getBasic().getGender())?"男生":"女生")+
                 mData.getTop().getNick_name() ;
        web.setTitle(title);         //标题
        new ShareAction(HomepageActivity.this).withMedia(web).setPlatform(share_media)
                .setCallback(shareListener).share();
    }


    /**
     * Receives the share result: success shows a long 成功了 toast, an error shows 失败 and logs the
     * Throwable, and start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(HomepageActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("失败");
            LogUtil.d("失败" + t.toString());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Asks api/users/shareResUrl for the link to share, with typeId as the uid to share. On a 200
     * reply it stores the URL and opens the share popup on the UI thread.
     */
    private void getShareUrl(String type, String typeId) {
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        //分享类型
        map.put("type", type);
        map.put("type_id", typeId);
        // The common parameters are merged after type and type_id, so their values win if any key
        // has the same name.
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(HomepageActivity.this,"onFailure"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("分享Url str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    String s = asJsonObject.get("code").toString();
                    LogUtil.d("xie", "分享Url code=" + s);
                    switch (s) {
                        case "200":
                            // A ShareBean without data or url throws inside this try and is only
                            // logged, so no popup appears.
                            try {
                              Gson gson = new Gson();
                              ShareBean shareBean = gson.fromJson(str, ShareBean.class);
                                mShareUrl = shareBean.getData().getUrl();
                                runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // The reply can arrive after the user has left, so the
                                       // popup opens only while the activity is not finishing.
                                       if (!isFinishing()) {
                                           onShare();
                                       }
                                   }});
                            }catch (Exception e){
                                LogUtil.d("数据异常:"+e.toString());
                            }
                            break;
                        // 4343 opens the login-failure dialog, 8001 shows the muted-user notice,
                        // and any other code shows 分享出错. A network failure is only logged and
                        // reported.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(HomepageActivity.this);
                                }
                            });
                            break;
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon1(HomepageActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", null);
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
        };
        PostUtil.onPost(this, "api/users/shareResUrl", callback, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance fetched through UMShareAPI.get for this activity.
        UMShareAPI.get(HomepageActivity.this).release();

        // Sets each slot of the static FragmentUtil.mHomePagerFragments array to null, so the
        // array no longer holds fragments from this destroyed activity.
        for(int i=0;i<FragmentUtil.mHomePagerFragments.length;i++){
            if (FragmentUtil.mHomePagerFragments[i] != null){
                FragmentUtil.mHomePagerFragments[i] = null;
            }
        }
    }

    /**
     * Called from the thread started in onCreate. It posts only the timestamp, the common
     * parameters and the signature to api/users/checkUservip and records the answer in isVip.
     */
    private void checkVip(){
        timestamp = (new Date().getTime()) + "";
        HashMap<String,String> map = new HashMap<>();
        // The common parameters are merged first, so this timestamp overwrites any timestamp they
        // carry before signing.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp",timestamp);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign",sys_sign);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(HomepageActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("检查是否VIP str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "检查是否VIP code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            //是VIP
                            Gson gson = new Gson();
                            // Code 200 sets isVip true and 201 sets it false. Both are written on
                            // the callback's thread, and the posted runnables have no body.
                            isVip = true;
                            runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                            });
                            break;
                        case "201":
                            isVip = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                        // 4343 opens the login-failure dialog. Any other code or a network failure
                        // leaves isVip unchanged.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(HomepageActivity.this);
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
        };
        PostUtil.onPost(this, "api/users/checkUservip",callback,map);
    }

}
