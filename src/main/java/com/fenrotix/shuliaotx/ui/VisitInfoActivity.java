/*
 * Displays a read-only profile. onCreate binds the text views, reads a serialized BasicBean from
 * the "info" intent extra and calls initView. initView copies each profile field into its view,
 * turns coded values into labels through InfoUtil, and shows an empty string for most missing
 * values. The back area closes the screen through onClick.
 */
package com.fenrotix.shuliaotx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.UserDataBean;
import com.fenrotix.shuliaotx.utils.InfoUtil;

public class VisitInfoActivity extends BaseActivity {

    RelativeLayout mRlBack;
    TextView mTvInfoOne;
    TextView mTvInfoTwo;
    TextView mTvInfoThree;
    TextView mTvInfoFour;
    TextView mTvInfoFive;
    TextView mTvInfoSix;
    TextView mTvInfoSeven;
    TextView mTvInfoEight;
    TextView mTvInfoNine;
    TextView mTvInfoTen;
    TextView mTvInfoOneone;
    TextView mTvInfoDegreeType;
    TextView mTvInfoOnetwo;
    TextView mTvInfoOnethree;
    TextView mTvInfoOnefour;
    TextView mTvInfoOnefive;
    TextView mTvInfoOnesix;
    TextView mTvInfoOneseven;
    TextView mTvInfoOneeight;
    TextView mTvInfoOnenine;
    TextView mTvInfoOneten;
    private boolean[] type = {true, true, true, false, false, false};

    /**
     * Set once in onCreate from the intent; initView reads it without a null check, so the
     * starting intent must carry this extra.
     */
    private UserDataBean.DataBean.BasicBean mBasic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_info);
        ButterKnife.bind(this);

        // The cast requires the "info" extra to be a BasicBean; an extra of another type throws
        // ClassCastException here.
        mBasic = (UserDataBean.DataBean.BasicBean) getIntent().getSerializableExtra("info");
        initView();
    }

    /**
     * Coded fields such as marriage, blood type, body type, degree, income, housing, smoking and
     * drinking are turned into labels only when non-null. Free-text fields such as college,
     * industry, department, race and religion are shown as they are, or as an empty string when
     * null.
     */
    private void initView() {
        // A null nickname becomes an empty string, so the view is cleared rather than left with
        // the layout's text.
        mTvInfoOne.setText(mBasic.getNick_name() != null ? mBasic.getNick_name() : "");
        // Gender "0" is shown directly as 男 (male); every other code is passed to InfoUtil.getSex.
        mTvInfoTwo.setText("0".equals(mBasic.getGender()) ? "男" : InfoUtil.getSex(mBasic.getGender()));
        mTvInfoThree.setText(mBasic.getIs_marriage() != null ? InfoUtil.getIsMarriage(mBasic.getIs_marriage()) : "");

        // The date is written only when none of year, month or day is "0". For example, 1990, 5
        // and 12 give "1990-5-12", while a day of "0" skips setText and leaves the layout's own
        // text.
        if (!"0".equals(mBasic.getBirthyear()) && !"0".equals(mBasic.getBirthmonth()) && !"0".equals(mBasic.getBirthday())) {
            mTvInfoFour.setText(mBasic.getBirthyear() + "-" + mBasic.getBirthmonth() + "-" + mBasic.getBirthday());
        }

        //血型
        mTvInfoFive.setText(mBasic.getBlood() != null ? InfoUtil.getBlood(mBasic.getBlood()) : "");
        //出生地
        mTvInfoSix.setText(mBasic.getBirthprovince() + " " + mBasic.getBirthcity());
        //常驻地
        mTvInfoSeven.setText(mBasic.getResideprovince() + " " + mBasic.getResidecity());
        //身高
        if (mBasic.getHeight() != null && !"".equals(mBasic.getHeight()) && !"0".equals(mBasic.getHeight())) {
            // The unit is added only when the height is non-null, non-empty and not "0". For
            // example, "170" shows "170cm", while "0" or "" clears the view.
            mTvInfoEight.setText(mBasic.getHeight() + "cm");
        } else {
            mTvInfoEight.setText("");
        }
        //体重
        if (mBasic.getWeight() != null && !"".equals(mBasic.getWeight()) && !"0".equals(mBasic.getWeight())) {
            // Same rule as height: "60" shows "60kg", and a null, empty or "0" weight clears the
            // view.
            mTvInfoNine.setText(mBasic.getWeight() + "kg");
        } else {
            mTvInfoNine.setText("");
        }
        //体型
        mTvInfoTen.setText(mBasic.getSomatotype() != null ? InfoUtil.getSomatoType(mBasic.getSomatotype()) : "");
        //学历
        mTvInfoOneone.setText(mBasic.getDegree() != null ? InfoUtil.getDegree(mBasic.getDegree()) : "");
        //毕业类型
        mTvInfoDegreeType.setText(mBasic.getDegree_type() != null ? InfoUtil.getDegreeType(mBasic.getDegree_type()) : "");
        //毕业院校
        mTvInfoOnetwo.setText(mBasic.getCollege() != null ? mBasic.getCollege() : "");
        //年收入
        mTvInfoOnethree.setText(mBasic.getIncome() != null ? InfoUtil.getIncome(mBasic.getIncome()) : "");
        //住房情况
        mTvInfoOnefour.setText(mBasic.getHouse() != null ? InfoUtil.getHouse(mBasic.getHouse()) : "");
        //所处行业
        mTvInfoOnefive.setText(mBasic.getIndustry() != null ? mBasic.getIndustry() : "");
        //所处部门
        mTvInfoOnesix.setText(mBasic.getDepartment() != null ? mBasic.getDepartment() : "");
        //所属民族
        mTvInfoOneseven.setText(mBasic.getRace() != null ? mBasic.getRace() : "");
        //宗教信仰
        mTvInfoOneeight.setText(mBasic.getReligion() != null ? mBasic.getReligion() : "");
        //是否吸烟
        mTvInfoOnenine.setText(mBasic.getIs_smoke() != null ? InfoUtil.getIsSmoke(mBasic.getIs_smoke()) : "");
        //是否饮酒
        mTvInfoOneten.setText(mBasic.getIs_drink() != null ? InfoUtil.getIs_drink(mBasic.getIs_drink()) : "");
    }

    /**
     * Switches on the clicked view's id; rl_back is the only case, and the binding passes that
     * view in.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back: //返回
                finish();
                break;
        }
    }
}
