/*
 * Runs the sign-in screen. Two text watchers keep the sign button's selected state in step with
 * whether both fields hold text, and onClick handles going back, clearing the account, showing or
 * hiding the password, opening password recovery and starting a login. A login click checks the
 * trimmed fields, shows a progress dialog and calls login, which posts a signed parameter map. The
 * callbacks touch views only through runOnUiThread. The isSign flag is shared by the click handler
 * and the callbacks and blocks a second request until a reply or failure flips it back. A
 * successful reply saves the user's details and session cookie to preferences before the returned
 * state picks a screen or a message.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.FinishActivity;
import com.fenrotix.shuliaotx.MainActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.User;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * View fields are filled by ButterKnife.bind in onCreate through SignActivity_ViewBinding and must
 * not be used before that call.
 */
public class SignActivity extends FinishActivity implements View.OnClickListener {

    RelativeLayout mRlBack;
    TextView mTvTitle;
    EditText mAccountNumber;
    ImageView mAccountNumberDelete;
    EditText mPassword;
    ImageView mPasswordDelete;
    TextView mBtSign;
    TextView mForgetPassword;
    /**
     * accountNumber and passWord record whether each field is non-empty, isChecked is the
     * password-visibility toggle, and isSign is true while a login request is in flight.
     */
    private boolean accountNumber = false,passWord = false,isChecked = false,isSign = false;
    private String mName;
    /**
     * Holds the userstate from the last successful login, which picks what happens next: "0", "1"
     * and "2" are the handled values.
     */
    private String  mState = "";
    /**
     * Millisecond time of the latest login call, sent as a string and included in the signed map.
     */
    private String timestamp;
    /**
     * Created on each login click and shown before login runs, so the callbacks can always dismiss
     * it or hand navigation to it.
     */
    private MyDialog mMyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Must run before the listeners below are added, because it assigns mAccountNumber,
        // mPassword and the other view fields.
        ButterKnife.bind(this);
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // INVISIBLE rather than GONE, so the clear icon keeps its layout space while the
                // field is empty.
                mAccountNumberDelete.setVisibility(s.length()>0?View.VISIBLE:View.INVISIBLE);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher updates only its own flag and then recomputes the button state, so
                // typing in either field keeps the state current.
                accountNumber = s.length() > 0 ;
                mBtSign.setSelected(passWord && accountNumber);

            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // The icon's selected state follows whether the field has text, but a click sets
                // it from isChecked instead, so whichever event came last decides it.
                mPasswordDelete.setSelected(s.length()>0);
            }
            @Override
            public void afterTextChanged(Editable s) {
                passWord = s.length() > 0 ;
                mBtSign.setSelected(passWord && accountNumber);

            }
        });
    }

    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.account_number_delete:
                mAccountNumber.setText("");
                break;
            case R.id.password_delete:
                // Each tap flips between plain text (HideReturnsTransformationMethod) and masked
                // dots (PasswordTransformationMethod).
                isChecked = !isChecked;
                if (isChecked) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mPasswordDelete.setSelected(isChecked);
                break;
            case R.id.bt_sign:
                // Guards against a double submit: isSign is set here and flipped back on each
                // early return below and in both network callbacks.
                if (!isSign) {
                    isSign = !isSign;
                    MobclickAgent.onEvent(this,"Login_Click");
                    String account = mAccountNumber.getText().toString().trim();
                    String password = mPassword.getText().toString().trim();
                    // Because of the trim above, whitespace-only input counts as empty, and the
                    // flag is reset so the user can try again.
                    if(account == null || "".equals(account)){
                        ToastUtil.show("请填写账号");
                        isSign = !isSign;
                        return;
                    }
                    if(password == null || "".equals(password)){
                        ToastUtil.show("请填写密码");
                        isSign = !isSign;
                        return;
                    }
                    // Falls back to an empty string when no device token was stored, and that
                    // value is sent unchanged.
                    String deviceToken = PreferencesUtils.getString(this,"DEVICETOKEN","");
                    mMyDialog = MyDialog.showDialog(this,"登录中，请稍后...");
                    mMyDialog.show();
                    login(account,password,deviceToken);
                }
                break;
            case R.id.forget_password:
                startActivity(new Intent(this,BackPassworkActivicy.class));
                break;
        }
    }

    private void login(String account,String password,String deviceToken){
        timestamp = "" + new Date().getTime();
        HashMap<String,String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("account", account);
        params.put("password", password);
        params.put("deviceToken", deviceToken);
        // The shared entries are merged after the login fields, so on any key both have, the
        // app-wide value wins.
        params.putAll(MyApp.getHashMap());
        // The signature is computed over the map as it stands, so it covers every other entry, and
        // it is added last so it does not cover itself.
        params.put("sys_sign", StringUtil.getSys_sign(params));
        PostUtil.onSign("api/accounts/opLogin", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie",e.getMessage());
                call.cancel();
                // Frees the button for another try, reports the failure to analytics and, on the
                // UI thread, closes the dialog with a timeout toast.
                isSign = !isSign;
                MobclickAgent.reportError(SignActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("登录超时");
                        mMyDialog.dismiss();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so the text is kept in str for both the
                // code check and the Gson mapping.
                String str = response.body().string();
                call.cancel();
                LogUtil.d("xie","登录 str" + str);
                // Flipped back before any parsing, so a retry is possible whatever the outcome.
                isSign = !isSign;
               // An empty body skips every branch below.
               if(!"".equals(str)){
                   String code;
                   try {
                       // toString gives the JSON text of the value, so a numeric code 200 becomes
                       // "200" and matches. A missing key or an unparsable body throws and yields
                       // "", which falls through to the default branch.
                       code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                   } catch (Exception e) {
                       code = "";
                   }
                   LogUtil.d("xie","登录 code=" + code );
                   switch (code){
                       case "200"://登陆成功
                           try{
                               MobclickAgent.onEvent(SignActivity.this,"Login_Success");
                               Gson gson = new Gson();
                               // User maps the whole response JSON, and its data part supplies
                               // every value saved below.
                               User user = gson.fromJson(str, User.class);
                               String cookie = response.headers().get("Set-Cookie");
                               // Keeps the value of the first cookie segment: "PHPSESSID=abc;
                               // path=/" gives "abc". A missing header or a segment without "="
                               // throws, which lands in the catch below.
                               String[] PHPSESSID = cookie.split(";")[0].split("=");
                               PreferencesUtils.putString(SignActivity.this,"PHPSESSID",PHPSESSID[1]);
                               // A null gender is stored as "1".
                               String sex = user.getData().getGender() != null ? user.getData().getGender():"1";
                               PreferencesUtils.putString(SignActivity.this,("MYUID"),user.getData().getUid());
                               PreferencesUtils.putString(SignActivity.this,("SEX"),sex);
                               PreferencesUtils.putString(SignActivity.this,("AVATAR"),user.getData().getAvatar());
                               PreferencesUtils.putString(SignActivity.this,("NAME"),user.getData().getNick_name());
                               PreferencesUtils.putString(SignActivity.this,"STATE",user.getData().getUserstate());
                               // Copied into fields so the UI-thread runnables below can read
                               // them.
                               mName = user.getData().getNick_name();
                               mState = user.getData().getUserstate();
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // While the dialog is still showing, the navigation is
                                       // passed to it through setStop. Otherwise the same switch
                                       // runs at once.
                                       if(mMyDialog.isShowing()){
                                           mMyDialog.setStop(true, new Runnable() {
                                               @Override
                                               public void run() {
                                                   Intent intent = new Intent();
                                                   // "0" opens CloseNumberActivity with the nick name,
                                                   // "1" opens MainActivity and "2" shows a ban toast.
                                                   // Any other state does nothing.
                                                   switch(mState){
                                                       case "0":
                                                           intent.putExtra("name",mName);
                                                           intent.setClass(SignActivity.this,CloseNumberActivity.class);
                                                           startActivity(intent);
                                                           break;
                                                       case "1":
                                                           intent.setClass(SignActivity.this,MainActivity.class);
                                                           startActivity(intent);
                                                           break;
                                                       case "2":
                                                           ToastUtil.show("账号已被禁封");
                                                           break;
                                                   }
                                               }
                                           });
                                       }else{
                                           Intent intent = new Intent();
                                           // Same mapping as above, for when the dialog is no
                                           // longer showing.
                                           switch(mState){
                                               case "0":
                                                   intent.putExtra("name",mName);
                                                   intent.setClass(SignActivity.this,CloseNumberActivity.class);
                                                   startActivity(intent);
                                                   break;
                                               case "1":
                                                   intent.setClass(SignActivity.this,MainActivity.class);
                                                   startActivity(intent);
                                                   break;
                                               case "2":
                                                   ToastUtil.show("账号已被禁封");
                                                   break;
                                           }
                                       }
                                   }
                               });
                           }catch (Exception e){
                               // Any failure while mapping or saving the success reply ends here
                               // and only closes the dialog. Preferences already written stay
                               // written.
                               LogUtil.d("数据异常：" + e.toString());
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       mMyDialog.dismiss();
                                   }
                               });
                           }
                           break;
                       // Each known error code closes the dialog and shows its own toast.
                       case "4303"://登录密码错误
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   mMyDialog.dismiss();
                                   ToastUtil.show("密码错误");
                               }
                           });
                           break;
                       case "4302"://该账号不存在
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   mMyDialog.dismiss();
                                   ToastUtil.show("该账号不存在");
                               }
                           });
                           break;
                       case "4300"://账号不合法
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   mMyDialog.dismiss();
                                   ToastUtil.show("账号不合法");
                               }
                           });
                           break;
                       case "4015"://账号被禁封
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   mMyDialog.dismiss();
                                   ToastUtil.show("账号已被禁封");
                               }
                           });
                           break;
                       // Catches unknown codes and also the "" produced when the code cannot be
                       // read.
                       default:
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   mMyDialog.dismiss();
                                   ToastUtil.show("登录失败");
                               }
                           });
                   }
               }
            }
        }, params );
    }
}
