/*
 * Shows a verification screen with five items (phone, email, QQ, name, degree), each matched to an
 * entry in a server list by a type_id string: 1, 2, 3, 5 and 6, with 4 ignored. onCreate binds the
 * views and starts a thread that calls getVerifyCenter. That method signs and posts a request and,
 * on a 200 code, stores the returned list in mData and paints each item's icon and score text on
 * the UI thread. onClick reads mData to decide which verify screen to open. onActivityResult
 * writes back into mData and the icons, so later clicks see the new state without a reload.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.VerifyBean;
import com.fenrotix.shuliaotx.ui.verify.VerifyDegreeActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyNameActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyPhoneActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyQQActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VerifyActivity extends BaseActivity {

    /**
     * All views are null until ButterKnife.bind in onCreate fills them through
     * VerifyActivity_ViewBinding; of the arrow views only mNameNext and mDegreeNext are changed in
     * this class.
     */
    RelativeLayout mRlBack;
    TextView mTvVerifyPhone;
    ImageView mIvVerifyPhone;
    RelativeLayout mVerifyPhone;
    TextView mTvVerifyEmail;
    ImageView mIvVerifyEmail;
    RelativeLayout mVerifyEmail;
    TextView mTvVerifyQq;
    ImageView mIvVerifyQq;
    RelativeLayout mVerifyQq;
    TextView mTvVerifyName;
    ImageView mIvVerifyName;
    RelativeLayout mVerifyName;
    TextView mTvVerifyDegree;
    ImageView mIvVerifyDegree;
    RelativeLayout mVerifyDegree;
    ImageView mPhoneNext;
    ImageView mEmailNext;
    ImageView mQqNext;
    ImageView mNameNext;
    ImageView mDegreeNext;

    /**
     * One request code serves all five verify screens, and onActivityResult tells them apart only
     * by result code, so each child screen has to return the matching constant below for its
     * result to be applied.
     */
    private int VERIFY_REQUEST = 0;
    private int PHONE_RESULT = 73;
    private int EMAIL_RESULT = 146;
    private int QQ_RESULT = 219;
    private int NAME_RESULT = 365;
    private int DEGREE_RESULT = 438;

    /**
     * Null until the first 200 response; each entry carries a type_id, a state string and a score.
     * It is written from the network callback, read by onClick, and edited in place by
     * onActivityResult.
     */
    private List<VerifyBean.DataBean> mData;

    private String timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // Binding has to come before the load, since the response handler writes into the bound
        // views.
        ButterKnife.bind(this);

        // Nothing waits for this thread, so taps made before the list arrives find mData null and
        // do nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getVerifyCenter();
            }
        }).start();
    }

    /**
     * Every case except back acts only once mData is loaded. Phone, email and QQ always open their
     * screen and pass their entry's state as the "state" extra; if no entry has that type, no
     * extra is set, and if several do, the last one wins. Name and degree open only in certain
     * states.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_verify_degree:
                if (null != mData) {
                    for (int i = 0; i < mData.size(); i++) {
                        // Degree opens for state 0, 1 or 3 but not 2; for example an entry
                        // {type_id 6, state 2}, as set after a DEGREE_RESULT, makes this tap do
                        // nothing.
                        if ("6".equals(mData.get(i).getType_id()) && ("0".equals(mData.get(i).getState()) || "1".equals(mData.get(i).getState()) || "3".equals(mData.get(i).getState()))) {
                            intent.setClass(this, VerifyDegreeActivity.class);
                            startActivityForResult(intent, VERIFY_REQUEST);
                        }
                    }
                } else {
                    return;
                }
                break;
            case R.id.iv_verify_email:
                if (null != mData) {
                    intent.setClass(this, VerifyEmailActivity.class);
                    for (int i = 0; i < mData.size(); i++) {
                        if ("2".equals(mData.get(i).getType_id())) {
                            intent.putExtra("state", mData.get(i).getState());
                        }
                    }
                    startActivityForResult(intent, VERIFY_REQUEST);
                } else {
                    return;
                }
                break;
            case R.id.iv_verify_name:
                if (null != mData) {
                    for (int i = 0; i < mData.size(); i++) {
                        // Name opens only for state 0 or 3, so an entry in state 1 or 2 leaves the
                        // tap without effect.
                        if ("5".equals(mData.get(i).getType_id()) && ("0".equals(mData.get(i).getState()) || "3".equals(mData.get(i).getState()))) {
                            intent.setClass(this, VerifyNameActivity.class);
                            startActivityForResult(intent, VERIFY_REQUEST);
                        }
                    }
                } else {
                    return;
                }
                break;
            case R.id.iv_verify_phone:
                if (null != mData) {
                    intent.setClass(this, VerifyPhoneActivity.class);
                    for (int i = 0; i < mData.size(); i++) {
                        if ("1".equals(mData.get(i).getType_id())) {
                            intent.putExtra("state", mData.get(i).getState());
                        }
                    }
                    startActivityForResult(intent, VERIFY_REQUEST);
                } else {
                    return;
                }
                break;
            case R.id.iv_verify_qq:
                if (null != mData) {
                    intent.setClass(this, VerifyQQActivity.class);
                    for (int i = 0; i < mData.size(); i++) {
                        if ("3".equals(mData.get(i).getType_id())) {
                            intent.putExtra("state", mData.get(i).getState());
                        }
                    }
                    startActivityForResult(intent, VERIFY_REQUEST);
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * Phone, email and QQ results mark the icon selected and set the entry's state to 1, which the
     * next onClick passes on as the extra. Name and degree results switch to the daishenghei
     * image, hide the arrow and set state 2, which makes onClick ignore later taps on those items.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VERIFY_REQUEST && null != mData) {
            if (resultCode == PHONE_RESULT) {
                mIvVerifyPhone.setSelected(true);
                // mData can be null after the screen is rebuilt, before the new list arrives; the
                // result is then skipped here and the loaded list sets the icons.
                for (int i = 0; i < mData.size(); i++) {
                    if ("1".equals(mData.get(i).getType_id())) {
                        mData.get(i).setState("1");
                    }
                }
            } else if (resultCode == EMAIL_RESULT) {
                mIvVerifyEmail.setSelected(true);
                for (int i = 0; i < mData.size(); i++) {
                    if ("2".equals(mData.get(i).getType_id())) {
                        mData.get(i).setState("1");
                    }
                }
            } else if (resultCode == QQ_RESULT) {
                mIvVerifyQq.setSelected(true);
                for (int i = 0; i < mData.size(); i++) {
                    if ("3".equals(mData.get(i).getType_id())) {
                        mData.get(i).setState("1");
                    }
                }
            } else if (resultCode == NAME_RESULT) {
                mIvVerifyName.setImageResource(R.drawable.daishenghei);
                mNameNext.setVisibility(View.GONE);
                for (int i = 0; i < mData.size(); i++) {
                    if ("5".equals(mData.get(i).getType_id())) {
                        mData.get(i).setState("2");
                    }
                }
            } else if (resultCode == DEGREE_RESULT) {
                mIvVerifyDegree.setImageResource(R.drawable.daishenghei);
                mDegreeNext.setVisibility(View.GONE);
                for (int i = 0; i < mData.size(); i++) {
                    if ("6".equals(mData.get(i).getType_id())) {
                        mData.get(i).setState("2");
                    }
                }
            }
        }
    }

    /**
     * 认证中心
     */
    private void getVerifyCenter() {
        // Milliseconds since the epoch, as text; the field is written here and read nowhere else.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // sys_sign is computed from the map's contents at this point, so it is put last; a
        // parameter added after it would not be part of what the signature was computed from.
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));

        // Neither callback touches views directly; any screen change is posted through
        // runOnUiThread.
        PostUtil.onPost(this, "api/users/verifyCenter", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure mData keeps its old value, null on the first load, and since the load
                // is only started from onCreate, the items stay unresponsive for this activity
                // instance.
                call.cancel();
                //错误打印
                LogUtil.d("xie", e.getMessage());
                MobclickAgent.reportError(VerifyActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 获得返回数据
                final String str = response.body().string();
                LogUtil.d("xie", "认证中心 str" + str);
                // An empty body is ignored; any other text is parsed as a JSON object with a
                // "code" field.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object = parser.parse(str).getAsJsonObject();  //创建JsonObject对象
                    JsonElement codeJ = object.get("code"); //得到code
                    LogUtil.d("xie", "认证中心 code=" + codeJ.toString());
                    // toString gives the JSON text of the value, so a numeric 200 yields "200",
                    // while a string value would keep its quotes and fall to default.
                    switch (codeJ.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                // The whole body is mapped again, this time into VerifyBean, and
                                // its data list replaces mData before the UI pass.
                                VerifyBean bean = gson.fromJson(str, VerifyBean.class);

                                mData = bean.getData();
                                // The try covers parsing and posting this runnable; the runnable
                                // itself runs later on the UI thread, outside that try.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null == mData) {
                                            return;
                                        }
                                        for (int i = 0; i < mData.size(); i++) {
                                            if (null != mData.get(i)) {
                                                // Null entries and entries with a null type_id or
                                                // state are skipped, so their icons keep the
                                                // layout's look.
                                                if (null != mData.get(i).getType_id() && null != mData.get(i).getState()) {
                                                    switch (mData.get(i).getType_id()) {
                                                        case "1":
                                                            // Phone, email and QQ use the selected flag, true
                                                            // only for state 1 and false for any other state;
                                                            // the label is then built from the entry's score.
                                                            mIvVerifyPhone.setSelected("1".equals(mData.get(i).getState()));
                                                            mTvVerifyPhone.setText("认证即可获得" + mData.get(i).getScore() + "积分");
                                                            break;
                                                        case "2":
                                                            mIvVerifyEmail.setSelected("1".equals(mData.get(i).getState()));
                                                            mTvVerifyEmail.setText("认证即可获得" + mData.get(i).getScore() + "积分");
                                                            break;
                                                        case "3":
                                                            mIvVerifyQq.setSelected("1".equals(mData.get(i).getState()));
                                                            mTvVerifyQq.setText("认证即可获得" + mData.get(i).getScore() + "积分");
                                                            break;
                                                        // Type 4 has no item on this screen and changes
                                                        // nothing.
                                                        case "4":

                                                            break;
                                                        case "5":
                                                            // State 0 or 3 shows qurenzheng with the arrow, 1
                                                            // shows yirenzheng without it, and 2 shows
                                                            // daishenghei without it; any other state keeps the
                                                            // current image, but the score text is still set.
                                                            switch (mData.get(i).getState()) {
                                                                case "0":
                                                                case "3":
                                                                    mIvVerifyName.setImageResource(R.drawable.qurenzheng);
                                                                    mNameNext.setVisibility(View.VISIBLE);
                                                                    break;
                                                                case "1":
                                                                    mIvVerifyName.setImageResource(R.drawable.yirenzheng);
                                                                    mNameNext.setVisibility(View.GONE);
                                                                    break;
                                                                case "2":
                                                                    mIvVerifyName.setImageResource(R.drawable.daishenghei);
                                                                    mNameNext.setVisibility(View.GONE);
                                                                    break;
                                                            }
                                                            mTvVerifyName.setText("认证即可获得" + mData.get(i).getScore() + "积分");
                                                            break;
                                                        case "6":
                                                            switch (mData.get(i).getState()) {
                                                                case "0":
                                                                case "3":
                                                                    mIvVerifyDegree.setImageResource(R.drawable.qurenzheng);
                                                                    mDegreeNext.setVisibility(View.VISIBLE);
                                                                    break;
                                                                case "1":
                                                                    mIvVerifyDegree.setImageResource(R.drawable.yirenzheng);
                                                                    // Unlike the name item, a degree in state 1 keeps
                                                                    // its arrow visible, in line with onClick still
                                                                    // opening the degree screen for state 1.
                                                                    mDegreeNext.setVisibility(View.VISIBLE);
                                                                    break;
                                                                case "2":
                                                                    mIvVerifyDegree.setImageResource(R.drawable.daishenghei);
                                                                    mDegreeNext.setVisibility(View.GONE);
                                                                    break;
                                                            }
                                                            mTvVerifyDegree.setText("认证即可获得" + mData.get(i).getScore() + "积分");
                                                            break;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // Code 4343 shows DialogUtil's login failure dialog on the UI thread.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyActivity.this);
                                }
                            });
                            break;
                        // Other codes post a runnable with an empty body, so nothing on screen
                        // changes.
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

}
