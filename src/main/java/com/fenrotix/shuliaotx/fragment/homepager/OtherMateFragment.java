/*
 * Loads another user's partner-preference record from api/users/otherInfo and writes it into nine
 * labels. lazyLoad starts a background thread that calls getUserMate with the uid captured in
 * onAttach. getUserMate signs the parameters and posts them through PostUtil. Its callback maps
 * the reply's code to a branch that updates the labels on the UI thread. The loading flag is
 * shared by the request and its callback so that only one request runs at a time, and onDestroy
 * clears it.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.UserMateBean;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.InfoUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OtherMateFragment extends BaseFragment {

    /**
     * Assigned by OtherMateFragment_ViewBinding and nulled by its unbind; in this class they are
     * only written from runnables posted to the UI thread.
     */
    TextView mLoveState;
    TextView mAge;
    TextView mHeight;
    TextView mAddress;
    TextView mEducation;
    TextView mIncome;
    TextView mZhiye;
    TextView mIssmoke;
    TextView mIsdrink;
    private String mUid;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host to HomepageActivity to copy its mUid, so hosting this fragment in any
        // other activity throws ClassCastException here; mActivity must already refer to the host
        // once super.onAttach returns.
        mUid = ((HomepageActivity) mActivity).mUid;
    }

    @Override
    protected void initView() {

    }

    /**
     * Guard against overlapping requests: set before posting, cleared in both callbacks and in
     * onDestroy; a call made while it is true returns without doing anything.
     */
    private boolean loading = false;

    /**
     * 择偶
     */
    private void getUserMate(String other_uid, String type) {
        if (loading) return;
        loading = true;
        // 获取时间戳
        timestamp = new Date().getTime() + "";
        // 固定参数和默认参数签名
        HashMap<String, String> map1 = new HashMap<>();
        // Starts from the shared default parameters, then adds the request-specific ones, so a
        // default with the same key is overwritten by these puts.
        map1.putAll(MyApp.getHashMap());
        map1.put("timestamp", timestamp);
        map1.put("other_uid", other_uid);
        map1.put("type", type);
        // The signature is added last so the map handed to getSys_sign already holds the
        // timestamp, other_uid and type.
        map1.put("sys_sign", StringUtil.getSys_sign(map1));
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Cleared on failure too, otherwise one failed request would block every later
                // call.
                loading = false;
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.d("xie", "择偶=" + result);
                call.cancel();
                // Cleared before the body is parsed, so a parse error or an unknown code below
                // still leaves the fragment able to request again.
                loading = false;
                int code = -1;
                //结果
                if (!"".equals(result)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject;
                    JsonElement codeJE;
                    // Throws if the body is not a JSON object. The catch below then drops the
                    // response without changing anything on screen.
                    try {
                        JsonElement root = jsonParser.parse(result);
                        jsonObject = root.getAsJsonObject();
                        codeJE = jsonObject.get("code");
                    } catch (RuntimeException e) {
                        LogUtil.d("xie", "择偶 parse error=" + e.getMessage());
                        return;
                    }
                    // A reply without a code field is ignored.
                    if (codeJE == null) return;
                    LogUtil.d("xie", "择偶 code=" + codeJE.toString());
                    // toString gives the element's JSON text, so a numeric code 200 yields "200";
                    // a code sent as a JSON string keeps its quotes, matches no case and leaves
                    // code at -1.
                    switch (codeJE.toString()) {
                        case "200":
                            code = 0;
                            break;
                        case "4343":
                            code = 2;
                            break;
                        case "201":
                            code = 1;
                            break;
                    }
                    // 0 fills the labels from the reply, 1 (code 201) writes the placeholder into
                    // every label except the love-state one, 2 (code 4343) shows the login-failure
                    // dialog, and -1 posts a runnable that does nothing.
                    switch (code) {
                        case -1:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                        case 0://成功
                            try {//解析成功
                                Gson gson = new Gson();
                                // The body is parsed a second time, now into UserMateBean; an
                                // exception from fromJson or getData is caught below and only
                                // logged, so no label changes.
                                final UserMateBean userMateBean = gson.fromJson(result, UserMateBean.class);
                                final UserMateBean.DataBean data = userMateBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only null falls back to the default text; any other
                                        // value, empty included, goes through InfoUtil.getLove.
                                        mLoveState.setText(data.getLove_status()!=null?InfoUtil.getLove(data.getLove_status()):"寻觅中");
                                        // A null or empty minimum shows the not-filled
                                        // placeholder, a minimum of "0" shows the no-limit text,
                                        // otherwise min and max are joined, e.g. age_min "22" and
                                        // age_max "30" give "22-30"; the height block below
                                        // follows the same rule.
                                        if (data.getAge_min() != null && !"".equals(data.getAge_min())) {
                                            if ("0".equals(data.getAge_min())) {
                                                mAge.setText("不限");
                                            } else {
                                                mAge.setText(data.getAge_min() + "-" + data.getAge_max());
                                            }
                                        } else {
                                            mAge.setText("未填写");
                                        }
                                        if (data.getHeight_min() != null && !"".equals(data.getHeight_min())) {
                                            if ("0".equals(data.getHeight_min())) {
                                                mHeight.setText("不限");
                                            } else {
                                                mHeight.setText(data.getHeight_min() + "-" + data.getHeight_max());
                                            }
                                        } else {
                                            mHeight.setText("未填写");
                                        }
                                        // Province and city are joined with no separator, e.g.
                                        // "Hubei" and "Wuhan" give "HubeiWuhan"; the province
                                        // alone decides the no-limit and not-filled cases.
                                        if (data.getResideprovince() != null && !"".equals(data.getResideprovince())) {
                                            if ("不限".equals(data.getResideprovince())) {
                                                mAddress.setText("不限");
                                            } else {
                                                mAddress.setText(data.getResideprovince() + data.getResidecity());
                                            }
                                        } else {
                                            mAddress.setText("未填写");
                                        }
                                        // Degree, income, drink and smoke codes are turned into
                                        // display text by InfoUtil, while department is shown as
                                        // received.
                                        if (data.getDegree() != null && !"".equals(data.getDegree())) {
                                            mEducation.setText(InfoUtil.getDegree2(data.getDegree()));
                                        } else {
                                            mEducation.setText("未填写");
                                        }
                                        if (data.getIncome() != null && !"".equals(data.getIncome())) {
                                            mIncome.setText(InfoUtil.getIncome2(data.getIncome()));
                                        } else {
                                            mIncome.setText("未填写");
                                        }
                                        if (data.getDepartment() != null && !"".equals(data.getDepartment())) {
                                            mZhiye.setText(data.getDepartment());
                                        } else {
                                            mZhiye.setText("未填写");
                                        }
                                        if (data.getIs_drink() != null && !"".equals(data.getIs_drink())) {
                                            mIsdrink.setText(InfoUtil.getIs_drink2(data.getIs_drink()));
                                        } else {
                                            mIsdrink.setText("未填写");
                                        }
                                        if (data.getIs_smoke() != null && !"".equals(data.getIs_smoke())) {
                                            mIssmoke.setText(InfoUtil.getIsSmoke2(data.getIs_smoke()));
                                        } else {
                                            mIssmoke.setText("未填写");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        case 1://失败，该用户未设置择偶条件
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAge.setText("未填写");
                                    mHeight.setText("未填写");
                                    mAddress.setText("未填写");
                                    mEducation.setText("未填写");
                                    mIncome.setText("未填写");
                                    mZhiye.setText("未填写");
                                    mIsdrink.setText("未填写");
                                    mIssmoke.setText("未填写");
                                }
                            });
                            break;
                        case 2://未登录
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                    }
                }

            }
        };
        // Posts the signed map to api/users/otherInfo; the reply is handled by the callback built
        // above.
        PostUtil.onPost(mActivity, "api/users/otherInfo", callback, map1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the guard so a request still pending at destruction cannot leave it set.
        loading = false;
    }

    @Override
    protected void lazyLoad() {
        // Runs getUserMate on a new thread with type "2"; the guard inside getUserMate keeps
        // repeated lazy loads from overlapping.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getUserMate(mUid, "2");
            }
        }).start();
    }

    @Override
    protected int setContentView() {
        // Layout whose ids OtherMateFragment_ViewBinding looks up.
        return R.layout.fragment_user_mate;
    }

}
