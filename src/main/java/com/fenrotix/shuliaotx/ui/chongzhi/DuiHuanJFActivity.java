/*
 * Trades the user's coin balance for points. On start it loads the current coin and point totals
 * and the exchange rate on a background thread, and a text watcher shows how many coins would
 * remain as the user types an amount. The help button opens a bottom popup that dims the window
 * and links to the exchange-record and introduction screens. The exchange button posts the typed
 * amount and, on success, writes the returned totals into the views and the cached summary, so
 * later remaining-coin figures start from the new balance. Both requests are signed with a
 * timestamp and the app's shared parameters, and their UI updates are posted back with
 * runOnUiThread.
 */
package com.fenrotix.shuliaotx.ui.chongzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.JFDuiHuanBean;
import com.fenrotix.shuliaotx.bean.JFRechargeBean;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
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

public class DuiHuanJFActivity extends BaseActivity {

    /**
     * These views are assigned by DuiHuanJFActivity_ViewBinding during ButterKnife.bind, so they
     * are null until onCreate binds them and are set back to null by unbind.
     */
    RelativeLayout mRlBack;
    TextView mHelp;
    TextView mAllSlb;
    TextView mAllJf;
    ImageView mDuihuan;
    EditText mEdit;
    TextView mDuihuanlv;

    TextView mSurplusSLB;
    /**
     * Shared by both request methods; each call overwrites it just before building and signing its
     * own parameter map.
     */
    private String timestamp;
    private View mContentView;
    private PopupWindow mPopupWindow;

    /**
     * Guards onRecharge so that a tap made while an exchange request is outstanding is ignored;
     * both callbacks of that request clear it, and so does onDestroy.
     */
    private boolean isRecharge = false;

