/*
 * Shows the QQ, WeChat and email contact entries on a homepage. It behaves one way on the
 * signed-in user's own page and another on someone else's. initView reads the viewer and viewed
 * uids, the VIP flag and the point costs from the host HomepageActivity. It then wires each row
 * either to editing screens (own page) or to copy and reveal actions (other page). lazyLoad runs
 * getUserInfo to decide which rows can be revealed, and a reveal tap runs getUserContact to fetch
 * and show one value. Both requests share the loading flag, so only one runs at a time, and their
 * callbacks post every view change to the UI thread.
 */
package com.fenrotix.shuliaotx.fragment.homepager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseFragment;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MeInfoBean;
import com.fenrotix.shuliaotx.bean.OtherContactBean;
import com.fenrotix.shuliaotx.bean.UserContactBean;
import com.fenrotix.shuliaotx.bean.UserDataBean;
import com.fenrotix.shuliaotx.ui.BasicInfoActivity;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyEmailActivity;
import com.fenrotix.shuliaotx.ui.verify.VerifyQQActivity;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OtherContactFragment extends BaseFragment {
    /**
     * Each contact kind has a row (mLl*) holding its value text (*True) and action icon (*Next),
     * plus a separate view (*Flase) shown in place of the row while the value is hidden; the code
     * always toggles a row and its *Flase view opposite to each other.
     */
    @BindView(R.id.ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.ll_wx)
    LinearLayout mLlWx;
    @BindView(R.id.ll_yx)
    LinearLayout mLlYx;
    @BindView(R.id.rl_qq)
    RelativeLayout mRlQq;
    @BindView(R.id.rl_wx)
    RelativeLayout mRlWx;
    @BindView(R.id.rl_yx)
    RelativeLayout mRlYx;
    @BindView(R.id.qq_true)
    TextView mQqTrue;
    @BindView(R.id.qq_false)
    TextView mQqFlase;
    @BindView(R.id.wx_true)
    TextView mWxTrue;
    @BindView(R.id.wx_false)
    TextView mWxFlase;
    @BindView(R.id.email_true)
    TextView mEmailTrue;
    @BindView(R.id.email_false)
    TextView mEmailFlase;
    @BindView(R.id.qq_next)
    ImageView mQqNext;
    @BindView(R.id.wx_next)
    ImageView mWxNext;
    @BindView(R.id.email_next)
    ImageView mYxNext;

    /**
     * Set once in initView; comparing these two uids is what separates the own-page layout from
     * the visitor layout.
     */
    private String mMyUid;
    private String mUid;
    private boolean isVip;
    /**
     * Point costs per contact kind, copied from the host activity and read only when building the
     * non-VIP confirmation text.
     */
    private UserDataBean.DataBean.PointBean mPoString;
    /**
     * Request guard shared by getUserInfo and getUserContact; a call made while it is true is
     * dropped silently, and each callback clears it.
     */
    private boolean loading = false;
    private ClipData mMyClip;
    private ClipboardManager mMyClipboard;
    /**
     * Payload of the last successful getUserContact reply, written on the callback thread and read
     * by the UI Runnable posted right after.
     */
    private UserContactBean.DataBean mData;
    /**
     * True when the viewed uid is the signed-in uid; the getUserInfo reply handler uses it to pick
     * between showing values directly and offering reveals.
     */
    private boolean isLz = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_contact;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 pairs with the startActivityForResult call on the own-page WeChat row, so only that
        // screen's result lands here.
        if (requestCode == 1024) {
            // Only a BasicInfoActivity.BASE_RESULT reply updates the view, and the WeChat text
            // changes only when the returned info carries a non-null wechat value.
            if (BasicInfoActivity.BASE_RESULT == resultCode) {
                MeInfoBean.DataBean.InfoBean infoBean = (MeInfoBean.DataBean.InfoBean) data.getSerializableExtra("info");
                if (infoBean != null && infoBean.getWechat() != null) {
                    mWxTrue.setText(infoBean.getWechat());
                }
            }
        }
    }
    @Override
    protected void initView() {
        // Cached once here; the copy handlers fetch it again if it is null at click time.
        mMyClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        mMyUid = PreferencesUtils.getString(mActivity, "MYUID");
        // The cast requires the host to be a HomepageActivity; these values are read once, so
        // later changes in the activity are not seen by this fragment.
        mUid = ((HomepageActivity) mActivity).mUid;
        isLz = mMyUid.equals(mUid);
        isVip = ((HomepageActivity) mActivity).isVip;
        mPoString = ((HomepageActivity) mActivity).mPointBean;
        //加载状态
        if (mMyUid.equals(mUid)) {
            mLlQq.setVisibility(View.VISIBLE);
            mQqFlase.setVisibility(View.GONE);

            mLlWx.setVisibility(View.VISIBLE);
            mEmailFlase.setVisibility(View.GONE);

            mLlYx.setVisibility(View.VISIBLE);
            mWxFlase.setVisibility(View.GONE);

            mQqNext.setBackgroundResource(R.drawable.zhuye_tiaozhuan_icon);
            mWxNext.setBackgroundResource(R.drawable.zhuye_tiaozhuan_icon);
            mYxNext.setBackgroundResource(R.drawable.zhuye_tiaozhuan_icon);
            mLlQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, VerifyQQActivity.class);
                    startActivity(intent);
                }
            });
            // WeChat editing waits for a result so onActivityResult can refresh the shown value;
            // the QQ and email screens are started without one.
            mLlWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BasicInfoActivity.class);
                    startActivityForResult(intent,1024);
                }
            });
            mLlYx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, VerifyEmailActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // Visitor: rows start hidden behind their reveal views until getUserInfo or
            // getUserContact changes that.
            mLlQq.setVisibility(View.GONE);
            mQqFlase.setVisibility(View.VISIBLE);

            mLlWx.setVisibility(View.GONE);
            mEmailFlase.setVisibility(View.VISIBLE);

            mLlYx.setVisibility(View.GONE);
            mWxFlase.setVisibility(View.VISIBLE);
            // On another user's page the action icons become copy buttons.
            mQqNext.setBackgroundResource(R.drawable.fuzhi);
            mWxNext.setBackgroundResource(R.drawable.fuzhi);
            mYxNext.setBackgroundResource(R.drawable.fuzhi);
            mQqNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyClipboard == null) {
                        mMyClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    // Copies whatever mQqTrue currently shows, trimmed, so before a reveal this is
                    // the placeholder or layout text rather than a real number.
                    mMyClip = ClipData.newPlainText("text", mQqTrue.getText().toString().trim());
                    mMyClipboard.setPrimaryClip(mMyClip);
                    ToastUtil.show("复制成功");
                }
            });
            mWxNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyClipboard == null) {
                        mMyClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    mMyClip = ClipData.newPlainText("text", mWxTrue.getText().toString().trim());
                    mMyClipboard.setPrimaryClip(mMyClip);
                    ToastUtil.show("复制成功");
                }
            });
            mYxNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyClipboard == null) {
                        mMyClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    mMyClip = ClipData.newPlainText("text", mEmailTrue.getText().toString().trim());
                    mMyClipboard.setPrimaryClip(mMyClip);
                    ToastUtil.show("复制成功");
                }
            });
            // Non-VIP visitors first get a confirmation naming the point cost, and the request
            // runs as that dialog's Runnable. Type "1" means QQ, "2" WeChat and "3" email, the
            // same codes the getUserContact reply switch maps back to rows.
            if(!isVip){
                mQqFlase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showDialog(mActivity, "不查看了", "继续查看", "查看QQ，需要扣除" + mPoString.getQq() + "积分，系统自动扣除！", new Runnable() {
                            @Override
                            public void run() {
                                getUserContact(mUid,"1");
                            }
                        });
                    }
                });

                mWxFlase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showDialog(mActivity, "不查看了", "继续查看", "查看微信，需要扣除" + mPoString.getWeixin() + "积分，系统自动扣除！", new Runnable() {
                            @Override
                            public void run() {
                                getUserContact(mUid,"2");
                            }
                        });
                    }
                });

                mEmailFlase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showDialog(mActivity, "不查看了", "继续查看", "查看邮箱，需要扣除" + mPoString.getEmail() + "积分，系统自动扣除！", new Runnable() {
                            @Override
                            public void run() {
                                getUserContact(mUid,"3");
                            }
                        });
                    }
                });
            }else{
                // VIP visitors skip the confirmation and request the value straight away.
                mQqFlase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                getUserContact(mUid,"1");
                    }
                });

                mWxFlase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                getUserContact(mUid,"2");
                    }
                });

                mEmailFlase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                getUserContact(mUid,"3");
                    }
                });
            }
        }
    }

    @Override
    protected void lazyLoad() {
                // Fetches the viewed user's profile with type "3" to decide which contact rows
                // exist.
                getUserInfo(mUid,"3");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the guard so a request still in flight cannot leave it set for a new instance's
        // state.
        loading = false;
    }

    /**
     * Asks the server which contact fields the viewed user has; on the visitor page it only
     * decides row visibility and never writes the hidden values themselves.
     */
    private void getUserInfo(String uid,String type) {
        // Returns without a callback or message when another request is pending.
        if (loading) {
            return;
        }
        loading = true;
        // timestamp is an inherited field; it holds the current time in milliseconds as a decimal
        // string.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();
        // Shared base parameters go in first so the per-request keys below override any entry with
        // the same name.
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("other_uid", uid);
        hashMap.put("type", type);
        // The signature is computed from the map after every other entry is in, so a parameter
        // added later would not be covered by it.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // Resetting the guard here lets the user retry after a network error; the posted
                // Runnable is empty, so nothing on screen changes.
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
                // The body can be read only once, so it is kept in s for both logging and parsing.
                String s = response.body().string();
                LogUtil.d("xie", "联系=" + s);
                call.cancel();
                // The guard is cleared before parsing so a malformed or unexpected reply cannot
                // lock out later requests.
                loading = false;
                // An empty body is ignored, leaving the current layout as it was.
                if (!"".equals(s)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object;
                    try {
                        object = parser.parse(s).getAsJsonObject();  //创建JsonObject对象
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    JsonElement code1 = object.get("code");
                    if (code1 == null) {
                        return;
                    }
                    LogUtil.d("xie", "联系 code=" + code1.toString());
                    // JsonElement.toString returns JSON text, so a numeric code 200 becomes "200"
                    // and matches, while a string code "200" would become quoted text and match no
                    // case.
                    String code = code1.toString();
                    switch (code) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                // The try covers parsing and posting only; the Runnable body runs
                                // later on the UI thread, outside it.
                                final OtherContactBean bean = gson.fromJson(s, OtherContactBean.class);

                                final OtherContactBean.DataBean data = bean.getData();

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Own page: each value is shown directly, and an empty
                                        // string is replaced by the placeholder text.
                                        if(isLz){
                                            mQqTrue.setText("".equals(data.getQq()) ? "未填写" : data.getQq());
                                            mEmailTrue.setText("".equals(data.getEmail()) ? "未填写" : data.getEmail());
                                            mWxTrue.setText("".equals(data.getWechat()) ? "未填写" : data.getWechat());

                                            mQqNext.setVisibility(View.VISIBLE);
                                            mWxNext.setVisibility(View.VISIBLE);
                                            mYxNext.setVisibility(View.VISIBLE);
                                        }else{
                                            // Visitor page: null, empty or "0" all count as not
                                            // filled. For example, qq "0" shows the row with the
                                            // placeholder and hides its copy icon, so nothing can
                                            // be revealed or copied.
                                            if (data.getQq() == null || "".equals(data.getQq()) || "0".equals(data.getQq())) {
                                                mLlQq.setVisibility(View.VISIBLE);
                                                mQqFlase.setVisibility(View.GONE);
                                                mQqTrue.setText("未填写");
                                                mQqNext.setVisibility(View.GONE);
                                            } else {
                                                // A filled value stays hidden behind its reveal
                                                // view; its text is written only by a later
                                                // getUserContact reply.
                                                mLlQq.setVisibility(View.GONE);
                                                mQqFlase.setVisibility(View.VISIBLE);
                                                mQqNext.setVisibility(View.VISIBLE);
                                            }

                                            if (data.getWechat() == null || "".equals(data.getWechat()) || "0".equals(data.getWechat())) {
                                                mLlWx.setVisibility(View.VISIBLE);
                                                mWxFlase.setVisibility(View.GONE);
                                                mWxTrue.setText("未填写");
                                                mWxNext.setVisibility(View.GONE);
                                            } else {
                                                mLlWx.setVisibility(View.GONE);
                                                mWxFlase.setVisibility(View.VISIBLE);
                                                mWxNext.setVisibility(View.VISIBLE);
                                            }
                                            if (data.getEmail() == null || "".equals(data.getEmail()) || "0".equals(data.getEmail())) {
                                                mLlYx.setVisibility(View.VISIBLE);
                                                mEmailFlase.setVisibility(View.GONE);
                                                mEmailTrue.setText("未填写");
                                                mYxNext.setVisibility(View.GONE);
                                            } else {
                                                mLlYx.setVisibility(View.GONE);
                                                mEmailFlase.setVisibility(View.VISIBLE);
                                                mYxNext.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // 201 puts every row into the not-filled state, with the placeholder shown
                        // and the copy icons hidden.
                        case "201":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.d("201");
                                    mLlQq.setVisibility(View.VISIBLE);
                                    mQqFlase.setVisibility(View.GONE);
                                    mQqTrue.setText("未填写");
                                    mQqNext.setVisibility(View.GONE);

                                    mLlWx.setVisibility(View.VISIBLE);
                                    mWxFlase.setVisibility(View.GONE);
                                    mWxTrue.setText("未填写");
                                    mWxNext.setVisibility(View.GONE);

                                    mLlYx.setVisibility(View.VISIBLE);
                                    mEmailFlase.setVisibility(View.GONE);
                                    mEmailTrue.setText("未填写");
                                    mYxNext.setVisibility(View.GONE);
                                }
                            });
                            break;
                        // 4343 hands off to DialogUtil.loginFailure; other codes fall through with
                        // no change.
                        case "4343":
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
        PostUtil.onPost(mActivity, "api/users/otherInfo", callback, hashMap);
    }

    /**
     * Fetches one contact value of the given type for a visitor and reveals it in place of that
     * row's hidden-value view.
     */
    private void getUserContact(String uid, final String type) {
        if (loading) {
            return;
        }
        loading = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("other_uid", uid);
        hashMap.put("type", type);
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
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
                String s = response.body().string();
                LogUtil.d("xie", "联系=" + s);
                call.cancel();
                // As in getUserInfo, the guard is cleared before parsing so a bad reply still
                // allows retries.
                loading = false;
                if (!"".equals(s)) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonObject object;
                    try {
                        object = parser.parse(s).getAsJsonObject();  //创建JsonObject对象
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常" + e.toString());
                        return;
                    }
                    JsonElement code1 = object.get("code");
                    if (code1 == null) {
                        return;
                    }
                    LogUtil.d("xie", "联系 code=" + code1.toString());
                    // Same text comparison as getUserInfo: only an unquoted JSON code matches
                    // these cases.
                    String code = code1.toString();
                    switch (code) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                UserContactBean userContactBean = gson.fromJson(s, UserContactBean.class);
                                // Kept in a field so the UI Runnable below can read it after this
                                // method has moved on.
                                mData = userContactBean.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Branches on the type echoed in the reply, not on the
                                        // requested type; a reply type other than "1", "2" or "3"
                                        // changes nothing.
                                        switch (mData.getType()) {
                                            case "1":
                                                // When notify_state is "1", a notice carrying
                                                // notify_score is shown before the value is
                                                // revealed; the reveal happens either way.
                                                if(mData.getNotify_state()!=null&&"1".equals(mData.getNotify_state())){
                                                    DialogUtil.showPopupWindon1(mActivity,"知道了","您今天的免费查看QQ号个数已用完，如果继续使用，将扣除"+mData.getNotify_score()+"积分！",null);
                                                }
                                                // Reveals the value by swapping the QQ reveal view
                                                // for the row and writing tvalue into it, which also
                                                // makes it available to the copy icon.
                                                mQqFlase.setVisibility(View.GONE);
                                                mLlQq.setVisibility(View.VISIBLE);
                                                mQqTrue.setText(mData.getTvalue());
                                                break;
                                            case "2":
                                                if(mData.getNotify_state()!=null&&"1".equals(mData.getNotify_state())){
                                                    DialogUtil.showPopupWindon1(mActivity,"知道了","您今天的免费查看微信号个数已用完，如果继续使用，将扣除"+mData.getNotify_score()+"积分！",null);
                                                }
                                                mWxFlase.setVisibility(View.GONE);
                                                mLlWx.setVisibility(View.VISIBLE);
                                                mWxTrue.setText(mData.getTvalue());
                                                break;
                                            case "3":
                                                if(mData.getNotify_state()!=null&&"1".equals(mData.getNotify_state())){
                                                    DialogUtil.showPopupWindon1(mActivity,"知道了","您今天的免费查看邮箱个数已用完，如果继续使用，将扣除"+mData.getNotify_score()+"积分！",null);
                                                }
                                                mEmailFlase.setVisibility(View.GONE);
                                                mLlYx.setVisibility(View.VISIBLE);
                                                mEmailTrue.setText(mData.getTvalue());
                                                break;
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // 201 only shows a toast; the row stays hidden.
                        case "201":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该用户没保存号码");
                                }
                            });
                            break;
                        // 203 hands off to DialogUtil.jfWindon with no change to the rows.
                        case "203":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.jfWindon(mActivity);
                                }
                            });
                            break;
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // 8004 shows a dialog whose confirm action opens IntroduceActivity with id
                        // "27".
                        case "8004":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showDialog(mActivity, "取消", "查看如何提升诚信度", "您当前诚信度较低，无法进行该操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mActivity, IntroduceActivity.class);
                                            intent.putExtra("id", "27");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                            break;
                        // Any other code posts an empty Runnable, so the screen stays as it was.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }
                }
            }
        };
        // All view work in these callbacks goes through runOnUiThread, so they may run on any
        // thread.
        PostUtil.onPost(mActivity, "api/users/getContact", callback, hashMap);
    }

}
