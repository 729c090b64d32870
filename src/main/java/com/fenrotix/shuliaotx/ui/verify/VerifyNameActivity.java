/*
 * Runs the real-name verification screen: it asks the server for the user's current verification
 * status, lets the user enter a name and an ID number, takes or picks an ID photo, and submits all
 * three. A loading spinner covers the form until the first verifyName response arrives, and most
 * outcomes of that request then hide the spinner and show the form. A photo from either the camera
 * or the gallery picker is written to a file and uploaded to opUploads. The path the server
 * returns is kept in mAvatar, and getVerify later sends it as identity_pic. A successful
 * submission opens VerifyNameStateActivity, sets the NAME_RESULT result code and finishes.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.SendPicBean;
import com.fenrotix.shuliaotx.bean.VerifyNameBean;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 实名认证
 */
public class VerifyNameActivity extends BaseActivity {

    /**
     * Views for the form, the loading overlay and the photo preview; they must be assigned before
     * initEvent and startAnimation run in onCreate, since both use them at once.
     */
    EditText mEditName;
    EditText mEditNumber;
    LinearLayout mFirstVerify;
    RelativeLayout mRlLoading;
    RelativeLayout mRlBack;
    ImageView mVerify;
    ImageView mLoading;
    ImageView mGetpic;

    /**
     * Overwritten with the current time in milliseconds before each request and included in the
     * signed parameters, so every request carries a fresh value.
     */
    private String timestamp = "";
    /**
     * Device identifiers read from MyApp in onCreate and sent as plain form fields with the photo
     * upload.
     */
    private String mac = "";
    private String imei = "";
    private String device_id = "";
    /**
     * Sent as "type" with the submission only; checkVerify takes its own type parameter, which
     * hides this field.
     */
    private String type = "1";
    /**
     * Trimmed copies of the two inputs, captured when the verify button is tapped.
     */
    private String mName;//姓名
    private String mIdcard;//身份证

    /**
     * Result code handed back to the caller after a successful submission.
     */
    private int NAME_RESULT = 365;//认证成功的返回码
    /**
     * Replaced by a new client on each upload.
     */
    private OkHttpClient mClient;
    private PopupWindow mPopupWindow;
    private Animation mAnimation;
    /**
     * Kept up to date by the two text watchers; both must be true for a tap on the verify button
     * to submit.
     */
    private boolean mHasName;
    private boolean mHasNumber;
    /**
     * Server-side path of the uploaded photo; it stays empty until an upload gets a "200" reply,
     * and getVerify sends whatever value it holds at tap time.
     */
    private String mAvatar = "";

    /**
     * Paths exchanged with GetPicActivity under the "pic" extra: cleared before the picker opens,
     * then replaced by the list it returns.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Request code for the picker; its result is accepted only when the result code equals
     * GETPIC_RESULT rather than RESULT_OK.
     */
    private int VERNAME_REQUEST = 2323;
    private int GETPIC_RESULT = 100;

