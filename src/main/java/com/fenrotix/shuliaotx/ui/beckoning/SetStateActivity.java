/*
 * Lets an organiser load, change and save two settings for the item named by the "aid" intent
 * extra: a count from 1 to 6 and a status of 1 or 2. On start, setHuXuan posts a type "0" request
 * whose reply fills both labels and the count and status fields. The two bottom pop-ups change
 * those fields from taps, and the confirm button sends them in a type "1" request, closing the
 * screen when the reply code is 200. setHuXuan signs the parameter map, and its isLoading flag
 * turns away a call made while another is still running. View changes made from the response
 * callback are posted through runOnUiThread.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.StatusBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SetStateActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.cont)
    TextView mCont;
    @BindView(R.id.state)
    TextView mState;
    @BindView(R.id.sure)
    TextView mSure;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Read from the intent in onCreate and sent as "aid"; if the extra is absent this stays null
     * and the confirm button does nothing.
     */
    public String mAid;
    private String timestamp = "";
    /**
     * Set true when a request starts and cleared in both callbacks; while true, setHuXuan returns
     * at once, so a confirm tap during the initial load is dropped.
     */
    private boolean isLoading = false;
    /**
     * "0" means no count chosen yet; otherwise it holds "1" to "6" from the pop-up or whatever
     * value the server returned.
     */
    private String count = "0";
    /**
     * "0" means no status chosen; the pop-up sets "1" or "2", and the load reply can set any of
     * the three.
     */
    private String status = "0";
    /**
     * Written on the callback thread from a type "0" reply and read later inside the posted UI
     * runnable.
     */
    private StatusBean.DataBean mDataBean;
    @BindView(R.id.set_count)
    RelativeLayout mSetCount;
    @BindView(R.id.set_state)
    RelativeLayout mSetState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_state);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing.
        mAid = getIntent().getStringExtra("aid");
        initData();
    }

    /**
     * onCreate runs on the main thread, so runOnUiThread runs the body at once; the "0" count and
     * status are placeholders, since a type "0" call only loads the saved values.
     */
    private void initData() {
        // 初始化互选状态
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setHuXuan(mAid, "0", "0", "0");
            }
        });
    }

    /**
     * The confirm branch checks aid, then count, then status, and stops at the first failure; with
     * count "3" and status "0" it shows the status prompt and sends nothing.
     */
    @OnClick({R.id.rl_back, R.id.set_count, R.id.set_state, R.id.sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.set_count:
                setCount();
                break;
            case R.id.set_state:
                setState();
                break;
            case R.id.sure:
                if (mAid == null) {
                    return;
                }
                if (count == null || "".equals(count) || "0".equals(count)) {
                    ToastUtil.show("请选择心动号码数");
                    return;
                }
                if (status == null || "".equals(status) || "0".equals(status)) {
                    ToastUtil.show("请设置互选状态");
                    return;
                }
                setHuXuan(mAid, "1", count, status);
                break;
        }
    }
    /**
     * Each call inflates a fresh pop-up and replaces mPopupWindow, so the row listeners below
     * always dismiss the pop-up that is on screen.
     */
    private void setCount() {
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_set_count,null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the focusable and outside-touch settings dismiss the pop-up
        // when the user taps outside it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Restores full window opacity after any dismissal, whether from a row tap or an outside
        // tap.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_set_state), Gravity.BOTTOM, 0, 0);
        // Dims the activity to 0.6 alpha while the pop-up is shown; onDismiss sets it back to 1.0.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
        LinearLayout count1=(LinearLayout) mContentView.findViewById(R.id.count1);
        LinearLayout count2=(LinearLayout) mContentView.findViewById(R.id.count2);
        LinearLayout count3=(LinearLayout) mContentView.findViewById(R.id.count3);
        LinearLayout count4=(LinearLayout) mContentView.findViewById(R.id.count4);
        LinearLayout count5=(LinearLayout) mContentView.findViewById(R.id.count5);
        LinearLayout count6=(LinearLayout) mContentView.findViewById(R.id.count6);

        // Each row writes its number into the label and into count, then dismisses, which also
        // triggers the alpha reset.
        count1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCont.setText("1个号码");
                count="1";
                mPopupWindow.dismiss();
            }
        });
        count2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCont.setText("2个号码");
                count="2";
                mPopupWindow.dismiss();
            }
        });
        count3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCont.setText("3个号码");
                count="3";
                mPopupWindow.dismiss();
            }
        });
        count4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCont.setText("4个号码");
                count="4";
                mPopupWindow.dismiss();
            }
        });
        count5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCont.setText("5个号码");
                count="5";
                mPopupWindow.dismiss();
            }
        });
        count6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCont.setText("6个号码");
                count="6";
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Same pop-up pattern as setCount, with two rows that set status to "1" or "2".
     */
    private void setState() {
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_set_state,null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_set_state), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
        LinearLayout state1=(LinearLayout) mContentView.findViewById(R.id.state1);
        LinearLayout state2=(LinearLayout) mContentView.findViewById(R.id.state2);

        state1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState.setText("开始互选");
                status="1";
                mPopupWindow.dismiss();
            }
        });
        state2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState.setText("结束互选");
                status="2";
                mPopupWindow.dismiss();
            }
        });
    }

    //设置互选
    private void setHuXuan(String aid, final String type, final String huxuanCount, final String huxuanStatus) {
        // 防止多次点击
        if (isLoading) {
            return;
        }
        // Cleared in onFailure and onResponse; an exception thrown before either runs would leave
        // it set and block later calls.
        isLoading = true;
        // 时间戳
        timestamp = (new Date().getTime() + "");
        // 封装请求体数据
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        map.put("type", type);
        map.put("huxuan_count", huxuanCount);
        map.put("huxuan_status", huxuanStatus);
        // Shared app parameters are added after the request's own keys, so a shared key with the
        // same name replaces that entry.
        map.putAll(MyApp.getHashMap());
        // The signature is computed over every other entry and only then added, so sys_sign is not
        // part of its own input.
        map.put("sys_sign", StringUtil.getSys_sign(map));

        // 向服务器请求
        PostUtil.onPost(this, "api/activity/opsetStatus", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Clearing isLoading here lets the user tap confirm again to retry; nothing
                // changes on screen.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(SetStateActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in str for both logging
                // and parsing.
                String str = response.body().string();
                LogUtil.d("组织者设置互选状态 str" + str);
                call.cancel();
                // Cleared before parsing, so a malformed body does not leave the screen locked.
                isLoading = false;
                if (!"".equals(str)) {
                    JsonObject json = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = json.get("code");
                    LogUtil.d("组织者设置互选状态 code=" + code.toString());
                    // JsonElement.toString gives JSON text: a numeric 200 becomes "200" and
                    // matches, but a string "200" becomes "\"200\"" and falls to default.
                    switch (code.toString()) {
                        case "200":
                            try {
                                // The type passed in picks the handling: "0" fills the screen from
                                // the reply, "1" confirms a save.
                                switch (type) {
                                    case "0":
                                        Gson gson = new Gson();
                                        StatusBean statusBean = gson.fromJson(str, StatusBean.class);
                                        mDataBean = statusBean.getData();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A null, empty or "0" count from the server shows
                                                // the prompt and resets count to "0", so confirm
                                                // will ask for a choice.
                                                if (mDataBean.getHuxuan_count() != null && !"".equals(mDataBean.getHuxuan_count()) && !"0".equals(mDataBean.getHuxuan_count())) {
                                                    mCont.setText(mDataBean.getHuxuan_count() + "个号码");
                                                    count = mDataBean.getHuxuan_count();
                                                }else {
                                                    mCont.setText("请选择");
                                                    count ="0";
                                                }
                                                // Any status other than "0", "1" or "2", a missing
                                                // one too, leaves the label and status unchanged.
                                                switch (String.valueOf(mDataBean.getHuxuan_status())) {
                                                    case "0":
                                                        mState.setText("请选择");
                                                        status ="0";
                                                        break;
                                                    case "1":
                                                        mState.setText("开启互选");
                                                        status ="1";
                                                        break;
                                                    case "2":
                                                        mState.setText("结束互选");
                                                        status ="2";
                                                        break;
                                                }
                                            }
                                        });
                                        break;
                                    // A successful save shows a toast and closes the activity.
                                    case "1":
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show("设置成功");
                                                finish();
                                            }
                                        });
                                        break;
                                }
                            } catch (Exception e) {
                                LogUtil.d("数据异常"+e.toString());
                            }
                            break;
                        case "201":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                        // Code 4343 shows the login-failure dialog from DialogUtil.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(SetStateActivity.this);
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
     * Resets the request flag and both choices to their unchosen "0" values when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLoading = false;
        status = "0";
        count = "0";
    }
}