    /**
     * Summary loaded by onExchangeJF; it is null until the first successful response, and until
     * then the text watcher leaves the remaining-coin label alone.
     */
    private JFDuiHuanBean.DataBean mData;
    /**
     * Result of the last successful exchange, used to refresh the totals shown on screen.
     */
    private JFRechargeBean.DataBean mDataBean;
    private InputMethodManager mImm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duihuan_jf);
        // Must run before showSoftInputFromWindow and addTextChangedListener, because mEdit is
        // only assigned by the binding.
        ButterKnife.bind(this);

        // Focuses the amount field and sets the window's soft input mode to always visible, so the
        // keyboard opens with the screen.
        showSoftInputFromWindow(DuiHuanJFActivity.this, mEdit);

        //隐藏键盘
        mImm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        /**
         * 积分兑换数据源
         */
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the response handlers in onExchangeJF post their view
                // changes back with runOnUiThread.
                onExchangeJF();
            }
        });
        thread.start();

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the typed amount with the loaded coin balance on every edit.
                if (s.length() > 0) {

                    if (mData != null) {
                        // A missing or empty balance leaves the label unchanged.
                        if (mData.getCoin() == null || "".equals(mData.getCoin())) {
                            return;
                        }

                        // Example: balance "100" and input "30" show 70; input "100" gives a
                        // difference of 0, which is not greater than 0, so the over-amount message
                        // appears even for an exact match.
                        if ((Integer.parseInt(mData.getCoin()) - Integer.parseInt(s + "")) > 0) {
                            mSurplusSLB.setText((Integer.parseInt(mData.getCoin()) - Integer.parseInt(s + "")) + "");
                        } else {
                            mSurplusSLB.setText("输入金额超过剩余金额");
                        }
                    }

                } else if (mData != null) {
                    // Clearing the field shows the full balance again.
                    mSurplusSLB.setText(mData.getCoin());
                }
            }
        });
    }


    //获取焦点是 弹出软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Reached through the binding for the back, help and exchange views and dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.help:
                // Hides the keyboard first so that it does not cover the bottom popup.
                mImm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);

                // A new content view and PopupWindow are built on every tap of help.
                mContentView = LayoutInflater.from(DuiHuanJFActivity.this).inflate(R.layout.item_jifen, null);
                mPopupWindow = new PopupWindow(DuiHuanJFActivity.this);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set together with focusable and outside-touchable, so
                // that a touch outside the popup dismisses it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);

                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full window alpha on every dismissal, whether from an outside
                        // touch or from a row tap.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                mPopupWindow.setContentView(mContentView);
                //第一个参数是获取当前Activity的布局View, 第二个参数是view的Gravity,第三第四个参数是相对于x,y,的位置.
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_duihuan_jf), Gravity.BOTTOM, 0, 0);

                //此处为设置屏幕的背景变暗,setOnDismissListener为Popupwindow提供的监听器.当视图消失时,背景恢复亮度.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity to 60% while the popup is open; the dismiss listener above
                // undoes it.
                lp.alpha = 0.6f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                LinearLayout record = (LinearLayout) mContentView.findViewById(R.id.record);
                LinearLayout effect = (LinearLayout) mContentView.findViewById(R.id.effect);

                record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //兑换记录
                        Intent intent = new Intent(DuiHuanJFActivity.this, DuiHuanRecordActivity.class);
                        startActivity(intent);

                        // Dismissing after startActivity runs the dismiss listener, which brings
                        // the window back to full brightness.
                        mPopupWindow.dismiss();
                    }
                });

                effect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //功能介绍
                        Intent intent = new Intent(DuiHuanJFActivity.this, IntroduceActivity.class);
                        // The value is passed as the string "4", not as an int.
                        intent.putExtra("index", "4");
                        startActivity(intent);

                        mPopupWindow.dismiss();
                    }
                });
                break;
            case R.id.duihuan:
                mImm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);

                String s = mEdit.getText().toString().trim();
                // Empty or whitespace-only input sends nothing. The keyboard is still hidden.
                if ("".equals(s)) {
                    return;
                }

                // The text goes to the server as typed; nothing here checks it against the loaded
                // balance.
                onRecharge(s);
                break;
        }
    }

    /**
     * 获取积分兑换信息
     */
    private void onExchangeJF() {
        timestamp = new Date().getTime() + "";

        HashMap<String, String> sysMercantMap = new HashMap<>();
        sysMercantMap.put("timestamp", timestamp);
        sysMercantMap.putAll(MyApp.getHashMap());
        sysMercantMap.put("sys_sign", StringUtil.getSys_sign(sysMercantMap));

        PostUtil.onPost(this, "api/pay/rechargeScore", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(DuiHuanJFActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the HTTP callback thread. An empty body skips all handling,
                // so the screen keeps its current values.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("积分兑换主页 str=" + str);
                if (!"".equals(str)) {
                    JsonParser jsonparer = new JsonParser();
                    JsonElement code = jsonparer.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("积分兑换主页 code=" + code.toString());
                    // code.toString() returns the element's JSON text. A numeric 200 matches
                    // "200", but a quoted "200" would include its quotes and fall to default.
                    switch (code.toString()) {
                        case "200"://成功
                            JFDuiHuanBean jfDuiHuanBean = new Gson().fromJson(str, JFDuiHuanBean.class);
                            // Assigned on the callback thread before the UI runnable reads it,
                            // which also makes it available to the text watcher.
                            mData = jfDuiHuanBean.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mData != null) {
                                        mAllSlb.setText(mData.getCoin() + "个");
                                        mAllJf.setText(mData.getScore() + "积分");
                                        mDuihuanlv.setText("(" + mData.getFrom_coin() + "熟了币可以兑换" + mData.getTo_score() + "积分)");

                                        // Resets the remaining-coin label to the full balance,
                                        // matching an empty input field.
                                        mSurplusSLB.setText(mData.getCoin());
                                    }
                                }
                            });
                            break;
                        case "4343"://登录失效
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(DuiHuanJFActivity.this);
                                }
                            });
                            break;
                        default://失败
                            // Other codes leave the screen unchanged.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            break;
                    }
                }
            }
        }, sysMercantMap);
    }

    /**
     * 熟了币兑换积分
     *
     * @param s 兑换的熟了币数量
     */
    private void onRecharge(final String s) {
        // Drops the call if an exchange is in flight; the flag is set before the request is built,
        // so repeated taps send only one request.
        if (isRecharge) {
            return;
        }
        isRecharge = true;

        timestamp = new Date().getTime() + "";

        HashMap<String, String> sysMercantMap = new HashMap<>();
        sysMercantMap.put("timestamp", timestamp);
        // The amount is added before the shared map and the signature, so it is part of the signed
        // parameters.
        sysMercantMap.put("coin_num", s);
        sysMercantMap.putAll(MyApp.getHashMap());
        sysMercantMap.put("sys_sign", StringUtil.getSys_sign(sysMercantMap));

        PostUtil.onPost(this, "api/pay/coinToScore", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Cleared before the failure toast so the user can retry at once.
                isRecharge = false;
                MobclickAgent.reportError(DuiHuanJFActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("兑换失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                // Cleared as soon as any response body is read, whatever the code turns out to be.
                isRecharge = false;
                LogUtil.d("积分兑换 str=" + str);
                if (!"".equals(str)) {
                    JsonParser jsonparer = new JsonParser();
                    JsonElement code = jsonparer.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("积分兑换 code=" + code.toString());

                    switch (code.toString()) {
                        case "200"://成功
                            JFRechargeBean jfRechargeBean = new Gson().fromJson(str, JFRechargeBean.class);
                            mDataBean = jfRechargeBean.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("兑换成功");
                                    mEdit.setText("");//兑换成功 置空
                                    // Writes the new totals back into mData so the live
                                    // remaining-coin calculation uses the new balance, when
                                    // mData has been loaded.
                                    if (mData != null) {
                                        mData.setCoin(mDataBean.getNow_coin());
                                        mData.setScore(mDataBean.getNow_score());
                                    }
                                    mAllSlb.setText(mDataBean.getNow_coin());
                                    mAllJf.setText(mDataBean.getNow_score());
                                    mSurplusSLB.setText(mDataBean.getNow_coin());
                                }
                            });
                            break;
                        case "4343"://登录失效
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(DuiHuanJFActivity.this);
                                }
                            });
                            break;
                        default://失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("兑换失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, sysMercantMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Also cleared here so that a flag left set by an unfinished request does not carry over;
        // callbacks of such a request can still arrive afterwards.
        isRecharge = false;
    }
}
