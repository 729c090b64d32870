/*
 * Shows another user's profile tab inside HomepageActivity: score and assets, star rating,
 * last-login and registration dates, verification badges, basic tags, self-description and several
 * groups of tag lists. The host activity supplies the viewed uid and, on first creation, the
 * already loaded profile DataBean. onActivityCreated first gathers the bound TextViews into
 * per-section lists, then initData copies mData into the views on the UI thread. getUserData can
 * refetch the profile from api/users/otherInfo and store the parsed result in mData. The inflated
 * view is cached in mView and detached from its parent in onDestroyView, so the same tree is
 * handed back on the next onCreateView.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.UserDataBean;
import com.fenrotix.shuliaotx.ui.AboutMeActivity;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.VisitInfoActivity;
import com.fenrotix.shuliaotx.ui.vip.OpenVipActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.InfoUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.FlowLayout;
import com.fenrotix.shuliaotx.view.RatingBarView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OtherDataFragment extends Fragment{

    @BindView(R.id.data_integral)
    TextView mDataIntegral;//积分
    @BindView(R.id.data_assets)
    TextView mDataAssets;//资产
    @BindView(R.id.data_assets2)
    TextView mDataAssets2;//资产等级
    @BindView(R.id.data_ratingBar)
    RatingBarView mDataRatingBar;
    @BindView(R.id.data_time)
    TextView mDataTime;
    @BindView(R.id.data_register_time)
    TextView mDataRegisterTime;//注册时间
    @BindView(R.id.twelve_animals)
    TextView mInnerMonologue;//内心独白
    @BindView(R.id.inner_monologue_content)
    TextView mInnerMonologueContent;
    @BindView(R.id.experience_tag_permanent_flowlayout)
    FlowLayout mLiushi;
    @BindView(R.id.personal_friends)
    TextView mPersonalFriends;
    @BindView(R.id.eachother)
    TextView mEachOther;
    @BindView(R.id.my_advantage)
    TextView mMyAdvantage;
    @BindView(R.id.text_info01)
    TextView mInfo01;
    @BindView(R.id.text_info02)
    TextView mInfo02;
    @BindView(R.id.text_info03)
    TextView mInfo03;
    @BindView(R.id.text_info04)
    TextView mInfo04;
    @BindView(R.id.text_info05)
    TextView mInfo05;
    @BindView(R.id.text_info06)
    TextView mInfo06;
    @BindView(R.id.text_info07)
    TextView mInfo07;
    @BindView(R.id.text_info08)
    TextView mInfo08;
    @BindView(R.id.text_info09)
    TextView mInfo09;
    @BindView(R.id.text_info10)
    TextView mInfo10;
    @BindView(R.id.text_info11)
    TextView mInfo11;
    @BindView(R.id.text_friends01)
    TextView mFriends01;
    @BindView(R.id.text_friends02)
    TextView mFriends02;
    @BindView(R.id.text_friends03)
    TextView mFriends03;
    @BindView(R.id.text_friends04)
    TextView mFriends04;
    @BindView(R.id.text_friends05)
    TextView mFriends05;
    @BindView(R.id.text_friends_null)
    TextView mFriendsNull;
    @BindView(R.id.text_advantage01)
    TextView mAdvantage01;
    @BindView(R.id.text_advantage02)
    TextView mAdvantage02;
    @BindView(R.id.text_advantage03)
    TextView mAdvantage03;
    @BindView(R.id.text_advantage04)
    TextView mAdvantage04;
    @BindView(R.id.text_advantage05)
    TextView mAdvantage05;
    @BindView(R.id.text_advantage_null)
    TextView mAdvantageNull;
    @BindView(R.id.rl_basic_info)
    RelativeLayout mRlBasicInfo;
    @BindView(R.id.rl_inner_monologue)
    RelativeLayout mRlInnerMonologue;
    @BindView(R.id.rl_personal_friends)
    RelativeLayout mRlPersonalFriends;
    @BindView(R.id.rl_eachother)
    RelativeLayout mRlEachOther;
    @BindView(R.id.rl_my_advantage)
    RelativeLayout mRlMyAdvantage;
    @BindView(R.id.rl_hobby)
    RelativeLayout mRlHobby;
    @BindView(R.id.text_ta01)
    TextView mTa01;
    @BindView(R.id.text_ta02)
    TextView mTa02;
    @BindView(R.id.text_ta03)
    TextView mTa03;
    @BindView(R.id.text_ta04)
    TextView mTa04;
    @BindView(R.id.text_ta05)
    TextView mTa05;
    @BindView(R.id.text_ta_null)
    TextView mTaNull;
    @BindView(R.id.text_hobby01)
    TextView mHobby01;
    @BindView(R.id.text_hobby02)
    TextView mHobby02;
    @BindView(R.id.text_hobby03)
    TextView mHobby03;
    @BindView(R.id.text_hobby04)
    TextView mHobby04;
    @BindView(R.id.text_hobby05)
    TextView mHobby05;
    @BindView(R.id.text_hobby_null)
    TextView mHobbyNull;
    @BindView(R.id.hope_ta)
    TextView mHopeTa;
    @BindView(R.id.rl_hope_ta)
    RelativeLayout mRlHopeTa;
    @BindView(R.id.text_eachother01)
    TextView mEachOther01;
    @BindView(R.id.text_eachother02)
    TextView mEachOther02;
    @BindView(R.id.text_eachother03)
    TextView mEachOther03;
    @BindView(R.id.text_eachother04)
    TextView mEachOther04;
    @BindView(R.id.text_eachother05)
    TextView mEachOther05;
    @BindView(R.id.text_eachother_null)
    TextView mEachOtherNull;
    @BindView(R.id.child)
    TextView mChild;
    @BindView(R.id.move)
    TextView mMove;
    @BindView(R.id.relationship)
    TextView mRelationship;
    @BindView(R.id.marriage)
    TextView mMarriage;
    @BindView(R.id.economics)
    TextView mEconomics;
    @BindView(R.id.family)
    TextView mFamily;
    @BindView(R.id.consumption)
    TextView mConsumption;
    @BindView(R.id.text_value01)
    TextView mValue01;
    @BindView(R.id.text_value02)
    TextView mValue02;
    @BindView(R.id.text_value03)
    TextView mValue03;
    @BindView(R.id.text_value04)
    TextView mValue04;
    @BindView(R.id.text_value05)
    TextView mValue05;
    @BindView(R.id.text_value_null)
    TextView mValueNull;
    @BindView(R.id.sincerity)
    RelativeLayout mSincerity;
    @BindView(R.id.level)
    RelativeLayout mLevel;
    @BindView(R.id.verify)
    LinearLayout mVerify;
    @BindView(R.id.basic_info)
    TextView mBasicInfo;
    @BindView(R.id.rl_data)
    RelativeLayout mRlData;
    @BindView(R.id.phone)
    ImageView mPhone;
    @BindView(R.id.email)
    ImageView mEmail;
    @BindView(R.id.identity)
    ImageView mIdentity;
    @BindView(R.id.education)
    ImageView mEducation;
    @BindView(R.id.dataVerification)
    TextView mDataVerification;
    @BindView(R.id.qq)
    ImageView mQq;
    @BindView(R.id.wx)
    ImageView mWx;
    //其他
    private String mMyUid;
    /**
     * Uid of the profile being shown, read from the hosting HomepageActivity in onAttach and sent
     * as other_uid by getUserData.
     */
    private String mUid;
    private Activity mActivity;

    /**
     * Profile data behind every view; null means nothing has been loaded yet, and onClick and
     * initData then do nothing.
     */
    private UserDataBean.DataBean mData;

    /**
     * Each section list holds its TextViews in on-screen order, so entry i of a server list is
     * written to view i; addList fills them with eleven basic-info views and five views for each
     * other list.
     */
    private List<TextView> mInfoList = new ArrayList<>();
    private List<TextView> friendList = new ArrayList<>();
    private List<TextView> advantageList = new ArrayList<>();
    private List<TextView> taList = new ArrayList<>();
    private List<TextView> hobbyList =new ArrayList<>();
    private List<TextView> eachList = new ArrayList<>();
    private List<TextView> valueList = new ArrayList<>();

    /**
     * Guards getUserData against overlapping requests; it is cleared in both network callbacks and
     * in onDestroy.
     */
    private boolean loading = false;
    /**
     * Kept across view destruction so onCreateView can hand back the same tree instead of
     * inflating again.
     */
    private View mView;//缓存

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the view detached, which lets onDestroyView remove
        // it from whatever container held it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_data, null);
        }
        // Rebinding on every call keeps the @BindView fields pointing into mView even when the
        // cached view is reused.
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * 基本资料
     */
    private void setInfo(List<String> s){
        // Hides all eleven slots first so tags from an earlier call do not stay visible when the
        // new list is shorter.
        for(int i=0;i<mInfoList.size();i++){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0,0,0);
            mInfoList.get(i).setText("");
            mInfoList.get(i).setVisibility(View.GONE);
        }
        // The list s must not be longer than mInfoList or get(i) throws; getInfo adds at most
        // eleven entries, one per profile field, which matches the eleven views from addList.
        for (int i = 0; i < s.size(); i++) {
                mInfoList.get(i).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(4, 4, 4, 4);
                mInfoList.get(i).setLayoutParams(lp);
                mInfoList.get(i).setText(s.get(i));
        }
    }

    /**
     * 关系信息
     */
    private void setInfo(UserDataBean.DataBean.GxxxBean gx)  {
        // The loop bound comes from friendList but also indexes the other three lists, so all four
        // must hold the same number of views (five each after addList).
        for(int i=0;i<friendList.size();i++){
            friendList.get(i).setText("");
            friendList.get(i).setVisibility(View.GONE);
            advantageList.get(i).setText("");
            advantageList.get(i).setVisibility(View.GONE);
            taList.get(i).setText("");
            taList.get(i).setVisibility(View.GONE);
            hobbyList.get(i).setText("");
            hobbyList.get(i).setVisibility(View.GONE);
        }

        // With no relationship data the slots stay cleared and the empty-placeholder views keep
        // their previous visibility.
        if(gx==null){
            return;
        }
        // A null or empty list shows the placeholder; otherwise the placeholder is hidden and up
        // to five entries fill the slots. More than five entries would throw at get(5). The three
        // blocks below follow the same pattern.
        if(gx.getPyxr()==null||gx.getPyxr().size()==0){
            mFriendsNull.setVisibility(View.VISIBLE);
        }else{
            mFriendsNull.setVisibility(View.GONE);
            for (int i = 0; i < gx.getPyxr().size(); i++) {
                friendList.get(i).setVisibility(View.VISIBLE);
                friendList.get(i).setText(gx.getPyxr().get(i));
            }
        }
        if(gx.getWdys()==null||gx.getWdys().size()==0){
            mAdvantageNull.setVisibility(View.VISIBLE);
        }else{
            mAdvantageNull.setVisibility(View.GONE);
            for (int i = 0; i < gx.getWdys().size(); i++) {
                advantageList.get(i).setVisibility(View.VISIBLE);
                advantageList.get(i).setText(gx.getWdys().get(i));
            }
        }
        if(gx.getXwdt()==null||gx.getXwdt().size()==0){
            mTaNull.setVisibility(View.VISIBLE);
        }else{
            mTaNull.setVisibility(View.GONE);
            for (int i = 0; i < gx.getXwdt().size(); i++) {
                taList.get(i).setVisibility(View.VISIBLE);
                taList.get(i).setText(gx.getXwdt().get(i));
            }
        }
        if(gx.getXqah()==null||gx.getXqah().size()==0){
            mHobbyNull.setVisibility(View.VISIBLE);
        }else{
            mHobbyNull.setVisibility(View.GONE);
            for (int i = 0; i < gx.getXqah().size(); i++) {
                hobbyList.get(i).setVisibility(View.VISIBLE);
                hobbyList.get(i).setText(gx.getXqah().get(i));
            }
        }
    }

    /**
     * 相亲信息
     */
    private void setInfo(UserDataBean.DataBean.XfxyBean xf)  {
        //子女情况
        if(xf.getGyxh()!=null&&!"".equals(xf.getGyxh())){
            mChild.setText(xf.getGyxh());
        }else{
            mChild.setText("未填写");
        }
        // Each single-value field below works like the child field above: null or an empty string
        // shows 未填写, otherwise the server text is shown as is.
        if(xf.getWtbj()!=null&&!"".equals(xf.getWtbj())){
            mMove.setText(xf.getWtbj());
        }else{
            mMove.setText("未填写");
        }
        if(xf.getSfgx()!=null&&!"".equals(xf.getSfgx())){
            mRelationship.setText(xf.getSfgx());
        }else{
            mRelationship.setText("未填写");
        }//何时结婚
        if(xf.getHltd()!=null&&!"".equals(xf.getHltd())){
            mMarriage.setText(xf.getHltd());
        }else{
            mMarriage.setText("未填写");
        }//经济状况
        if(xf.getJjzk()!=null&&!"".equals(xf.getJjzk())){
            mEconomics.setText(xf.getJjzk());
        }else{
            mEconomics.setText("未填写");
        }//家庭规模
        if(xf.getJtgn()!=null&&!"".equals(xf.getJtgn())){
            mFamily.setText(xf.getJtgn());
        }else{
            mFamily.setText("未填写");
        }//消费观
        if(xf.getXfg()!=null&&!"".equals(xf.getXfg())){
            mConsumption.setText(xf.getXfg());
        }else{
            mConsumption.setText("未填写");
        }

        // Clears both five-slot lists before filling them, for the same reason as in the other
        // setInfo overloads; eachList and valueList must be the same size.
        for(int i=0;i<eachList.size();i++){
            eachList.get(i).setText("");
            eachList.get(i).setVisibility(View.GONE);
            valueList.get(i).setText("");
            valueList.get(i).setVisibility(View.GONE);
        }
        //彼此相处
        if(xf.getXczd()==null||xf.getXczd().size()==0){
            mEachOtherNull.setVisibility(View.VISIBLE);
        }else{
            mEachOtherNull.setVisibility(View.GONE);
            // At most five entries fit here, since eachList holds five views; valueList below has
            // the same limit.
            for (int i = 0; i < xf.getXczd().size(); i++) {
                eachList.get(i).setVisibility(View.VISIBLE);
                eachList.get(i).setText(xf.getXczd().get(i));
            }
        }
        //价值主张
        if(xf.getZkzt()==null||xf.getZkzt().size()==0){
            mValueNull.setVisibility(View.VISIBLE);
        }else{
            mValueNull.setVisibility(View.GONE);
            for (int i = 0; i < xf.getZkzt().size(); i++) {
                valueList.get(i).setVisibility(View.VISIBLE);
                valueList.get(i).setText(xf.getZkzt().get(i));
            }
        }
    }

    /**
     * 基本资料标签文字
     */
    private List<String> getInfo(UserDataBean.DataBean.BasicBean bz) {
        // Builds tag strings in a fixed order, skipping fields that are unset. Text fields count
        // as unset when null or empty. Coded fields such as marriage, degree, income and house
        // count as unset when null or "0", and InfoUtil turns the code into display text.
        List<String> i = new ArrayList<>();

        if(bz.getGender()!=null&&!"".equals(bz.getGender())){
            i.add(InfoUtil.getSex(bz.getGender()));
        }
        if(bz.getCollege()!=null&&!"".equals(bz.getCollege())){
            i.add(bz.getCollege());
        }
        if(bz.getAge()!=null&&!"".equals(bz.getAge())){
            // Age, height and weight are shown with a unit suffix, e.g. age "25" becomes "25岁" and
            // height "170" becomes "170cm".
            i.add(bz.getAge()+"岁");
        }
        if(bz.getIs_marriage()!=null&&!"0".equals(bz.getIs_marriage())){
            i.add(InfoUtil.getIsMarriage(bz.getIs_marriage()));
        }
        if(bz.getDegree()!=null&&!"0".equals(bz.getDegree())){
            i.add(InfoUtil.getDegree(bz.getDegree()));
        }
        if(bz.getDepartment()!=null&&!"".equals(bz.getDepartment())){
            i.add(bz.getDepartment());
        }
        // Height and weight are skipped on null, empty or "0", so a weight of "0" produces no
        // "0kg" tag.
        if(bz.getHeight()!=null&&!"".equals(bz.getHeight())&&!"0".equals(bz.getHeight())){
            i.add( bz.getHeight()+"cm");
        }
        if(bz.getWeight()!=null&&!"".equals(bz.getWeight())&&!"0".equals(bz.getWeight())){
            i.add(bz.getWeight()+"kg");
        }
        if(bz.getIncome()!=null&&!"0".equals(bz.getIncome())){
            i.add(InfoUtil.getIncome(bz.getIncome()));
        }
        if(bz.getHouse()!=null&&!"0".equals(bz.getHouse())){
            i.add(InfoUtil.getHouse(bz.getHouse()));
        }
        if(bz.getResidecity()!=null&&!"".equals(bz.getResidecity())){
            i.add("居住地:"+bz.getResidecity());
        }

        // With all eleven fields set the list has eleven entries, which is exactly the number of
        // slots setInfo(List) can fill.
        return i;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.d("onAttach");
        mActivity = activity;
        // The cast requires the host to be HomepageActivity; any other activity throws
        // ClassCastException here.
        mUid = ((HomepageActivity) mActivity).mUid;
        // The signed-in user's own uid comes from preferences under the key "MYUID".
        mMyUid = PreferencesUtils.getString(mActivity,"MYUID");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView has bound the views, so the lists receive non-null
        // TextViews, and before initData, which fills views through these lists.
        addList();
        LogUtil.d("onActivityCreated");
        // On first creation mData is empty, so it is taken from the host activity. A later call on
        // the same instance already has data and starts a refetch instead.
        if(mData==null){
            LogUtil.d("父亲");
            mData = new UserDataBean.DataBean();
            mData = ((HomepageActivity) mActivity).mData;
        }else{
            LogUtil.d("自己");
            // The request runs in the background. Its result only replaces mData, so the initData
            // call below still shows the data present at this moment.
            getUserData(mUid);
        }
        initData();
    }

    /**
     * Shared by all instances; holds the request time in milliseconds since the epoch as a decimal
     * string.
     */
    static String timestamp;
    private void getUserData(String uid) {
        // A request already in flight makes this call return without sending anything.
        if (loading) {
            return;
        }
        loading = true;
        Date date = new Date();
        timestamp = date.getTime() + "";

        HashMap<String, String> map = new HashMap<>();
        // Common request parameters come from MyApp; the three entries below are added to them.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("other_uid", uid);
        map.put("type", "1");
        // The signature is computed over every entry already in the map, so it must be added last;
        // a parameter put in afterwards would not be covered by it.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        // Both callback methods can run off the main thread, which is why the login-failure dialog
        // below is posted with runOnUiThread.
        Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                // Clears the in-flight flag so a later getUserData call can retry; the error
                // message is also reported to analytics.
                call.cancel();
                loading = false;
                MobclickAgent.reportError(mActivity,"onFailure"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in str for logging, parsing and
                // Gson mapping.
                String str = response.body().string();
                LogUtil.d("xie","资料="+str);
                call.cancel();
                loading = false;
                // An empty body is ignored, leaving mData unchanged.
                if (!"".equals(str)) {

                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(str).getAsJsonObject();
                    // The code is compared through JsonElement.toString(), so only a numeric JSON
                    // value matches. A numeric 200 gives "200", while a string "200" gives
                    // "\"200\"" and falls to the default branch.
                    JsonElement succeed = obj.get("code");
                    LogUtil.d("xie","资料 code="+succeed.toString());

                    switch (succeed.toString()){
                        case "200":
                            UserDataBean dataBean = new Gson().fromJson(str,UserDataBean.class);
                            mData = dataBean.getData();
                            break;
                        // This code makes the app show the login-failure dialog instead of using
                        // the profile.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code falls back to the profile data held by the host activity.
                        default:
                            mData = ((HomepageActivity) mActivity).mData;
                            break;
                    }
                }
            }
        };
        // Sends the signed map to the otherInfo endpoint; the response arrives through the
        // callback above.
        PostUtil.onPost(mActivity, "api/users/otherInfo", callback, map);
    }


    private void initData() {
        // Posted to the UI thread so the method can also be called from a network callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the header values (top and follow state) to the host activity first. The
                // lines below assume getAccount(), getDate() and getVerify() are non-null.
                if(mData!=null){
                    ((HomepageActivity)mActivity).setData(mData.getTop(),mData.getIs_follow());
                    // A null or empty score shows "积分 0"; a score of "120" shows "积分 120". The
                    // balance line below works the same way.
                    mDataIntegral.setText("".equals(mData.getAccount().getScore()!=null?mData.getAccount().getScore():"")?
                            "积分 0":
                            "积分 " + mData.getAccount().getScore());
                    mDataAssets.setText("".equals(mData.getAccount().getBalance()!=null?mData.getAccount().getBalance():"")?
                            "资产 0":
                            "资产 " + mData.getAccount().getBalance());
                    // A null or empty balance rank falls back to 贫农, so the text becomes "(贫农)".
                    mDataAssets2.setText("("+
                            ("".equals(mData.getAccount().getBalance_rank() != null ?mData.getAccount().getBalance_rank():"")?
                                    "贫农" :
                                    mData.getAccount().getBalance_rank())+")");

                    //星级
                    mDataRatingBar.setStar(Integer.valueOf(mData.getAccount().getUserstar()),false);
                    // The userstar value above goes through Integer.valueOf, so it must be a
                    // decimal integer string. An empty log_date shows the VIP hint, and tapping
                    // the row then opens OpenVipActivity.
                    if(!(mData.getDate().getLog_date()==null||"".equals(mData.getDate().getLog_date()))){
                        mDataTime.setText(mData.getDate().getLog_date());
                    }else{
                        mDataTime.setText("VIP用户可查看");
                        mRlData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, OpenVipActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    //注册时间
                    if(!(mData.getDate().getReg_date()==null||"".equals(mData.getDate().getReg_date()))){
                        // The registration date gets the same VIP hint when empty, but no click
                        // handler.
                        mDataRegisterTime.setText(mData.getDate().getReg_date());
                    }else{
                        mDataRegisterTime.setText("VIP用户可查看");
                    }
                    //验证手机
                    mPhone.setSelected("1" .equals("".equals(mData.getVerify().getVerify_cellphone())?"0":mData.getVerify().getVerify_cellphone()));
                    //验证邮箱
                    mEmail.setSelected("1" .equals("".equals(mData.getVerify().getVerify_email())?"0":mData.getVerify().getVerify_email()));
                    //验证QQ
                    mQq.setSelected("1" .equals("".equals(mData.getVerify().getVerify_qq())?"0":mData.getVerify().getVerify_qq()));
                    //验证微信
                    mWx.setSelected("1" .equals("".equals(mData.getVerify().getVerify_part())?"0":mData.getVerify().getVerify_part()));
                    //验证身份确认
                    mIdentity.setSelected("1".equals("".equals(mData.getVerify().getVerify_name()) ?"0":mData.getVerify().getVerify_name()));
                    //验证学历确认
                    mEducation.setSelected("1".equals(!"".equals(mData.getVerify().getVerify_degree()) ?mData.getVerify().getVerify_degree() : "0"));
                    //基本资料
                    if(mData.getBasic()!=null){
                        // Each verification badge above is selected only when its flag equals "1";
                        // an empty flag is treated as "0". For example, verify_email "" or "0"
                        // leaves mEmail unselected, while "1" selects it.
                        setInfo(getInfo(mData.getBasic()));
                    }
                    // 内心独白
                    mInnerMonologueContent.setText(""
                            .equals(mData.getAboutme()) ? "未填写": mData.getAboutme());
                    //关系信息
                    if(mData.getGxxx()!=null){
                        // Sections missing from the response are skipped, so their views keep
                        // whatever the last call put there.
                        setInfo(mData.getGxxx());
                    }
                    //相亲信息
                    if(mData.getXfxy()!=null){
                        setInfo(mData.getXfxy());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached tree from its container so the next onCreateView can return it
        // without an already-has-parent error.
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    /**
     * Click targets bound by ButterKnife: the basic-info and monologue rows open detail screens
     * with the current data, and the other three open IntroduceActivity.
     */
    @OnClick({R.id.rl_basic_info,
            R.id.level,
            R.id.sincerity,
            R.id.verify,
            R.id.rl_inner_monologue})
    public void onClick(View v) {
        // Without loaded data no screen is opened.
        if(mData==null){
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_basic_info:
                intent.setClass(mActivity, VisitInfoActivity.class);
                // The full basic-info bean is passed under "info" and the self-description under
                // "inner" for the detail screens.
                intent.putExtra("info", mData.getBasic());
                startActivity(intent);
                break;
            case R.id.rl_inner_monologue:
                intent.setClass(mActivity, AboutMeActivity.class);
                intent.putExtra("inner", mData.getAboutme());
                startActivity(intent);
                break;
            // The three IntroduceActivity targets differ only in the "index" extra passed.
            case R.id.sincerity:
                intent.setClass(mActivity, IntroduceActivity.class);
                intent.putExtra("index", "27");
                startActivity(intent);
                break;
            case R.id.level:
                intent.setClass(mActivity, IntroduceActivity.class);
                intent.putExtra("index", "28");
                startActivity(intent);
                break;
            case R.id.verify:
                intent.setClass(mActivity, IntroduceActivity.class);
                intent.putExtra("index", "29");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag so a request whose callback never ran does not keep it set on this
        // instance.
        loading = false;
    }

    /**
     * Each list takes its views in numbered order, which fixes the slot that each server list
     * entry lands in.
     */
    private void addList() {
        //基本信息
        mInfoList.add(mInfo01);
        // Eleven basic-info views, matching the most tags getInfo can return.
        mInfoList.add(mInfo02);
        mInfoList.add(mInfo03);
        mInfoList.add(mInfo04);
        mInfoList.add(mInfo05);
        mInfoList.add(mInfo06);
        mInfoList.add(mInfo07);
        mInfoList.add(mInfo08);
        mInfoList.add(mInfo09);
        mInfoList.add(mInfo10);
        mInfoList.add(mInfo11);

        //关系信息
        friendList.add(mFriends01);
        // Five views each for friends, advantages, wanted-partner and hobby tags;
        // setInfo(GxxxBean) relies on all four lists being the same size.
        friendList.add(mFriends02);
        friendList.add(mFriends03);
        friendList.add(mFriends04);
        friendList.add(mFriends05);
        advantageList.add(mAdvantage01);
        advantageList.add(mAdvantage02);
        advantageList.add(mAdvantage03);
        advantageList.add(mAdvantage04);
        advantageList.add(mAdvantage05);
        taList.add(mTa01);
        taList.add(mTa02);
        taList.add(mTa03);
        taList.add(mTa04);
        taList.add(mTa05);
        hobbyList.add(mHobby01);
        hobbyList.add(mHobby02);
        hobbyList.add(mHobby03);
        hobbyList.add(mHobby04);
        hobbyList.add(mHobby05);

        //相亲信息
        eachList.add(mEachOther01);
        // Five views each for the getting-along and values tags used by setInfo(XfxyBean).
        eachList.add(mEachOther02);
        eachList.add(mEachOther03);
        eachList.add(mEachOther04);
        eachList.add(mEachOther05);
        valueList.add(mValue01);
        valueList.add(mValue02);
        valueList.add(mValue03);
        valueList.add(mValue04);
        valueList.add(mValue05);
    }
}
