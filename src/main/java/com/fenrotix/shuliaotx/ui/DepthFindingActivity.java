/*
 * Collects optional partner-search filters and opens ResultActivity with them, but only once a
 * background membership check has allowed it. onCreate binds the views and starts a thread that
 * calls checkVip. Its response callback sets isVip on the UI thread. Each filter row builds an
 * OptionsPickerView whose selection callback writes one or two String fields and updates the row's
 * label. The search tap reads isVip: a positive value packs all thirteen filter fields into a
 * HashMap for ResultActivity, negative values show a toast or dialog, and 0 does nothing.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.vip.OpenVipActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.GetResources;
import com.fenrotix.shuliaotx.utils.LogUtil;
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
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen state is the filter fields plus isVip. Nothing is restored from savedInstanceState, so
 * every filter starts empty each time the activity is created.
 */
public class DepthFindingActivity extends BaseActivity {

    /**
     * Each info_ row is a tap target, and its matching tv_Info_ text shows the label picked for
     * it. ButterKnife.bind fills these fields in onCreate, so they are null before that call.
     */
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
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
    @BindView(R.id.tv_Info_one)
    TextView mTvInfoOne;
    @BindView(R.id.tv_Info_two)
    TextView mTvInfoTwo;
    @BindView(R.id.tv_Info_three)
    TextView mTvInfoThree;
    @BindView(R.id.tv_Info_four)
    TextView mTvInfoFour;
    @BindView(R.id.tv_Info_five)
    TextView mTvInfoFive;
    @BindView(R.id.tv_Info_six)
    TextView mTvInfoSix;
    @BindView(R.id.tv_Info_seven)
    TextView mTvInfoSeven;
    @BindView(R.id.tv_Info_eight)
    TextView mTvInfoEight;
    @BindView(R.id.tv_Info_nine)
    TextView mTvInfoNine;
    @BindView(R.id.tv_Info_ten)
    TextView mTvInfoTen;
    @BindView(R.id.tv_Info_oneone)
    TextView mTvInfoOneone;
    @BindView(R.id.search)
    TextView mSearch;
    //求偶信息
    private String gender = "";//性别
    /**
     * Every filter field starts as an empty string, which means "no filter". A picker callback
     * overwrites its field when the user confirms, and the search tap reads all of them at that
     * moment, so a later change is only used by later searches.
     */
    private String age = "";//年龄
    private String degree = "";//学历
    private String income = "";//收入
    private String house = "";//住房

    private String department = "";//职业
    private String height = "";//身高
    private String resideprovince = "";//居住地省
    private String residecity = "";//居住地市

    private String birthprovince = "";//故乡省
    private String birthcity = "";//故乡市
    private String college = "";//学校

    /**
     * Holds "1" when 无 is picked and "2" when 有 is picked, which are the picker indexes; 不限 leaves
     * it empty.
     */
    private String avatar = "";//头像

