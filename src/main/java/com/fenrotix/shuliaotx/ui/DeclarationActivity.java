/*
 * Lets the user edit a set of preference answers stored in a MeInfoBean.DataBean.XfxyBean passed
 * in through the "infoxfxy" extra, then posts them to "api/accounts/opSaveInfoxfxy". Seven
 * single-choice answers come from option pickers built from string-array resources, while the two
 * list answers (xczd and zkzt) are edited in ValueTAActivity and come back through
 * onActivityResult. Every edit writes straight into the shared mXfxy bean; initView redraws the
 * screen from it and setInfo turns its two lists into the JSON text that the save request sends.
 * On a 200 response the edited bean goes back to the caller with result code 151 and the screen
 * closes.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MeInfoBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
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

/**
 * Holds a single mXfxy for the screen's lifetime; picker callbacks, onActivityResult and
 * saveInfoXfxy all read or change that same bean.
 */
public class DeclarationActivity extends BaseActivity {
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
    /**
     * Bean received from the starting intent and edited in place; it is null if the extra was not
     * supplied, and initView and setInfo check for that.
     */
    private MeInfoBean.DataBean.XfxyBean mXfxy;
    @BindView(R.id.rl_get_along)
    RelativeLayout mRlGetAlong;
    @BindView(R.id.rl_my_advantage)
    RelativeLayout mRlMyAdvantage;
    /**
     * Result code that ValueTAActivity must return for onActivityResult to accept its data.
     */
    private int PERSON_RESULT = 1001;
    /**
     * One request code serves both list editors; the "type" extra in the returned data tells xczd
     * and zkzt apart.
     */
    private int XCZD_REQUEST = 1010;
    /**
     * Result code sent back to the caller after a successful save.
     */
    private int XFXY_RESULT = 151;
    @BindView(R.id.mAdvantage01)
    TextView mAdvantage01;
    @BindView(R.id.mAdvantage02)
    TextView mAdvantage02;
    @BindView(R.id.mAdvantage03)
    TextView mAdvantage03;
    @BindView(R.id.mMyAdvantage)
    TextView mMyAdvantage;
    @BindView(R.id.mGetAlong01)
    TextView mGetAlong01;
    @BindView(R.id.mGetAlong02)
    TextView mGetAlong02;
    @BindView(R.id.mGetAlong03)
    TextView mGetAlong03;
    /**
     * The three advantage views, filled by position from the zkzt list.
     */
    private List<TextView> mTextViewList = new ArrayList<>();
    /**
     * The three get-along views, filled by position from the xczd list; initView loops over both
     * lists with one index, so they must stay the same length.
     */
    private List<TextView> mGetAlongList = new ArrayList<>();
    private String mInfo;

    /**
     * JSON array text for the request, built by setInfo; it stays "" when the matching list is
     * null or empty.
     */
    private String xczd = "";
    private String zkzt = "";
    /**
     * Milliseconds since the epoch as a decimal string, refreshed on every save call.
     */
    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
        // Views must be bound before they are put into the lists below; otherwise the lists would
        // hold nulls.
        ButterKnife.bind(this);

        // The lists are filled before initView runs, because initView walks them to hide and show
        // entries.
        mTextViewList.add(mAdvantage01);
        mTextViewList.add(mAdvantage02);
        mTextViewList.add(mAdvantage03);

        mGetAlongList.add(mGetAlong01);
        mGetAlongList.add(mGetAlong02);
        mGetAlongList.add(mGetAlong03);

