/*
 * Shows the detail screen for one event, chosen by the "aid" intent extra, and runs the joining,
 * quitting, following, paying and sharing actions for it. The public setData and setState methods,
 * which this class does not call itself, fill the header and store the fees and allowed payment
 * codes. Each server action builds a signed form, posts it through PostUtil, reads the JSON "code"
 * in the callback and hops to the UI thread before touching views. Joining goes through
 * onCheckPart, then the onPay sheet, then one of three payment paths; a joined user gets
 * outActionWindon and onOutAction instead. The join and follow flags, payMode, the fee strings and
 * the shared popup fields are state used across these steps.
 */
package com.fenrotix.shuliaotx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.fenrotix.shuliaotx.adapter.SimpleFragmentPagerAdapter;
import com.fenrotix.shuliaotx.bean.CoinPayBean;
import com.fenrotix.shuliaotx.bean.ShareBean;
import com.fenrotix.shuliaotx.bean.StateBean;
import com.fenrotix.shuliaotx.ui.chongzhi.PayResultActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.SureChongZhiActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FellowShipActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;
    @BindView(R.id.action_name)
    TextView mActionName;
    @BindView(R.id.active_state)
    ImageView mActiveState;
    @BindView(R.id.participate_count)
    TextView mParticipateCount;
    @BindView(R.id.follow_count)
    TextView mFollowCount;
    @BindView(R.id.visit_count)
    TextView mVisitCount;
    @BindView(R.id.action_user_head)
    RoundedImageView mActionUserHead;
    @BindView(R.id.message)
    LinearLayout mMessage;
    @BindView(R.id.iv_action_follow)
    ImageView mIvActionFollow;
    @BindView(R.id.tv_action_follow)
    TextView mTvActionFollow;
    @BindView(R.id.follow)
    LinearLayout mFollow;
    @BindView(R.id.action_message_count)
    TextView mActionMessageCount;
    @BindView(R.id.scroll)
    TabLayout mSlidingTabs;
    @BindView(R.id.fellowship_vp)
    MyViewPager mFellowshipVp;
    @BindView(R.id.pic)
    RelativeLayout mPic;
    @BindView(R.id.pic1)
    ImageView mPic1;
    @BindView(R.id.tv_participate)
    TextView mTvParticipate;
    @BindView(R.id.participate)
    LinearLayout mParticipate;
    /**
     * Reused by every request builder: each one sets it and copies it into its own map straight
     * away, so only that request reads the value.
     */
    private String timestamp;
    /**
     * True once the user has joined. setData sets it from the server, successful join and quit
     * responses flip it, and setState forces it on. The participate listener reads it to choose
     * between the quit dialog and the join check.
     */
    private boolean mParticipateStatus = false;
    /**
     * Flipped locally after each successful opfollow response rather than read back from the
     * server, so it matches the server only while every toggle response arrives.
     */
    private boolean mFollowStatus = false;
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Read once from the "aid" extra in onCreate and sent as the event id in every request. The
     * share button skips a null value; the other actions pass it on unchanged.
     */
    private String mAid;
    /**
     * Loading spinner in the "Custom" style, created and shown in onCreate and dropped in
     * onDestroy.
     */
    public SpotsDialog mSpotsDialog;
    /**
     * onPay and onShare both store their sheet's root view and popup in these fields, each call
     * replacing the last. The dismiss calls in their listeners act on whichever sheet was built
     * most recently.
     */
    private View mContentView;
    private PopupWindow mPopupWindow;
    /**
     * Set from server codes in onPay: "2" gives 1, "3" gives 2, "1" gives 3. A row tap then
     * overrides it.
     */
    private int payMode = 0; //0:未选择，1:线上支付，2:积分兑换，3:现场付款
    /**
     * Fee strings kept without ".00" (see setData). onPay shows them in the sheet labels, and they
     * are passed on to the payment and result screens.
     */
    private String action_free_male = "";
    private String action_free_offline = "";
    private String action_free_credits = "";
    private String mGoods_description = "";
    /**
     * Server payment codes for the event, "1", "2" or "3"; onPay hides every option row when this
     * is null or empty.
     */
    private List<String> mPay_method;
    /**
     * Created lazily by onShare; its isInstall checks gate each share target.
     */
    private UMShareAPI mUmShareAPI;
    /**
     * Filled by the getShareUrl response just before onShare is posted, and read by ShareWeb as
     * the shared link.
     */
    private String mShareUrl;
    private UMShareConfig mConfig;
    /**
     * Static handle to the most recently created instance, assigned at the start of onCreate.
     */
    public static Activity action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS only exists from API 19, hence the version check before adding
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        action = this;
        setContentView(R.layout.activity_fellowship);

        if (mSpotsDialog == null) {
            // Spinner shown before the views are bound, covering the wait for the event data that
            // setData later delivers.
            mSpotsDialog = new SpotsDialog(this, R.style.Custom);
        }
        mSpotsDialog.show();
        // Binding must follow setContentView so the @BindView ids resolve; every bound field is
        // null before this call.
        ButterKnife.bind(this);
        mAid = getIntent().getStringExtra("aid");
        LogUtil.d("获得详情aid=" + mAid);

        // The adapter is given this activity along with the support fragment manager, so its pages
        // can reach it, for example through getAid.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        mFellowshipVp.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must follow
        // setAdapter. MODE_FIXED spreads the tabs evenly instead of scrolling them.
        mSlidingTabs.setupWithViewPager(mFellowshipVp);
        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Fills the header from server strings and keeps the fees, description and payment codes for
     * later steps. Null counts show as "0", so a null participatecount gives "0人参加". Only "1"
     * counts as following or joined for followState and participatestatus. The activity_status
     * switch picks the badge and the participate button; only status "1" makes the button
     * clickable.
     */
    public void setData(String description,
                        String participatecount,
                        String followcount,
                        String visitcount,
                        String picimg,
                        String followState,
                        String participatestatus,
                        String message_count,
                        String action_free_male,
                        String action_free_offline,
                        String action_free_credits,
                        String activity_status,
                        List<String> pay_method) {
        // An empty image URL, or a finishing screen, skips both loads, leaving whatever images the
        // layout set. The second load blurs the same picture (radius 25) and center-crops it for
        // the header background.
        if (!TextUtils.isEmpty(picimg) && !isFinishing()) {
            Glide.with(this).load(picimg).into(mActionUserHead);
            Glide.with(this).load(picimg).bitmapTransform(new BlurTransformation((this), 25), new CenterCrop(this)).into(mPic1);
        }
        // onPay reads this list later, so it must be set before the user can tap the participate
        // button.
        mPay_method = pay_method;
        mGoods_description = description;
        // String.replace drops every ".00" occurrence: "99.00" becomes "99" and "100.00" becomes
        // "100", while "99.50" stays as it is.
        this.action_free_male = action_free_male.replace(".00", "");
        this.action_free_offline = action_free_offline.replace(".00", "");
        this.action_free_credits = action_free_credits.replace(".00", "");
        mActionName.setText(description == null ? "" : description);
        mParticipateCount.setText((participatecount != null ? participatecount : "0") + "人参加");
        mFollowCount.setText((followcount != null ? followcount : "0") + "人关注");
        mVisitCount.setText((visitcount != null ? visitcount : "0") + "次浏览");
        // "1".equals(...) is null-safe: a null or any other value, such as "0", leaves the flag
        // false.
        mFollowStatus = "1".equals(followState);
        mParticipateStatus = "1".equals(participatestatus);
        mIvActionFollow.setSelected(mFollowStatus);
        mTvActionFollow.setText(mFollowStatus ? "取消关注" : "关注");
        // Only an empty string becomes "0"; any other value, including null, is passed to setText
        // as it is.
        mActionMessageCount.setText("".equals(message_count) ? "0" : message_count);
        // Ended and closed events mark the button selected and get no click listener. A value
        // outside "0", "1" and "2" leaves the badge and button as the layout set them.
        switch (activity_status) {
            // 0: 已结束 1: 进行中 2: 已截止报名
            case "0":
                mActiveState.setImageResource(R.drawable.huodong_over);
                mParticipate.setSelected(true);
                mTvParticipate.setText("活动已结束");
                break;
            case "1":
                mActiveState.setImageResource(R.drawable.huodong_start);
                mParticipate.setSelected(mParticipateStatus);
                mTvParticipate.setText(mParticipateStatus ? "退出活动" : "我要参加");
                // Attached only while the event is running; each setData call replaces it. The
                // flag is read at tap time, so changes made by later responses are respected.
                mParticipate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mParticipateStatus) {
                            outActionWindon();
                        } else {

                            onCheckPart(mAid);

                        }
                    }
                });
                break;
            case "2":
                mActiveState.setImageResource(R.drawable.baomingyijiezhi);
                mParticipate.setSelected(true);
                mTvParticipate.setText("已截止报名");
                break;
        }

    }

    public String getAid() {
        return mAid;
    }

    /**
     * Dispatches by view id; ids not listed here fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more:
                // Share type "3" is sent as the share-url type, with the event id as its type_id.
                if (mAid != null) {
                    getShareUrl("3", mAid);
                }
                break;
            case R.id.follow:
                // A single endpoint toggles the follow; the response flips mFollowStatus either
                // way.
                opFollow(mAid);
                break;
            case R.id.message:
                // Opens the message screen for the same event, passing the id under the same "aid"
                // key.
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("aid", mAid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server whether the user may join before any payment choice. Code 200 opens the
     * payment sheet, 4343 goes to the login-failure dialog, and the other listed codes show a
     * reason dialog. The code is compared as JSON text: a numeric 200 prints as "200", but a
     * string "200" prints with quotes and lands in the default case.
     */
    private void onCheckPart(String aid) {
        // Milliseconds since the epoch, as a decimal string, e.g. "1700000000000".
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        post.put("aid", aid);
        // App-wide entries are added after timestamp and aid, so any with the same key replace
        // those values.
        post.putAll(MyApp.getHashMap());
        // The signature is computed over the finished map and put in last, so any entry added
        // after this line is not covered by it.
        post.put("sys_sign", StringUtil.getSys_sign(post));
        // Callbacks may come off the main thread, which is why every view change below is wrapped
        // in runOnUiThread.
        PostUtil.onPost(this, "api/pay/checkPart", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FellowShipActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and can be called only once per response.
                String str = response.body().string();
                LogUtil.d("检查是否能参加活动 str" + str);
                call.cancel();
                // An empty body ends the callback with no message to the user.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    // Declared final so the Runnable below can capture it.
                    final JsonElement code = json.get("code");
                    LogUtil.d("xie", "检查是否能参加活动 code=" + code.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (code.toString()) {
                                case "200":
                                    onPay();
                                    break;
                                case "209":
                                    showPopupWindon("您的性别信息为空,请到基本资料填写个人信息");
                                    break;
                                case "207":
                                    showPopupWindon("该活动的男性名额已满,请选择其他活动");
                                    break;
                                case "208":
                                    showPopupWindon("该活动的女性名额已满,请选择其他活动");
                                    break;
                                case "6002":
                                    showPopupWindon("该活动报名时间已截止,请选择其他活动");
                                    break;
                                case "6001":
                                    showPopupWindon("该活动报名人数满额,请选择其他活动");
                                    break;
                                case "4343":
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            DialogUtil.loginFailure(FellowShipActivity.this);
                                        }
                                    });
                                    break;
                                // Any code not listed, including quoted string codes, shows the
                                // registration-closed message.
                                default:
                                    showPopupWindon("该活动报名时间已截止,请选择其他活动");
                                    break;
                            }
                        }
                    });

                }
            }
        }, post);
    }

    /**
     * Modal dialog with a single button that only dismisses it. It carries every server message in
     * this screen. builder.show() both creates and shows the dialog, returning it so the button
     * can close it.
     */
    private void showPopupWindon(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        prompt.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation before quitting. The buttons are relabelled: the "sure" view reads "don't quit"
     * and only dismisses, while the "cancel" view reads "confirm quit" and sends the quit request.
     * The prompt says online payments carry over to a later event and points are not refunded.
     */
    private void outActionWindon() {
        View view = LayoutInflater.from(this).inflate(R.layout.chat, null);

        final TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        sure.setText("不退出了");
        cancel.setText("确定退出");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText("        退出活动后，如您采用在线支付方式，支付金额可用作下次活动费用，下次活动报名选择[现场付款]方式并与客服人员沟通确认；如采用积分兑换方式，积分不再退还！");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is logged before the request is sent, so it counts attempts,
                // not successful quits.
                MobclickAgent.onEvent(FellowShipActivity.this, "Activity_Quit");
                onOutAction(mAid);
                dialog.dismiss();
            }
        });

    }

    /**
     * Centered popup that confirms a points payment and shows the points fee. Tapping confirm
     * sends the score payment and closes; the "out" area just closes. While it is open the window
     * is dimmed to alpha 0.6, and any dismissal restores it to 1.0.
     */
    private void coinPaySure(final String aid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.coin_pay_sure, null);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Registered before showing so every dismissal path, including outside taps, restores full
        // opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation((View) findViewById(R.id.activity_fellowship), Gravity.CENTER, 0, 0);
        // Dims the whole activity window behind the popup; the dismiss listener undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        ImageView sure = (ImageView) contentView.findViewById(R.id.sure);
        LinearLayout out = (LinearLayout) contentView.findViewById(R.id.out);
        TextView coinView = (TextView) contentView.findViewById(R.id.coin);
        // Shows the points cost with ".00" already stripped by setData.
        coinView.setText(action_free_credits);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onScorePay(aid);
                popupWindow.dismiss();
            }
        });
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Public entry point that marks the user as joined without a server call; the label therefore
     * always becomes "退出活动".
     */
    public void setState() {
        mParticipateStatus = true;
        mTvParticipate.setText(mParticipateStatus ? "退出活动" : "我要参加");
        mParticipate.setSelected(mParticipateStatus);
    }

    /**
     * Sends the quit request for the event. 200 confirms and flips the join flag, 4000 explains
     * the quit deadline has passed, 4343 goes to the login-failure dialog, and anything else shows
     * a short failure toast.
     */
    private void onOutAction(String aid) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        post.put("aid", aid);
        post.putAll(MyApp.getHashMap());
        post.put("sys_sign", StringUtil.getSys_sign(post));
        PostUtil.onPost(this, "api/activity/quitActivity", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FellowShipActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("退出活动 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    LogUtil.d("xie", "退出活动 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    showPopupWindon("退出成功!");
                                    // Toggled rather than set to false; this works because the
                                    // quit dialog is offered only while the flag is true.
                                    mParticipateStatus = !mParticipateStatus;
                                    mTvParticipate.setText(mParticipateStatus ? "退出活动" : "我要参加");
                                    mParticipate.setSelected(mParticipateStatus);
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    showPopupWindon("退出失败!您已超过了退出截止时间，下次请记得提前退出哦!");
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.loginFailure(FellowShipActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("操作失败");
                                }
                            });
                            break;

                    }

                }
            }
        }, post);
    }

    /**
     * Registers the user with on-site payment. On code 200 it opens the result screen with result
     * "1", type "offline" and the on-site fee prefixed with "¥" (an "80.00" fee gives "¥80"), then
     * flips the join flag.
     */
    private void onParticipate(final String aid) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        post.put("aid", aid);
        post.putAll(MyApp.getHashMap());
        post.put("sys_sign", StringUtil.getSys_sign(post));
        PostUtil.onPost(this, "api/activity/partActivity", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FellowShipActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("参加活动 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    LogUtil.d("xie", "参加活动 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    MobclickAgent.onEvent(FellowShipActivity.this, "PaySelect_Locale_Success");
                                    Intent intent = new Intent(FellowShipActivity.this, PayResultActivity.class);
                                    intent.putExtra("result", "1");
                                    intent.putExtra("type", "offline");
                                    intent.putExtra("need", "¥" + action_free_offline);
                                    intent.putExtra("purpose", mGoods_description);
                                    startActivity(intent);
                                    // Flipped after the result screen starts, so the button reads
                                    // "退出活动" when the user returns.
                                    mParticipateStatus = !mParticipateStatus;
                                    mTvParticipate.setText(mParticipateStatus ? "退出活动" : "我要参加");
                                    mParticipate.setSelected(mParticipateStatus);
                                }
                            });
                            //参加成功
                            break;

                        case "4343":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.loginFailure(FellowShipActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("操作失败");
                                }
                            });
                            break;

                    }

                }
            }
        }, post);
    }

    /**
     * Pays for the event with points. 200 opens the result screen with result "1" and flips the
     * join flag. 203 opens it with result "2" plus the user's total score as "have". 4000 says the
     * event does not accept points, 4343 goes to the login-failure dialog, and anything else shows
     * a failure toast.
     */
    private void onScorePay(final String aid) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        post.put("aid", aid);
        post.putAll(MyApp.getHashMap());
        post.put("sys_sign", StringUtil.getSys_sign(post));
        PostUtil.onPost(this, "api/pay/scorePay", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FellowShipActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("积分参加 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    LogUtil.d("xie", "积分参加 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    MobclickAgent.onEvent(FellowShipActivity.this, "PaySelect_Point_Success");
                                    Intent intent = new Intent(FellowShipActivity.this, PayResultActivity.class);
                                    intent.putExtra("result", "1");
                                    intent.putExtra("type", "coin");
                                    intent.putExtra("need", action_free_credits);
                                    intent.putExtra("purpose", mGoods_description);
                                    startActivity(intent);
                                    mParticipateStatus = !mParticipateStatus;
                                    mTvParticipate.setText(mParticipateStatus ? "退出活动" : "我要参加");
                                    mParticipate.setSelected(mParticipateStatus);
                                }
                            });
                            //参加成功
                            break;
                        case "203":
                            // The 203 body is parsed again into CoinPayBean to read
                            // data.total_score; any parse or null error is only logged, and no
                            // screen opens.
                            try {
                                final String total_score = new Gson().fromJson(str, CoinPayBean.class).getData().getTotal_score();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(FellowShipActivity.this, PayResultActivity.class);
                                        intent.putExtra("result", "2");
                                        intent.putExtra("type", "coin");
                                        intent.putExtra("need", action_free_credits);
                                        intent.putExtra("purpose", mGoods_description);
                                        intent.putExtra("have", total_score);
                                        startActivity(intent);
                                    }
                                });

                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.loginFailure(FellowShipActivity.this);
                                }
                            });
                            break;
                        case "4000":
                            //4000：本活动不支持积分兑换 请选择其他支付方式
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    showPopupWindon("本活动不支持积分兑换,请选择其他支付方式");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("操作失败");
                                }
                            });
                            break;

                    }

                }
            }
        }, post);
    }

    /**
     * Toggles following for the event. A 200 text code leads to a second, typed parse of the same
     * body, and the flag flips only if that code is also 200. 4343 goes to the login-failure
     * dialog; other codes show nothing.
     */
    private void opFollow(String aid) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        post.put("aid", aid);
        post.putAll(MyApp.getHashMap());
        post.put("sys_sign", StringUtil.getSys_sign(post));
        PostUtil.onPost(this, "api/activity/opfollow", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                MobclickAgent.reportError(FellowShipActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("关注/取消关注 str=" + str);
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    LogUtil.d("关注/取消关注 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            // Gson maps the whole body onto StateBean so the code can be checked
                            // as an int.
                            StateBean bean = new Gson().fromJson(str, StateBean.class);
                            //关注/取消关注成功
                            int code1 = bean.getCode();
                            if (code1 == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Local toggle: two taps answered in order bring it back
                                        // to where it started.
                                        mFollowStatus = !mFollowStatus;
                                        mIvActionFollow.setSelected(mFollowStatus);
                                        mTvActionFollow.setText(mFollowStatus ? "取消关注" : "关注");
                                    }
                                });
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.loginFailure(FellowShipActivity.this);
                                }
                            });
                            break;
                        // Posts an empty Runnable, so other codes leave the screen unchanged.
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                }
                            });
                            break;
                    }
                }
            }
        }, post);

    }

    /**
     * Bottom sheet for choosing how to pay once joining is allowed. One option is pre-selected in
     * the order online ("2"), then points ("3"), then on-site ("1"). For example, ["1","3"]
     * selects points and shows the points and on-site rows. Confirming acts on payMode; row taps
     * change it.
     */
    private void onPay() {

        // Replaces the shared sheet fields, so a share sheet built earlier can no longer be
        // dismissed through them.
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_action_pay, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setContentView(mContentView);
        // Anchored to the bottom of the root layout; the dim and restore steps match coinPaySure.
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_fellowship), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        ImageView sure = (ImageView) mContentView.findViewById(R.id.sure);
        ImageView cancel = (ImageView) mContentView.findViewById(R.id.cancel);
        RelativeLayout onlinePay = (RelativeLayout) mContentView.findViewById(R.id.online_pay);
        RelativeLayout jfDuihuan = (RelativeLayout) mContentView.findViewById(R.id.jf_duihuan);
        RelativeLayout scenePay = (RelativeLayout) mContentView.findViewById(R.id.scene_pay);
        TextView momeyTextView = (TextView) mContentView.findViewById(R.id.momey);
        final TextView jfTextVIew = (TextView) mContentView.findViewById(R.id.jf);
        TextView senceTextVIew = (TextView) mContentView.findViewById(R.id.scene);
        final ImageView mOnlinePay = (ImageView) mContentView.findViewById(R.id.iv_online_pay);
        final ImageView mDuihuanPay = (ImageView) mContentView.findViewById(R.id.iv_jf_duihuan);
        final ImageView mScenePay = (ImageView) mContentView.findViewById(R.id.iv_scene_pay);
        // Pre-selection only chooses the default. The loop below makes rows visible, so a row
        // whose code is not in the list keeps the visibility the layout gives it.
        if (mPay_method != null && mPay_method.size() > 0) {
            if (mPay_method.contains("2")) {
                payMode = 1;
                mOnlinePay.setSelected(true);
                mDuihuanPay.setSelected(false);
                mScenePay.setSelected(false);
            } else if (mPay_method.contains("3")) {
                payMode = 2;
                mOnlinePay.setSelected(false);
                mDuihuanPay.setSelected(true);
                mScenePay.setSelected(false);
            } else if (mPay_method.contains("1")) {
                payMode = 3;
                mOnlinePay.setSelected(false);
                mDuihuanPay.setSelected(false);
                mScenePay.setSelected(true);
            } else {
                payMode = 0;
                mOnlinePay.setSelected(false);
                mDuihuanPay.setSelected(false);
                mScenePay.setSelected(false);
            }
            LogUtil.d("payMode=" + payMode);
            // Each code shows its row and price label; unknown codes are skipped. With an on-site
            // fee of "80", the label reads "(80元/人)".
            for (int i = 0; i < mPay_method.size(); i++) {
                String payMethod = mPay_method.get(i);
                switch (payMethod) {
                    case "1":
                        scenePay.setVisibility(View.VISIBLE);
                        senceTextVIew.setText("(" + action_free_offline + "元/人)");
                        break;
                    case "2":
                        onlinePay.setVisibility(View.VISIBLE);
                        momeyTextView.setText("(" + action_free_male + "元/人)");
                        break;
                    case "3":
                        jfDuihuan.setVisibility(View.VISIBLE);
                        jfTextVIew.setText("(" + action_free_credits + "积分)");
                        break;
                }
            }
        } else {
            // With no payment codes, all three rows are hidden.
            scenePay.setVisibility(View.GONE);
            onlinePay.setVisibility(View.GONE);
            jfDuihuan.setVisibility(View.GONE);
        }

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("payMode=" + payMode);
                // payMode 0 matches no case, so confirming just closes the sheet.
                switch (payMode) {
                    case 1:
                        MobclickAgent.onEvent(FellowShipActivity.this, "PaySelect_Online");
                        // Online payment goes to the top-up confirmation screen with goods_type
                        // "2", the online fee as the price, and coin_num "0".
                        Intent intent = new Intent(FellowShipActivity.this, SureChongZhiActivity.class);
                        intent.putExtra("goods_id", mAid);
                        intent.putExtra("goods_type", "2");
                        intent.putExtra("price", action_free_male);
                        intent.putExtra("goods_description", mGoods_description);
                        intent.putExtra("coin_num", "0");
                        startActivity(intent);
                        break;
                    case 2:
                        MobclickAgent.onEvent(FellowShipActivity.this, "PaySelect_Point");
                        // Points payment needs a second confirmation popup before the request is
                        // sent.
                        coinPaySure(mAid);
                        break;
                    case 3:
                        MobclickAgent.onEvent(FellowShipActivity.this, "PaySelect_Locale");
                        onParticipate(mAid);//现场付款
                        break;
                }
                // Runs after any choice, including payMode 0, and closes the sheet while the next
                // screen or request starts.
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // The three row listeners act like radio buttons: each sets payMode and selects only its
        // own icon.
        onlinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payMode = 1;
                mOnlinePay.setSelected(true);
                mDuihuanPay.setSelected(false);
                mScenePay.setSelected(false);
            }
        });
        jfDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payMode = 2;
                mOnlinePay.setSelected(false);
                mDuihuanPay.setSelected(true);
                mScenePay.setSelected(false);
            }
        });
        scenePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payMode = 3;
                mOnlinePay.setSelected(false);
                mDuihuanPay.setSelected(false);
                mScenePay.setSelected(true);
            }
        });
    }

    /**
     * Fetches a share link of the given type for the given id. On 200 it stores the url from
     * ShareBean and opens the share sheet on the UI thread; a parse error is only logged. 4343
     * goes to the login-failure dialog, and anything else shows a share-error toast.
     */
    private void getShareUrl(String type, String id) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        post.put("type", type);
        post.put("type_id", id);
        post.putAll(MyApp.getHashMap());
        post.put("sys_sign", StringUtil.getSys_sign(post));
        PostUtil.onPost(this, "api/users/shareResUrl", new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FellowShipActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("分享Url str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    LogUtil.d("xie", "分享Url code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                ShareBean bean = new Gson().fromJson(str, ShareBean.class);
                                // Assigned on the callback thread before onShare is posted, so
                                // ShareWeb reads the new link.
                                mShareUrl = bean.getData().getUrl();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        onShare();
                                    }
                                });

                            } catch (Exception e) {
                                LogUtil.d("数据异常:" + e.toString());
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.loginFailure(FellowShipActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("分享出错");
                                }
                            });
                            break;

                    }

                }
            }
        }, post);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the spinner reference when the screen is destroyed.
        mSpotsDialog = null;
    }

    /**
     * Reports the share result with a toast on success or error; start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("成功了");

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
     * Shares mShareUrl as a web card: the app icon as thumbnail, a fixed promotional description,
     * and the event description as its title. The result is reported to shareListener.
     */
    private void ShareWeb(SHARE_MEDIA platform) {
        LogUtil.d("分享");
        // The config is built once and then kept in the field.
        if (mConfig == null) {
            mConfig = new UMShareConfig();
            mConfig.isNeedAuthOnGetUserInfo(false);
            mConfig.isOpenShareEditActivity(false);
            mConfig.setSinaAuthType(1);
            mConfig.setFacebookAuthType(1);
            mConfig.setShareToLinkedInFriendScope(0);
        }
        UMWeb umWeb = new UMWeb(mShareUrl);
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher1));
        umWeb.setDescription("参加的嘉宾均来自各大高校的优质的单身校友，都是高学历， " + "高素质，高收入，您不容错过...");
        umWeb.setTitle(mGoods_description);
        new ShareAction(this).withMedia(umWeb).
                setPlatform(platform)
                .setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share library so flows that return through an activity
        // result can finish and reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Bottom sheet of share targets. Each target checks that its client app is installed, then
     * shares or shows a "not installed" toast, and closes the sheet either way. The share_2 row is
     * hidden, and the report row has an empty listener.
     */
    private void onShare() {
        if (mUmShareAPI == null)
            mUmShareAPI = UMShareAPI.get(this);
        // Reuses the same fields as onPay, replacing any sheet stored there.
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_topic_share, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_fellowship), Gravity.BOTTOM, 0, 0);
        // 弹出时调暗背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout share2Layout = (LinearLayout) mContentView.findViewById(R.id.share_2);
        LinearLayout weixinLayout = (LinearLayout) mContentView.findViewById(R.id.weixin_share);
        LinearLayout pengyouquanLayout = (LinearLayout) mContentView.findViewById(R.id.pengyouquan_share);
        LinearLayout qqLayout = (LinearLayout) mContentView.findViewById(R.id.qq_share);
        LinearLayout qqKongjianLayout = (LinearLayout) mContentView.findViewById(R.id.qqkongjian_share);
        LinearLayout weiboLayout = (LinearLayout) mContentView.findViewById(R.id.weibo_share);
        LinearLayout jubaoLayout = (LinearLayout) mContentView.findViewById(R.id.jubao);
        TextView cancelView = (TextView) mContentView.findViewById(R.id.cancel);
        share2Layout.setVisibility(View.GONE);
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUmShareAPI.isInstall(FellowShipActivity.this, SHARE_MEDIA.WEIXIN))
                    ShareWeb(SHARE_MEDIA.WEIXIN);
                else {
                    ToastUtil.show("没有安装微信客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        pengyouquanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUmShareAPI.isInstall(FellowShipActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE))

                    ShareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
                else {
                    ToastUtil.show("没有安装微信客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUmShareAPI.isInstall(FellowShipActivity.this, SHARE_MEDIA.QQ))

                    ShareWeb(SHARE_MEDIA.QQ);
                else {
                    ToastUtil.show("没有安装QQ客户端");
                }
                mPopupWindow.dismiss();
            }
        });

        qqKongjianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUmShareAPI.isInstall(FellowShipActivity.this, SHARE_MEDIA.QQ))

                    ShareWeb(SHARE_MEDIA.QZONE);
                else {
                    ToastUtil.show("没有安装QQ客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUmShareAPI.isInstall(FellowShipActivity.this, SHARE_MEDIA.SINA))

                    ShareWeb(SHARE_MEDIA.SINA);
                else {
                    ToastUtil.show("没有安装微博客户端");
                }
                mPopupWindow.dismiss();
            }
        });
        // Tapping the report row does nothing, and the sheet stays open.
        jubaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Closing here triggers the dismiss listener, which restores the window's opacity.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }


}