    /**
     * Membership state set from the checkVip response: 0 means unknown (initial value or network
     * failure), 1 means a 200 code, -1 means a 201 code, -2 means a 4343 code, and -3 means any
     * other code. The search tap branches on these values.
     */
    private byte isVip = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The check starts as soon as the screen opens, so isVip is usually known before the user
        // reaches the search button. Until the callback runs, isVip stays 0 and a search tap has
        // no effect.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVip();
            }
        }).start();
    }

    @OnClick({R.id.rl_back,
            R.id.info_one,
            R.id.info_two,
            R.id.info_three,
            R.id.info_four,
            R.id.info_five,
            R.id.info_six,
            R.id.info_seven,
            R.id.info_eight,
            R.id.info_nine,
            R.id.info_ten,
            R.id.info_oneone,
            R.id.search


    })
    public void onClick(View view) {
        // Every picker case below builds a fresh list and picker on each tap. Labels shown earlier
        // are not preselected; only the stored field keeps the last choice.
        switch (view.getId()) {
            case R.id.rl_back://返回按钮
                finish();
                break;
            case R.id.info_oneone://有无头像
                final List<String> avatarList = new ArrayList<>();
                avatarList.add("不限");
                avatarList.add("无");
                avatarList.add("有");

                //条件选择器
                OptionsPickerView avatarPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String tx = avatarList.get(options1);
                        // Index 0 is the 不限 entry prepended above, so it clears the filter. Any
                        // other choice is sent as its index, e.g. 有 at index 2 stores "2".
                        if (options1 == 0) {
                            avatar = "";
                        } else {
                            avatar = options1 + "";
                        }
                        mTvInfoOneone.setText(tx);
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                avatarPickerView.setPicker(avatarList);
                avatarPickerView.show();

                break;
            case R.id.info_one://性别
                final List<String> sexList = new ArrayList<>();
                sexList.add("不限");
                sexList.add("男");
                sexList.add("女");

                OptionsPickerView genderPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String sex1 = sexList.get(options1);
                        mTvInfoOne.setText(sex1);
                        // The stored value is the position in sexList, so 男 becomes "1" and 女
                        // becomes "2". This matches the 1男2女 note at the search step.
                        if (options1 == 0) {
                            gender = "";
                        } else {
                            gender = options1 + "";
                        }
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                genderPickerView.setPicker(sexList);
                genderPickerView.show();

                break;
            case R.id.info_two://年龄
                final List<String> ages = GetResources.getAge();
                final List<List<String>> ageList = GetResources.getAgeList();
                //条件选择器
                OptionsPickerView agePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // A 不限 first column clears the age filter. Otherwise the two columns are
                        // joined with a dash, e.g. a first column of 20 and a second of 30 give
                        // "20-30", which is both stored and shown.
                        if ("不限".equals(ages.get(options1))) {
                            age = "";
                            mTvInfoTwo.setText("不限");
                        } else {
                            age = ages.get(options1) + "-" + ageList.get(options1).get(options2);
                            mTvInfoTwo.setText(age);
                        }
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                agePickerView.setPicker(ages, ageList);
                agePickerView.show();

                break;
            case R.id.info_three://学历
                final List<String> degreeList = new ArrayList<>();
                degreeList.add("不限");
                // 不限 is inserted before the resource entries, so the stored index is one higher
                // than the entry's position in the resource array. The first 学历 entry is sent as
                // "1".
                String[] xueli = getResources().getStringArray(R.array.学历);
                for (int i = 0; i < xueli.length; i++) {
                    degreeList.add(xueli[i]);
                }

                OptionsPickerView degreePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String xueli = degreeList.get(options1);
                        if (options1 == 0) {
                            degree = "";
                        } else {
                            // Like the other single-column rows, degree is sent as a number, not
                            // the label text.
                            degree = options1 + "";
                        }
                        mTvInfoThree.setText(xueli);
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                degreePickerView.setPicker(degreeList);
                degreePickerView.show();

                break;
            case R.id.info_four://收入
                final List<String> incomeList = new ArrayList<>();
                incomeList.add("不限");
                String[] shouru = getResources().getStringArray(R.array.收入);
                for (int i = 0; i < shouru.length; i++) {
                    incomeList.add(shouru[i]);
                }

                OptionsPickerView incomePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String shouru = incomeList.get(options1);
                        // The same index scheme applies to income: the first 收入 resource entry
                        // becomes "1", and 不限 becomes the empty string.
                        if (options1 == 0) {
                            income = "";
                        } else {
                            income = options1 + "";
                        }
                        mTvInfoFour.setText(shouru);
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                incomePickerView.setPicker(incomeList);
                incomePickerView.show();

                break;


            case R.id.info_five://住房
                final List<String> housingList = new ArrayList<>();
                housingList.add("不限");
                String[] housing = getResources().getStringArray(R.array.住房);
                for (int i = 0; i < housing.length; i++) {
                    housingList.add(housing[i]);
                }


                OptionsPickerView housePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String housing = housingList.get(options1);
                        if (options1 == 0) {
                            house = "";
                        } else {
                            // The housing value is the index in housingList, so it also counts
                            // from 1 for the first 住房 resource entry.
                            house = options1 + "";
                        }
                        mTvInfoFive.setText(housing);
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                housePickerView.setPicker(housingList);
                housePickerView.show();
                break;


            case R.id.info_six://职业
                final List<String> zhiyeList = new ArrayList<>();
                zhiyeList.add("不限");
                String[] zhiye = getResources().getStringArray(R.array.职业);
                for (int i = 0; i < zhiye.length; i++) {
                    zhiyeList.add(zhiye[i]);
                }

                OptionsPickerView occupationPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String zhiye = zhiyeList.get(options1);
                        if (options1 == 0) {
                            department = "";
                        } else {
                            // Unlike the other single-column rows, the occupation filter stores
                            // the label text itself rather than its index.
                            department = zhiye;
                        }
                        mTvInfoSix.setText(zhiye);
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                occupationPickerView.setPicker(zhiyeList);
                occupationPickerView.show();

                break;
            case R.id.info_seven://身高
                final List<String> hight = GetResources.getHight();
                final List<List<String>> hightList = GetResources.getHightList();
                //条件选择器
                OptionsPickerView heightPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Same scheme as age: 不限 clears the filter, and any other pair becomes
                        // "first-second", e.g. 160 and 170 give "160-170".
                        if ("不限".equals(hight.get(options1))) {
                            height = "";
                            mTvInfoSeven.setText("不限");
                        } else {
                            height = hight.get(options1) + "-" + hightList.get(options1).get(options2);
                            mTvInfoSeven.setText(height);
                        }
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                heightPickerView.setPicker(hight, hightList);
                heightPickerView.show();

                break;

            case R.id.info_eight://现居
                final List<String> address1 = GetResources.getAddress();
                // 不限 is inserted at position 0 of both levels, so provinces and their city lists
                // keep matching indexes. Without the one-entry list added to address2, every
                // province would pair with the city list of the province before it.
                address1.add(0, "不限");
                final List<List<String>> address2 = GetResources.getAddress(this);
                List<String> xinList = new ArrayList<>();
                xinList.add("不限");
                address2.add(0, xinList);


                //条件选择器
                OptionsPickerView addressPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Both the province and the city are cleared together for 不限. Otherwise
                        // they are stored separately, and the label joins them with a space.
                        if ("不限".equals(address1.get(options1))) {
                            resideprovince = "";
                            residecity = "";
                            mTvInfoEight.setText("不限");
                        } else {
                            resideprovince = address1.get(options1);
                            residecity = address2.get(options1).get(options2);
                            mTvInfoEight.setText(address1.get(options1) + " " + address2.get(options1).get(options2));
                        }
                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                addressPickerView.setPicker(address1, address2);
                addressPickerView.show();

                break;
            case R.id.info_nine://故乡
                final List<String> hometown1 = GetResources.getAddress();
                // Same alignment as the residence row: the first level gets 不限 at index 0, and the
                // second level gets a matching one-entry list.
                hometown1.add(0, "不限");
                final List<List<String>> hometown2 = GetResources.getAddress(this);
                List<String> xinList9 = new ArrayList<>();
                xinList9.add("不限");
                hometown2.add(0, xinList9);

                //条件选择器
                OptionsPickerView hometownPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        if ("不限".equals(hometown1.get(options1))) {
                            birthprovince = "";
                            birthcity = "";
                            mTvInfoNine.setText("不限");
                        } else {
                            // Hometown is stored as separate province and city strings, matching
                            // the birthprovince and birthcity keys in the search map.
                            birthprovince = hometown1.get(options1);
                            birthcity = hometown2.get(options1).get(options2);
                            mTvInfoNine.setText(hometown1.get(options1) + " " + hometown2.get(options1).get(options2));
                        }

                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                hometownPickerView.setPicker(hometown1, hometown2);
                hometownPickerView.show();
                break;
            case R.id.info_ten://学校
                final List<String> school1 = GetResources.getSchool();
                // The first column only groups the schools. The filter value comes from the second
                // column, so both levels get a 不限 entry at index 0 to stay aligned.
                school1.add(0, "不限");
                final List<List<String>> school2 = GetResources.getSchool(this);
                List<String> xinList10 = new ArrayList<>();
                xinList10.add("不限");
                school2.add(0, xinList10);

                //条件选择器
                OptionsPickerView schoolPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String color = school2.get(options1).get(options2);

                        if ("不限".equals(school1.get(options1))) {
                            college = "";
                            mTvInfoTen.setText("不限");
                        } else {
                            // Only the school name from the second column is sent. The
                            // first-column value is used only to detect 不限.
                            college = school2.get(options1).get(options2);
                            mTvInfoTen.setText(college);
                        }

                    }
                }).setTitleBgColor(0xffeeeeee).setSubmitColor(0xff44b1f6).setCancelColor(0xff898989)
                        .setSubCalSize(15).setContentTextSize(21).build();
                schoolPickerView.setPicker(school1, school2);
                schoolPickerView.show();

                break;
            case R.id.search://点击查询按钮
                // Only a confirmed membership (isVip 1) reaches the search. All thirteen keys are
                // sent even when empty, and an empty value stands for an unset filter.
                if (isVip > 0) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("gender", gender);//性别 1男2女 注：非必填
                    hashMap.put("age", age);//年龄段 注：非必填
                    hashMap.put("degree", degree);//学历 注：非必填
                    hashMap.put("income", income);//月收入 注：非必填
                    hashMap.put("house", house);//住房 注：非必填
                    hashMap.put("department", department);//职业 注：非必填
                    hashMap.put("height", height);//身高段 注：非必填
                    hashMap.put("resideprovince", resideprovince);//居住地省 注：非必填
                    hashMap.put("residecity", residecity);//居住地城市 注：非必填
                    hashMap.put("birthprovince", birthprovince);//家乡地省 注：非必填
                    hashMap.put("birthcity", birthcity);//家乡地城市 注：非必填
                    hashMap.put("college", college);//毕业院校 注：非必填
                    // The avatar value is "1" for 无, "2" for 有, or empty for 不限.
                    hashMap.put("avatar", avatar);//有无头像

                    Intent intent = new Intent(this, ResultActivity.class);
                    // HashMap is Serializable, so the whole filter map travels as a single extra
                    // under the key "hashmap" for ResultActivity to read.
                    intent.putExtra("hashmap", hashMap);
                    startActivity(intent);
                } else {
                    // There is no case for 0, so a tap made before the check finishes, or after a
                    // network failure, shows nothing and starts no new check.
                    switch (isVip) {
                        case -3:
                            // Same toast the check already showed when it received an unrecognised
                            // code; it is repeated on every tap.
                            ToastUtil.show("没有符合的的用户");
                            break;
                        case -2:
                            // The same login dialog was already shown once when the check received
                            // 4343; each later search tap shows it again.
                            DialogUtil.loginFailure(this);
                            break;
                        case -1:
                            // Code 201 lands here. The Runnable handed to the dialog opens
                            // OpenVipActivity; the search itself is not retried afterwards.
                            DialogUtil.showDialog(this, "取消", "现在升级VIP ", "该功能仅限VIP会员使用哦！", new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(DepthFindingActivity.this, OpenVipActivity.class));
                                }
                            });
                            break;
                    }
                }

                break;
        }
    }

    private void checkVip() {
        // Milliseconds since the epoch, added as a string before signing so the timestamp is
        // covered by the signature.
        String timestamp = (new Date().getTime()) + "";
        //获取集合----传参
        HashMap<String, String> hashMap = new HashMap<>(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        //参数签名
        String sys_sign = StringUtil.getSys_sign(hashMap);
        hashMap.put("sys_sign", sys_sign);
        // The signed map is passed as the request parameters, and the callback below is the only
        // place isVip is changed after onCreate.
        PostUtil.onPost(this, "api/users/checkUservip",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Resets isVip to 0 directly from the callback rather than through
                        // runOnUiThread, which leaves search taps inert. The error text is logged
                        // and reported to the analytics service.
                        isVip = 0;
                        LogUtil.d("xie", e.getMessage());
                        call.cancel();
                        MobclickAgent.reportError(DepthFindingActivity.this, "onFailure" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The response body can only be read once, so the text is kept in str for
                        // both logging and parsing.
                        String str = response.body().string();
                        LogUtil.d("检查是否VIP str=" + str);
                        call.cancel();
                        // An empty body returns without touching isVip, so the previous value,
                        // normally 0, stays in place.
                        if (!"".equals(str)) {
                            JsonElement jsonElement;
                            try {
                                // Malformed JSON throws JsonParseException and ends the callback
                                // quietly, again leaving isVip unchanged.
                                jsonElement = new JsonParser().parse(str);
                            } catch (JsonParseException e) {
                                return;
                            }
                            if (!jsonElement.isJsonObject()) {
                                return;
                            }
                            JsonObject asJsonObject = jsonElement.getAsJsonObject();
                            JsonElement code = asJsonObject.get("code");
                            if (code == null) {
                                return;
                            }
                            LogUtil.d("xie", "检查是否VIP code=" + code.toString());
                            // code.toString() is the JSON text of the element. A numeric code 200
                            // gives "200", but a string code "200" gives "\"200\"", falls to the
                            // default case and is treated as -3. A body that is not a JSON object
                            // with a code key returns earlier and leaves isVip as it was.
                            switch (code.toString()) {
                                case "200": //成功匹配VIP
                                    // Every branch writes isVip inside runOnUiThread, so the value
                                    // changes on the same thread that reads it in onClick. The
                                    // dialogs and toasts also need that thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isVip = 1;
                                        }
                                    });
                                    break;
                                case "201":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isVip = -1;
                                        }
                                    });
                                    break;
                                case "4343": //登录失效
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isVip = -2;
                                            // The login-failure dialog appears right away, without
                                            // waiting for a search tap.
                                            DialogUtil.loginFailure(DepthFindingActivity.this);
                                        }
                                    });
                                    break;
                                default:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isVip = -3;
                                            // Any code other than 200, 201 or 4343 shows this
                                            // toast immediately and stores -3, so the toast is
                                            // repeated on each later search tap.
                                            ToastUtil.show("没有符合的的用户");
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                }, hashMap);

    }

}
