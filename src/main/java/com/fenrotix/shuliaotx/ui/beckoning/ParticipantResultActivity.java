/*
 * Shows the outcome of a mutual-pick round for one activity. It reads the activity id and title
 * from the launching intent, requests the result once on a worker thread, and then switches which
 * result panels are visible according to the server's code. The isLoading flag blocks a second
 * request while one is outstanding and is cleared in both callbacks. On success, matched entries
 * are appended to mData, which the list adapter was given in initView, and the numbers the user
 * liked are laid out as text chips in the flow layout. Every view change is posted with
 * runOnUiThread, because the callbacks may arrive off the main thread.
 */
package com.fenrotix.shuliaotx.ui.beckoning;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ParticipantResultAdapter;
import com.fenrotix.shuliaotx.bean.ParticipantResultBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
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
 * 参加者互选结果
 */
public class ParticipantResultActivity extends BaseActivity {
    /**
     * Filled by the generated view binding in ButterKnife.bind, so these fields are usable only
     * after that call in onCreate.
     */
    RelativeLayout mRlBack;
    TextView mActionName;
    TextView mMyNum;
    LinearLayout mResultHas;
    ListView mResult;
    LinearLayout mSuccess;
    ImageView mFail;
    ImageView mResultNull;
    View mLine;
    FluidLayout mFlowlayout;
    TextView mNoOut;
    private String mAid;
    private ParticipantResultAdapter mResultAdapter;
    private String mTitle;
    /**
     * Backing list shared with mResultAdapter; the success branch appends to it and then notifies
     * the adapter, so the list instance must not be replaced after initView.
     */
    private List<ParticipantResultBean.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * Gender flag read from preferences under "SEX", defaulting to empty; it only chooses how the
     * no-match image is shown.
     */
    private String mGender;
    /**
     * Written on the callback thread and read inside the posted UI runnable.
     */
    private ParticipantResultBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_result);
        // Binding must come before initView, which uses mActionName and mResult.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mAid = getIntent().getStringExtra("aid");
        mTitle = getIntent().getStringExtra("title");
        mGender = PreferencesUtils.getString(this, "SEX","");
        mActionName.setText(mTitle != null ? mTitle : "");
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mResultAdapter = new ParticipantResultAdapter(this);
        // The adapter gets this same mData instance, so a later addAll followed by
        // notifyDataSetChanged is enough to refresh the list.
        mResult.setAdapter(mResultAdapter);
        mResultAdapter.setData(mData);
    }

    private void initEvent() {

    }

    private void initData() {
        // Without an aid no request is made, and the screen keeps its layout's initial visibility.
        if (mAid == null) {
            return;
        }
        // getResult runs on a new thread, so isLoading and the other fields it sets are touched
        // from more than one thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getResult(mAid);
            }
        }).start();
    }

    private boolean isLoading = false;
    private String timestamp = "";

    private void getResult(String aid) {
        // Returning early while a request is in flight keeps a second call from appending the same
        // entries to the list twice.
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("aid", aid);
        params.putAll(MyApp.getHashMap());
        // The signature is computed only after timestamp, aid and the shared app entries are in
        // the map, and it is added last.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        PostUtil.onPost(this, "api/activity/ichoiceResult", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isLoading = false;
                MobclickAgent.reportError(ParticipantResultActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp's string() reads the whole body and can be called only once, so the text
                // is kept in str for both parsing passes.
                String str = response.body().string();
                LogUtil.d("参加者互选结果 str" + str);
                call.cancel();
                isLoading = false;
                // An empty body ends the callback with no change to the UI.
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    // The body must be a JSON object with a "code" member.
                    JsonElement jsonElement = jsonParser.parse(str).getAsJsonObject().get("code");
                    LogUtil.d("参加者互选结果 code=" + jsonElement.toString());
                    final int i;
                    // Matching uses the element's JSON text, so a numeric code 6010 gives "6010".
                    // A quoted "6010" would keep its quotes and fall to default.
                    switch (jsonElement.toString()) {
                        case "200":
                            i = 0;
                            break;
                        case "201":
                            i = 1;
                            break;
                        case "6006":
                            i = 2;
                            break;
                        case "6007":
                            i = 3;
                            break;
                        case "6010":
                            i = 4;
                            break;
                        case "4300":  //参数错误
                            i = 5;
                            break;
                        case "4343":  //未登录
                            i = 6;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    // The index picks a panel layout: 0 shows the full result; 1 shows the result
                    // area with every status image hidden; 2 and 4 show the not-taking-part text,
                    // and 4 also replaces its wording; 3 shows the empty-result image; 5 shows a
                    // toast; 6 shows the login dialog; anything else shows a generic failure
                    // toast.
                    switch (i) {
                        case 0:
                            // Only the parse and the posting are guarded here; code inside the
                            // posted runnable runs later, outside this try.
                            try {
                                Gson gson = new Gson();
                                ParticipantResultBean participantResult = gson.fromJson(str, ParticipantResultBean.class);
                                mDataBean = participantResult.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mResultHas.setVisibility(View.VISIBLE);
                                        mLine.setVisibility(View.VISIBLE);
                                        mResultNull.setVisibility(View.GONE);
                                        mNoOut.setVisibility(View.GONE);
                                        // A non-empty match list shows the success panel; an empty
                                        // one shows the no-match image instead.
                                        if (mDataBean.getList() != null && mDataBean.getList().size() > 0) {
                                            mData.addAll(mDataBean.getList());
                                            mResultAdapter.notifyDataSetChanged();
                                            mSuccess.setVisibility(View.VISIBLE);
                                            mFail.setVisibility(View.GONE);
                                        } else {
                                            mSuccess.setVisibility(View.GONE);
                                            mFail.setVisibility(View.VISIBLE);
                                            // Gender "1" shows the selected state of the image and
                                            // "2" the unselected state. Any other value, including
                                            // the empty default, hides the image.
                                            switch (mGender) {
                                                case "1":   //只有未匹配上的才显示此状态
                                                    mFail.setSelected(true);
                                                    break;
                                                case "2":
                                                    mFail.setSelected(false);
                                                    break;
                                                default:
                                                    mFail.setVisibility(View.GONE);
                                                    break;
                                            }
                                        }
                                        // A number of "12" is shown as "12号"; a null number clears
                                        // the text.
                                        mMyNum.setText(mDataBean.getMynum() != null ? mDataBean.getMynum() + "号" : "");
                                        // The chips are cleared first so that only the latest
                                        // likenums remain.
                                        mFlowlayout.removeAllViews();
                                        if (mDataBean != null && mDataBean.getLikenums() != null && mDataBean.getLikenums().size() > 0) {
                                            setView(mDataBean.getLikenums());
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        case 1:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mResultHas.setVisibility(View.VISIBLE);
                                    mLine.setVisibility(View.VISIBLE);
                                    mSuccess.setVisibility(View.GONE);
                                    mResultNull.setVisibility(View.GONE);
                                    mFail.setVisibility(View.GONE);
                                    mNoOut.setVisibility(View.GONE);
                                }
                            });
                            break;
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mResultHas.setVisibility(View.GONE);
                                    mLine.setVisibility(View.GONE);
                                    mSuccess.setVisibility(View.GONE);
                                    mResultNull.setVisibility(View.GONE);
                                    mFail.setVisibility(View.GONE);
                                    mNoOut.setVisibility(View.VISIBLE);
                                }
                            });
                            break;
                        case 3:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mResultHas.setVisibility(View.GONE);
                                    mLine.setVisibility(View.GONE);
                                    mSuccess.setVisibility(View.GONE);
                                    mResultNull.setVisibility(View.VISIBLE);
                                    mFail.setVisibility(View.GONE);
                                    mNoOut.setVisibility(View.GONE);
                                }
                            });
                            break;
                        case 4:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mResultHas.setVisibility(View.GONE);
                                    mLine.setVisibility(View.GONE);
                                    mSuccess.setVisibility(View.GONE);
                                    mResultNull.setVisibility(View.GONE);
                                    mFail.setVisibility(View.GONE);
                                    mNoOut.setVisibility(View.VISIBLE);
                                    // Same layout as case 2, but with this text, so the two codes
                                    // differ only in the message.
                                    mNoOut.setText("你没有参加本次互选");
                                }
                            });
                            break;
                        case 5:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("参数错误");
                                }
                            });
                            break;
                        case 6:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(ParticipantResultActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("失败");
                                }
                            });
                            break;
                    }

                }
            }
        }, params);
    }

    /**
     * Adds one blue 15sp TextView per liked number and ends every label but the last with "、". For
     * ["3", "7"] it adds "3号、" and then "7号". It only appends, so the caller clears the layout
     * first.
     */
    private void setView(List<String> likenums) {
        if (likenums != null && likenums.size() != 0) {
            for (int i = 0; i < likenums.size(); i++) {
                TextView viewButton = new TextView(this);
                if (i == likenums.size() - 1) {
                    viewButton.setText(likenums.get(i) + "号");
                } else {
                    viewButton.setText(likenums.get(i) + "号、");
                }
                viewButton.setTextColor(Color.parseColor("#44b1f6"));
                viewButton.setTextSize(15);
                mFlowlayout.addView(viewButton);
            }
        }
    }

    /**
     * Called by the view binding when the back row is clicked.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the guard that getResult checks.
        isLoading = false;
    }
}
