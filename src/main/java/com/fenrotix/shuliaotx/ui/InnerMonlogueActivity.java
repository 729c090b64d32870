/*
 * Edits the user's monologue text and returns it to the screen that opened this one. onCreate
 * binds the views and asks api/users/iInfo for the stored aboutme, which fills the box only if
 * nothing was typed yet. A tap on save trims the box, rejects empty text, and posts to
 * api/accounts/opSaveInfo. Code 200 returns the text and closes, and 4343 opens the login-failure
 * dialog. Both requests sign a map of the timestamp, the shared MyApp entries and their own
 * parameters, and isSaving blocks a second save until the first one's reply or failure arrives.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MeInfoBean;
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

/**
 * 编辑内心独白: loads my current text, saves the edited one (opSaveInfo with aboutme) and hands it
 * back to the profile editor as "inner" with result 131.
 */
public class InnerMonlogueActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.inner_save)
    TextView mInnerSave;
    @BindView(R.id.inner_content)
    EditText mInnerContent;

    /**
     * INNER_RESULT is the result code the caller receives. It is passed to setResult only after a
     * successful save, so leaving by back keeps the default result.
     */
    private int INNER_RESULT = 131;
    /**
     * Each request overwrites this with the timestamp that goes into its own signed map.
     */
    private String timestamp;
    /**
     * Set while a save is running, so a second tap does not send it twice.
     */
    private boolean isSaving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_monologue);
        ButterKnife.bind(this);
        // The profile editor passes nothing, so the current text is loaded here.
        getMeInfo();
    }

    @OnClick({R.id.rl_back, R.id.inner_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.inner_save:
                // Only leading and trailing whitespace is removed, so input of spaces alone, such
                // as "  ", becomes "" and is rejected.
                String text = mInnerContent.getText().toString().trim();
                if ("".equals(text)) {
                    ToastUtil.show("内心独白不能为空");
                    return;
                }
                // A tap while isSaving is true is ignored, with no toast.
                if (!isSaving) {
                    saveInner(text);
                }
                break;
        }
    }

    /**
     * 获取我的内心独白 (api/users/iInfo); the text is put in only while the box is still empty,
     * so typing done before the reply is kept.
     */
    private void getMeInfo() {
        // The timestamp is epoch milliseconds written as decimal text.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        // sys_sign is computed from the map as it stands, so it must be added last; any entry put
        // after it would not be covered by the signature.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/iInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(InnerMonlogueActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once, and that text serves both the code check and
                // Gson.
                String str = response.body().string();
                LogUtil.d("xie", "内心独白 str" + str);
                call.cancel();
                // An empty body ends handling with nothing shown.
                if ("".equals(str)) {
                    return;
                }
                // The code field's JSON text is compared, so a numeric 200 yields "200". Codes
                // other than 200 and 4343 are ignored here.
                String code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                switch (code) {
                    case "200":
                        try {
                            MeInfoBean meInfoBean = new Gson().fromJson(str, MeInfoBean.class);
                            // A null data object or a null aboutme leaves the box untouched.
                            final String aboutme = meInfoBean.getData() != null ? meInfoBean.getData().getAboutme() : null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can come after the screen closed, so isFinishing
                                    // stops writes to views that are going away.
                                    if (isFinishing() || aboutme == null) {
                                        return;
                                    }
                                    if (mInnerContent.getText().length() == 0) {
                                        mInnerContent.setText(aboutme);
                                        // The cursor moves to the end of the loaded text so typing
                                        // continues after it.
                                        mInnerContent.setSelection(mInnerContent.getText().length());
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
                                DialogUtil.loginFailure(InnerMonlogueActivity.this);
                            }
                        });
                        break;
                }
            }
        }, map);
    }

    /**
     * 保存内心独白 (api/accounts/opSaveInfo with aboutme only); on success the text goes back to
     * the caller.
     */
    private void saveInner(final String text) {
        // The flag is set before posting, and both callbacks reset it, so a later tap can retry.
        isSaving = true;
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aboutme", text);
        map.putAll(MyApp.getHashMap());
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/accounts/opSaveInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isSaving = false;
                MobclickAgent.reportError(InnerMonlogueActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("保存失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "保存内心独白 str" + str);
                call.cancel();
                // The flag is reset before parsing, so a malformed body still lets the user save
                // again.
                isSaving = false;
                if ("".equals(str)) {
                    return;
                }
                String code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                switch (code) {
                    case "200":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("保存成功");
                                Intent intent = new Intent();
                                intent.putExtra("inner", text);
                                // The caller receives 131 with the saved text under "inner", and
                                // that happens only here, on success.
                                setResult(INNER_RESULT, intent);
                                finish();
                            }
                        });
                        break;
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(InnerMonlogueActivity.this);
                            }
                        });
                        break;
                    // Any other code shows a failure toast and leaves the screen open for another
                    // try.
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("保存失败");
                            }
                        });
                        break;
                }
            }
        }, map);
    }
}
