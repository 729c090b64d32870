/*
 * Shows and edits the signed-in user's basic profile, including nickname, gender, marriage,
 * birthday, body data, education, work, habits and WeChat ID, then posts it to the server. The
 * profile comes from the "info" and "verify" intent extras, or from the "api/users/iInfo" request
 * when both extras are absent; initView then fills the rows from it. Each row click opens a picker
 * whose listener updates both the row text and the shared mInfo bean, so mInfo holds the pending
 * edits. Save, or confirming the back dialog, copies the WeChat text into mInfo and calls
 * saveInfo. On code 200, saveInfo returns the bean to the caller with BASE_RESULT and finishes.
 */
package com.fenrotix.shuliaotx.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MeInfoBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.GetResources;
import com.fenrotix.shuliaotx.utils.InfoUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.OptionsPickerViewUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BasicInfoActivity extends BaseActivity {

    @BindView(R.id.info_one)
    RelativeLayout mInfoOne;
    @BindView(R.id.info_two)
    RelativeLayout mInfoTwo;
    @BindView(R.id.info_three)
    RelativeLayout mInfoThree;
    @BindView(R.id.info_four)
    RelativeLayout mInfoFour;
    @BindView(R.id.info_five)
    RelativeLayout mInfoFive;
    @BindView(R.id.info_six)
    RelativeLayout mInfoSix;
    @BindView(R.id.info_seven)
    RelativeLayout mInfoSeven;
    @BindView(R.id.info_eight)
    RelativeLayout mInfoEight;
    @BindView(R.id.info_nine)
    RelativeLayout mInfoNine;
    @BindView(R.id.info_ten)
    RelativeLayout mInfoTen;
    @BindView(R.id.info_oneone)
    RelativeLayout mInfoOneone;
    @BindView(R.id.info_degree_type)
    RelativeLayout mInfoDegreeType;
    @BindView(R.id.info_onetwo)
    RelativeLayout mInfoOnetwo;
    @BindView(R.id.info_onethree)
    RelativeLayout mInfoOnethree;
    @BindView(R.id.info_onefour)
    RelativeLayout mInfoOnefour;
    @BindView(R.id.info_onefive)
    RelativeLayout mInfoOnefive;
    @BindView(R.id.info_onesix)
    RelativeLayout mInfoOnesix;
    @BindView(R.id.info_oneseven)
    RelativeLayout mInfoOneseven;
    @BindView(R.id.info_oneeight)
    RelativeLayout mInfoOneeight;
    @BindView(R.id.info_onenine)
    RelativeLayout mInfoOnenine;
    @BindView(R.id.info_oneten)
    RelativeLayout mInfoOneten;
    @BindView(R.id.info_twoone)
    RelativeLayout mInfoTwoone;
    @BindView(R.id.tv_info_one)
    TextView mTvInfoOne;
    @BindView(R.id.tv_info_two)
    TextView mTvInfoTwo;
    @BindView(R.id.tv_info_three)
    TextView mTvInfoThree;
    @BindView(R.id.tv_info_four)
    TextView mTvInfoFour;
    @BindView(R.id.tv_info_five)
    TextView mTvInfoFive;
    @BindView(R.id.tv_info_six)
    TextView mTvInfoSix;
    @BindView(R.id.tv_info_seven)
    TextView mTvInfoSeven;
    @BindView(R.id.tv_info_eight)
    TextView mTvInfoEight;
    @BindView(R.id.tv_info_nine)
    TextView mTvInfoNine;
    @BindView(R.id.tv_info_ten)
    TextView mTvInfoTen;
    @BindView(R.id.tv_info_oneone)
    TextView mTvInfoOneone;
    @BindView(R.id.tv_info_degree_type)
    TextView mTvInfoDegreeType;
    @BindView(R.id.tv_info_onetwo)
    TextView mTvInfoOnetwo;
    @BindView(R.id.tv_info_onethree)
    TextView mTvInfoOnethree;
    @BindView(R.id.tv_info_onefour)
    TextView mTvInfoOnefour;
    @BindView(R.id.tv_info_onefive)
    TextView mTvInfoOnefive;
    @BindView(R.id.tv_info_onesix)
    TextView mTvInfoOnesix;
    @BindView(R.id.tv_info_oneseven)
    TextView mTvInfoOneseven;
    @BindView(R.id.tv_info_oneeight)
    TextView mTvInfoOneeight;
    @BindView(R.id.tv_info_onenine)
    TextView mTvInfoOnenine;
    @BindView(R.id.tv_info_oneten)
    TextView mTvInfoOneten;
    /**
     * The WeChat value is typed in directly rather than picked, so it is read back from this
     * EditText when saving.
     */
    @BindView(R.id.tv_info_twoone)
    EditText mTvInfoTwoone;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.save)
    RelativeLayout mSave;
    /**
     * The arrow icons mark a row as editable. initView hides them for rows that verification
     * locks.
     */
    @BindView(R.id.next)
    ImageView mNationNext;
    @BindView(R.id.birthday_next)
    ImageView mBirthdayNext;
    @BindView(R.id.degree_next)
    ImageView mDegreeNext;
    @BindView(R.id.degree_type_next)
    ImageView mDegreeTypeNext;
    @BindView(R.id.school_next)
    ImageView mSchoolNext;

    /**
     * Epoch-millisecond string shared by getMeInfo and saveInfo. Each request overwrites it just
     * before signing.
     */
    private String timestamp;
    /**
     * Request code for the nickname editor. onActivityResult applies a result only when both this
     * and NAME_RESULT match.
     */
    private int NAME_REQUEST = 1010;
    private int NAME_RESULT = 0x41;

    /**
     * Profile bean being edited. Every picker listener writes into it, and saveInfo reads every
     * request field from it, so its state is the unsaved form content.
     */
    private MeInfoBean.DataBean.InfoBean mInfo;
    /**
     * Verification flags. When verify_degree or verify_name equals "1", the matching rows are
     * read-only.
     */
    private MeInfoBean.DataBean.VerifyBean mVerify;

    /**
     * Trimmed WeChat text copied from the EditText just before mInfo.setWechat and saveInfo.
     */
    private String mWechat;
    /**
     * Result code handed to the caller when a save succeeds. The result intent carries the updated
     * bean under "info".
     */
    public static int BASE_RESULT = 0x79;

    /**
     * It is set at the start of saveInfo and cleared when the request fails or any response
     * arrives. Until then, further save calls return at once.
     */
    private boolean isLoading = false;//防止重复提交

    /**
     * The layout must be bound before either path runs, because both getMeInfo's callback and
     * initView write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseic_info);
        ButterKnife.bind(this);

        // The extras are read as Serializable and cast. If an extra is absent, the field stays
        // null.
        mInfo = ((MeInfoBean.DataBean.InfoBean) getIntent().getSerializableExtra("info"));
        mVerify = ((MeInfoBean.DataBean.VerifyBean) getIntent().getSerializableExtra("verify"));
        // The network fetch happens only when both extras are missing. If at least one is present,
        // initView runs at once with what was passed.
        if (mInfo == null && mVerify == null) {
            getMeInfo();
        } else {
            initView();
        }
    }

    //获取个人信息
    private void getMeInfo() {
        // Milliseconds since the epoch, for example "1700000000000", sent as the timestamp
        // parameter and included in the signature input.
        timestamp = new Date().getTime() + "";
        HashMap<String,String> params = new HashMap<>();
        params.put("timestamp",timestamp);
        // sys_sign is computed over the map last, so the signature covers the timestamp and all
        // the shared parameters merged in from MyApp.
        params.putAll(MyApp.getHashMap());
        params.put("sys_sign", StringUtil.getSys_sign(params));
        // Request failures are only logged and reported to analytics. The screen stays without
        // data, since initView is not called.
        PostUtil.onPost(this, "api/users/iInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                MobclickAgent.reportError(BasicInfoActivity.this, "onFailure"+ e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string. An empty body skips all handling.
                String str = response.body().string();
                LogUtil.d("xie","个人信息 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie","个人信息 code="+el.toString());
                    // The code is compared as JsonElement.toString(). A JSON number 200 prints as
                    // 200 and matches, but a quoted "200" would print with its quotes and fall to
                    // default.
                    switch (el.toString()) {
                        case "200":
                            Gson gson = new Gson();
                            MeInfoBean meInfoBean = gson.fromJson(str,MeInfoBean.class);
                            final MeInfoBean.DataBean mData = meInfoBean.getData();
                            // The response is handled off the UI thread, so assigning the beans
                            // and calling initView is posted through runOnUiThread.
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mInfo = mData.getInfo();
                                    mVerify = mData.getVerify();

                                    initView();
                                }
                            });
                            break;
                        // An expired session code opens the login-failure dialog on the UI thread.
                        case "4343"://登陆失效
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(BasicInfoActivity.this);
                                }
                            });
                            break;
                        default:
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }

                }
            }
        },params);
    }

    /**
     * Fills every row from mInfo and sets the arrow visibility from mVerify. mInfo is read without
     * a null check, so it must be assigned before this runs. A null mVerify counts as unverified,
     * and every arrow is shown.
     */
    private void initView() {
        // A verified degree locks three rows: degree, degree type and school. onClick returns
        // early for the same three ids.
        if (mVerify != null && "1".equals(mVerify.getVerify_degree())) {
            mDegreeNext.setVisibility(View.GONE);
            mDegreeTypeNext.setVisibility(View.GONE);
            mSchoolNext.setVisibility(View.GONE);
        } else {
            mDegreeNext.setVisibility(View.VISIBLE);
            mDegreeTypeNext.setVisibility(View.VISIBLE);
            mSchoolNext.setVisibility(View.VISIBLE);
        }
        // A verified name locks the nation and birthday rows. onClick checks verify_name for
        // info_four and info_oneseven.
        if (mVerify != null && "1".equals(mVerify.getVerify_name())) {
            mNationNext.setVisibility(View.GONE);
            mBirthdayNext.setVisibility(View.GONE);
        } else {
            mNationNext.setVisibility(View.VISIBLE);
            mBirthdayNext.setVisibility(View.VISIBLE);
        }
        //昵称
        mTvInfoOne.setText(mInfo.getNick_name() != null ? mInfo.getNick_name() : "");
        //性别
        mTvInfoTwo.setText("0".equals(mInfo.getGender()) ? "男" :  InfoUtil.getSex(mInfo.getGender()));
        //婚姻状况
        mTvInfoThree.setText(mInfo.getIs_marriage() != null ? InfoUtil.getIsMarriage(mInfo.getIs_marriage()) : "");
        //生日
        if (!"0".equals(mInfo.getBirthyear()) && !"0".equals(mInfo.getBirthmonth()) && !"0".equals(mInfo.getBirthday())) {
            // The date is shown only when year, month and day all differ from "0". Otherwise the
            // text is left as the layout set it, not cleared. For example, "1990", "07", "15"
            // shows "1990-07-15".
            mTvInfoFour.setText(mInfo.getBirthyear() + "-" + mInfo.getBirthmonth() + "-" + mInfo.getBirthday());
        }
        //血型
        mTvInfoFive.setText(mInfo.getBlood() != null ? InfoUtil.getBlood(mInfo.getBlood()) : "");
        //出身地
        mTvInfoSix.setText(mInfo.getBirthprovince() + " " + mInfo.getBirthcity());
        //居住地
        mTvInfoSeven.setText(mInfo.getResideprovince() + " " + mInfo.getResidecity());
        //身高
        if (mInfo.getHeight() != null && !"".equals(mInfo.getHeight()) && !"0".equals(mInfo.getHeight())) {
            // Null, empty and "0" all show blank. Any other value gets "cm" appended for display,
            // and "kg" likewise for weight below.
            mTvInfoEight.setText(mInfo.getHeight() + "cm");
        } else {
            mTvInfoEight.setText("");
        }
        //体重
        if (mInfo.getWeight() != null && !"".equals(mInfo.getWeight()) && !"0".equals(mInfo.getWeight())) {
            mTvInfoNine.setText(mInfo.getWeight() + "kg");
        } else {
            mTvInfoNine.setText("");
        }
        //体型
        mTvInfoTen.setText(mInfo.getSomatotype() != null ? InfoUtil.getSomatoType(mInfo.getSomatotype()) : "");
        //学历
        mTvInfoOneone.setText(mInfo.getDegree() != null ? InfoUtil.getDegree(mInfo.getDegree()) : "");
        //学位类型
        mTvInfoDegreeType.setText(mInfo.getDegree_type() != null ? InfoUtil.getDegreeType(mInfo.getDegree_type()) : "");
        //毕业学校
        mTvInfoOnetwo.setText(mInfo.getCollege() != null ? mInfo.getCollege() : "");
        //收入
        mTvInfoOnethree.setText(mInfo.getIncome() != null ? InfoUtil.getIncome(mInfo.getIncome()) : "");
        //住房情况
        mTvInfoOnefour.setText(mInfo.getHouse() != null ? InfoUtil.getHouse(mInfo.getHouse()) : "");
        //所属行业
        mTvInfoOnefive.setText(mInfo.getIndustry() != null ? mInfo.getIndustry() : "");
        //职位
        mTvInfoOnesix.setText(mInfo.getDepartment() != null ? mInfo.getDepartment() : "");
        //民族
        mTvInfoOneseven.setText(mInfo.getRace() != null ? mInfo.getRace() : "");
        //宗教
        mTvInfoOneeight.setText(mInfo.getReligion() != null ? mInfo.getReligion() : "");
        //是否吸烟
        mTvInfoOnenine.setText(mInfo.getIs_smoke() != null ? InfoUtil.getIsSmoke(mInfo.getIs_smoke()) : "");
        //是否喝酒
        mTvInfoOneten.setText(mInfo.getIs_drink() != null ? InfoUtil.getIs_drink(mInfo.getIs_drink()) : "");
        //微信号
        mTvInfoTwoone.setText(mInfo.getWechat() != null ? mInfo.getWechat() : "");
    }

    /**
     * One handler serves every row plus back, save and the WeChat field. The view id picks the
     * branch.
     */
    @OnClick({R.id.info_one, R.id.info_two, R.id.info_three, R.id.info_four, R.id.info_five, R.id.info_six,
        R.id.info_seven, R.id.info_eight, R.id.info_nine, R.id.info_ten, R.id.info_oneone, R.id.info_onetwo,
        R.id.info_onethree, R.id.info_onefour, R.id.info_onefive, R.id.info_onesix, R.id.info_oneseven, R.id.info_oneeight,
        R.id.info_onenine, R.id.info_oneten, R.id.rl_back, R.id.save, R.id.info_degree_type,R.id.tv_info_twoone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_one:
                // The nickname editor is started with an empty "name" extra. Its result is handled
                // in onActivityResult under NAME_REQUEST.
                Intent intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("name","");
                startActivityForResult(intent, NAME_REQUEST);
                break;
            case R.id.info_two:
                // The gender picker opens only while gender is null, empty or "0". Once set, the
                // row does nothing on tap. The mInfo null check also guards the listener's later
                // write.
                if (mInfo != null && (mInfo.getGender() == null || "".equals(mInfo.getGender()) || "0".equals(mInfo.getGender()))) {
                    final List sexList = new ArrayList();
                    String[] sex = getResources().getStringArray(R.array.性别);
                    for (int i = 0; i < sex.length; i++) {
                        sexList.add(sex[i]);
                    }
                    OptionsPickerView<String> optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            mTvInfoTwo.setText((String) sexList.get(options1));
                            // Coded fields store the chosen index plus one as a string. The first
                            // entry gives "1", and the third (options1 = 2) gives "3". The same
                            // scheme applies to marriage, blood, somatotype, degree, degree type,
                            // income, house, smoke and drink.
                            mInfo.setGender((options1 + 1) + "");
                        }
                    });
                    optionsPickerView.setPicker(sexList);
                    optionsPickerView.show();
                }
                break;
            case R.id.info_three:
                // Each list is copied from a string-array resource. The position in that resource
                // therefore fixes the code that is saved.
                final List isMarriageList = new ArrayList();
                String[] isMarriage = getResources().getStringArray(R.array.婚姻状态);
                for (int i = 0; i < isMarriage.length; i++) {
                    isMarriageList.add(isMarriage[i]);
                }
                OptionsPickerView<String> isMarriagePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoThree.setText((String) isMarriageList.get(options1));
                        // The row shows the picked label, while mInfo gets the 1-based code.
                        // initView maps the code back through InfoUtil.getIsMarriage.
                        mInfo.setIs_marriage((options1 + 1) + "");
                    }
                });
                isMarriagePickerView.setPicker(isMarriageList);
                isMarriagePickerView.show();
                break;
            case R.id.info_four:
                // A verified name makes the birthday row inert.
                if (mVerify != null && "1".equals(mVerify.getVerify_name())) {
                    return;
                }
                //时间选择器
                //控制时间范围
                Calendar selectedDate = Calendar.getInstance();
                // Calendar months are zero-based, so (1990, 6, 15) is 15 July 1990, the initial
                // selection. Month 12 in startDate rolls over under the default lenient Calendar
                // to 1 January 1975. endDate is 30 December 2000. getInstance keeps the current
                // time of day in each date.
                selectedDate.set(1990, 6, 15);
                Calendar startDate = Calendar.getInstance();
                startDate.set(1974, 12, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2000, 11, 30);
                // setType(type) reads the boolean[] field, whose first three flags are set to
                // match the yyyy-MM-dd date this listener formats.
                TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(date);
                        mTvInfoFour.setText(time);
                        //生日
                        String[] ymd = time.split("-");
                        // Splitting the formatted date gives zero-padded parts. For 15 July 1990
                        // these are "1990", "07" and "15", which saveInfo later rejoins as
                        // birthDate.
                        mInfo.setBirthyear(ymd[0]);
                        mInfo.setBirthmonth(ymd[1]);
                        mInfo.setBirthday(ymd[2]);
                    }
                }).setType(type)
                        .setTitleBgColor(0xffeeeeee)
                        .setSubmitColor(0xff44b1f6)//确定按钮文字颜色
                        .setCancelColor(0xff898989)//取消按钮文字颜色
                        .setContentSize(21)
                        .setSubCalSize(15)
                        .setRangDate(startDate, endDate)
                        .setDate(selectedDate)
                        .isCenterLabel(false)
                        .build();
                timePickerView.show();
                break;
            case R.id.info_five:
                final List bloodList = new ArrayList();
                String[] blood = getResources().getStringArray(R.array.血型);
                for (int i = 0; i < blood.length; i++) {
                    bloodList.add(blood[i]);
                }
                OptionsPickerView<String> bloodPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoFive.setText((String) bloodList.get(options1));
                        // The blood code is also 1-based. Picking the first entry stores "1".
                        mInfo.setBlood((options1 + 1) + "");
                    }
                });
                bloodPickerView.setPicker(bloodList);
                bloodPickerView.show();
                break;
            case R.id.info_six:
                //出身地和居住地，一级和二级联动
                final List areaOptionsItems = GetResources.getAddress();
                // The one-level province list and the nested city lists must be index-aligned.
                // areaList.get(options1) is the city list for province options1, and option2
                // indexes into it.
                final List<List<String>> areaList = GetResources.getAddress(this);
                OptionsPickerView<String> areaOptionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoSix.setText(((String) areaOptionsItems.get(options1)) + " " + areaList.get(options1).get(option2));
                        mInfo.setBirthprovince((String) areaOptionsItems.get(options1));
                        // Province and city are kept separately. saveInfo joins them with a space
                        // into birthplace, and the residence row below does the same for
                        // residence.
                        mInfo.setBirthcity(areaList.get(options1).get(option2));
                    }
                });
                areaOptionsPickerView.setPicker(areaOptionsItems, areaList);
                areaOptionsPickerView.show();
                break;
            case R.id.info_seven:
                final List areaXOptionsItems = GetResources.getAddress();
                final List<List<String>> areaXList = GetResources.getAddress(this);
                OptionsPickerView<String> areaXOptionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoSeven.setText(((String) areaXOptionsItems.get(options1)) + " " + areaXList.get(options1).get(option2));
                        mInfo.setResideprovince((String) areaXOptionsItems.get(options1));
                        mInfo.setResidecity(areaXList.get(options1).get(option2));
                    }
                });
                areaXOptionsPickerView.setPicker(areaXOptionsItems, areaXList);
                areaXOptionsPickerView.show();
                break;
            case R.id.info_eight:
                // Heights 145 to 200 inclusive give 56 entries. Index 25 is "170cm".
                final List heightList = new ArrayList();
                //设置一个起始值和多少个数，然后循环生成值
                for (int i = 145; i < 201; i++) {
                    heightList.add(i + "cm");
                }
                OptionsPickerView<String> heightOptionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String height = ((String) heightList.get(options1));
                        mTvInfoEight.setText(height);
                        // Unlike the coded fields, the label with its "cm" unit is stored as the
                        // height value, for example "170cm", and saveInfo sends that string.
                        mInfo.setHeight(height);
                    }
                });
                heightOptionsPickerView.setPicker(heightList);
                heightOptionsPickerView.show();
                break;
            case R.id.info_nine:
                // Weights 45 to 100 inclusive give 56 entries, stored with the "kg" suffix the
                // same way as height.
                final List weightList = new ArrayList();
                //设置一个起始值和多少个数，然后循环生成值
                for (int i = 45; i < 101; i++) {
                    weightList.add(i + "kg");
                }
                OptionsPickerView<String> weightOptionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String weight = ((String) weightList.get(options1));
                        mTvInfoNine.setText(weight);
                        mInfo.setWeight(weight);
                    }
                });
                weightOptionsPickerView.setPicker(weightList);
                weightOptionsPickerView.show();
                break;
            case R.id.info_ten:
                final List somatotypeList = new ArrayList();
                // The local array named type is in scope only from here on. The birthday branch
                // above still passes the boolean[] field of the same name to setType.
                String[] type = getResources().getStringArray(R.array.体型);
                for (int i = 0; i < type.length; i++) {
                    somatotypeList.add(type[i]);
                }
                OptionsPickerView<String> somatotypePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoTen.setText((String) somatotypeList.get(options1));
                        mInfo.setSomatotype((options1 + 1) + "");
                    }
                });
                somatotypePickerView.setPicker(somatotypeList);
                somatotypePickerView.show();
                break;
            case R.id.info_oneone:
                //学历已认证时不可编辑
                if (mVerify != null && "1".equals(mVerify.getVerify_degree())) {
                    return;
                }
                // Degree codes follow the resource order. Index 0 stores "1".
                final List degreeList = new ArrayList();
                String[] degree = getResources().getStringArray(R.array.学历);
                for (int i = 0; i < degree.length; i++) {
                    degreeList.add(degree[i]);
                }
                OptionsPickerView<String> degreePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOneone.setText((String) degreeList.get(options1));
                        mInfo.setDegree((options1 + 1) + "");
                    }
                });
                degreePickerView.setPicker(degreeList);
                degreePickerView.show();
                break;
            case R.id.info_degree_type:
                if (mVerify != null && "1".equals(mVerify.getVerify_degree())) {
                    return;
                }
                // The three degree-type labels are fixed in code, so the stored codes are "1" to
                // "3" in this order.
                final List degreeTypeList = new ArrayList();
                degreeTypeList.add("全日制");
                degreeTypeList.add("专升本");
                degreeTypeList.add("自考");
                OptionsPickerView<String> degreeTypePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoDegreeType.setText((String) degreeTypeList.get(options1));
                        mInfo.setDegree_type((options1 + 1) + "");
                    }
                });
                degreeTypePickerView.setPicker(degreeTypeList);
                degreeTypePickerView.show();
                break;
            case R.id.info_onetwo:
                if (mVerify != null && "1".equals(mVerify.getVerify_degree())) {
                    return;
                }
                // The first level only groups schools for navigation. The listener stores just the
                // second-level school name.
                final List<String> schoolList = GetResources.getSchool();
                final List<List<String>> schools = GetResources.getSchool(BasicInfoActivity.this);
                OptionsPickerView<String> schoolPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The college value is the school name itself, not a code. initView shows
                        // it unchanged.
                        mTvInfoOnetwo.setText(schools.get(options1).get(option2));
                        mInfo.setCollege(schools.get(options1).get(option2));
                    }
                });
                schoolPickerView.setPicker(schoolList, schools);
                schoolPickerView.show();
                break;
            case R.id.info_onethree:
                final List incomeList = new ArrayList();
                String[] income = getResources().getStringArray(R.array.收入);
                for (int i = 0; i < income.length; i++) {
                    incomeList.add(income[i]);
                }
                OptionsPickerView<String> incomePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOnethree.setText((String) incomeList.get(options1));
                        mInfo.setIncome((options1 + 1) + "");
                    }
                });
                incomePickerView.setPicker(incomeList);
                incomePickerView.show();
                break;
            case R.id.info_onefour:
                final List housingList = new ArrayList();
                String[] housing = getResources().getStringArray(R.array.住房);
                for (int i = 0; i < housing.length; i++) {
                    housingList.add(housing[i]);
                }
                OptionsPickerView<String> housingPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOnefour.setText((String) housingList.get(options1));
                        mInfo.setHouse((options1 + 1) + "");
                    }
                });
                housingPickerView.setPicker(housingList);
                housingPickerView.show();
                break;
            case R.id.info_onefive:
                final List industryList = new ArrayList();
                String[] industry = getResources().getStringArray(R.array.行业);
                for (int i = 0; i < industry.length; i++) {
                    industryList.add(industry[i]);
                }
                OptionsPickerView<String> industryPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOnefive.setText((String) industryList.get(options1));
                        // Industry, department, race and religion store the picked label text
                        // instead of an index code, so changing those resource strings changes the
                        // saved values.
                        mInfo.setIndustry((String) industryList.get(options1));
                    }
                });
                industryPickerView.setPicker(industryList);
                industryPickerView.show();
                break;
            case R.id.info_onesix:
                final List zhiyeList = new ArrayList();
                String[] zhiye = getResources().getStringArray(R.array.职业);
                for (int i = 0; i < zhiye.length; i++) {
                    zhiyeList.add(zhiye[i]);
                }
                OptionsPickerView<String> zhiyePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOnesix.setText((String) zhiyeList.get(options1));
                        mInfo.setDepartment((String) zhiyeList.get(options1));
                    }
                });
                zhiyePickerView.setPicker(zhiyeList);
                zhiyePickerView.show();
                break;
            case R.id.info_oneseven:
                // A verified name also locks the nation row, matching the arrow hidden in
                // initView.
                if (mVerify != null && "1".equals(mVerify.getVerify_name())) {
                    return;
                }
                final List raceList = new ArrayList();
                String[] race = getResources().getStringArray(R.array.民族);
                for (int i = 0; i < race.length; i++) {
                    raceList.add(race[i]);
                }
                OptionsPickerView<String> racePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOneseven.setText((String) raceList.get(options1));
                        mInfo.setRace((String) raceList.get(options1));
                    }
                });
                racePickerView.setPicker(raceList);
                racePickerView.show();
                break;
            case R.id.info_oneeight:
                final List religionList = new ArrayList();
                String[] religion = getResources().getStringArray(R.array.宗教);
                for (int i = 0; i < religion.length; i++) {
                    religionList.add(religion[i]);
                }
                OptionsPickerView<String> religionPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOneeight.setText((String) religionList.get(options1));
                        mInfo.setReligion((String) religionList.get(options1));
                    }
                });
                religionPickerView.setPicker(religionList);
                religionPickerView.show();
                break;
            case R.id.info_onenine:
                final List smokeList = new ArrayList();
                String[] smoke = getResources().getStringArray(R.array.是否吸烟);
                for (int i = 0; i < smoke.length; i++) {
                    smokeList.add(smoke[i]);
                }
                OptionsPickerView<String> smokePickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOnenine.setText((String) smokeList.get(options1));
                        // The smoke code is 1-based, and initView maps it back through
                        // InfoUtil.getIsSmoke. The drink row below works the same way.
                        mInfo.setIs_smoke((options1 + 1) + "");
                    }
                });
                smokePickerView.setPicker(smokeList);
                smokePickerView.show();
                break;
            case R.id.info_oneten:
                final List drinkList = new ArrayList();
                String[] drink = getResources().getStringArray(R.array.是否喝酒);
                for (int i = 0; i < drink.length; i++) {
                    drinkList.add(drink[i]);
                }
                OptionsPickerView<String> drinkPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOneten.setText((String) drinkList.get(options1));
                        mInfo.setIs_drink((options1 + 1) + "");
                    }
                });
                drinkPickerView.setPicker(drinkList);
                drinkPickerView.show();
                break;
            case R.id.tv_info_twoone:
                // Moves the cursor to the trimmed text's length when the field is tapped. With no
                // surrounding spaces, that is the end of the text.
                String str = mTvInfoTwoone.getText().toString().trim();
                if (str != null) {
                    mTvInfoTwoone.setSelection(str.length());
                }
                break;
            case R.id.rl_back:
                // One runnable finishes without saving. The other copies the WeChat text into
                // mInfo and calls saveInfo, whose success response finishes the screen.
                DialogUtil.showDialog4(this, "取消", "确定", "当前还没有保存，确定保存", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Saving needs mInfo. Without it, this action does nothing and the screen
                        // stays open.
                        if (mInfo != null) {
                            mWechat = mTvInfoTwoone.getText().toString().trim();
                            mInfo.setWechat(mWechat + "");
                            saveInfo();
                        }
                    }
                });
                break;
            case R.id.save:
                if (mInfo != null) {
                    // The save is started on a new thread. saveInfo's isLoading flag turns back
                    // repeated taps while a request is outstanding.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mWechat = mTvInfoTwoone.getText().toString().trim();
                            mInfo.setWechat(mWechat + "");
                            saveInfo();
                        }
                    }).start();
                }
                break;
        }
    }

    //控制所要显示的格式 true为显示 false为不显示
    private boolean[] type = new boolean[]{true, true, true, false, false, false};

    /**
     * The nickname is applied only for NAME_REQUEST with result code NAME_RESULT and a non-null
     * intent. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NAME_REQUEST && resultCode == NAME_RESULT && data != null) {
            //昵称修改
            mTvInfoOne.setText(data.getStringExtra("name"));
            // The new nickname goes only into mInfo and the row. It reaches the server at the next
            // saveInfo, which can answer 100005.
            mInfo.setNick_name(data.getStringExtra("name"));
        }
    }

    /**
     * Builds the full profile map from mInfo, signs it and posts it to "api/accounts/opSaveInfo".
     * The response decides whether the screen closes with the updated bean or stays open with a
     * message.
     */
    private void saveInfo() {
        // A save already in flight makes this call return at once. The flag is set before any
        // work, so a second caller sees it right away.
        if (isLoading) return;
        isLoading = true;
        timestamp = (new Date().getTime()) + "";
        HashMap<String, String> params = new HashMap<>();
        params.putAll(MyApp.getHashMap());
        params.put("timestamp", timestamp);
        // Null fields are put as null map values. Which fields count as required is decided
        // elsewhere.
        params.put("gender", mInfo.getGender());
        params.put("is_marriage", mInfo.getIs_marriage());
        // birthDate is rebuilt from the three parts. For example, "1990", "07", "15" gives
        // "1990-07-15", and unset parts show up as "0".
        params.put("birthDate", mInfo.getBirthyear() + "-" + mInfo.getBirthmonth() + "-" + mInfo.getBirthday());
        params.put("blood", mInfo.getBlood());
        params.put("birthplace", mInfo.getBirthprovince() + " " + mInfo.getBirthcity());
        params.put("residence", mInfo.getResideprovince() + " " + mInfo.getResidecity());
        params.put("height", mInfo.getHeight());
        params.put("weight", mInfo.getWeight());
        params.put("somatotype", mInfo.getSomatotype());
        params.put("degree", mInfo.getDegree());
        params.put("degree_type", mInfo.getDegree_type());
        params.put("college", mInfo.getCollege());
        params.put("income", mInfo.getIncome());
        params.put("house", mInfo.getHouse());
        params.put("industry", mInfo.getIndustry());
        params.put("department", mInfo.getDepartment());
        params.put("race", mInfo.getRace());
        params.put("religion", mInfo.getReligion());
        params.put("is_smoke", mInfo.getIs_smoke());
        params.put("is_drink", mInfo.getIs_drink());
        params.put("wechat", mInfo.getWechat());
        // The signature is added last, so it covers every field above. A field added after this
        // line would not be signed.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        PostUtil.onPost(this, "api/accounts/opSaveInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(BasicInfoActivity.this, "onFailure" + e.getMessage());
                // Clearing the flag on failure lets the user retry. The screen stays open.
                isLoading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("修改基本资料 str=" + str);
                call.cancel();
                // The flag is cleared as soon as any response arrives, before the code is parsed,
                // so a non-200 result also allows a retry.
                isLoading = false;
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "修改基本资料 code=" + el.toString());
                    // The same toString() comparison as in getMeInfo, so only unquoted numeric
                    // codes match these cases.
                    switch (el.toString()) {
                        case "200":
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // The edited bean is returned under "info" with BASE_RESULT,
                                    // so the caller can refresh without a new fetch.
                                    intent.putExtra("info", mInfo);
                                    ToastUtil.show("保存成功");
                                    BasicInfoActivity.this.setResult(BASE_RESULT, intent);
                                    finish();
                                }
                            });
                            break;
                        case "4343"://登陆失效
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(BasicInfoActivity.this);
                                }
                            });
                            break;
                        // Code 100005 shows a popup saying the nickname can be changed only once a
                        // year. The screen stays open with the edits in mInfo.
                        case "100005"://昵称一年内已修改过
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon(BasicInfoActivity.this, "昵称一年仅限修改一次哦！");
                                }
                            });
                            break;
                        // Any other code shows a retry toast, and the activity stays open.
                        default:
                            BasicInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存失败，请重试");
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
        // Resets the in-flight guard when the activity is destroyed.
        isLoading = false;
    }

}