        mXfxy = (MeInfoBean.DataBean.XfxyBean) getIntent().getSerializableExtra("infoxfxy");
        // initView fills the views and setInfo builds the request strings; both return without
        // effect on a null bean, leaving the default empty texts.
        initView();
        setInfo();
    }

    // Builds JSON array strings of the xczd and zkzt lists for the save request
    private void setInfo() {
        // Reset first so a list that has since become empty sends "" instead of its old JSON.
        xczd = "";
        zkzt = "";
        if (mXfxy != null && mXfxy.getXczd() != null && mXfxy.getXczd().size() > 0) {
            // A single entry needs both brackets at once, because the loop below only closes the
            // array on an index above zero.
            if (mXfxy.getXczd().size() == 1) {
                xczd = "[\"" + mXfxy.getXczd().get(0) + "\"]";
            } else {
                // Worked trace for ["a","b","c"]: i=0 gives ["a", then i=1 gives ["a","b", and i=2
                // gives ["a","b","c"]. Entries are wrapped in quotes exactly as they are, with no
                // escaping.
                for (int i = 0; i < mXfxy.getXczd().size(); i++) {
                    if (i == 0) {
                        xczd = "[\"" + mXfxy.getXczd().get(0) + "\",";
                    } else if (i == mXfxy.getXczd().size() - 1) {
                        xczd = xczd + "\"" + mXfxy.getXczd().get(i) + "\"]";
                    } else {
                        xczd = xczd + "\"" + mXfxy.getXczd().get(i) + "\",";
                    }
                }
            }
        }

        // Same construction as for xczd, applied to the zkzt list.
        if (mXfxy != null && mXfxy.getZkzt() != null && mXfxy.getZkzt().size() > 0) {
            if (mXfxy.getZkzt().size() == 1) {
                zkzt = "[\"" + mXfxy.getZkzt().get(0) + "\"]";
            } else {
                for (int i = 0; i < mXfxy.getZkzt().size(); i++) {
                    if (i == 0) {
                        zkzt = "[\"" + mXfxy.getZkzt().get(0) + "\",";
                    } else if (i == mXfxy.getZkzt().size() - 1) {
                        zkzt = zkzt + "\"" + mXfxy.getZkzt().get(i) + "\"]";
                    } else {
                        zkzt = zkzt + "\"" + mXfxy.getZkzt().get(i) + "\",";
                    }
                }
            }
        }
    }

    /**
     * Redraws the whole screen from mXfxy. It is called again after a list editor returns, so it
     * must handle lists that have shrunk.
     */
    private void initView() {
        if (mXfxy != null) {
            // Null answers are shown as empty text, so a value cleared earlier does not stay on
            // screen.
            mTvInfoOne.setText(mXfxy.getGyxh() != null ? mXfxy.getGyxh() : "");
            mTvInfoTwo.setText(mXfxy.getWtbj() != null ? mXfxy.getWtbj() : "");
            mTvInfoThree.setText(mXfxy.getSfgx() != null ? mXfxy.getSfgx() : "");
            mTvInfoFour.setText(mXfxy.getHltd() != null ? mXfxy.getHltd() : "");
            mTvInfoFive.setText(mXfxy.getJjzk() != null ? mXfxy.getJjzk() : "");
            mTvInfoSix.setText(mXfxy.getJtgn() != null ? mXfxy.getJtgn() : "");
            mTvInfoSeven.setText(mXfxy.getXfg() != null ? mXfxy.getXfg() : "");

            // Hide all six list views before showing any, so that entries from a longer earlier
            // list disappear when the new list is shorter.
            for (int i = 0; i < mTextViewList.size(); i++) {
                mTextViewList.get(i).setVisibility(View.GONE);
                mGetAlongList.get(i).setVisibility(View.GONE);
            }
            // Each xczd entry shows the get-along view at the same index; a two-entry list leaves
            // the third view hidden.
            if (mXfxy.getXczd() != null && mXfxy.getXczd().size() > 0) {
                for (int i = 0; i < mXfxy.getXczd().size(); i++) {
                    mGetAlongList.get(i).setVisibility(View.VISIBLE);
                    mGetAlongList.get(i).setText(mXfxy.getXczd().get(i));
                }
            }

            // zkzt entries go to the advantage views in the same positional way.
            if (mXfxy.getZkzt() != null && mXfxy.getZkzt().size() > 0) {
                for (int i = 0; i < mXfxy.getZkzt().size(); i++) {
                    mTextViewList.get(i).setVisibility(View.VISIBLE);
                    mTextViewList.get(i).setText(mXfxy.getZkzt().get(i));
                }
            }
        }

    }

    /**
     * One handler serves every clickable row; ButterKnife routes the listed ids here.
     */
    @OnClick({R.id.rl_back, R.id.save, R.id.info_one, R.id.info_two, R.id.info_three, R.id.info_four, R.id.info_five, R.id.info_six, R.id.info_seven, R.id.rl_get_along, R.id.rl_my_advantage})
    public void onClick(View view) {
        // Built on every click but only launched by the two list rows, which add a "type" extra so
        // ValueTAActivity knows which list to edit.
        Intent intent = new Intent(DeclarationActivity.this, ValueTAActivity.class);

        switch (view.getId()) {
            case R.id.rl_back:
                // Passes DialogUtil two actions: one only finishes the screen, and the other
                // starts the save, which finishes the screen itself only after a 200 response.
                DialogUtil.showDialog4(DeclarationActivity.this, "取消", "确定", "当前还没有保存，确定保存", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        saveInfoXfxy();
                    }
                });
                break;
            case R.id.save:
                // Runs the save on a fresh thread; the response handling below moves its UI work
                // back with runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        saveInfoXfxy();
                    }
                }).start();
                break;
            case R.id.rl_get_along:
                // The returned data is expected to carry the same "type" value, which
                // onActivityResult uses to choose the list to replace.
                intent.putExtra("type", "xczd");
                startActivityForResult(intent, XCZD_REQUEST);
                break;

            case R.id.rl_my_advantage:
                intent.putExtra("type", "zkzt");
                startActivityForResult(intent, XCZD_REQUEST);
                break;

            case R.id.info_one:
                // Copies the resource array into a list because the picker takes a List and the
                // callback maps the chosen index back to its text.
                final List<String> childList = new ArrayList<>();
                String[] tvInfoOne = getResources().getStringArray(R.array.关于小孩);
                for (int i = 0; i < tvInfoOne.length; i++) {
                    childList.add(tvInfoOne[i]);
                }

                // options1 is the index picked in the one-level picker; options2 and options3 are
                // not used.
                OptionsPickerView pvOptions = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Updates both the label and the bean, so the value is shown right away
                        // and also sent on the next save.
                        mTvInfoOne.setText(childList.get(options1));
                        mXfxy.setGyxh(childList.get(options1));
                    }
                });

                pvOptions.setPicker(childList);
                pvOptions.show();
                break;
            case R.id.info_two:

                // This case and the ones after it repeat the pattern of the first picker, each
                // with its own string array, label and bean setter.
                final List<String> moveList = new ArrayList<>();
                String[] tvInfoTwo = getResources().getStringArray(R.array.为TA搬家吗);
                for (int i = 0; i < tvInfoTwo.length; i++) {
                    moveList.add(tvInfoTwo[i]);
                }

                OptionsPickerView pvOptions2 = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvInfoTwo.setText(moveList.get(options1));
                        mXfxy.setWtbj(moveList.get(options1));
                    }
                });

                pvOptions2.setPicker(moveList);
                pvOptions2.show();
                break;
            case R.id.info_three:

                final List<String> nexusList = new ArrayList<>();
                String[] tvInfoThree = getResources().getStringArray(R.array.双方关系);
                for (int i = 0; i < tvInfoThree.length; i++) {
                    nexusList.add(tvInfoThree[i]);
                }

                OptionsPickerView pvOptions3 = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvInfoThree.setText(nexusList.get(options1));
                        mXfxy.setSfgx(nexusList.get(options1));
                    }
                });

                pvOptions3.setPicker(nexusList);
                pvOptions3.show();
                break;
            case R.id.info_four:

                final List<String> attitudeList = new ArrayList<>();
                String[] tvInfoFour = getResources().getStringArray(R.array.婚恋态度);
                for (int i = 0; i < tvInfoFour.length; i++) {
                    attitudeList.add(tvInfoFour[i]);
                }

                OptionsPickerView pvOptions4 = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvInfoFour.setText(attitudeList.get(options1));
                        mXfxy.setHltd(attitudeList.get(options1));
                    }
                });

                pvOptions4.setPicker(attitudeList);
                pvOptions4.show();
                break;
            case R.id.info_five:

                final List<String> incomeList = new ArrayList<>();
                String[] tvInfoFive = getResources().getStringArray(R.array.经济状况);
                for (int i = 0; i < tvInfoFive.length; i++) {
                    incomeList.add(tvInfoFive[i]);
                }

                OptionsPickerView pvOptions5 = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvInfoFive.setText(incomeList.get(options1));
                        mXfxy.setJjzk(incomeList.get(options1));
                    }
                });

                pvOptions5.setPicker(incomeList);
                pvOptions5.show();
                break;
            case R.id.info_six:

                final List<String> familyList = new ArrayList<>();
                String[] tvInfoSix = getResources().getStringArray(R.array.家庭观念);
                for (int i = 0; i < tvInfoSix.length; i++) {
                    familyList.add(tvInfoSix[i]);
                }

                OptionsPickerView pvOptions6 = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvInfoSix.setText(familyList.get(options1));
                        mXfxy.setJtgn(familyList.get(options1));
                    }
                });

                pvOptions6.setPicker(familyList);
                pvOptions6.show();
                break;
            case R.id.info_seven:

                final List<String> consumeList = new ArrayList<>();
                String[] tvInfoSeven = getResources().getStringArray(R.array.消费观);
                for (int i = 0; i < tvInfoSeven.length; i++) {
                    consumeList.add(tvInfoSeven[i]);
                }

                OptionsPickerView pvOptions7 = OptionsPickerViewUtil.getOptionsPickerView(DeclarationActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvInfoSeven.setText(consumeList.get(options1));
                        mXfxy.setXfg(consumeList.get(options1));
                    }
                });

                pvOptions7.setPicker(consumeList);
                pvOptions7.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts results that match both the shared request code and PERSON_RESULT; any
        // other pair, including a cancelled editor, just logs and leaves the bean as it was.
        if (requestCode == XCZD_REQUEST && resultCode == PERSON_RESULT) {
            // data is only read inside this branch, where the matching result code shows the
            // editor sent an intent back.
            String type = data.getStringExtra("type");
            mInfo = data.getStringExtra("info");
            List<String> infolist = (List<String>) data.getSerializableExtra("infolist");
            // A type other than "xczd" or "zkzt" changes nothing, though the views are still
            // redrawn below.
            switch (type) {
                case "xczd":
                    mXfxy.setXczd(infolist);
                    break;
                case "zkzt":
                    mXfxy.setZkzt(infolist);
                    break;
            }
            // setInfo has to run after the list is replaced, or the next save would send the
            // previous JSON.
            initView();
            setInfo();
        } else {
            LogUtil.e("devtag", "ActivityResult resultCode error");
        }
    }

    /**
     * Sends the current bean and the prebuilt list strings as form fields. It reads mXfxy without
     * a null check, and it can run off the main thread, as it does from the save button.
     */
    private void saveInfoXfxy() {
        Date date = new Date();
        timestamp = date.getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        // Common parameters from MyApp are copied in first; the keys set after this replace any
        // that share a name.
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("gyxh", mXfxy.getGyxh());
        map.put("wtbj", mXfxy.getWtbj());
        map.put("sfgx", mXfxy.getSfgx());
        map.put("hltd", mXfxy.getHltd());
        map.put("jjzk", mXfxy.getJjzk());
        map.put("jtgn", mXfxy.getJtgn());
        map.put("xfg", mXfxy.getXfg());

        // These two values come from setInfo, not from the bean, so they match the lists only if
        // setInfo ran after the most recent list change.
        map.put("xczd", xczd);
        map.put("zkzt", zkzt);

        // The signature is computed from the map as filled so far, so it must stay the last entry
        // added; a field added after it would not be covered.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/accounts/opSaveInfoxfxy", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("devtag", e.getMessage());
                // Cancelling here has no effect on an exchange that has already ended; it only
                // ensures the call is finished.
                call.cancel();
                MobclickAgent.reportError(DeclarationActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; str is the single copy used below.
                String str = response.body().string();
                LogUtil.d("修改幸福宣言 str=" + str);
                call.cancel();
                // An empty body is skipped silently, with no toast and no result set.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    Log.d("devtag", "修改幸福宣言 code=" + code.toString());
                    // Gson's JsonElement.toString renders a number as 200 but a JSON string as
                    // "200" with its quotes, so only a numeric code matches these cases.
                    switch (code.toString()) {
                        // Toast, setResult and finish touch the activity and its UI, so they are
                        // posted to the main thread, since OkHttp runs callbacks for asynchronous
                        // calls on a worker thread.
                        case "200":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("保存成功");
                                    Intent intent = new Intent();
                                    // The result key is "Infoxfxy", capitalised unlike the
                                    // incoming "infoxfxy" extra, so the caller has to read this
                                    // exact key.
                                    intent.putExtra("Infoxfxy", mXfxy);
                                    setResult(XFXY_RESULT, intent);
                                    finish();
                                }
                            });
                            break;
                        // This code hands off to DialogUtil.loginFailure on the main thread and
                        // does not finish this screen.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(DeclarationActivity.this);
                                }
                            });
                            break;
                        // Any other code keeps the screen and its edits in place, so the user can
                        // save again.
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("保存失败，请重试");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }
}
