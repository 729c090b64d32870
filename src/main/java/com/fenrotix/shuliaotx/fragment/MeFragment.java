/*
 * Loads the signed-in user's profile header from the server, shows it in a pull-to-refresh screen,
 * and routes taps on its rows to other activities. onAttach stores the host activity, onCreateView
 * binds the views with ButterKnife, and onActivityCreated starts a first load and hooks
 * pull-to-refresh to the same getMeInfo call. getMeInfo signs and posts a parameter map; its
 * OkHttp callback runs off the main thread, parses the JSON, stores the result in mData and posts
 * every view change to the UI thread. onClick reads mData for the avatar viewer and the home
 * shortcut, so those taps do nothing until a load has succeeded.
 */
package com.fenrotix.shuliaotx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MyInfoBean;
import com.fenrotix.shuliaotx.ui.AssetsActivity;
import com.fenrotix.shuliaotx.ui.FeedbackActivity;
import com.fenrotix.shuliaotx.ui.FollowActivity;
import com.fenrotix.shuliaotx.ui.HelpCenterActivity;
import com.fenrotix.shuliaotx.ui.IntegralActivity;
import com.fenrotix.shuliaotx.ui.InteractionActivity;
import com.fenrotix.shuliaotx.ui.InvitingFriendsActivity;
import com.fenrotix.shuliaotx.ui.MyDynamicActivity;
import com.fenrotix.shuliaotx.ui.PopularityActivity;
import com.fenrotix.shuliaotx.ui.SaveInfoActivity;
import com.fenrotix.shuliaotx.ui.SettingActivity;
import com.fenrotix.shuliaotx.ui.TaskActivity;
import com.fenrotix.shuliaotx.ui.VerifyActivity;
import com.fenrotix.shuliaotx.ui.VisitActivity;
import com.fenrotix.shuliaotx.ui.beckoning.ParticipatedActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.ChongZhiActivity;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MeFragment extends Fragment {
    @BindView(R.id.rl_user_head)
    RelativeLayout mRlUserHead;
    @BindView(R.id.user_head)
    RoundedImageView mUserHead;
    @BindView(R.id.vip_level)
    ImageView mVipLevel;
    @BindView(R.id.user_grade)
    TextView mUserGrade;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sincerity)
    TextView mUserSincerity;
    @BindView(R.id.examine)
    ImageView mExamine;
    @BindView(R.id.user_data)
    TextView mUserData;
    @BindView(R.id.statuses)
    LinearLayout mStatuses;
    @BindView(R.id.follows)
    LinearLayout mFollows;
    @BindView(R.id.visited)
    LinearLayout mVisited;
    @BindView(R.id.interaction)
    LinearLayout mInteraction;
    @BindView(R.id.verify)
    LinearLayout mVerify;
    @BindView(R.id.task)
    LinearLayout mTask;
    @BindView(R.id.set)
    LinearLayout mSet;
    @BindView(R.id.feedback)
    TextView mFeedback;
    /**
     * Root scroll container; its refresh spinner must be stopped with onRefreshComplete on every
     * handled reply branch, or it keeps spinning after a pull.
     */
    @BindView(R.id.activity_main)
    PullToRefreshScrollView mActivityMain;
    /**
     * Host activity saved in onAttach; the network callback uses it for runOnUiThread,
     * preferences, dialogs and error reports, and onClick uses it as the Context for every Intent.
     */
    private Activity mActivity;
    /**
     * Millisecond timestamp of the latest request, rebuilt on each getMeInfo call and sent as a
     * signed parameter.
     */
    private String timestamp;
    /**
     * Profile data from the last reply with code 200; it stays null until then, which the avatar
     * and scan_user_info click cases check before using it.
     */
    private MyInfoBean.DataBean mData;
    /**
     * Bound to the recharge view, the same id that onClick maps to ChongZhiActivity.
     */
    @BindView(R.id.recharge)
    RelativeLayout mBeckoning;
    @BindView(R.id.iv_help_center)
    ImageView mIvHelpCenter;
    @BindView(R.id.tv_help_center)
    TextView mTvHelpCenter;
    @BindView(R.id.help_center_more)
    RelativeLayout mHelpCenterMore;
    @BindView(R.id.iv_invite_friends)
    ImageView mIvInviteFriends;
    @BindView(R.id.tv_invite_friends)
    TextView mTvInviteFriends;
    @BindView(R.id.invite_friends_more)
    RelativeLayout mInviteFriendsMore;
    @BindView(R.id.ll_popularity)
    LinearLayout mLlPopularity;
    @BindView(R.id.popularity_count)
    TextView mPopularityCount;
    @BindView(R.id.ll_integral)
    LinearLayout mLlIntegral;
    @BindView(R.id.integral_count)
    TextView mIntegralCount;
    @BindView(R.id.ll_assets)
    LinearLayout mLlAssets;
    @BindView(R.id.assets_count)
    TextView mAssetsCount;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, and the bind call that follows must run before
        // onActivityCreated reads mActivityMain.
        View rootView=View.inflate(getContext(), R.layout.fragment_me,null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A pull on the scroll view reruns the full request; the reply handler ends the refresh on
        // the UI thread.
        mActivityMain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getMeInfo();
            }
        });
        //开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                //执行网络请求
                getMeInfo();
            }
        }).start();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    //获取网络数据
    private void getMeInfo() {
        //获取当前时间的毫秒值
        timestamp =  "" +(new Date()).getTime();
        //创建集合封装请求参数
        HashMap<String,String> hashMap = new HashMap<>();
        // The timestamp goes in first and the shared app parameters are merged after it, so a key
        // that is present in both takes the shared value.
        hashMap.put("timestamp",timestamp);
        hashMap.putAll(MyApp.getHashMap());
        // The signature is computed over the map before sys_sign is added, so sys_sign is never
        // part of its own input.
        String sys_sign = StringUtil.getSys_sign(hashMap);
        hashMap.put("sys_sign",sys_sign);
        // OkHttp calls these methods on a background thread, which is why every view update below
        // goes through mActivity.runOnUiThread.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed transport, such as a timeout or no network, is logged and reported, and
                // only the refresh spinner is reset; the views keep whatever the last successful
                // load showed.
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                //友盟bug统计
                MobclickAgent.reportError(mActivity,"onFailure"+e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivityMain.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the whole reply is kept in str and both the
                // code check and the Gson parse use that copy.
                String str = response.body().string();
                LogUtil.d("xie","个人信息 str"+str);

                call.cancel();
                // An empty body skips every branch, so nothing on screen changes for that reply.
                if (!"".equals(str)) {
                    // toString() returns the JSON form of the value, so only a numeric code
                    // matches the cases below; a string code would include its quotes and fall to
                    // default. A missing "code" key or a body that is not a JSON object also
                    // falls to default.
                    String code;
                    try {
                        code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                    } catch (RuntimeException e) {
                        code = "";
                    }
                    LogUtil.d("xie","个人信息 code="+ code);
                    // The reply code picks the path: "200" fills the views, "4343" shows the
                    // login-failure dialog, and any other value only ends the refresh.
                    switch (code) {
                        case "200":
                            // This try covers only the Gson parse and getData on the callback
                            // thread; the Runnable runs later on the UI thread, so exceptions
                            // thrown there are not caught here.
                            try {
                                Gson gson = new Gson();
                                MyInfoBean myInfoBean = gson.fromJson(str, MyInfoBean.class);
                                mData = myInfoBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mActivityMain.onRefreshComplete();
                                        // The avatar is loaded only when the activity is not
                                        // finishing, but a non-empty URL is saved under "AVATAR"
                                        // either way, so other screens can read it.
                                        if (!TextUtils.isEmpty(mData.getAvatar())) {
                                            if (!mActivity.isFinishing()) {
                                                // Glide is asked to size the image to the view's
                                                // current width and height.
                                                Glide.with(mActivity).load(mData.getAvatar()).override(mUserHead.getWidth(), mUserHead.getHeight()).into(mUserHead);
                                            }
                                            PreferencesUtils.putString(mActivity,"AVATAR",mData.getAvatar());
                                        }
                                        PreferencesUtils.putString(mActivity,"NAME",mData.getNick_name());
                                        // A null nickname becomes an empty string, so the suffix
                                        // below still starts at index 0.
                                        String name = mData.getNick_name()!=null?mData.getNick_name():"";
                                        String name1 = name+"（编辑资料）";
                                        SpannableString msp = new SpannableString(name1);
                                        // The appended suffix is six characters long, and the span
                                        // shrinks exactly those six to 65% of the name text size;
                                        // for example, with the nickname "Ann" the text has nine
                                        // characters, the span covers indices 3 to 9, and at a
                                        // 40px text size the suffix is drawn at 26px.
                                        msp.setSpan(new AbsoluteSizeSpan((int) (mUserName.getTextSize()*0.65)), name.length(),name.length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mUserName.setText(msp);
                                        // INVISIBLE rather than GONE keeps the badge's space in
                                        // the layout, so the text beside it does not shift.
                                        mExamine.setVisibility("1".equals(mData.getState()) ? View.VISIBLE : View.INVISIBLE);
                                        // Missing values fall back to "0%" for completeness and to
                                        // 0 stars for sincerity.
                                        mUserData.setText("资料完整度:" + (mData.getPercent_complete()!=null?mData.getPercent_complete():"0%"));
                                        mUserSincerity.setText("诚信度" + (mData.getUserstar()!=null?mData.getUserstar():"0") + "星");
                                        // A null, empty or "0" VIP level shows the plain level;
                                        // "1", "2" and "3" show a VIP tier name, and any other
                                        // value leaves the grade text as it was.
                                        if (mData.getVip_level()==null || "".equals(mData.getVip_level()) || ("0").equals(mData.getVip_level())){
                                            mUserGrade.setText("等级:" + (mData.getLevel() !=null?mData.getLevel():""));
                                        } else {
                                            switch (mData.getVip_level()) {
                                                case "1":
                                                    mUserGrade.setText("等级:黄金VIP");
                                                    break;
                                                case "2":
                                                    mUserGrade.setText("等级:白金VIP");
                                                    break;
                                                case "3":
                                                    mUserGrade.setText("等级:钻石VIP");
                                                    break;
                                            }
                                        }
                                        mPopularityCount.setText(mData.getVisited() != null ? mData.getVisited() : "0");
                                        mIntegralCount.setText(mData.getScore() != null ? mData.getScore() : "0");
                                        // The balance is turned into text by string concatenation,
                                        // so a non-string balance type works as well.
                                        mAssetsCount.setText(mData!=null ? mData.getBalance() + "" : "0");

                                        // The badge image follows the same "1" to "3" mapping as
                                        // the grade text, and any other value or null hides it
                                        // with GONE.
                                        if (mData.getVip_level()!=null){
                                            switch (mData.getVip_level()){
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
                                        }else {
                                            mVipLevel.setVisibility(View.GONE);
                                        }

                                    }
                                });
                            } catch (Exception e){
                                LogUtil.d("数据异常");
                            }

                            break;
                        // Code 4343 hands off to DialogUtil.loginFailure on the UI thread.
                        case "4343":
                            //登录失效
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActivityMain.onRefreshComplete();
                                }
                            });
                            break;

                    }

                }
            }
        };
        // PostUtil sends the signed map to the user-info header endpoint, and the reply reaches
        // the callback above.
        PostUtil.onPost(mActivity,"api/users/iInfoHeader",callback,hashMap);
    }

    @OnClick({R.id.user_name, R.id.statuses, R.id.follows, R.id.visited, R.id.interaction, R.id.verify, R.id.task, R.id.set,R.id.feedback,R.id.user_head,R.id.recharge,R.id.rl_user_head,R.id.help_center_more,R.id.invite_friends_more,R.id.ll_popularity,R.id.ll_integral,R.id.ll_assets,R.id.scan_user_info})
    public void onClick(View view) {
        // A single Intent is shared by most cases, and each case sets only its target class before
        // starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.statuses:{
                intent.setClass(mActivity, MyDynamicActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.follows: {
                intent.setClass(mActivity, FollowActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.visited: {
                intent.setClass(mActivity, VisitActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.interaction: {
                intent.setClass(mActivity, InteractionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.verify: {
                intent.setClass(mActivity, VerifyActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.task: {
                intent.setClass(mActivity, TaskActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.set: {
                intent.setClass(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.feedback: {
                intent.setClass(mActivity, FeedbackActivity.class);
                startActivity(intent);
                break;
            }

            // The name view opens the profile editor, matching the size-reduced suffix added to
            // the name text.
            case R.id.user_name:
                Intent intent1 = new Intent(mActivity, SaveInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_user_head:
                // The avatar viewer needs a loaded avatar URL, so this tap does nothing before a
                // successful load.
                if (mData==null || mData.getAvatar()==null)return;

                // The viewer receives the avatar as a one-element picture list opened at index 0
                // with type "home", and is started from the activity so the fade transition can be
                // applied right after it.
                ArrayList<String> list = new ArrayList<>();
                list.add("" + mData.getAvatar());
                intent.setClass(mActivity, ViewPagerActivity.class);
                intent.putStringArrayListExtra("pic", list);
                intent.putExtra("index",0);
                intent.putExtra("type","home");
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                break;
            case R.id.recharge:
                intent.setClass(mActivity, ChongZhiActivity.class);
                startActivity(intent);
                break;
            case R.id.help_center_more:
                intent.setClass(mActivity, HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.invite_friends_more:
                intent.setClass(mActivity, InvitingFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_popularity:
                intent.setClass(mActivity, PopularityActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_integral:
                intent.setClass(mActivity, IntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_assets:
                intent.setClass(mActivity,AssetsActivity.class);
                startActivity(intent);
                break;
            case R.id.beckoning:
                intent.setClass(mActivity, ParticipatedActivity.class);
                startActivity(intent);
                break;
            case R.id.scan_user_info:
                // Opening the user's home page needs the uid from a successful load;
                // IntoHomeUtil.getUserData receives the activity and that uid.
                if (mData==null || mData.getUid()==null) return;
                IntoHomeUtil.getUserData(mActivity,mData.getUid());
                break;
        }
    }
}
