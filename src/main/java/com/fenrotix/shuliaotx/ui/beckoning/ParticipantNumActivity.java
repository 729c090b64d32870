/*
 * Shows a participant the heart-pick state for one activity and lets them submit the numbers they
 * like. onCreate binds the views, reads the activity item from the intent and starts a status
 * request; the reply picks one of three layouts: the input form, the result list, or a not-yet
 * message. The submit button gathers the non-empty inputs into JSON-array text, asks for
 * confirmation, then posts it with the participant's own number. Both requests share the isLoading
 * flag, so only one runs at a time, and both post back to the UI thread before touching views.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.FluidLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 参加者 选择心动号码
 */
public class ParticipantNumActivity extends BaseActivity {
    /**
     * Holds the four result TextViews num1_1 to num4_4 in that order, filled by addTextView once
     * the views are bound.
     */
    private List<TextView> mTextViews = new ArrayList<>();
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
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.write)
    LinearLayout mWrite;
    @BindView(R.id.result)
    LinearLayout mResult;
    @BindView(R.id.flowlayout)
    FluidLayout mFlowlayout;

    @BindView(R.id.num)
    TextView mMyNum;
    @BindView(R.id.num1)
    EditText mNumOne;
    @BindView(R.id.num2)
    EditText mNumTwo;
    @BindView(R.id.num3)
    EditText mNumThree;
    @BindView(R.id.num4)
    EditText mNumFour;
    @BindView(R.id.num5)
    EditText mNumFive;
    @BindView(R.id.num6)
    EditText mNumSix;
    @BindView(R.id.submit)
    TextView mSubmit;

    @BindView(R.id.yournum)
    TextView mYourNum;
    @BindView(R.id.num1_1)
    TextView mNum1;
    @BindView(R.id.num2_2)
    TextView mNum2;
    @BindView(R.id.num3_3)
    TextView mNum3;
    @BindView(R.id.num4_4)
    TextView mNum4;


    /**
     * The six input boxes in order num1 to num6, so index i is box i+1; setViewCount relies on
     * this order.
     */
    private List<EditText> mEditTexts = new ArrayList<>();
    /**
     * Activity item passed in the intent under the key "action". Its aid is sent with both
     * requests, and its picture and title fill the header. It is null when the extra is absent,
     * and then no status request is made.
     */
    private ParticipatedBean.DataBean.ListBean mDataBean;
    /**
     * Data from the latest successful status reply; onClick reads the participant's own number
     * from it when submitting.
     */
    private GetNumBean.DataBean mData;
    /**
     * Request time in milliseconds as text, rewritten before every request so each signed map
     * carries a fresh value.
     */
    private String timestamp = "";
    /**
     * Participant's own number, taken from mData at submit time, or an empty string if the reply
     * had none.
     */
    private String mNum;
    /**
     * Serves two uses: the chosen numbers from a status "1" reply, or the non-empty numbers typed
     * into the form. setView always draws whatever it holds at that moment.
     */
    private List<String> mList;
    /**
     * True while a status or submit request is in flight. Both request methods return at once
     * while it is set, and each callback clears it.
     */
    private boolean isLoading = false;
    /**
     * JSON-array text of the liked numbers, built by the six-argument getNum, or an empty string
     * when none were typed.
     */
    private String mLikenumbers = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_num);
        // Binding must come before initView because the view lists are built from the bound
        // fields; initData in turn needs the mDataBean that initView reads from the intent.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        addTextView();
        addEditView();
        mDataBean = (ParticipatedBean.DataBean.ListBean) this.getIntent().getSerializableExtra("action");
        if (mDataBean != null) {
            // The picture is loaded only when its URL is non-empty, and a null title is shown as
            // empty text.
            if (!TextUtils.isEmpty(mDataBean.getPic())) {
                Glide.with(this).load(mDataBean.getPic()).into(mActionPic);
            }
            mActionName.setText(mDataBean.getActivity_title() != null ? mDataBean.getActivity_title() : "");
        }


    }

    private void initData() {
        if (mDataBean != null && mDataBean.getAid() != null) {
            // The status request is started from a new thread. Its results come back through the
            // okhttp callback, which posts every view change with runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getNum(mDataBean.getAid());
                }
            });
            thread.start();
        }
    }

    private void addTextView() {
        // Recreates the list if it is null; it is filled right after binding, so the entries are
        // the bound views.
        if (mTextViews == null) {
            mTextViews = new ArrayList<>();
        }
        mTextViews.add(mNum1);
        mTextViews.add(mNum2);
        mTextViews.add(mNum3);
        mTextViews.add(mNum4);
    }

    private void addEditView() {
        if (mEditTexts == null) {
            mEditTexts = new ArrayList<>();
        }
        mEditTexts.add(mNumOne);
        mEditTexts.add(mNumTwo);
        mEditTexts.add(mNumThree);
        mEditTexts.add(mNumFour);
        mEditTexts.add(mNumFive);
        mEditTexts.add(mNumSix);

    }

    private void initEvent() {

    }

    /**
     * 参加者互选状态
     */
    private void getNum(String aid) {
        // Dropped without any message if another request from this screen is still running.
        if (isLoading) return;
        isLoading = true;

        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.putAll(MyApp.getHashMap());
        // The signature is computed last, over every entry already in the map (timestamp, aid and
        // the common entries from MyApp), so any new parameter must be put before this line to be
        // covered.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/activity/ilikeMember", new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // On a network failure the flag is cleared so a later request can run, and the
                // error is reported to analytics; the screen itself is left unchanged.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(ParticipantNumActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string; an empty body ends handling with no change.
                String str = response.body().string();
                LogUtil.d("参加者互选状态 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    JsonElement code;
                    try {
                        // Unparsable JSON, or a reply without a code field, ends handling after
                        // logging.
                        code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    if (code == null) {
                        return;
                    }
                    LogUtil.d("参加者互选状态 code=" + code.toString());
                    // The switch compares the code's JSON text, so a numeric code 200 matches
                    // "200". A code sent as a JSON string would carry quotes and fall to the
                    // default branch, which does nothing.
                    switch (code.toString()) {
                        case "200":
                            try {
                                GetNumBean getNumBean = new Gson().fromJson(str, GetNumBean.class);
                                // mData is set here on the callback's thread and read later in the
                                // posted Runnable and by onClick.
                                mData = getNumBean.getData();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mData == null) {
                                            return;
                                        }
                                        if (mData.getStatus() == null) {
                                            return;
                                        }
                                        // Status picks the layout. "0" shows the input form with
                                        // the participant's number and as many input boxes as
                                        // hx_count. "1" shows the result area with the server's
                                        // chosen numbers. "2" hides both and shows the
                                        // not-yet-issued message. Any other status leaves the
                                        // views as they are.
                                        switch (mData.getStatus()) {
                                            case "0":
                                                mActionHas.setVisibility(View.VISIBLE);
                                                mLine.setVisibility(View.VISIBLE);
                                                mWrite.setVisibility(View.VISIBLE);
                                                mResult.setVisibility(View.GONE);
                                                mActionNull.setVisibility(View.GONE);
                                                mMyNum.setText(mData.getMynum() != null ? mData.getMynum() + "号" : "");
                                                // For example, hx_count "3" makes num1 to num3
                                                // visible through setViewCount.
                                                setViewCount(Integer.parseInt(mData.getHx_count()));

                                                break;
                                            case "1":
                                                mActionHas.setVisibility(View.VISIBLE);
                                                mLine.setVisibility(View.VISIBLE);
                                                mWrite.setVisibility(View.GONE);
                                                mResult.setVisibility(View.VISIBLE);
                                                mActionNull.setVisibility(View.GONE);
                                                // Without a result object the result area stays
                                                // visible but empty.
                                                if (mData.getResult() == null) {
                                                    return;
                                                }
                                                mYourNum.setText(mData.getResult().getMynum() != null ? mData.getResult().getMynum() + "号" : "");
                                                if (mList == null) {
                                                    mList = new ArrayList<>();
                                                }
                                                // The server's choices replace whatever mList held
                                                // before, so setView draws only them.
                                                mList.clear();
                                                mList.addAll(mData.getResult().getChoice());
                                                setView();
                                                break;
                                            case "2":
                                                mActionHas.setVisibility(View.GONE);
                                                mLine.setVisibility(View.GONE);
                                                mWrite.setVisibility(View.GONE);
                                                mResult.setVisibility(View.GONE);
                                                mActionNull.setVisibility(View.VISIBLE);

                                                mActionNull.setText("尚未发放胸牌号码");
                                                break;
                                        }

                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // The remaining codes only show a dialog or a fixed toast. 4343 goes to
                        // DialogUtil.loginFailure, and 6006 reveals the empty-state text without
                        // changing it.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(ParticipantNumActivity.this);
                                }
                            });
                            break;
                        case "6006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActionNull.setVisibility(View.VISIBLE);
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("添加失败");
                                }
                            });
                            break;
                        case "6007":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动互选还没结束,请稍候...");
                                }
                            });
                            break;
                        case "6008":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动互选已结束");
                                }
                            });
                            break;
                        case "6009":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("已经选择了心动号码");
                                }
                            });
                            break;
                        case "6010":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("未参与本次活动的互选环节");
                                }
                            });
                            break;
                        case "6011":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动号码不能重复");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }


    /**
     * 提交心动的人
     */
    private void onSubmit(String aid, final String mynumber, String likeNumbers) {
        // Shares the isLoading guard with the status request, so a submit made while the status
        // call is pending is ignored.
        if (isLoading) return;
        isLoading = true;

        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        // gender is always sent as "0"; mynumber and likenumbers carry the participant's own
        // number and the JSON-array text from mLikenumbers.
        map.put("gender", "0");
        map.put("mynumber", mynumber);//我的号码
        map.put("likenumbers", likeNumbers);//我喜欢的号码

        map.putAll(MyApp.getHashMap());
        // As in the status request, the signature is added after all other entries so it covers
        // them.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/activity/oplikeMembers", new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // A failed submit only clears the guard and reports the error; the form stays as
                // typed, so the user can submit again.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(ParticipantNumActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("提交心动的人 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    // Unlike the status request, the code is read without a guard, then matched as
                    // JSON text in the same way.
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("提交心动的人 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // On success the form is swapped for the result area. The
                                        // shown numbers come from mList, which still holds the
                                        // inputs gathered in onClick, and the own number comes
                                        // from the submitted value.
                                        mWrite.setVisibility(View.GONE);
                                        mResult.setVisibility(View.VISIBLE);

                                        mYourNum.setText(mynumber + "号");
                                        setView();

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
                                    DialogUtil.loginFailure(ParticipantNumActivity.this);
                                }
                            });
                            break;
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("添加失败");
                                }
                            });
                            break;
                        case "6006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动互选还没开始,请稍候...");
                                }
                            });
                            break;
                        case "6007":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动互选还没结束,请稍候...");
                                }
                            });
                            break;
                        case "6008":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动互选已结束");
                                }
                            });
                            break;
                        case "6009":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("已经选择了心动号码");
                                }
                            });
                            break;
                        case "6011":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动号码不能重复");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Handles the back and submit views. On submit the inputs are collected first, so the empty
     * check and the confirmation dialog see the current mLikenumbers.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                // The participant's own number comes from the last status reply.
                mNum = mData.getMynum();
                getNum(mNumOne.getText().toString().trim(), mNumTwo.getText().toString().trim(),
                        mNumThree.getText().toString().trim(), mNumFour.getText().toString().trim(),
                        mNumFive.getText().toString().trim(), mNumSix.getText().toString().trim());

                // A missing own number is sent as an empty string rather than null.
                if (mNum == null) {
                    mNum = "";
                }
                if ("".equals(mLikenumbers)) {
                    ToastUtil.show("至少选择一个心动号码");
                    return;
                }
                LogUtil.d("mLikenumbers=" + mLikenumbers);
                // The request is sent only from the dialog's confirm action; cancelling leaves the
                // form as typed.
                DialogUtil.showDialog(this, "取消", "确定", "提交后，将不能再修改!", new Runnable() {
                    @Override
                    public void run() {
                        onSubmit(mDataBean.getAid(), mNum, mLikenumbers);
                    }
                });

                break;
        }
    }

    /**
     * 我的心动的人的号码
     */
    private void setView() {
        // Old entries are cleared first, so a null or empty list leaves the area blank.
        mFlowlayout.removeAllViews();

        if (mList == null || mList.size() == 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            final TextView textView = new TextView(this);
            // Each number gets the 号 suffix, and all but the last also get a separator, so
            // ["3","7"] is drawn as "3号、" followed by "7号".
            if (i == mList.size() - 1) {
                textView.setText(mList.get(i) + "号");
            } else {
                textView.setText(mList.get(i) + "号、");
            }

            textView.setTextColor(Color.parseColor("#44b1f6"));
            textView.setTextSize(23);
            mFlowlayout.addView(textView);
        }

    }

    /**
     * 选出不为空的心动号码
     */
    private void getNum(String num1, String num2, String num3, String num4, String num5, String num6) {
        // Null inputs are turned into empty strings so the filter below treats them like blank
        // boxes.
        if (num1 == null) {
            num1 = "";
        }
        if (num2 == null) {
            num2 = "";
        }
        if (num3 == null) {
            num3 = "";
        }
        if (num4 == null) {
            num4 = "";
        }
        if (num5 == null) {
            num5 = "";
        }
        if (num6 == null) {
            num6 = "";
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Reuses mList, so any server choices held there are replaced by the typed numbers.
        mList.clear();

        mList.add(num1);
        mList.add(num2);
        mList.add(num3);
        mList.add(num4);
        mList.add(num5);
        mList.add(num6);

        for (int i = 0; i < mList.size(); i++) {
            if ("".equals(mList.get(i))) {
                // After index i is removed, the next element shifts into i, so i is stepped back
                // to check that element too.
                mList.remove(i);
                i--;
            }
        }

        // Inputs "3","","7","","","12" leave ["3","7","12"] and produce the text ["3","7","12"]
        // with each number in double quotes. One input "5" gives ["5"]. No input gives an empty
        // string, which onClick rejects.
        if (mList == null || mList.size() == 0) {
            mLikenumbers = "";
            return;
        }
        if (mList.size() == 1) {
            mLikenumbers = "[\"" + mList.get(0) + "\"]";
            return;
        }
        // With two or more numbers, the first opens the bracket, middle ones end with a comma and
        // the last closes it; for two numbers "1","2" this gives ["1","2"].
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                mLikenumbers = "[\"" + mList.get(i) + "\",";
            } else if (i == mList.size() - 1) {
                mLikenumbers = mLikenumbers + "\"" + mList.get(i) + "\"]";
            } else {
                mLikenumbers = mLikenumbers + "\"" + mList.get(i) + "\",";
            }
        }
    }

    /**
     * Shows the first count input boxes in mEditTexts order; boxes beyond count keep whatever
     * visibility the layout gave them.
     */
    private void setViewCount(int count) {
        for (int i = 0; i < count; i++) {
            mEditTexts.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the guard when the screen is destroyed.
        isLoading = false;
    }
}
