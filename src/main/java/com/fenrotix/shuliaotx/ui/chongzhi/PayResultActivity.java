/*
 * Shows the result screen after a payment, a points exchange or an offline sign-up, driven
 * entirely by string extras in the launching intent. onCreate binds the views and reads result,
 * type, need and purpose. A switch on type then sets labels, row visibility and the back image.
 * After the switch, the status icon and the amount in mMomey2 are set for every type that got that
 * far. Both back controls just finish the activity.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;

public class PayResultActivity extends BaseActivity {

    RelativeLayout mRlBack;
    ImageView mPayResult;
    TextView mResult;
    TextView mMomey1;
    TextView mMomey2;
    TextView mMomey3;
    TextView mMomey4;
    RelativeLayout mRlMomey2;
    TextView mPurpose;
    ImageView mBack;
    TextView mGetCoin;

    private int PAYRESULT = 1213;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        final String result = intent.getStringExtra("result");
        String type = intent.getStringExtra("type");
        String need = intent.getStringExtra("need");
        String purpose = intent.getStringExtra("purpose");
        // If any of the four extras is absent, setup stops here and the inflated layout stays
        // unfilled, with no status, text or amount.
        if (result == null || type == null || need == null || purpose == null) return;

        // A type matching none of the cases skips all label setup but still reaches the icon and
        // amount lines after the switch.
        switch (type) {
            case "pay":
                mRlMomey2.setVisibility(View.GONE);
                mGetCoin.setVisibility(View.GONE);
                mMomey1.setText("金额");
                // In the pay branch the text depends only on purpose: an exact match of the
                // coin-purchase text, any purpose containing the VIP-purchase text, or anything
                // else. result shows only through the icon state set later.
                if ("购买熟了币".equals(purpose)) {
                    mBack.setBackgroundResource(R.drawable.fanhuichongzhiliebiao);
                    mResult.setText("支付成功");
                } else if (purpose.contains("购买VIP")) {
                    mBack.setBackgroundResource(R.drawable.fanhuigoumailiebiao);
                    mResult.setText("购买成功");
                } else {
                    // When FellowShipActivity's static action field holds an instance, its
                    // setState is called; the cast requires that field to hold a
                    // FellowShipActivity.
                    if (FellowShipActivity.action != null){
                        ((FellowShipActivity)FellowShipActivity.action).setState();
                    }
                    mResult.setText("支付成功");
                    mBack.setBackgroundResource(R.drawable.fanhuihuodongxiangqingye);
                }
                mPurpose.setText(purpose);
                break;
            case "coin":
                // Only result "1" counts as a successful exchange. Any other value, e.g. "0",
                // shows the second amount row, the have extra and the get-coin link.
                if ("1".equals(result)) {
                    mRlMomey2.setVisibility(View.GONE);
                    mGetCoin.setVisibility(View.GONE);
                    mResult.setText("积分兑换成功");
                } else {
                    String have = intent.getStringExtra("have");
                    mRlMomey2.setVisibility(View.VISIBLE);
                    mGetCoin.setVisibility(View.VISIBLE);
                    mResult.setText("积分兑换失败");
                    mMomey1.setText("活动所需积分");
                    mMomey3.setText("您的剩余积分");
                    mMomey4.setText(have + "");
                    mGetCoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PayResultActivity.this, IntroduceActivity.class);
                            intent.putExtra("index", "3");
                            startActivity(intent);
                        }
                    });
                }
                mBack.setBackgroundResource(R.drawable.fanhuihuodongxiangqingye);
                mPurpose.setText(purpose);
                break;
            case "offline":
                mRlMomey2.setVisibility(View.GONE);
                mGetCoin.setVisibility(View.GONE);
                mResult.setText("报名成功");
                mMomey1.setText("现场缴费金额");
                mPurpose.setText(purpose);
                mBack.setBackgroundResource(R.drawable.fanhuihuodongxiangqingye);
                break;
        }
        // Selected only when result is exactly "1"; "0" or an empty string leave the icon
        // unselected.
        mPayResult.setSelected("1".equals(result));
        // need fills the amount for every handled type, under whatever mMomey1 label the branch
        // set.
        mMomey2.setText(need);
    }

    /**
     * Reached through the binding's listeners on rl_back and back. Both ids close the screen, and
     * any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
