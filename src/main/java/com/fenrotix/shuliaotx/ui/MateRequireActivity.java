/*
 * Edits a user's partner-requirement record and sends it to the server. onCreate reads the record
 * from the launching Intent. initView then fills each blank or placeholder field with its "no
 * limit" value and shows a text for every row, and initData builds the option lists the pickers
 * use. Each row click opens a picker whose callback updates both the row text and the shared mZoyq
 * bean, so the bean holds what saveMate will send. saveMate copies the bean into a signed
 * parameter map and posts it; on a 200 code it returns ZOYQ_RESULT to the caller and finishes.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MateRequireActivity extends BaseActivity {
    /**
     * Each row pairs a clickable RelativeLayout with a TextView that shows the current choice.
     * ButterKnife fills these fields only in onCreate's bind call, so they are null before it
     * runs.
     */
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.save)
    RelativeLayout mSave;
    @BindView(R.id.info_one)
    RelativeLayout mInfoOne;
    @BindView(R.id.tv_info_one)
    TextView mTvInfoOne;
    @BindView(R.id.info_two)
    RelativeLayout mInfoTwo;
    @BindView(R.id.tv_info_two)
    TextView mTvInfoTwo;
    @BindView(R.id.info_three)
    RelativeLayout mInfoThree;
    @BindView(R.id.tv_info_three)
    TextView mTvInfoThree;
    @BindView(R.id.info_four)
    RelativeLayout mInfoFour;
    @BindView(R.id.tv_info_four)
    TextView mTvInfoFour;
    @BindView(R.id.info_five)
    RelativeLayout mInfoFive;
    @BindView(R.id.tv_info_five)
    TextView mTvInfoFive;
    @BindView(R.id.info_six)
    RelativeLayout mInfoSix;
    @BindView(R.id.tv_info_six)
    TextView mTvInfoSix;
    @BindView(R.id.info_seven)
    RelativeLayout mInfoSeven;
    @BindView(R.id.tv_info_seven)
    TextView mTvInfoSeven;
    @BindView(R.id.info_eight)
    RelativeLayout mInfoEight;
    @BindView(R.id.tv_info_eight)
    TextView mTvInfoEight;
    @BindView(R.id.info_nine)
    RelativeLayout mInfoNine;
    @BindView(R.id.tv_info_nine)
    TextView mTvInfoNine;


    /**
     * The one working copy of the requirements, shared by initView, every picker callback and
     * saveMate; a picker changes it only when the user confirms a choice.
     */
    private MeInfoBean.DataBean.ZoyqBean mZoyq;
    private String timestamp;
    /**
     * Result code passed to setResult after a successful save, so the calling screen can tell a
     * saved edit from a plain back press (0xa1 is 161).
     */
    private int ZOYQ_RESULT = 0xa1;
    /**
     * Single-column lists for the plain pickers. The picker index is turned into the stored value,
     * so the order of these lists decides the codes sent to the server.
     */
    private List<String> mLoveList;
    /**
     * mAge and mAgeList are parallel: mAgeList.get(i) holds the second-column choices shown when
     * mAge.get(i) is picked in the first column. mHight and mHightList pair up the same way.
     */
    private List<String> mAge;
    private List<List<String>> mAgeList;
    private List<String> mHight;
    private List<List<String>> mHightList;
    /**
     * mResidence1 holds province names and mResidence2 holds the city list for each province at
     * the same index.
     */
    private List<String> mResidence1;
    private List<List<String>> mResidence2;
    private List<String> mDegreeList;
    private List<String> mIncomeList;
    private List<String> mZhiyeList;
    private List<String> mSmokeList;
    private List<String> mDrinkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mate_require);
        // Binding has to come before initView, which writes to the bound TextViews.
        ButterKnife.bind(this);

        // The extra may be absent, which leaves mZoyq null; initView replaces a null bean with an
        // empty one.
        mZoyq = (MeInfoBean.DataBean.ZoyqBean) getIntent().getSerializableExtra("infozoyq");


        // initView only reads mZoyq and writes text, and the lists from initData are used only
        // inside click handlers, so this order works.
        initView();
        initData();

    }

    /**
     * 数据加载
     */
    private void initData() {
        mLoveList = new ArrayList<>();
        // Love statuses come straight from the array with no "不限" entry; the picker stores index +
        // 1, so the first entry is sent as "1".
        String[] strings = getResources().getStringArray(R.array.恋爱状态);
        for (int i = 0; i < strings.length; i++) {
            mLoveList.add(strings[i]);
        }
        mAge = GetResources.getAge();
        mAgeList = GetResources.getAgeList();
        mHight = GetResources.getHight();
        mHightList = GetResources.getHightList();
        mResidence1 = GetResources.getAddress();
        // "不限" is inserted at index 0 in both residence lists. This keeps them aligned: a province
        // that was at index 3 moves to 4, and its city list moves to 4 as well, so one picker
        // index reads both lists.
        mResidence1.add(0, "不限");
        mResidence2 = GetResources.getAddress(this);
        List<String> residence = new ArrayList<>();
        residence.add("不限");
        mResidence2.add(0, residence);

        mDegreeList = new ArrayList<>();
        // No "不限" is prepended to the degree list, so the picker index is used as the degree code
        // directly; a "不限" entry, if the array has one, is sent as "100" instead.
        String[] strings2 = getResources().getStringArray(R.array.学历2);
        for (int i = 0; i < strings2.length; i++) {
            mDegreeList.add(strings2[i]);
        }
        mIncomeList = new ArrayList<>();
        // With "不限" at index 0, income codes sent by the picker start at 1 for the first array
        // entry. Occupation, smoking and drinking lists below follow the same layout.
        mIncomeList.add("不限");
        String[] strings3 = getResources().getStringArray(R.array.收入);
        for (int i = 0; i < strings3.length; i++) {
            mIncomeList.add(strings3[i]);
        }

        mZhiyeList = new ArrayList<>();
        mZhiyeList.add("不限");
        String[] strings4 = getResources().getStringArray(R.array.职业);
        for (int i = 0; i < strings4.length; i++) {
            mZhiyeList.add(strings4[i]);
        }
        mSmokeList = new ArrayList<>();
        mSmokeList.add("不限");
        String[] strings5 = getResources().getStringArray(R.array.是否吸烟);
        for (int i = 0; i < strings5.length; i++) {
            mSmokeList.add(strings5[i]);
        }

        mDrinkList = new ArrayList<>();
        mDrinkList.add("不限");
        String[] strings6 = getResources().getStringArray(R.array.是否喝酒);
        for (int i = 0; i < strings6.length; i++) {
            mDrinkList.add(strings6[i]);
        }


    }

    /**
     * 数据初始化
     */
    private void initView() {


        // An empty bean leaves every field null, so each block below falls into its "no limit"
        // branch and sets the defaults.
        if (mZoyq == null) {
            LogUtil.d("mZoyq为空");
            mZoyq = new MeInfoBean.DataBean.ZoyqBean();
        }
        LogUtil.d("mZoyq不空");

        // A missing love status becomes "1" and is shown as "寻觅中"; saveMate then sends "1" even if
        // the user never opens this picker.
        if (mZoyq.getLove_status() != null) {
            mTvInfoOne.setText(InfoUtil.getLove(mZoyq.getLove_status()));
        } else {
            mZoyq.setLove_status("1");
            mTvInfoOne.setText("寻觅中");
        }

        // Age counts as unlimited when either bound is null, or the max is blank or "0". Both
        // bounds are then set to "0", the same value the age picker stores for "不限".
        if (mZoyq.getAge_max() == null || mZoyq.getAge_min() == null || "".equals(mZoyq.getAge_max()) || "0".equals(mZoyq.getAge_max())) {
            mTvInfoTwo.setText("不限");
            mZoyq.setAge_max("0");
            mZoyq.setAge_min("0");
        } else {
            mTvInfoTwo.setText(mZoyq.getAge_min() + "-" + mZoyq.getAge_max());
        }
        // Height is unlimited if either bound is null, blank or "0"; both bounds are then stored
        // as "0".
        if (mZoyq.getHeight_max() == null || mZoyq.getHeight_min() == null || "".equals(mZoyq.getHeight_max()) || "0".equals(mZoyq.getHeight_max())
                || "".equals(mZoyq.getHeight_min()) || "0".equals(mZoyq.getHeight_min())) {
            mTvInfoThree.setText("不限");
            mZoyq.setHeight_max("0");
            mZoyq.setHeight_min("0");
        } else {
            // Displays min first, then max, matching how the height picker assigns the two fields.
            mTvInfoThree.setText(mZoyq.getHeight_min() + "cm-" + mZoyq.getHeight_max() + "cm");
        }
        // Residence uses the text "不限" rather than "0" for no limit, the same text the residence
        // picker stores. A saved "0" or blank is turned into it here.
        if (mZoyq.getResideprovince() == null || mZoyq.getResidecity() == null || "".equals(mZoyq.getResideprovince()) || "0".equals(mZoyq.getResideprovince())
                || "".equals(mZoyq.getResidecity()) || "0".equals(mZoyq.getResidecity())) {
            mTvInfoFour.setText("不限");
            mZoyq.setResideprovince("不限");
            mZoyq.setResidecity("不限");

        } else {
            mTvInfoFour.setText(mZoyq.getResideprovince() + " " + mZoyq.getResidecity());
        }
        // For degree, income, smoking and drinking, "100" is the code for no limit. Blank and null
        // are turned into it here, and the pickers store it when "不限" is chosen.
        if (mZoyq.getDegree() == null || "".equals(mZoyq.getDegree()) || "100".equals(mZoyq.getDegree())) {
            mTvInfoFive.setText("不限");
            mZoyq.setDegree("100");
        } else {
            mTvInfoFive.setText(InfoUtil.getDegree2(mZoyq.getDegree()));
        }

        if (mZoyq.getIncome() == null || "".equals(mZoyq.getIncome()) || "100".equals(mZoyq.getIncome())) {
            mTvInfoSix.setText("不限");
            mZoyq.setIncome("100");
        } else {
            mTvInfoSix.setText(InfoUtil.getIncome2(mZoyq.getIncome()));
        }

        // Department holds the occupation text itself, not a code, so "不限" is stored as text and
        // any other value is shown unchanged.
        if (mZoyq.getDepartment() == null || "".equals(mZoyq.getDepartment()) || "0".equals(mZoyq.getDepartment())) {
            mZoyq.setDepartment("不限");
            mTvInfoSeven.setText("不限");
        } else {
            mTvInfoSeven.setText(mZoyq.getDepartment() != null ? mZoyq.getDepartment() : "不限");
        }

        // Smoking and drinking treat both "0" and "100" as no limit, and store "100" back in
        // either case.
        if (mZoyq.getIs_smoke() == null || "".equals(mZoyq.getIs_smoke()) || "0".equals(mZoyq.getIs_smoke()) || "100".equals(mZoyq.getIs_smoke())) {
            mTvInfoEight.setText("不限");
            mZoyq.setIs_smoke("100");
        } else {
            mTvInfoEight.setText(InfoUtil.getIsSmoke2(mZoyq.getIs_smoke()));
        }
        if (mZoyq.getIs_drink() == null || "".equals(mZoyq.getIs_drink()) || "0".equals(mZoyq.getIs_drink()) || "100".equals(mZoyq.getIs_drink())) {
            mTvInfoNine.setText("不限");
            mZoyq.setIs_drink("100");
        } else {
            mTvInfoNine.setText(InfoUtil.getIs_drink2(mZoyq.getIs_drink()));
        }

    }

    /**
     * 设置监听
     */
    @OnClick({R.id.rl_back, R.id.info_one, R.id.info_two, R.id.info_three,
            R.id.info_four, R.id.info_five, R.id.info_six, R.id.info_seven,
            R.id.info_eight, R.id.info_nine, R.id.save})
    public void onClick(View v) {
        OptionsPickerView optionsPickerView;
        // Every picker case builds a fresh OptionsPickerView, so no picker state is kept between
        // clicks; the bean is the only memory of earlier choices.
        switch (v.getId()) {
            case R.id.rl_back:
                // Back asks for confirmation. One action finishes without saving and the other
                // calls saveMate, which finishes the screen itself only after a 200 reply.
                DialogUtil.showDialog4(this, "取消", "确定", "当前还没有保存，确定保存", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        saveMate();
                    }
                });
                break;
            case R.id.save:
                // The save button runs saveMate on a new thread; its reply handlers reach the UI
                // through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveMate();
                    }
                }).start();

                break;
            case R.id.info_one://恋爱状态
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoOne.setText(mLoveList.get(options1));
                        // Index 0 is stored as "1", matching the default set in initView.
                        mZoyq.setLove_status(String.valueOf(options1 + 1));
                    }
                });

                optionsPickerView.setPicker(mLoveList);
                optionsPickerView.show();
                break;
            case R.id.info_two://年龄
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Only the first column is checked for "不限". For example, with 25 in the
                        // first column and 30 in the second, the bean gets min "25" and max "30"
                        // and the row shows "25-30".
                        if ("不限".equals(mAge.get(options1))) {
                            mTvInfoTwo.setText("不限");
                            mZoyq.setAge_max("0");
                            mZoyq.setAge_min("0");
                        } else {
                            mTvInfoTwo.setText(mAge.get(options1) + "-" + mAgeList.get(options1).get(option2));
                            mZoyq.setAge_max(mAgeList.get(options1).get(option2));
                            mZoyq.setAge_min(mAge.get(options1));
                        }
                    }
                });
                // The null third list makes this a two-column picker: lower bound, then the upper
                // bounds allowed for it.
                optionsPickerView.setPicker(mAge, mAgeList, null);
                optionsPickerView.show();
                break;
            case R.id.info_three://身高
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Choosing "不限" stores "0" for both bounds, which initView also reads as
                        // no limit.
                        if ("不限".equals(mHight.get(options1))) {
                            mTvInfoThree.setText("不限");
                            mZoyq.setHeight_max("0");
                            mZoyq.setHeight_min("0");
                        } else {
                            mTvInfoThree.setText(mHight.get(options1) + "-" + mHightList.get(options1).get(option2));
                            // Height min takes the first column and height max takes the second
                            // column, as age does. The display strings follow the same
                            // column order.
                            mZoyq.setHeight_min(mHight.get(options1));
                            mZoyq.setHeight_max(mHightList.get(options1).get(option2));
                        }
                    }
                });
                optionsPickerView.setPicker(mHight, mHightList, null);
                optionsPickerView.show();
                break;
            case R.id.info_four://所在省市
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // Index 0 is the "不限" pair added in initData, whose city list holds only
                        // "不限".
                        if ("不限".equals(mResidence1.get(options1))) {
                            mTvInfoFour.setText("不限");
                            mZoyq.setResideprovince("不限");
                            mZoyq.setResidecity("不限");
                        } else {
                            // The city is read from the list at the province's index, which relies
                            // on the alignment set up in initData.
                            mTvInfoFour.setText(mResidence1.get(options1) + " " + mResidence2.get(options1).get(option2));
                            mZoyq.setResideprovince(mResidence1.get(options1));
                            mZoyq.setResidecity(mResidence2.get(options1).get(option2));
                        }
                    }
                });
                optionsPickerView.setPicker(mResidence1, mResidence2);
                optionsPickerView.show();
                break;
            case R.id.info_five://学历
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoFive.setText(mDegreeList.get(options1));
                        if ("不限".equals(mDegreeList.get(options1))) {
                            mZoyq.setDegree("100");
                        } else {
                            // The stored degree code is the raw list index, since the degree list
                            // has no prepended entry.
                            mZoyq.setDegree(String.valueOf(options1));
                        }

                    }
                });
                optionsPickerView.setPicker(mDegreeList);
                optionsPickerView.show();
                break;
            case R.id.info_six://月收入
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoSix.setText(mIncomeList.get(options1));
                        if ("不限".equals(mIncomeList.get(options1))) {
                            mZoyq.setIncome("100");
                        } else {
                            // Index k is sent as code k; because "不限" sits at index 0, real
                            // incomes are sent from 1 upward.
                            mZoyq.setIncome(String.valueOf(options1));
                        }
                    }
                });
                optionsPickerView.setPicker(mIncomeList);
                optionsPickerView.show();
                break;
            case R.id.info_seven://职业
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoSeven.setText(mZhiyeList.get(options1));
                        // Occupation stores the chosen text, so "不限" is saved literally and
                        // initView later shows it as is.
                        mZoyq.setDepartment(mZhiyeList.get(options1));
                    }
                });
                optionsPickerView.setPicker(mZhiyeList);
                optionsPickerView.show();
                break;
            case R.id.info_eight://是否吸烟
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoEight.setText(mSmokeList.get(options1));
                        if ("不限".equals(mSmokeList.get(options1))) {
                            mZoyq.setIs_smoke("100");
                        } else {
                            // As with income, the index is the code and "不限" at index 0 becomes
                            // "100".
                            mZoyq.setIs_smoke(String.valueOf(options1));
                        }
                    }
                });
                optionsPickerView.setPicker(mSmokeList);
                optionsPickerView.show();
                break;
            case R.id.info_nine://是否饮酒
                optionsPickerView = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvInfoNine.setText(mDrinkList.get(options1));
                        if ("不限".equals(mDrinkList.get(options1))) {
                            mZoyq.setIs_drink("100");
                        } else {
                            // Drinking uses the same index-to-code rule as smoking.
                            mZoyq.setIs_drink(String.valueOf(options1));

                        }
                    }
                });
                optionsPickerView.setPicker(mDrinkList);
                optionsPickerView.show();
                break;
        }
    }

    /**
     * 保存
     */
    private void saveMate() {
        // Milliseconds since the epoch, as a decimal string.
        timestamp = new Date().getTime() + "";

        final HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("love_status", mZoyq.getLove_status());
        params.put("age_max", mZoyq.getAge_max());
        params.put("age_min", mZoyq.getAge_min());
        params.put("height_max", mZoyq.getHeight_max());
        params.put("height_min", mZoyq.getHeight_min());
        params.put("resideprovince", mZoyq.getResideprovince());
        params.put("residecity", mZoyq.getResidecity());
        params.put("degree", mZoyq.getDegree());
        params.put("income", mZoyq.getIncome());
        params.put("department", mZoyq.getDepartment());
        params.put("is_smoke", mZoyq.getIs_smoke());
        params.put("is_drink", mZoyq.getIs_drink());
        // Shared app parameters are merged after the bean fields, so a key that appears in both
        // takes the shared value.
        params.putAll(MyApp.getHashMap());
        // The signature is computed over the finished map, so it has to be the last entry added;
        // any parameter added after it would not be covered.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        // On failure the error is only logged and reported to analytics; the screen stays open and
        // shows no message.
        PostUtil.onPost(this, "api/accounts/opSaveInfozoyq", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("devlog", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(MateRequireActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body stream can be read only once, so the text is kept in str for logging
                // and parsing.
                String str = response.body().string();
                LogUtil.d("择偶要求 str" + str);
                call.cancel();
                // An empty body gives no toast and no finish, so the screen simply stays open.
                if (!"".equals(str)) {
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("devlog", "择偶要求code =" + code.toString());

                    // JsonElement.toString gives the JSON text, so a numeric 200 matches "200" but
                    // a quoted "200" would become "\"200\"" and fall to default.
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存成功");
                                    // The result code is set before finish so the caller gets
                                    // ZOYQ_RESULT in its activity-result callback.
                                    setResult(ZOYQ_RESULT);
                                    finish();
                                }
                            });
                            break;
                        // Code 4343 opens the login-failure dialog instead of a toast and leaves
                        // the screen open.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(MateRequireActivity.this);
                                }
                            });
                            break;
                        // Any other code shows a retry toast; the edited bean is kept, so pressing
                        // save again resends the same values.
                        default:
                            runOnUiThread(new Runnable() {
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
}
