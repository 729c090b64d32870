/*
 * Collects sex, birthday, city, school and occupation for a user being registered, then passes the
 * updated UserInfo on to RegisterHeadPortraitActivity. Tapping a row opens a picker dialog, and
 * its callback writes the chosen text into a display TextView. A TextWatcher on each of the five
 * display views records in one of the is_select flags whether that view is non-empty. When all
 * five flags are true the sign button is marked selected, and the same five-flag check decides
 * whether the submit path in onClick goes ahead. The UserInfo arrives as a Serializable intent
 * extra and leaves under the same "UserInfo" key.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.fenrotix.shuliaotx.FinishActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.UserInfo;
import com.fenrotix.shuliaotx.utils.GetResources;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.OptionsPickerViewUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegisterInfoActivity extends FinishActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.show_sex)
    TextView mShowsex;
    @BindView(R.id.ll_sex)
    RelativeLayout mLlsex;
    @BindView(R.id.show_birthday)
    TextView mShowBirthday;
    @BindView(R.id.ll_birthday)
    RelativeLayout mLlBirthday;
    @BindView(R.id.show_city)
    TextView mShowCity;
    @BindView(R.id.ll_address)
    RelativeLayout mLlAddress;
    @BindView(R.id.show_school)
    TextView mShowSchool;
    @BindView(R.id.ll_school)
    RelativeLayout mLlSchool;
    @BindView(R.id.show_zhiye)
    TextView mShowZhiye;
    @BindView(R.id.ll_zhiye)
    RelativeLayout mLlZhiye;
    @BindView(R.id.bt_sign)
    TextView mBtSign;
    /**
     * Read from the launching intent, changed in place on submit, then put into the next screen's
     * intent.
     */
    private UserInfo mUserInfo;
    /**
     * These five strings stay empty until the sign button is pressed; then they take the trimmed
     * display texts.
     */
    private String mUserSex = "";
    private String mUserBirthday = "";
    private String mUserCity = "";
    private String mUserSchool = "";
    private String mUserZhiye = "";
    private ExpandableListView mCityListView;
    private View mMenuView;
    /**
     * One flag per display view, in the order sex, birthday, city, school, occupation. Each
     * watcher sets its flag from the view's current length, so clearing a text makes its flag
     * false again.
     */
    private boolean is_select1 = false;
    private boolean is_select2 = false;
    private boolean is_select3 = false;
    private boolean is_select4 = false;
    private boolean is_select5 = false;
    /**
     * Column switches for the birthday picker's setType: the first three of six are on and the
     * last three are off, which matches the date-only format used in its callback.
     */
    private boolean[] type = {true, true, true, false, false, false};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the @BindView ids resolve; the
        // watchers below use those bound fields.
        setContentView(R.layout.activity_register_info);
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        ButterKnife.bind(this);
        // Calls a method on mUserInfo at once, so the launching intent must carry a UserInfo
        // extra.
        LogUtil.d(mUserInfo.getUserName());
        LayoutInflater inflater = LayoutInflater.from(this);

        // 引入窗口配置文件
        mMenuView = inflater.inflate(R.layout.item_register_address, null);
        // The address layout is inflated with no parent, so neither it nor this list view is added
        // to the screen.
        mCityListView = (ExpandableListView) mMenuView.findViewById(R.id.address_listview);

        mShowsex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only length decides the flag; any non-empty text counts. The button turns
                // selected from whichever watcher completes the set. For example, with sex,
                // birthday, city and school filled, picking an occupation triggers it from the
                // last watcher.
                is_select1 = s.length() > 0;
                if (is_select1 && is_select2 && is_select3 && is_select4 && is_select5) {
                    mBtSign.setSelected(true);
                }
            }
        });

        mShowBirthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the birthday text, which the date picker callback fills.
                is_select2 = s.length() > 0;
                if (is_select1 && is_select2 && is_select3 && is_select4 && is_select5) {
                    mBtSign.setSelected(true);
                }
            }
        });

        mShowCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set true once the address picker writes its two-level text.
                is_select3 = s.length() > 0;
                if (is_select1 && is_select2 && is_select3 && is_select4 && is_select5) {
                    mBtSign.setSelected(true);
                }
            }
        });

        mShowSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set from the school text, which holds only the second-level school name.
                is_select4 = s.length() > 0;
                if (is_select1 && is_select2 && is_select3 && is_select4 && is_select5) {
                    mBtSign.setSelected(true);
                }
            }
        });

        mShowZhiye.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Completes the five flags for the occupation text.
                is_select5 = s.length() > 0;
                if (is_select1 && is_select2 && is_select3 && is_select4 && is_select5) {
                    mBtSign.setSelected(true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Chooses the action by the clicked view's id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.ll_sex:
                //弹出性别选择框
                final List sexList = new ArrayList();
                String[] 性别 = getResources().getStringArray(R.array.性别);
                for (int i = 0; i < 性别.length; i++) {
                    sexList.add(性别[i]);
                }
                // Colors are ARGB ints with full alpha; the school and occupation pickers repeat
                // the same styling.
                OptionsPickerView sexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String sex = (String) sexList.get(options1);
                        mShowsex.setText(sex);
                    }
                })
                        .setTitleBgColor(0xffeeeeee)
                        .setSubmitColor(0xff44b1f6)
                        .setCancelColor(0xff898989)
                        .setSubCalSize(15)
                        .setContentTextSize(21)
                        .build();
                sexOptions.setPicker(sexList);
                sexOptions.show();
                break;
            case R.id.ll_birthday:
                //弹出生日选择框
                Calendar selectDate = Calendar.getInstance();
                // Calendar months start at zero, so this preselects 15 July 1990.
                selectDate.set(1990, 6, 15);
                Calendar startDate = Calendar.getInstance();
                startDate.set(1974, 12, 1);
                Calendar endDate = Calendar.getInstance();
                // Month 11 is December, so the latest date the picker allows is 30 December 2000.
                endDate.set(2000, 11, 30);
                TimePickerView timeDialog = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // 这里回调过来的v,为show的view
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        mShowBirthday.setText(df.format(date));
                    }
                })
                        .setType(type)
                        .setTitleBgColor(0xffeeeeee)
                        .setSubmitColor(0xff44b1f6)
                        .setCancelColor(0xff898989)
                        .setContentSize(21)
                        .setSubCalSize(15)
                        .setRangDate(startDate, endDate)
                        .setDate(selectDate)
                        .isCenterLabel(false)
                        .build();

                timeDialog.show();
                break;
            case R.id.ll_address:
                //弹出地址选择框
                final List address1 = GetResources.getAddress();
                final List address2 = GetResources.getAddress(this);

                OptionsPickerView adOptions = OptionsPickerViewUtil.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int op1, int op2, int op3, View v) {
                        // Joins the two levels with one space. For example, op1 = 2 and op2 = 0
                        // show the third first-level name followed by the first entry of its
                        // sub-list. op3 is ignored because only two levels are set.
                        String add = (String) address1.get(op1) + " " + (String) ((List) address2.get(op1)).get(op2);
                        mShowCity.setText(add);
                    }
                });
                adOptions.setPicker(address1, address2);
                adOptions.show();
                break;
            case R.id.ll_school:
                //弹出学校选择框
                final List<String> school = GetResources.getSchool();
                final List schoolSon = GetResources.getSchool(this);
                OptionsPickerView SchoolOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = (String) ((List) schoolSon.get(options1)).get(option2);
                        mShowSchool.setText(tx);
                    }
                })
                        .setTitleBgColor(0xffeeeeee)
                        .setSubmitColor(0xff44b1f6)
                        .setCancelColor(0xff898989)
                        .setSubCalSize(15)
                        .setContentTextSize(21)
                        .build();
                // Pairs first-level school names with their sub-lists. The callback shows only
                // schoolSon[options1][option2], so the first-level name never reaches the text.
                SchoolOptions.setPicker(school, schoolSon);
                SchoolOptions.show();
                break;
            case R.id.ll_zhiye:
                //弹出职业选择框
                final List zhiyeList = new ArrayList();
                String[] 职业 = getResources().getStringArray(R.array.职业);
                for (int i = 0; i < 职业.length; i++) {
                    zhiyeList.add(职业[i]);
                }
                OptionsPickerView zhiyeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        String zhiye = (String) zhiyeList.get(options1);
                        mShowZhiye.setText(zhiye);
                    }
                })
                        .setTitleBgColor(0xffeeeeee)
                        .setSubmitColor(0xff44b1f6)
                        .setCancelColor(0xff898989)
                        .setSubCalSize(15)
                        .setContentTextSize(21)
                        .build();
                zhiyeOptions.setPicker(zhiyeList);
                zhiyeOptions.show();
                break;
            case R.id.bt_sign:
                // Trimmed copies are taken before the check, but the decision below uses the
                // watcher flags, not these strings.
                mUserSex = mShowsex.getText().toString().trim();
                mUserBirthday = mShowBirthday.getText().toString().trim();
                mUserCity = mShowCity.getText().toString().trim();
                mUserSchool = mShowSchool.getText().toString().trim();
                mUserZhiye = mShowZhiye.getText().toString().trim();

                // When every flag is true but mUserInfo is null, nothing happens. When any flag is
                // false, a toast asks the user to fill in all the details.
                if (is_select1 && is_select2 && is_select3 && is_select4 && is_select5) {
                    if (mUserInfo != null) {
                        // Only the exact string "男" maps to "1"; any other sex text is stored as
                        // "2".
                        mUserInfo.setUserSex("男".equals(mUserSex) ? "1" : "2");
                        mUserInfo.setUserCity(mUserCity);
                        mUserInfo.setUserBirthday(mUserBirthday);
                        mUserInfo.setUserSchool(mUserSchool);
                        mUserInfo.setUserZhiye(mUserZhiye);
                        // This screen is not finished, so going back from the next screen returns
                        // here with the chosen values still shown.
                        Intent intent = new Intent(this, RegisterHeadPortraitActivity.class);
                        intent.putExtra("UserInfo", mUserInfo);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show("请填写完整资料");
                }

                break;
            case R.id.rl_back:
                // Leaves without writing any selection into mUserInfo.
                finish();
                break;
        }
    }
}
