/*
 * Runs the last step of sign-up. The user picks an avatar, verifies a phone number with a slide
 * captcha and an SMS code, and registers; then the profile carried in the launching intent's
 * UserInfo is saved. An avatar from the TakePhoto flow (takeSuccess), the camera (getPhoto) or
 * GetPicActivity is previewed and uploaded at once by sendPic, and the server's avatar path lands
 * in mAvatar. The sign button will not register while mAvatar is empty, so an upload must succeed
 * first. getCode, register and saveInfo each build a parameter map, merge MyApp's common
 * parameters, add a sys_sign computed over that map and post it; saveInfo is called only from
 * register's success branch.
 */
package com.fenrotix.shuliaotx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.ActivityCollector;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.RegisterInfo;
import com.fenrotix.shuliaotx.bean.SendPicBean;
import com.fenrotix.shuliaotx.bean.UserInfo;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.CustomHelper;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.FileSizeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.SlideVerifyDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Subclasses TakePhotoActivity so the takeSuccess, takeFail and takeCancel overrides below receive
 * results of the TakePhoto flow that CustomHelper starts. onClick dispatches on the view id of the
 * head area, the code button, the sign button, the two clear icons and the back area.
 */
public class RegisterHeadPortraitActivity extends TakePhotoActivity implements View.OnClickListener {
    /**
     * Content type given to the avatar file part that sendPic adds to its multipart form.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    @BindView(R.id.iv_register_head1)
    ImageView mRegisterHead1;
    @BindView(R.id.head)
    FrameLayout mHead;
    @BindView(R.id.register_head)
    ImageView mRegisterHead;
    @BindView(R.id.head_protrait)
    RoundedImageView mHeadProtrait;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.account_number)
    EditText mAccountNumber;
    @BindView(R.id.account_number_time)
    TextView mAccountNumberTime;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.password_delete)
    ImageView mPasswordDelete;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.code_delete)
    ImageView mCodeDelete;
    @BindView(R.id.bt_sign)
    TextView mBtSign;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Bottom sheet offering camera or album. It is rebuilt each time the head area is tapped, and
     * the photo and album rows dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Device identifiers read from MyApp in onCreate. sendPic sends them as plain form fields; mac
     * stays "" until onCreate runs.
     */
    private String mac = "";
    private String imei;
    private String device_id;
    /**
     * Shared by all request methods. Each one overwrites it with the current epoch milliseconds
     * before signing, so it holds the time of the most recent request.
     */
    private String timestamp;
    /**
     * Server-side avatar path. It stays "" until an upload succeeds, and the bt_sign branch of
     * onClick refuses to register while it is empty. saveInfo sends it and, on success, stores it
     * under "AVATAR" in preferences.
     */
    private String mAvatar = "";
    /**
     * Data part of the last successful upload response. It is written on the OkHttp callback
     * thread and read inside the runOnUiThread block that follows.
     */
    private SendPicBean.DataBean mData;
    /**
     * Passed to GetPicActivity as its "pic" extra and replaced by the "pic" list that activity
     * returns.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Request code for GetPicActivity. onActivityResult accepts its result only when the result
     * code is 100, not RESULT_OK.
     */
    private int AVATAR_REQUEST = 1234;
    /**
     * Request code for a camera capture without an output URI, where the picture comes back as a
     * thumbnail Bitmap in the result extras.
     */
    private int CAMERA_REQUEST = 3;
    private String mCellphone = "";
    /**
     * The three has* flags record whether the phone, code and password fields are non-empty. The
     * text watchers update them, and both the button look and the register check read them.
     */
    private boolean hasAccount = false;
    private boolean hasCode = false;
    private boolean hasPassword = false;
    /**
     * Destination for a full-size camera capture. getPhoto sets it, and onActivityResult handles
     * the CODEBIG result only when it is non-null.
     */
    private File mFile;

