/*
 * Lets a user enter a badge number, a gender and up to six chosen numbers for one activity, and
 * submit them to the server. initView reads the activity passed in the "action" extra and fills
 * the header. initData then fetches the activity's state from "api/activity/ilikeMember" on a new
 * thread, and the response decides whether the input area or the mActionNull message shows and how
 * many number fields appear. On submit, onClick collects the field texts, the six-argument getNum
 * turns the non-empty ones into mLikenumbers, and getAction posts everything to
 * "api/activity/oplikeMembers". Both requests share the isLoading flag, so a request started while
 * the other is pending is dropped.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddNumActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.action_pic)
    RoundedImageView mActionPic;
    @BindView(R.id.action_name)
    TextView mActionName;
    @BindView(R.id.iv_boy)
    ImageView mIvBoy;
    @BindView(R.id.iv_girl)
    ImageView mIvGirl;
    @BindView(R.id.my_num)
    EditText mMyNum;
    @BindView(R.id.num_one)
    EditText mNumOne;
    @BindView(R.id.num_two)
    EditText mNumTwo;
    @BindView(R.id.num_three)
    EditText mNumThree;
    @BindView(R.id.num_four)
    EditText mNumFour;
    @BindView(R.id.num_five)
    EditText mNumFive;
    @BindView(R.id.num_six)
    EditText mNumSix;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.record)
    TextView mRecord;
    @BindView(R.id.start)
    LinearLayout mStart;
    @BindView(R.id.action_null)
    TextView mActionNull;
    @BindView(R.id.boy)
    LinearLayout mBoy;
    @BindView(R.id.girl)
    LinearLayout mGirl;
    /**
     * Holds the six number fields in order one to six, added by addView. setViewCount and setNum
     * index into this list, so it stays empty until addView runs.
     */
    private List<EditText> mEditTexts = new ArrayList<>();
    /**
     * Holds the activity record from the "action" intent extra. When it or its aid is null, no
     * fetch runs and the submit and record clicks do nothing.
     */
    private ParticipatedBean.DataBean.ListBean mDataBean;
    /**
     * Holds the data of the last status response with code 200. It is written on the OkHttp
     * callback thread and read inside the runnable posted to the UI thread.
     */
    private GetNumBean.DataBean mData;
    /**
     * Holds the milliseconds since the epoch as text. It is regenerated before each request and
     * sent as the "timestamp" parameter.
     */
    private String timestamp = "";
    /**
     * Set to true before a request is sent, and cleared in both callbacks and in onDestroy. While
     * it is true, getNum(String) and getAction return at once without sending anything.
     */
    private boolean isLoading = false;
    /**
     * Holds "1" or "2" from the boy/girl toggle; setNum resets it to "1".
     */
    private String mGender = "";
    /**
     * Holds the chosen numbers as bracketed, quoted array text, built by the six-argument getNum,
     * or "" when no number field is filled. Submit refuses to post while it is "".
     */
    private String mLikenumbers = "";
    /**
     * Scratch list reused by the six-argument getNum and cleared on every call.
     */
    private List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_num);
        // Must run before initView, because initView and setNum use the bound view fields, which
        // are null until binding.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // At this point mEditTexts is still empty, so this call only selects boy and clears the
        // badge field. Later calls, after a successful submit, also clear the six number fields.
        setNum();
        mDataBean = (ParticipatedBean.DataBean.ListBean) getIntent().getSerializableExtra("action");
        if (mDataBean != null) {
            if (!TextUtils.isEmpty(mDataBean.getPic())) {
                // With a null or empty picture URL, mActionPic keeps its layout image.
                Glide.with(AddNumActivity.this).load(mDataBean.getPic()).into(mActionPic);
            }
            mActionName.setText(mDataBean.getActivity_title() != null ? mDataBean.getActivity_title() : "");
        }
        // The list is filled only here, after setNum has run, so the clearing loop in setNum is
        // skipped on this first pass.
        addView();
    }

    /**
     * Resets the form to its starting state: boy selected, gender "1", and the badge field and
     * every registered number field emptied. It is called at start and after a successful submit.
     */
    private void setNum() {
        mIvBoy.setSelected(true);
        mIvGirl.setSelected(false);
        mGender = "1";
        mMyNum.setText("");
        if (mEditTexts != null && mEditTexts.size() != 0) {
            for (int i = 0; i < mEditTexts.size(); i++) {
                mEditTexts.get(i).setText("");
            }
        }
    }

    private void addView() {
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

    private void initData() {
        if (mDataBean != null && mDataBean.getAid() != null) {
            // The fetch starts on a plain thread. OkHttp delivers its callbacks on its own thread,
            // which is why every view change below goes through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getNum(mDataBean.getAid());
                }
            }).start();
        }
    }

    /**
     * Asks the server for this activity's state, and the response code picks how the screen is
     * shown. It returns at once while another request holds isLoading.
     */
    private void getNum(String aid) {
        if (isLoading) {//如果正在加载数据 就返回
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.putAll(MyApp.getHashMap());
        // sys_sign is computed from the map as filled up to this point, so it covers timestamp,
        // aid and the shared MyApp parameters. Anything put into the map after this line would not
        // be seen by getSys_sign.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/activity/ilikeMember", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Clearing the flag here lets a later fetch or submit go ahead after a network
                // failure.
                isLoading = false;
                MobclickAgent.reportError(AddNumActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread. An empty body skips every branch, so
                // the screen stays as laid out and only isLoading changes.
                String str = response.body().string();
                LogUtil.d("互选状态 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    JsonElement element = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("互选状态 code=" + element.toString());
                    // The switch compares the JSON text of "code". A numeric 200 prints as 200 and
                    // matches, but a quoted string "200" would print with its quotes and fall to
                    // default.
                    switch (element.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                GetNumBean bean = gson.fromJson(str, GetNumBean.class);
                                mData = bean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mData != null && mData.getStatus() != null) {
                                            // Example: status "0" with hx_count "3" shows the
                                            // input area, and setViewCount(3) reveals num_one to
                                            // num_three.
                                            if ("0".equals(mData.getStatus())) {//status 为 0 时按 hx_count 显示号码输入框
                                                mStart.setVisibility(View.VISIBLE);
                                                mActionNull.setVisibility(View.GONE);
                                                setViewCount(Integer.parseInt(mData.getHx_count()));
                                            } else {
                                                mStart.setVisibility(View.VISIBLE);
                                                mActionNull.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mStart.setVisibility(View.VISIBLE);
                                            mActionNull.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // Code 6006 hides the input area and shows mActionNull with whatever text
                        // it already has. Code 6008 below does the same but also replaces that
                        // text.
                        case "6006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStart.setVisibility(View.GONE);
                                    mActionNull.setVisibility(View.VISIBLE);
                                }
                            });
                            break;
                        case "6008":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStart.setVisibility(View.GONE);
                                    mActionNull.setVisibility(View.VISIBLE);
                                    mActionNull.setText("本活动已结束互选");
                                }
                            });
                            break;
                        // Codes 6011, 6009 and 6010 only show a toast and leave the layout as it
                        // was.
                        case "6011"://心动号码不能重复
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动号码不能重复");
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
                        // Code 4000 and the default branch show the input area, as code 200 does,
                        // but reveal no number fields.
                        case "4000":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStart.setVisibility(View.VISIBLE);
                                    mActionNull.setVisibility(View.GONE);
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(AddNumActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mStart.setVisibility(View.VISIBLE);
                                    mActionNull.setVisibility(View.GONE);
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Posts the badge number, gender and chosen numbers for the given aid. On code 200 it clears
     * the form through setNum; every other code shows a toast or the login failure dialog.
     */
    private void getAction(String aid, String gender, String mynumber, String likenumbers) {
        if (isLoading) {//如果正在加载数据 就返回
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.put("gender", gender);
        map.put("mynumber", mynumber);
        map.put("likenumbers", likenumbers);
        map.putAll(MyApp.getHashMap());
        // As in the fetch, the signature is computed last, so gender, mynumber and likenumbers are
        // also in the map it is computed from.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/activity/oplikeMembers", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // The flag is cleared on failure too, so the user can tap submit again.
                isLoading = false;
                MobclickAgent.reportError(AddNumActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("组织者线下添加互选 str" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    JsonElement element = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("组织者线下添加互选 code=" + element.toString());
                    switch (element.toString()) {
                        case "200":
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("添加成功");
                                        // setNum keeps the header and aid, empties every field and
                                        // sets gender back to "1".
                                        setNum();
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case "4300":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("参数错误");
                                }
                            });
                            break;
                        case "6006":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("互选没开始");
                                }
                            });
                            break;
                        case "6009":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("重复添加");
                                }
                            });
                            break;
                        case "6011"://心动号码不能重复
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("心动号码重复");
                                }
                            });
                            break;
                        case "6008"://互选已结束
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("互选已结束");
                                }
                            });
                            break;
                        case "6007"://互选没结束
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("互选没结束");
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(AddNumActivity.this);
                                }
                            });
                            break;
                        // Any code not listed, including one sent as a quoted string, ends in the
                        // generic failure toast.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("添加失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    private void initEvent() {

    }

    /**
     * Click entry point, wired by AddNumActivity_ViewBinding for rl_back, boy, girl, submit and
     * record.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.boy:
                mIvBoy.setSelected(true);
                mIvGirl.setSelected(false);
                mGender = "1";
                break;
            case R.id.girl:
                mIvBoy.setSelected(false);
                mIvGirl.setSelected(true);
                mGender = "2";
                break;
            case R.id.submit:
                if (mDataBean != null && mDataBean.getAid() != null) {
                    String myNum = mMyNum.getText().toString().trim();
                    String one = mNumOne.getText().toString().trim();
                    String two = mNumTwo.getText().toString().trim();
                    String three = mNumThree.getText().toString().trim();
                    String four = mNumFour.getText().toString().trim();
                    String five = mNumFive.getText().toString().trim();
                    String six = mNumSix.getText().toString().trim();
                    // Must run before the checks below, because the emptiness test at the second
                    // check reads mLikenumbers, which this call rebuilds from the current fields.
                    // Without it, the value left from the previous submit would be tested.
                    getNum(one, two, three, four, five, six);
                    // The badge number is checked first, so when both the badge and the number
                    // fields are empty, only the badge toast shows.
                    if (myNum == null || "".equals(myNum)) {
                        ToastUtil.show("请填写胸牌号码");
                        return;
                    }
                    if ("".equals(mLikenumbers)) {
                        ToastUtil.show("至少选择一个心动号码");
                        return;
                    }
                    // The submit is dropped silently if the status fetch is still running, since
                    // getAction returns while isLoading is true.
                    getAction(mDataBean.getAid(), mGender, myNum, mLikenumbers);
                }
                break;
            case R.id.record:
                if (mDataBean != null && mDataBean.getAid() != null) {
                    // Opens AddRecordActivity for the same activity, passing its aid and title.
                    Intent intent = new Intent(this, AddRecordActivity.class);
                    intent.putExtra("aid", mDataBean.getAid());
                    intent.putExtra("title", mDataBean.getActivity_title());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds mLikenumbers from the six field texts. Nulls become "", empty entries are dropped,
     * and the rest are quoted and joined in field order. Example: "12", "", "7", "", "", "" leaves
     * the list [12, 7]; index 0 writes ["12", and the last index appends "7"], giving ["12","7"].
     * A single "5" gives ["5"], and all-empty fields give "".
     */
    private void getNum(String one, String two, String three, String four, String five, String six) {
        if (one == null) {
            one = "";
        }
        if (two == null) {
            two = "";
        }
        if (three == null) {
            three = "";
        }
        if (four == null) {
            four = "";
        }
        if (five == null) {
            five = "";
        }
        if (six == null) {
            six = "";
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.add(one);
        mList.add(two);
        mList.add(three);
        mList.add(four);
        mList.add(five);
        mList.add(six);
        for (int i = 0; i < mList.size(); i++) {
            if ("".equals(mList.get(i))) {
                // Removing an entry shifts the next one into index i, so i steps back to check
                // that entry. Without this step, the second of two empty entries in a row would be
                // skipped and kept.
                mList.remove(i);
                i--;
            }
        }
        if (mList != null && mList.size() != 0) {
            // One item needs its own branch, because the loop below writes the opening bracket at
            // index 0 and the closing bracket only at the last index; with one item both would be
            // index 0, and the bracket would never close.
            if (mList.size() == 1) {
                mLikenumbers = "[\"" + mList.get(0) + "\"]";
            } else {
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
        } else {
            mLikenumbers = "";
        }
    }

    /**
     * Makes the first num fields of mEditTexts visible and never hides any. Fields past num keep
     * their existing visibility. num must not exceed the six registered fields, because each field
     * is fetched by index.
     */
    private void setViewCount(int num) {
        for (int i = 0; i < num; i++) {
            mEditTexts.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading flag when the screen is destroyed.
        isLoading = false;
    }
}
