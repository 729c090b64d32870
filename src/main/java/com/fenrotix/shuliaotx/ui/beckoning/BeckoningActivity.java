/*
 * Shows a menu of rows for one event. What it shows depends on a serialized record in the "action"
 * extra and a role string in the "authStatus" extra. initView sets row visibility once, from the
 * record's is_huxuan value and the role. onClick, wired to every row by
 * BeckoningActivity_ViewBinding, opens the matching screen, picking participant or organizer
 * variants by role and passing either the record itself or its aid and title. initData and
 * initEvent are empty.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ParticipatedBean;

public class BeckoningActivity extends BaseActivity {

    RelativeLayout mRlBack;
    RelativeLayout mWriteNum;
    RelativeLayout mSeeResult;
    RelativeLayout mSeeDetails;
    ImageView mIvWriteNum;
    TextView mTvWriteNum;
    RelativeLayout mMyNum;
    RelativeLayout mSetState;
    TextView mNoOut;
    /**
     * Read in initView; onClick does nothing while it is null.
     */
    private ParticipatedBean.DataBean.ListBean mDataBean;
    /**
     * Overwritten in initView with the raw extra, which may be null; "0" and "1" are the only
     * roles initView and onClick act on.
     */
    private String mAuthStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beckoning);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        Intent intent = getIntent();
        mDataBean = (ParticipatedBean.DataBean.ListBean) intent.getSerializableExtra("action");
        mAuthStatus = intent.getStringExtra("authStatus");
        if (mDataBean != null) {
            if (mDataBean.getIs_huxuan() != null) {
                // Only "0" and "1" change anything; any other value, a null value or a null record
                // leaves every row at its layout visibility.
                switch (mDataBean.getIs_huxuan()) {
                    // For "0" only the mNoOut text is shown; the action rows keep whatever
                    // visibility the layout gives them.
                    case "0":
                        mNoOut.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        mNoOut.setVisibility(View.GONE);
                        if (mAuthStatus != null) {
                            // Role "0" shows my_num, write_num and see_result. Role "1" shows
                            // write_num, see_result, see_details and set_state, and relabels the
                            // write row. Any other role hides all five rows.
                            switch (mAuthStatus) {
                                case "0":
                                    mMyNum.setVisibility(View.VISIBLE);
                                    mWriteNum.setVisibility(View.VISIBLE);
                                    mSeeResult.setVisibility(View.VISIBLE);
                                    mSeeDetails.setVisibility(View.GONE);
                                    mSetState.setVisibility(View.GONE);
                                    mTvWriteNum.setText("填写心动号码");
                                    break;
                                case "1":
                                    mMyNum.setVisibility(View.GONE);
                                    mWriteNum.setVisibility(View.VISIBLE);
                                    mSeeResult.setVisibility(View.VISIBLE);
                                    mSeeDetails.setVisibility(View.VISIBLE);
                                    mSetState.setVisibility(View.VISIBLE);
                                    mTvWriteNum.setText("添加线下互选");
                                    break;
                                default:
                                    mMyNum.setVisibility(View.GONE);
                                    mWriteNum.setVisibility(View.GONE);
                                    mSeeResult.setVisibility(View.GONE);
                                    mSeeDetails.setVisibility(View.GONE);
                                    mSetState.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            // A null role hides all five rows, the same as an unknown role.
                            mMyNum.setVisibility(View.GONE);
                            mWriteNum.setVisibility(View.GONE);
                            mSeeResult.setVisibility(View.GONE);
                            mSeeDetails.setVisibility(View.GONE);
                            mSetState.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    public void onClick(View view) {
        // Every tap, the back row included, passes through these three checks: the role must be
        // non-null and non-empty, and a record must have been received.
        if (mAuthStatus != null) {
            if (!"".equals(mAuthStatus)) {
                if (mDataBean != null) {
                    // One Intent is built up front; each branch sets its own target class and
                    // extras, and the back branch leaves it unused.
                    Intent intent = new Intent();
                    switch (view.getId()) {
                        case R.id.rl_back:
                            finish();
                            break;
                        //填写心动号码 参与者 主办方 线下互选
                        case R.id.write_num:
                            // write_num opens the participant or organizer entry screen with the
                            // whole record; a role other than "0" or "1" makes the tap do nothing.
                            switch (mAuthStatus) {
                                // 0参与者
                                case "0":
                                    intent.setClass(this, ParticipantNumActivity.class);
                                    intent.putExtra("action", mDataBean);
                                    startActivity(intent);
                                    break;
                                //1主办方
                                case "1":
                                    intent.setClass(this, AddNumActivity.class);
                                    intent.putExtra("action", mDataBean);
                                    startActivity(intent);
                                    break;
                            }
                            break;
                        //查看活动结果
                        case R.id.see_result:
                            // see_result passes only the aid and title strings rather than the
                            // record, again choosing the screen by role.
                            switch (mAuthStatus) {
                                // 0参与者
                                case "0":
                                    intent.setClass(this, ParticipantResultActivity.class);
                                    intent.putExtra("aid", mDataBean.getAid());
                                    intent.putExtra("title",mDataBean.getActivity_title());
                                    startActivity(intent);
                                    break;
                                //1主办方
                                case "1":
                                    intent.setClass(this, OrganizerResultActivity.class);
                                    intent.putExtra("aid", mDataBean.getAid());
                                    intent.putExtra("title",mDataBean.getActivity_title());
                                    startActivity(intent);
                                    break;
                            }
                            break;
                        //查看活动详情
                        case R.id.see_details:
                            // see_details and set_state pass only the aid and open the same screen
                            // for either role, though initView shows these rows only for role "1".
                            intent.setClass(this, OrganizerDetailsActivity.class);
                            intent.putExtra("aid",mDataBean.getAid());
                            startActivity(intent);
                            break;
                        //我的心动号码
                        case R.id.my_num:
                            // my_num passes the whole record, as write_num does.
                            intent.setClass(this, MyNumActivity.class);
                            intent.putExtra("action", mDataBean);
                            startActivity(intent);
                            break;
                        //设置状态
                        case R.id.set_state:
                            intent.setClass(this, SetStateActivity.class);
                            intent.putExtra("aid", mDataBean.getAid());
                            startActivity(intent);
                            break;
                    }
                }
            }
        }
    }

    private void initData() {
    }

    private void initEvent() {
    }

}