    /**
     * Value 2 serves two roles: it is the permission request code that leads to GetPicActivity and
     * the request code of the full-size camera capture. CODEBIG - 1, which is 1, is the permission
     * code that leads to getPhoto.
     */
    private static final int CODEBIG = 2;
    /**
     * Built from the popup's inflated view on every head tap, so it always refers to the current
     * popup's controls.
     */
    private CustomHelper mCustomHelper;
    /**
     * Profile collected on earlier screens. It supplies the displayed name and every profile field
     * saveInfo sends.
     */
    private UserInfo mUserInfo;


    /**
     * ButterKnife.bind must run after setContentView and before any bound view is touched. The
     * launching intent must carry a serializable UserInfo under "UserInfo", because it is
     * dereferenced at once; without it onCreate throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register_headportrait);
        ButterKnife.bind(this);


        // Registers with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this);

        // Tells the Umeng push SDK this screen started, as its push setup expects for each
        // activity.
        PushAgent.getInstance(this).onAppStart();

        // Copies the device identifiers once. Later changes in MyApp are not seen by sendPic.
        mac = MyApp.getMac();
        imei = MyApp.getmImei();
        device_id = MyApp.getDevice_id1();
        // The code button's selected state gives it its active look. It starts deselected until
        // the phone field has text.
        mAccountNumberTime.setSelected(false);
        mAccountNumberTime.setText("获取验证码");
        //接收UserInfo
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        LogUtil.d("mUserInfo=" + mUserInfo.getUserBirthday());
        mUserName.setText(mUserInfo.getUserName());


        // Keeps hasAccount in step with the phone field and refreshes the look of both buttons.
        mAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasAccount = s.length() > 0;
                // The code button is selected only while the phone field has text and no SMS
                // request is in flight. For example, typing "1" with isCode false selects it;
                // typing while getCode is pending leaves it deselected.
                mAccountNumberTime.setSelected(hasAccount && !isCode);
                // The watchers only ever set the sign button to selected, never back. The bt_sign
                // click branch checks the three flags again, so the button's look alone never
                // starts a registration.
                if (hasAccount && (hasCode && hasPassword)) {
                    mBtSign.setSelected(true);

                }

            }
        });

        // Keeps hasCode in step with the SMS code field and selects the sign button once all three
        // fields have text.
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasCode = s.length() > 0;
                if (hasAccount && (hasCode && hasPassword)) {
                    mBtSign.setSelected(true);
                }
            }
        });

        // Keeps hasPassword in step with the password field, with the same rule for the sign
        // button.
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasPassword = s.length() > 0;
                if (hasAccount && (hasCode && hasPassword)) {
                    mBtSign.setSelected(true);
                }
            }
        });
    }

    /**
     * Adds nothing to TakePhotoActivity's handling of a cancelled pick.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Adds nothing to TakePhotoActivity's handling of a failed pick.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * A successful TakePhoto pick goes to showImg, which starts the avatar upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Uses only the first image's compressed path, so images must hold at least one entry or
     * get(0) throws. The upload starts before the preview changes. The view updates are posted
     * with runOnUiThread so they run on the UI thread whatever thread delivered the result.
     */
    private void showImg(final ArrayList<TImage> images) {
        sendPic(images.get(0).getCompressPath());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRegisterHead1.setVisibility(View.GONE);
                mRegisterHead.setVisibility(View.GONE);
                // Glide loads the compressed file into the round avatar view and shows the
                // touxiang drawable if loading fails.
                Glide.with(RegisterHeadPortraitActivity.this).load(new File(images.get(0).getCompressPath())).error(R.drawable.touxiang).into(mHeadProtrait);
                // Logs the compressed file size in megabytes, using FileSizeUtil's MB unit.
                LogUtil.d("blockSize=" + FileSizeUtil.getFileOrFilesSize(images.get(0).getCompressPath(), FileSizeUtil.SIZETYPE_MB));

            }
        });

    }


    /**
     * Umeng page and session tracking run under the page name "SplashScreen". onPause ends the
     * same page name, so the start and end calls stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //头像
            case R.id.head:
                // A fresh layout and PopupWindow are built on every tap, so no listener or state
                // carries over from an earlier popup.
                final View view = LayoutInflater.from(this).inflate(R.layout.item_verify, null);
                mCustomHelper = CustomHelper.of(view);
                mPopupWindow = new PopupWindow(this);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set because, on older platform versions, a PopupWindow
                // ignores outside touches and back presses for dismissal without one.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                // Restores full opacity however the popup closes, whether by a row tap, an outside
                // touch or back, so the screen does not stay dimmed.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                mPopupWindow.setContentView(view);
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_register_headportrait), Gravity.BOTTOM, 0, 0);
                // Dims the activity to 0.6 alpha behind the popup once it is shown. The dismiss
                // listener above undoes this.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                LinearLayout mPhoto = view.findViewById(R.id.photo);
                LinearLayout mAlbum = view.findViewById(R.id.album);

                // Both rows hand their view and the TakePhoto instance to CustomHelper.onClick,
                // which picks camera or album. The popup is then dismissed, which fires the alpha
                // reset.
                mPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomHelper.onClick(v, getTakePhoto());
                        mPopupWindow.dismiss();
                    }
                });
                mAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomHelper.onClick(v,getTakePhoto());
                        mPopupWindow.dismiss();
                    }
                });
                break;
            //获取验证码
            case R.id.account_number_time:
                // The trimmed number is kept in mCellphone because the captcha callback reads it
                // later, when it calls getCode.
                mCellphone = mAccountNumber.getText().toString().trim();
                if (!hasAccount) {
                    ToastUtil.show("请填写账号");
                    return;
                } else {
                    // Deselects the code button while the captcha is shown.
                    mAccountNumberTime.setSelected(false);
                    // SlideVerifyDialog shows the captcha. On success it calls getCodeSubThread
                    // with the captcha token, its time value and the dialog, and this override
                    // passes them to getCode together with the stored phone number.
                    SlideVerifyDialog.verifyCode(this, new SlideVerifyDialog.CaptchaCallback(mAccountNumberTime, this) {
                        @Override
                        protected void getCodeSubThread(String codeToken, String time, AlertDialog alertDialog) {
                            super.getCodeSubThread(codeToken, time, alertDialog);

                            getCode(mCellphone, codeToken, time, alertDialog);
                        }
                    });

                }
                break;

            //注册按钮
            case R.id.bt_sign:
                //友盟统计
                MobclickAgent.onEvent(this, "Register_Click");
                // All three fields are read trimmed. Validation checks the avatar first. For
                // example, with an uploaded avatar but an empty code field, hasCode is false and
                // the "fill in complete information" toast appears.
                mCellphone = mAccountNumber.getText().toString().trim();
                String password = mPassword.getText().toString().trim();
                String msgCode = mCode.getText().toString().trim();
                if ("".equals(mAvatar)) {
                    ToastUtil.show("请选择头像");
                } else if (hasAccount && (hasCode && hasPassword)) {
                    register(mCellphone, password, msgCode);
                } else {
                    ToastUtil.show("请填写完整信息");
                }
                break;
            //密码
            case R.id.password_delete:
                // Clearing a field fires its watcher, which sets the matching has* flag back to
                // false.
                mPassword.setText("");
                break;
            //验证码
            case R.id.code_delete:
                mCode.setText("");
                break;
            //返回
            case R.id.rl_back:
                // Closes this step. The entered data and the uploaded avatar path are not kept.
                finish();

                break;

            default:
                break;
        }
    }

    /**
     * Handles results for permission requests made with codes 1 and 2. Other request codes fall
     * through doNext unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //下一步跳转
        doNext(requestCode, grantResults);

    }

    /**
     * Only grantResults[0] is read, so it expects a single requested permission per request. For
     * example, code 1 granted leads to getPhoto, and code 2 granted opens GetPicActivity limited
     * to one picture with the current mPics.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == CODEBIG - 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoto();
            }
        } else if (requestCode == CODEBIG) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(RegisterHeadPortraitActivity.this, GetPicActivity.class);
                intent.putStringArrayListExtra("pic", mPics);
                intent.putExtra("count", 1);
                startActivityForResult(intent, AVATAR_REQUEST);
            }
        }
    }

    /**
     * super runs first so TakePhotoActivity can handle its own request codes before the ones below
     * are checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("xie", "requestCode=" + requestCode + ",resultCode=" + resultCode);
        String dir = getApplicationContext().getCacheDir().getPath();
        Random random = new Random();
        LogUtil.d("dir=" + dir);
        // A random non-negative int gives a file name for this result. Only the CAMERA_REQUEST
        // branch uses path.
        String fileName = String.valueOf(random.nextInt(Integer.MAX_VALUE));
        String path = new File(dir + fileName + ".jpg").getPath();
        // Thumbnail capture: the camera returns a small Bitmap under "data". It is written as JPEG
        // at quality 100, shown, and uploaded from that file.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(path);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed in finally, so the file is complete before
                // sendPic reads it.
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mRegisterHead1.setVisibility(View.GONE);
            mRegisterHead.setVisibility(View.GONE);
            mHeadProtrait.setImageBitmap(photo);
            sendPic(path);
        } else if (requestCode == CODEBIG && resultCode == RESULT_OK && mFile != null) {
            LogUtil.d("222222");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressedpicture returns the path of a JPEG copy at quality 70, which
                        // both the upload and Glide use.
                        String s = Compressedpicture(mFile.getPath());
                        inputStream = new FileInputStream(mFile);
                        BitmapFactory.decodeStream(inputStream);
                        mRegisterHead1.setVisibility(View.GONE);
                        mRegisterHead.setVisibility(View.GONE);
                        sendPic(s);
                        Glide.with(RegisterHeadPortraitActivity.this).load(s).into(mHeadProtrait);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }).run();

        } else if (requestCode == AVATAR_REQUEST && resultCode == 100) {
            mPics = data.getStringArrayListExtra("pic");
            LogUtil.d("xie", "成功");
            if (mPics != null && mPics.size() > 0) {

                // The preview uses a scaled bitmap, while the upload uses a separately compressed
                // JPEG copy of the same picture.
                Bitmap compressBitmap = BitmapUtil.compressForScaleFromPath(mPics.get(0));
                mRegisterHead1.setVisibility(View.GONE);
                mHeadProtrait.setImageBitmap(compressBitmap);
                String pic = Compressedpicture(mPics.get(0));
                LogUtil.d("xie", "成功");
                sendPic(pic);
            }
        }

    }

    /**
     * Decodes a reduced bitmap through BitmapUtil and writes it as JPEG at quality 70 to a
     * randomly named cache file. It returns that file's path, or null if any step throws.
     */
    private String Compressedpicture(String path) {
        //压缩图像
        Bitmap bitmap = BitmapUtil.getSmallBitmap(path);
        BitmapUtil.compressForScaleFromBitmap(bitmap);
        String dir = getApplicationContext().getCacheDir().getPath();
        Random random = new Random();
        String fileName = String.valueOf(random.nextInt(Integer.MAX_VALUE));
        try {
            File file = new File(dir + fileName + ".jpg");
            FileOutputStream out = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set while an SMS code request is in flight. getCode returns early while it is true; its
     * callbacks and onDestroy clear it, and the phone-field watcher uses it to keep the code
     * button deselected.
     */
    private boolean isCode = false;

    /**
     * The captcha token and time travel with the phone number, so the server can tie the SMS
     * request to the solved captcha. The alertDialog is the captcha dialog and is dismissed in
     * every outcome except an empty body.
     */
    private void getCode(String cellphone, final String codeToken, String time, final AlertDialog alertDialog) {
        if (isCode) return;
        isCode = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("code_token", codeToken);
        hashMap.put("time", time);
        hashMap.put("cellphone", cellphone);
        // Common parameters are merged last, so a common key would replace any key of the same
        // name put above. The signature is computed after this merge and covers them too.
        hashMap.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(hashMap);
        // sys_sign goes in after signing, so it is not part of its own input.
        hashMap.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/accounts/opSentMsgCode", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isCode = false;
                //友盟统计
                MobclickAgent.reportError(RegisterHeadPortraitActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string. The flag is cleared
                // before any parsing.
                String str = response.body().string();
                LogUtil.d("短信验证码 str=" + str);
                isCode = false;
                call.cancel();
                // An empty body is ignored, which leaves the captcha dialog open, although isCode
                // has already been reset.
                if (!"".equals(str)) {
                    JsonElement parse = new JsonParser().parse(str);
                    JsonObject asJsonObject = parse.getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "短信验证码 code=" + code.toString());
                    // A JsonElement's toString gives JSON text. A numeric code 200 becomes "200"
                    // and matches below, while the string "200" would become "\"200\"" and go to
                    // default.
                    String s = code.toString();
                    switch (s) {
                        // Success only closes the dialog; the user then types the received code.
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                }
                            });
                            break;
                        // Code 4343 closes the dialog and shows DialogUtil's login-failure dialog.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    DialogUtil.loginFailure(RegisterHeadPortraitActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    ToastUtil.show("获取验证码失败");
                                }
                            });
                            break;
                    }
                }

            }


        }, hashMap);

    }

    /**
     * Uploads the picture at the given path and stores the server's avatar path in mAvatar. The
     * signature covers only the timestamp and the common parameters, and the form carries the
     * device fields, the signature, the timestamp and the file. A new OkHttpClient is created for
     * each call, and the request goes directly to PostUtil.BASE_URL, not through PostUtil.onPost.
     */
    private void sendPic(String pics) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(hashMap);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("device_id", device_id)
                .addFormDataPart("imei", imei)
                .addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", timestamp);
        File file = new File(pics);
        // The file part is named "avatar" and carries the file's own name. OkHttp reads the file
        // when the request is sent, so the file must still exist at that time.
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        MultipartBody build1 = builder.build();
        Request.Builder builder1 = new Request.Builder();
        Request.Builder builder2 = builder1.url(PostUtil.BASE_URL + "api/accounts/opUploadavatar");
        Request.Builder builder3 = builder2.post(build1);
        Request request = builder3.build();

        // enqueue runs the call asynchronously and delivers callbacks on an OkHttp worker thread,
        // so UI work below goes through runOnUiThread. When several uploads overlap, the last
        // success to arrive sets mAvatar.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.toString());
                call.cancel();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "上传头像 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonElement parse = new JsonParser().parse(str);
                    JsonObject asJsonObject = parse.getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "上传头像 code=" + code.toString());
                    String s = code.toString();
                    switch (s) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                SendPicBean sendPicBean = gson.fromJson(str, SendPicBean.class);
                                mData = sendPicBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("上传成功");
                                        // The avatar is stored relative to the image host. For
                                        // example, if getAvatar returns PostUtil.IMG_URL followed
                                        // by "avatar/a b.jpg", mAvatar becomes "avatar/ab.jpg",
                                        // since every space is removed too.
                                        mAvatar = mData.getAvatar().replace(PostUtil.IMG_URL, "").replaceAll(" ", "");
                                        LogUtil.d("avatars=" + mAvatar);
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                            }

                            break;
                        // Any code other than 200 shows the upload-failed toast.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("上传头像失败");
                                }
                            });

                            break;
                    }
                }
            }
        });
    }

    /**
     * Set while a register request is in flight, so repeated taps on the sign button send one
     * request.
     */
    private boolean isRegister = false;

    /**
     * Posts the phone, password and SMS code to opRegister, signed like getCode. On code 200 it
     * stores the session and continues with saveInfo.
     */
    private void register(String cellphone, String password, String msgCode) {
        if (isRegister) return;
        isRegister = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("cellphone", cellphone);
        hashMap.put("password", password);
        hashMap.put("msg_code", msgCode);
        hashMap.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(hashMap);
        hashMap.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/accounts/opRegister", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isRegister = false;
                //友盟统计
                MobclickAgent.reportError(RegisterHeadPortraitActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                // The flag is cleared as soon as the body is read. The clears in each branch below
                // repeat this and do not change the outcome.
                isRegister = false;
                LogUtil.d("注册成功 str=" + str);
                if (!"".equals(str)) {
                    JsonElement parse = new JsonParser().parse(str);
                    JsonObject asJsonObject = parse.getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("注册成功 code=" + code.toString());
                    String s = code.toString();
                    switch (s) {
                        // The success event and toast come first. Parsing follows, and any parse
                        // exception is caught below.
                        case "200":
                            try {
                                //友盟统计
                                MobclickAgent.onEvent(RegisterHeadPortraitActivity.this, "Register_Success");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show("注册成功");
                                    }
                                });
                                Gson gson = new Gson();

                                RegisterInfo registerInfo = gson.fromJson(str, RegisterInfo.class);

                                // The uid is saved under "MYUID" before the cookie is handled, so
                                // it stays saved even if cookie parsing throws.
                                String uid = registerInfo.getData().getUid();
                                //保存uid

                                PreferencesUtils.putString(RegisterHeadPortraitActivity.this, "MYUID", uid);
                                Headers headers = response.headers();
                                String string = headers.get("Set-Cookie");
                                // The session id is taken from the first cookie pair of
                                // Set-Cookie. For example, "PHPSESSID=abc123; path=/" is stored as
                                // "abc123". Without the header the server kept the session the
                                // request sent, and the stored id stays. A pair without "=" throws,
                                // and the catch below swallows it, so saveInfo is skipped.
                                if (string != null) {
                                    String[] sessionid = string.split(";");
                                    String[] split = sessionid[0].split("=");
                                    PreferencesUtils.putString(RegisterHeadPortraitActivity.this, "PHPSESSID", split[1]);
                                }
                                // saveInfo runs on this callback thread, after the uid and session
                                // id are written to preferences.
                                saveInfo();

                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            isRegister = false;
                            break;
                        // Codes 4306 and 4307 each show their own account-exists toast.
                        case "4306":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRegister = false;
                                    ToastUtil.show("该账号已存在");
                                }
                            });

                            break;
                        case "4307":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRegister = false;
                                    ToastUtil.show("该账号已注册");
                                }
                            });
                            break;
                        // Code 4005 opens jfWindon, which offers to sign in with the existing
                        // number.
                        case "4005":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRegister = false;
                                    jfWindon();
                                }
                            });
                            break;
                        // Code 4343 shows DialogUtil's login-failure dialog.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRegister = false;
                                    DialogUtil.loginFailure(RegisterHeadPortraitActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRegister = false;
                                    ToastUtil.show("注册失败");
                                }
                            });
                    }

                } else {
                    // An empty body clears the flag and shows nothing.
                    isRegister = false;
                }
            }
        }, hashMap);

    }

    /**
     * Stream opened by the full-size camera branch of onActivityResult and closed in that branch's
     * finally block.
     */
    private FileInputStream inputStream = null;

    /**
     * If external storage is mounted, the camera writes a full-size picture to a file in a "crash"
     * folder there and the result returns under CODEBIG. Otherwise the camera returns only a
     * thumbnail under CAMERA_REQUEST.
     */
    private void getPhoto() {
        //判断系统中sdcard是否存在并可以读取
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String APP_PAGE_SDCARD_LOCATION = "crash";
            // The name combines a second-resolution timestamp with the epoch milliseconds, in the
            // form "crash-<yyyyMMddHHmmss>-<millis>.jpg", so two captures in the same second still
            // get distinct names.
            String fileName = "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
            //获取SDCard指定目录下
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_PAGE_SDCARD_LOCATION;
            // mkdir creates only the last directory level, and its result is ignored.
            File dir = new File(sdCardDir);
            //目录不存在，则创建
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdir();
            }
            //对应的文件
            mFile = new File(dir, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            Uri FileProvider = Uri.fromFile(mFile);
            //设置拍摄视频质量，取值在0-1之间 ;0-1;0是低质量，1是高质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            //设置上述定义的Uri地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider);
            //启动拍摄程序
            startActivityForResult(intent, CODEBIG);
        } else {
            // Without an output URI the camera puts a thumbnail Bitmap in the result's "data"
            // extra, which the CAMERA_REQUEST branch reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    /**
     * Reuses the chat layout as a two-button prompt. The confirm button opens SignActivity and
     * closes the dialog, and cancel only closes it. This activity stays open in both cases.
     */
    private void jfWindon() {
        final View view = LayoutInflater.from(this).inflate(R.layout.chat, null);

        TextView sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView prompt = view.findViewById(R.id.prompt);

        sure.setText("马上登陆");
        cancel.setText("换号注册");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#44b1f6"));

        prompt.setText("该手机号码已经注册了");
        //对话框
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view);

        // show() builds and displays the dialog. The returned dialog is kept so both listeners can
        // dismiss it.
        final android.support.v7.app.AlertDialog show = builder.show();
        //登录
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterHeadPortraitActivity.this, SignActivity.class);
                startActivity(intent);
                show.dismiss();
            }
        });
        //注册
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
    }


    /**
     * Sends the profile from mUserInfo together with mAvatar and the stored push device token to
     * opSaveInfo, signed like the other requests. On code 200 it saves the avatar path and opens
     * WeekStarActivity, without finishing this activity.
     */
    private void saveInfo() {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", timestamp);
        hashMap.put("avatar", mAvatar);
        hashMap.put("birthDate", mUserInfo.getUserBirthday());
        hashMap.put("residence", mUserInfo.getUserCity());
        hashMap.put("nick_name", mUserInfo.getUserName());
        hashMap.put("college", mUserInfo.getUserSchool());
        hashMap.put("gender", mUserInfo.getUserSex());
        hashMap.put("department", mUserInfo.getUserZhiye());
        // Falls back to "" when no device token has been stored.
        String DEVICETOKEN = PreferencesUtils.getString(RegisterHeadPortraitActivity.this, "DEVICETOKEN", "");
        hashMap.put("deviceToken", DEVICETOKEN);
        hashMap.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(hashMap);
        hashMap.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/accounts/opSaveInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                //友盟统计
                MobclickAgent.reportError(RegisterHeadPortraitActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("保存个人信息 str=" + str);
                // An empty body is ignored, and the user stays on this screen.
                if (!"".equals(str)) {
                    JsonElement parse = new JsonParser().parse(str);
                    JsonObject asJsonObject = parse.getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("保存个人信息 code=" + code.toString());
                    String s = code.toString();
                    switch (s) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The avatar path is saved to preferences only once the server
                                    // accepts the profile.
                                    PreferencesUtils.putString(RegisterHeadPortraitActivity.this, "AVATAR", mAvatar);
                                    Intent intent = new Intent(RegisterHeadPortraitActivity.this, WeekStarActivity.class);
                                    startActivity(intent);
                                }
                            });


                            break;
                        // Code 100005 shows DialogUtil's popup with the nickname-limit message.
                        case "100005":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon(RegisterHeadPortraitActivity.this, "昵称一年仅限修改一次哦！");
                                }
                            });
                            break;
                        // Code 4343 shows the login-failure dialog, as in the other callbacks.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(RegisterHeadPortraitActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    ToastUtil.show("保存个人信息失败");
                                }
                            });
                            break;
                    }
                }
            }


        }, hashMap);


    }

    /**
     * Removes this activity from ActivityCollector, matching onCreate, and clears both in-flight
     * flags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        isCode = false;
        isRegister = false;


    }
}