    /**
     * Content type declared for the file part of the upload request.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    //相机请求码
    private static final int CODEBIG = 2;
    /**
     * Target file chosen by getPhoto and read back in onActivityResult under CODEBIG.
     */
    private File mFile;
    /**
     * Opened on mFile to decode the photo and closed in the finally block of that branch.
     */
    private FileInputStream is = null;
    /**
     * Request code used when no external storage is mounted, in which case the camera returns only
     * a small bitmap in the "data" extra.
     */
    private int cameraRequest = 3;
    private View mContentView;
    /**
     * Data from a "201" status reply; its name, when present, pre-fills the form.
     */
    private VerifyNameBean.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_name);
        //弹出输入法时，调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);

        // Identifiers are read here, before any request, because sendPic adds them as form fields.
        mac = MyApp.getMac();
        imei = MyApp.getmImei();
        device_id = MyApp.getDevice_id1();
        // The form stays hidden behind the spinner until a checkVerify callback swaps the two.
        mRlLoading.setVisibility(View.VISIBLE);
        mFirstVerify.setVisibility(View.GONE);
        startAnimation();
        initEvent();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "0" is the type sent for the status check, unlike the field value "1" sent with
                // a submission.
                checkVerify("0");
            }
        }).run();
    }

    //监听输入框的变化，来决定保存按钮的颜色变化
    private void initEvent() {
        // Each watcher updates its own flag and then recomputes the button state from both flags,
        // so the order in which the fields are filled does not matter.
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the name after both fields were filled sets mHasName false and
                // deselects the button again.
                if (s.length() > 0) {
                    mHasName = true;
                } else {
                    mHasName = false;
                }
                if (mHasName&&mHasNumber) {
                    // Selected only changes how the button looks; onClick checks the same flags
                    // again before it submits.
                    mVerify.setSelected(true);
                } else {
                    mVerify.setSelected(false);
                }
            }
        });
        mEditNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mHasNumber = true;
                } else {
                    mHasNumber = false;
                }
                if (mHasName&&mHasNumber) {
                    mVerify.setSelected(true);
                } else {
                    mVerify.setSelected(false);
                }
            }
        });
    }

    //开始动画
    private void startAnimation() {
        // Rotates from 0 to 359 degrees around the absolute pixel point (28, 28) inside the image
        // view.
        mAnimation = new RotateAnimation(0, 359, 28, 28);
        //设置动画的持续时间
        mAnimation.setDuration(1000);
        // A repeat count of 8 means 9 turns of 1000 ms, about 9 seconds, after which the spin
        // stops even if no reply has come; fillAfter keeps the last frame.
        mAnimation.setRepeatCount(8);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setFillAfter(true);
        //把动画添加到图片上
        mLoading.startAnimation(mAnimation);
    }

    /**
     * Routes taps by view id: back closes the screen, verify submits, and getpic opens the
     * photo-source popup.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.verify:
                // Values are trimmed before they are sent, but the gate below uses the watcher
                // flags, which look at the untrimmed text.
                mName = mEditName.getText().toString().trim();
                mIdcard = mEditNumber.getText().toString().trim();
                if (mHasName && mHasNumber) {
                    // mAvatar is passed as it is now, so an upload still in progress, or one that
                    // failed, leaves identity_pic empty.
                    getVerify(mName, mIdcard, mAvatar);
                }
                break;
            case R.id.getpic:
                //底部弹出选择相片来源
                mContentView = LayoutInflater.from(this).inflate(R.layout.item_verify, null);
                mPopupWindow = new PopupWindow(this);
                mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                // The popup gets a background drawable so that, together with outside-touchable, a
                // touch outside it dismisses it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                // 设置PopupWindow可以获取焦点
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                // 关闭事件
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Sets the window alpha back to full, undoing the 0.6 dimming applied just
                        // after the popup is shown.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // 设置PopupWindow加载的View界面
                mPopupWindow.setContentView(mContentView);
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_verify_name),
                        Gravity.BOTTOM, 0, 0);
                // Dims the activity window to 0.6 alpha while the popup is on screen.
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                final LinearLayout mPhoto = (LinearLayout) mContentView.findViewById(R.id.photo);
                final LinearLayout mAlbum = (LinearLayout) mContentView.findViewById(R.id.album);

                mPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without camera permission, request code 1 is used and doNext starts the
                        // camera once it is granted; the popup is dismissed in both cases.
                        if (ContextCompat.checkSelfPermission(VerifyNameActivity.this, Manifest.permission
                                .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            LogUtil.d("申请CAMERA权限");
                            ActivityCompat.requestPermissions(VerifyNameActivity.this, new String[]{
                                    Manifest.permission.CAMERA}, 1);
                        } else {
                            getPhoto();
                        }
                        mPopupWindow.dismiss();
                    }
                });
                mAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is opened with an empty list and a count of 1, so any earlier
                        // selection is dropped.
                        mPics.clear();
                        if (ContextCompat.checkSelfPermission(VerifyNameActivity.this, Manifest.permission
                                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 2 is used for storage permission; doNext opens the
                            // picker with the same extras once it is granted.
                            LogUtil.d("申请WRITE_EXTERNAL_STORAGE权限");
                            ActivityCompat.requestPermissions(VerifyNameActivity.this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            Intent intent = new Intent(VerifyNameActivity.this, GetPicActivity.class);
                            intent.putStringArrayListExtra("pic", mPics);
                            intent.putExtra("count", 1);
                            startActivityForResult(intent, VERNAME_REQUEST);
                        }
                        mPopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Request codes 1 and 2 match those used by the popup's camera and album handlers; an empty
     * grant array, as when the request is interrupted, does nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoto();
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(VerifyNameActivity.this, GetPicActivity.class);
                intent.putStringArrayListExtra("pic", mPics);
                intent.putExtra("count", 1);
                startActivityForResult(intent, VERNAME_REQUEST);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("xie","requestCode="+requestCode+",resultCode="+resultCode);
        // The temp name is appended straight onto the cache path with no separator, so a cache
        // path ending in "/cache" and a random value of 42 give ".../cache42.jpg", a file beside
        // the cache directory.
        String path = getApplicationContext().getCacheDir().getPath();
        int i = new Random().nextInt(Integer.MAX_VALUE);
        String tempPath = new File(path + String.valueOf(i) + ".jpg").getPath();
        // Three cases are handled: a camera thumbnail, a full-size camera file, or a picker
        // result; any other combination is ignored.
        if (requestCode == cameraRequest && resultCode == RESULT_OK) {
            //Bundle:里面存着系统传过来的数据集合
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(tempPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mGetpic.setImageBitmap(bitmap);
            sendPic(tempPath);
        } else if (requestCode == CODEBIG && resultCode == RESULT_OK && mFile != null) {
            LogUtil.d("222222");
            try {
                //读取流，读取文件
                is = new FileInputStream(mFile);
                //生成位图
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                sendPic(mFile.getPath());
                mGetpic.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode==VERNAME_REQUEST&&resultCode==GETPIC_RESULT){
            mPics = data.getStringArrayListExtra("pic");
            Log.d("xie","成功");
            if (mPics != null && mPics.size() > 0) {
                Bitmap bitmap = BitmapUtil.compressForScaleFromPath(mPics.get(0));
                mGetpic.setImageBitmap(bitmap);
                String s = Compressedpicture(mPics.get(0));
                Log.d("xie","成功");
                sendPic(s);
            }
        }
    }

    /**
     * Decodes a reduced bitmap of the picked image, writes it as JPEG at quality 90 to a random
     * name built the same way as in onActivityResult, asks the media scanner to index it, and
     * returns its path, or null if any step throws.
     */
    private String Compressedpicture(String path1) {
        Bitmap bitmap = BitmapUtil.getSmallBitmap(path1);
        BitmapUtil.compressForScaleFromBitmap(bitmap);
        String path = getApplicationContext().getCacheDir().getPath();
        int i = new Random().nextInt(Integer.MAX_VALUE);
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            file = new File(path + String.valueOf(i) + ".jpg");
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return file.getPath();
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    //上传身份证照片
    private void sendPic(String path) {
        // The signature covers the timestamp plus the shared MyApp parameters; because putAll runs
        // second, a "timestamp" key in the shared map would replace this one.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("timestamp", timestamp);
        hashMap.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(hashMap);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Only these five fields and the file go in the multipart body, although the signature was
        // computed over the larger map.
        builder.addFormDataPart("device_id", device_id)
                .addFormDataPart("imei", imei)
                .addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", timestamp);
        File file = new File(path);
        // The photo is sent as the "avatar" part, under the file's own name.
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        RequestBody body = builder.build();
        String url = PostUtil.BASE_URL + "api/accounts/opUploads";
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.post(body);
        Request build = builder2.build();
        mClient = new OkHttpClient();
        // OkHttp calls back on a background thread, so toasts go through runOnUiThread, while
        // mAvatar is written directly from that thread.
        mClient.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("xie", e.toString());
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VerifyNameActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.d("xie", "str=" + str);
                call.cancel();
                // An empty body is ignored without any message; the code is compared as JSON text,
                // so a numeric 200 matches "200" but a string "200" would print with quotes and
                // fall to default.
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    Log.d("xie", "上传身份证 code=" + code.toString());
                    String codeStr = code.toString();
                    switch (codeStr) {
                        case "200":
                            SendPicBean bean = new Gson().fromJson(str, SendPicBean.class);
                            SendPicBean.DataBean data = bean.getData();
                            // Keeps only the part after PostUtil.IMG_URL and removes every space,
                            // so IMG_URL followed by "x/a b.png" is stored as "x/ab.png".
                            mAvatar = data.getAvatar().replace(PostUtil.IMG_URL, "")
                                    .replaceAll(" ", "");
                            LogUtil.d("avatars=" + mAvatar);
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(VerifyNameActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    //检测是否实名认证
    private void checkVerify(String type) {
        // The shared parameters go in first, so timestamp and type override any same-named keys;
        // the signature is computed before sys_sign is added, so it is not part of its own input.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<String, String>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("type", type);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/verifyName", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("检测实名认证" + e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyNameActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The animation may have already ended after its nine turns, but
                        // cancelling and clearing it again does no harm.
                        if (mAnimation != null) {
                            mAnimation.cancel();
                            mLoading.clearAnimation();
                        }
                        mRlLoading.setVisibility(View.GONE);
                        mFirstVerify.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "检测实名认证 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "检测实名认证 code=" + code.toString());

                    // The try covers the Gson parse in the "201" branch, and a failure there is
                    // only logged, which leaves the spinner showing.
                    try {
                        String codeStr = code.toString();
                        switch (codeStr) {
                            case "200":
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAnimation != null) {
                                            mAnimation.cancel();
                                            mLoading.clearAnimation();
                                        }
                                        mRlLoading.setVisibility(View.GONE);
                                        mFirstVerify.setVisibility(View.VISIBLE);
                                    }
                                });
                                break;
                            case "201":
                                // A "201" reply carries data; a non-empty name from it is filled
                                // in and the name field is locked, while the ID field stays
                                // editable.
                                VerifyNameBean bean = new Gson().fromJson(str, VerifyNameBean.class);
                                mData = bean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAnimation != null) {
                                            mAnimation.cancel();
                                            mLoading.clearAnimation();
                                        }
                                        mRlLoading.setVisibility(View.GONE);
                                        mFirstVerify.setVisibility(View.VISIBLE);

                                        if (mData != null) {
                                            if (mData.getName() != null && !"".equals(mData.getName())) {
                                                mEditName.setEnabled(false);
                                                mEditName.setText(mData.getName());

                                            }
                                        }
                                    }
                                });
                                break;
                            // "4343" hands off to DialogUtil.loginFailure and leaves the spinner
                            // and form as they are.
                            case "4343":
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.loginFailure(VerifyNameActivity.this);
                                    }
                                });
                                break;
                            default:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAnimation != null) {
                                            mAnimation.cancel();
                                            mLoading.clearAnimation();
                                        }
                                        mRlLoading.setVisibility(View.GONE);
                                        mFirstVerify.setVisibility(View.VISIBLE);
                                    }
                                });
                                break;
                        }
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                    }
                }
            }
        }, map);
    }

    //提交实名认证
    private void getVerify(String name, String idcard, String avatar) {
        // Built and signed the same way as in checkVerify, with name, ID number, type and the
        // uploaded photo path added before signing.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<String, String>();
        map.putAll(MyApp.getHashMap());
        map.put("timestamp", timestamp);
        map.put("name", name);
        map.put("idcard", idcard);
        map.put("type", type);
        map.put("identity_pic", avatar);
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        // A network failure is only logged and reported to analytics; the user gets no message and
        // can tap verify again.
        PostUtil.onPost(this, "api/users/verifyName", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyNameActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "身份认证 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "身份认证 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The status screen is opened with type "name", and setResult
                                    // runs before finish so the caller receives NAME_RESULT.
                                    Intent intent = new Intent(VerifyNameActivity.this, VerifyNameStateActivity
                                            .class);
                                    intent.putExtra("type", "name");
                                    startActivity(intent);
                                    setResult(NAME_RESULT);
                                    finish();
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyNameActivity.this);
                                }
                            });
                            break;
                        // "30001" produces the ID-format message; any other unhandled code shows
                        // the generic failure toast.
                        case "30001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("身份号格式不正确");
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("认证失败");
                                }
                            });
                            break;
                    }
                }
            }
        }, map);
    }

    //拍照
    private void getPhoto() {
        // With external storage mounted, the camera writes a full-size photo to a "crash" folder
        // under that storage; otherwise it is started without an output file and returns a
        // thumbnail under cameraRequest.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//是否有sd卡
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(new Date());
            //create a file to save the image
            String fileName = "crash-" + time + "-" + System.currentTimeMillis() + ".jpg";
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crash");
            if (!dir.exists()) {
                // mkdir creates only this one level, which is enough because the external storage
                // root already exists.
                dir.mkdir();
            }
            mFile = new File(dir, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定输出的地方（指定存放照片的位置）
            Uri uri = Uri.fromFile(mFile);
            //文件质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            //跳过去，执行操作
            startActivityForResult(intent, CODEBIG);
        } else {
            //没有sd卡
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //requestCode区分不同的请求
            startActivityForResult(intent, cameraRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner if it is still running when the screen is destroyed.
        if (mAnimation != null) {
            mAnimation.cancel();
            mLoading.clearAnimation();
        }
    }
}
