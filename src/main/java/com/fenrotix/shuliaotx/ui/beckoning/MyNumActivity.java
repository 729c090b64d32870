/*
 * Shows the user's badge number and chosen numbers for one activity, which is passed in as the
 * "action" extra. onCreate draws the activity picture and title, then starts a thread that calls
 * getNum. The callback parses the reply into mData and, on the UI thread, switches between the
 * number block (showNum) and a message line (showNull) according to the reply's code and status.
 * isLoading keeps getNum from overlapping itself.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.GetNumBean;
import com.fenrotix.shuliaotx.bean.ParticipatedBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.view.FluidLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的心动号码: my badge number for one activity and the numbers I chose, read from
 * api/activity/ilikeMember.
 */
public class MyNumActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate injects these views, so they are null before it runs.
     */
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.action_pic)
    RoundedImageView mActionPic;
    @BindView(R.id.action_name)
    TextView mActionName;
    @BindView(R.id.action_null)
    TextView mActionNull;
    @BindView(R.id.action_has)
    LinearLayout mActionHas;
    @BindView(R.id.num)
    TextView mMyNum;
    @BindView(R.id.flowlayout)
    FluidLayout mFlowlayout;

    /**
     * The activity passed in; its aid keys the request.
     */
    private ParticipatedBean.DataBean.ListBean mDataBean;
    /**
     * The last parsed reply. It is written on the OkHttp thread and read inside the runnable
     * posted to the UI thread.
     */
    private GetNumBean.DataBean mData;
    private String timestamp = "";
    /**
     * Set while a request is outstanding. Both callbacks clear it, so a later getNum call can run.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_num);
        ButterKnife.bind(this);
        mDataBean = (ParticipatedBean.DataBean.ListBean) getIntent().getSerializableExtra("action");
        // Without the extra nothing is shown or loaded, and the screen keeps its layout as
        // inflated.
        if (mDataBean != null) {
            // An empty picture address skips Glide and leaves the image view untouched.
            if (!TextUtils.isEmpty(mDataBean.getPic())) {
                Glide.with(this).load(mDataBean.getPic()).into(mActionPic);
            }
            mActionName.setText(mDataBean.getActivity_title() != null ? mDataBean.getActivity_title() : "");
            // Without an aid no request is made.
            if (mDataBean.getAid() != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getNum(mDataBean.getAid());
                    }
                }).start();
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * 我的心动号码
     */
    private void getNum(String aid) {
        // Drops a call while another is pending.
        if (isLoading) return;
        isLoading = true;

        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.putAll(MyApp.getHashMap());
        // sys_sign is computed over all earlier entries, so it must be put last.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/activity/ilikeMember", new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // A failure only resets the flag and reports the error; the screen shows nothing
                // new.
                isLoading = false;
                MobclickAgent.reportError(MyNumActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("我的心动号码 str" + str);
                call.cancel();
                isLoading = false;
                // An empty body leaves the screen unchanged.
                if (!"".equals(str)) {
                    JsonElement code = null;
                    try {
                        code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                    }
                    // A body that cannot be parsed, or one with no code, ends here with no
                    // message.
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("我的心动号码 code=" + code.toString());
                    // toString keeps JSON quoting, so these cases match only numeric codes. A
                    // numeric 6006 matches, while "6006" in quotes goes to default.
                    switch (code.toString()) {
                        case "200":
                            try {
                                GetNumBean getNumBean = new Gson().fromJson(str, GetNumBean.class);
                                mData = getNumBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Without a status nothing changes. Statuses other than 0,
                                        // 1 and 2 are ignored as well.
                                        if (mData == null || mData.getStatus() == null) {
                                            return;
                                        }
                                        switch (mData.getStatus()) {
                                            case "0":
                                                // A number was handed out but no choice is made yet.
                                                showNum(mData.getMynum(), null);
                                                mActionNull.setVisibility(View.VISIBLE);
                                                mActionNull.setText("你还没有填写心动号码");
                                                break;
                                            case "1":
                                                // Status 1 takes both numbers from result. A missing
                                                // result leaves the view as it was.
                                                if (mData.getResult() != null) {
                                                    showNum(mData.getResult().getMynum(), mData.getResult().getChoice());
                                                }
                                                break;
                                            case "2":
                                                showNull("尚未发放胸牌号码");
                                                break;
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(MyNumActivity.this);
                                }
                            });
                            break;
                        case "6006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNull("心动互选还没开始");
                                }
                            });
                            break;
                        case "6010":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNull("未参与本次活动的互选环节");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNull("获取心动号码失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Shows my number ("12号") and one blue label per chosen number ("3号、", "7号").
     */
    private void showNum(String mynum, List<String> choice) {
        mActionHas.setVisibility(View.VISIBLE);
        mActionNull.setVisibility(View.GONE);
        // A null number shows an empty label instead of "null号".
        mMyNum.setText(mynum != null ? mynum + "号" : "");
        // Old labels are removed, so repeated calls do not stack them.
        mFlowlayout.removeAllViews();
        if (choice != null) {
            for (int i = 0; i < choice.size(); i++) {
                TextView viewButton = new TextView(this);
                // The last label has no "、" separator. Choices 3 and 7 therefore read "3号、" and
                // then "7号".
                if (i == choice.size() - 1) {
                    viewButton.setText(choice.get(i) + "号");
                } else {
                    viewButton.setText(choice.get(i) + "号、");
                }
                viewButton.setTextColor(Color.parseColor("#44b1f6"));
                viewButton.setTextSize(15);
                mFlowlayout.addView(viewButton);
            }
        }
    }

    /**
     * Hides the number block and shows the text in its place. Every state without a number uses
     * this.
     */
    private void showNull(String text) {
        mActionHas.setVisibility(View.GONE);
        mActionNull.setVisibility(View.VISIBLE);
        mActionNull.setText(text);
    }
}
