/*
 * Runs the degree-verification screen. On open it asks the server for any earlier verification
 * record. A successful record is shown in a read-only layout; otherwise an editable form is shown,
 * prefilled with whatever the server returned. The form collects a name, a degree, a degree type
 * and a school through pickers, plus a picture from the camera or the gallery. The picture is
 * uploaded on its own first, and its server path is kept in mAvatar. Only after that can the
 * verify button submit all fields to the same endpoint used for the lookup. Views, parsed data and
 * the selected values are fields shared by the click handlers, the activity-result handler and the
 * network callbacks, which switch back to the UI thread before touching views.
 */
package com.fenrotix.shuliaotx.ui.verify;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.SendPicBean;
import com.fenrotix.shuliaotx.bean.VerifyDegreeBean;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.GetResources;
import com.fenrotix.shuliaotx.utils.InfoUtil;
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
import java.util.List;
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
 * 学历验证activity
 */

public class VerifyDegreeActivity extends BaseActivity {

    /**
     * Request code for the camera intent that writes its photo to mFile; onActivityResult reads
     * the full-size file back only when this code returns RESULT_OK and mFile is set.
     */
    private static final int CODEBIG = 2;
    /**
     * Target of the Glide load of the server's degree picture URL in the verified layout.
     */
    ImageView mDegreePhoto;//展示认证过的学历图片
    /**
     * Shared by every request: checkVerify, sendPic and getVerify each overwrite it with the
     * current epoch milliseconds before signing their parameters.
     */
    private String timestamp = "";
    /**
     * The mac, imei and device_id values are read from MyApp in onCreate and sent only as form
     * fields of the picture upload in sendPic.
     */
    private String mac = "";
    private String imei = "";
    private String device_id = "";
    /**
     * Sent as the type parameter when getVerify submits the form; checkVerify passes its own type
     * value of "0" instead of this field.
     */
    private String type = "1";
    /**
     * Result code handed back to the caller through setResult just before finishing after a
     * successful submission.
     */
    private int DEGREE_RESULT = 0x1b6;
    RelativeLayout mRlBack;
    EditText mName;//学历认证-姓名
    TextView mOldDegree;//学历认证-多选框
    TextView mOldDegreeType;
    //认证没成功前的四项认证信息
    TextView mOldName;
    TextView mOldSchool;

    //认证成功后的四项认证信息
    TextView mOverName;
    TextView mOverDegree;
    TextView mOverDegreeType;
    TextView mOverSchool;

    //认证没成功和认证成功的布局
    LinearLayout mFirstVerify, mLlReverify;
    Button mReverify;

    /**
     * The popup's content view is inflated again on each click of the picture button, so these two
     * fields always refer to the most recent popup.
     */
    private View mContentView;
    private PopupWindow mPopupWindow;

    /**
     * Record parsed from the lookup response; it is written on the OkHttp callback thread and read
     * on the UI thread by the reverify handler. It stays null until a 200 or 201 response parses.
     */
    private VerifyDegreeBean.DataBean mData;
    ImageView mGetpic, mVerify;

    /**
     * Holds -1 until a degree is known, otherwise a 1-based picker position; for example, the
     * third entry of the degree array gives 3. The verify handler refuses to submit while it is
     * -1.
     */
    private int mDegree = -1;
    /**
     * Holds -1 until picked. The picker has three entries, so a chosen value is 1, 2 or 3. No
     * server response restores it, so it must always be picked on this screen before submitting.
     */
    private int mDegreeType = -1;
    /**
     * Holds the school text at the moment verify is pressed; getVerify sends it as the college
     * parameter.
     */
    private String mIdcard = "";
    /**
     * Content type given to the file part of every picture upload in sendPic.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * A new client is created for each upload and kept here; nothing else in the activity reads
     * it.
     */
    private OkHttpClient mClient;
    /**
     * Server-side path of the uploaded picture, with PostUtil.IMG_URL and all spaces removed. It
     * stays empty until an upload answers 200, and the verify handler will not submit while it is
     * empty.
     */
    private String mAvatar = "";

    /**
     * Passed to GetPicActivity as the current selection and replaced by the list it returns; it is
     * cleared before the gallery is opened, and only its first entry is used.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * VERDEGREE_REQUEST is the request code for GetPicActivity. GETPIC_RESULT is the result code
     * that activity must return, rather than RESULT_OK, for the selection to be read.
     */
    private int VERDEGREE_REQUEST = 2323;
    private int GETPIC_RESULT = 100;
    /**
     * Stream used to decode the CODEBIG photo; it is closed in the finally block of that branch.
     */
    private FileInputStream is = null;
    private String mDegree_name = "";
    /**
     * File the camera was told to write to in getPhoto; it is read back in the CODEBIG branch of
     * onActivityResult.
     */
    private File mFile;
    ImageView mLoading;
    RelativeLayout mRlLoading;
    /**
     * The spinner animation is kept so the lookup callbacks and onDestroy can cancel it.
     */
    private Animation mAnimation;
    /**
     * Request code for the camera intent used when external storage is not mounted; that result
     * carries the image as a Bitmap in the "data" extra instead of as a file.
     */
    private int xiangji = 3;

    /**
     * Shows only the loading layout with a spinning icon, then starts the lookup of earlier
     * verification data. Each lookup outcome, as handled in checkVerify, decides which layout
     * replaces the loading view.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_degree);
        ButterKnife.bind(this);
        // Pan mode keeps the focused field visible by shifting the window when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mac = MyApp.getMac();
        imei = MyApp.getmImei();
        device_id = MyApp.getDevice_id1();

        // Both content layouts start hidden; only checkVerify's callbacks reveal one of them.
        mRlLoading.setVisibility(View.VISIBLE);
        mFirstVerify.setVisibility(View.GONE);
        mLlReverify.setVisibility(View.GONE);
        //开始动画
        startAnimation();
        // Calling run() directly executes checkVerify on the main thread before onCreate returns;
        // the network call itself is queued through PostUtil.onPost.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVerify("0");//得到以前认证过的信息，如果认证过，说明认证成功，没有认证过，请求失败
            }
        }).run();

    }

    /**
     * The pivot (28, 28) is in absolute pixels of mLoading. One turn takes 1000 ms and the
     * animation repeats 8 times, so it spins for at most 9 s unless a callback or onDestroy
     * cancels it first.
     */
    private void startAnimation() {
        mAnimation = new RotateAnimation(0, 359, 28, 28);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(8);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setFillAfter(true);//动画结束后保持结束时的状态
        mLoading.startAnimation(mAnimation);
    }

    /**
     * Single click dispatcher for the screen's controls, keyed by view id. Picker callbacks only
     * store the chosen values; the verify case validates them and hands off to getVerify.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.reverify:// 重新验证
                // 切换布局
                mRlLoading.setVisibility(View.GONE);
                // Reverify switches from the read-only result to the editable form and copies the
                // stored record into it. If no record was parsed, the form is shown empty.
                mFirstVerify.setVisibility(View.VISIBLE);
                mLlReverify.setVisibility(View.GONE);
                if (mData == null) {
                    return;
                } else {
                    // An existing name is shown and locked against editing; an empty name leaves
                    // the field editable with a placeholder hint.
                    if (mData.getName() == null || "".equals(mData.getName())) {
                        mName.setHint("无");
                    } else {
                        mName.setText(mData.getName());
                        mName.setEnabled(false);
                    }
                    if (mData.getDegree() == null || "".equals(mData.getDegree())) {
                        mDegree = -1;
                    } else {
                        // The server sends the degree as a numeric string; for example, "2"
                        // restores mDegree to 2, so the user does not have to pick the degree
                        // again. A non-numeric string would throw NumberFormatException here.
                        mDegree = Integer.valueOf(mData.getDegree());
                    }
                    // Labels are built by InfoUtil from the server's codes; the degree type label
                    // is shown, but mDegreeType itself is not set here.
                    mOldDegreeType.setText(mData.getDegree_type() == null ? "" : InfoUtil.getDegreeType(mData.getDegree_type()));
                    mOldDegree.setText(mData.getDegree() == null ? "" : InfoUtil.getDegree(mData.getDegree()));
                    mOldSchool.setText(mData.getCollege() == null ? "" : mData.getCollege());
                }
                break;
            case R.id.name:
                // Moves the cursor to the end of the trimmed text when the name field is tapped.
                String s = mName.getText().toString().trim();
                if (s != null) {
                    mName.setSelection(s.length());
                }
                break;
            case R.id.rl_degree_type:
                final List<String> degreeTypeList = new ArrayList<>();
                degreeTypeList.add("全日制");
                degreeTypeList.add("专升本");
                degreeTypeList.add("自考");
                OptionsPickerView degreeTypePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String s = degreeTypeList.get(options1);
                        mOldDegreeType.setText(s);
                        // Stored 1-based: position 0 gives 1, position 2 gives 3.
                        mDegreeType = options1 + 1;
                    }
                }).setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                        .setSubmitColor(0xFF44B1F6)//确定按钮文字颜色
                        .setCancelColor(0xFF898989)//取消按钮文字颜色
                        .setSubCalSize(15)
                        .setContentTextSize(21)
                        .build();
                // A single-level picker over the three fixed entries.
                degreeTypePickerView.setPicker(degreeTypeList);
                degreeTypePickerView.show();
                LogUtil.d("学历类型");
                break;
            case R.id.rl_degree:
                final List<String> degreeList = new ArrayList<>();
                // Degree labels come from a string array resource, so their order defines the
                // numbers sent to the server.
                String[] degree = getResources().getStringArray(R.array.学历);
                for (int i = 0; i < degree.length; i++) {
                    degreeList.add(degree[i]);
                }
                OptionsPickerView degreePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String s = degreeList.get(options1);
                        mOldDegree.setText(s);
                        // For example, choosing position 0 sends degree 1.
                        mDegree = options1 + 1;
                    }
                }).setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                        .setSubmitColor(0xFF44B1F6)//确定按钮文字颜色
                        .setCancelColor(0xFF898989)//取消按钮文字颜色
                        .setSubCalSize(15)
                        .setContentTextSize(21)
                        .build();
                degreePickerView.setPicker(degreeList);
                degreePickerView.show();
                LogUtil.d("学历");
                break;
            case R.id.verify:
                // The school TextView is the only source of the college value, so whatever the
                // school picker or the lookup response last wrote there is submitted.
                mIdcard = mOldSchool.getText().toString().trim();
                mDegree_name = mName.getText().toString().trim();
                // Checks run in order: uploaded picture, then degree, degree type and school
                // together, then name. The first failing check shows a toast and stops the
                // submission.
                if ("".equals(mAvatar)) {
                    ToastUtil.show("请选择图片");
                    return;
                }
                if (mDegree != -1 && mDegreeType != -1 && !"".equals(mIdcard)) {
                } else {
                    ToastUtil.show("请选择学历、学历类型和学校");
                    return;
                }
                if ("".equals(mDegree_name)) {
                    ToastUtil.show("请填写名字");
                    return;
                }
                // mAvatar is filled asynchronously by sendPic, so pressing verify before that
                // upload answers 200 is rejected by the first check.
                getVerify(mDegree_name, mDegree, mDegreeType, mIdcard, mAvatar);
                break;
            case R.id.rl_school:
                // Two-level picker: the first list gives the columns of the first wheel, and
                // school2.get(i) gives the schools under entry i.
                List<String> school = GetResources.getSchool();
                final List<List<String>> school2 = GetResources.getSchool(this);
                OptionsPickerView schoolPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Only the second-level name is kept, so the first-level entry is not
                        // submitted.
                        String s = school2.get(options1).get(options2);
                        mOldSchool.setText(s);
                    }
                }).setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                        .setSubmitColor(0xFF44B1F6)//确定按钮文字颜色
                        .setCancelColor(0xFF898989)//取消按钮文字颜色
                        .setSubCalSize(15)
                        .setContentTextSize(21)
                        .build();
                schoolPickerView.setPicker(school, school2);
                schoolPickerView.show();
                LogUtil.d("学校");
                break;
            case R.id.getpic:
                mContentView = LayoutInflater.from(this).inflate(R.layout.item_verify, null);
                // A popup window offers camera or gallery. It is anchored to the bottom of the
                // activity root, and the window is dimmed while it is shown.
                mPopupWindow = new PopupWindow(this);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // An empty BitmapDrawable background with setOutsideTouchable lets a tap outside
                // the popup dismiss it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                // Dismissing restores full window alpha, undoing the 0.6 dimming applied after
                // show.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });
                mPopupWindow.setContentView(mContentView);
                // 设置好参数之后再show
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_verify_degree), Gravity.BOTTOM, 0, 0);


                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                // Alpha 0.6 together with FLAG_DIM_BEHIND dims the activity behind the popup. The
                // dismiss listener restores alpha but leaves the flag set.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                LinearLayout photo = (LinearLayout) mContentView.findViewById(R.id.photo);
                LinearLayout album = (LinearLayout) mContentView.findViewById(R.id.album);

                // Camera choice: without the CAMERA permission it requests it with code 1, and
                // doNext opens the camera once the permission is granted; otherwise the camera
                // opens at once.
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(VerifyDegreeActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            LogUtil.d("申请CAMERA权限");
                            ActivityCompat.requestPermissions(VerifyDegreeActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            getPhoto();
                        }
                        // The popup is dismissed whether the camera was opened or a permission
                        // request was started.
                        mPopupWindow.dismiss();
                    }
                });
                album.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The previous selection is cleared before the gallery opens, so
                        // GetPicActivity starts with nothing preselected.
                        mPics.clear();
                        // Gallery choice: missing READ_EXTERNAL_STORAGE is requested with code 2,
                        // which doNext maps back to this same gallery launch.
                        if (ContextCompat.checkSelfPermission(VerifyDegreeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            LogUtil.d("申请WRITE_EXTERNAL_STORAGE权限");
                            ActivityCompat.requestPermissions(VerifyDegreeActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            // 跳转到相册选择图片
                            Intent intent = new Intent(VerifyDegreeActivity.this, GetPicActivity.class);
                            intent.putStringArrayListExtra("pic", mPics);
                            // count 1 limits the gallery to a single picture; only mPics.get(0) is
                            // used later.
                            intent.putExtra("count", 1);
                            startActivityForResult(intent, VERDEGREE_REQUEST);
                        }
                        mPopupWindow.dismiss();
                    }
                });


                break;

        }
    }

    // 得到旧的认证信息
    private void checkVerify(String type) {
        // Looks up the earlier verification record with a signed request and picks the layout from
        // the response code. The code is compared through JsonElement.toString(), so only a
        // numeric JSON code matches; a quoted "200" would print with quotes and fall to default.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(MyApp.getHashMap());
        hashMap.put("timestamp", timestamp);
        hashMap.put("type", type);
        // The signature is computed after every other key is in the map, so it covers all of them;
        // sys_sign itself is added last.
        hashMap.put("sys_sign", StringUtil.getSys_sign(hashMap));
        PostUtil.onPost(this, "api/users/verifyDegree", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is reported to analytics and the empty form is
                // shown, so the user can still submit.
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyDegreeActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAnimation != null) {
                            mAnimation.cancel();
                            mLoading.clearAnimation();
                        }
                        mRlLoading.setVisibility(View.GONE);
                        mFirstVerify.setVisibility(View.VISIBLE);
                        mLlReverify.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and kept as a string, since an OkHttp response body can be
                // consumed only once.
                String string = response.body().string();
                LogUtil.d("学历认证" + string);
                call.cancel();
                // An empty body is ignored, which leaves the loading layout and the spinner as
                // they are.
                if (!"".equals(string)) {
                    JsonElement code = new JsonParser().parse(string).getAsJsonObject().get("code");
                    Log.d("xie", "学历认证 code=" + code.toString());
                    switch (code.toString()) {
                        // 200 means an earlier verification exists: the read-only layout is shown
                        // with its name, degree, type, school and picture. An empty name is shown
                        // as a placeholder in grey.
                        case "200"://之前认证过
                            try {
                                VerifyDegreeBean verifyDegreeBean = new Gson().fromJson(string, VerifyDegreeBean.class);
                                // mData is assigned on the callback thread before the UI runnable
                                // is posted, so the runnable reads the new value.
                                mData = verifyDegreeBean.getData();
                                VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAnimation != null) {
                                            mAnimation.cancel();
                                            mLoading.clearAnimation();
                                        }

                                        // 切换布局
                                        mRlLoading.setVisibility(View.GONE);
                                        mFirstVerify.setVisibility(View.GONE);
                                        mLlReverify.setVisibility(View.VISIBLE);
                                        if (mData.getName() == null || "".equals(mData.getName())) {
                                            mOverName.setText("无");
                                            mOverName.setTextColor(Color.parseColor("#a0a0a0"));
                                        } else {
                                            mOverName.setTextColor(Color.parseColor("#434343"));
                                            mOverName.setText(mData.getName());
                                        }
                                        mOverDegree.setText(mData.getDegree() == null ? "" : InfoUtil.getDegree(mData.getDegree()));
                                        mOverDegreeType.setText(mData.getDegree_type() == null ? "" : InfoUtil.getDegreeType(mData.getDegree_type()));
                                        mOverSchool.setText(mData.getCollege() == null ? "" : mData.getCollege());
                                        // Glide is not called once the activity is finishing,
                                        // because the response can arrive after the user has left
                                        // the screen.
                                        if (!TextUtils.isEmpty(mData.getDegree_pic()) && !isFinishing()) {
                                            Glide.with(VerifyDegreeActivity.this).load(mData.getDegree_pic()).into(mDegreePhoto);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // 201 means no completed verification. The form is shown and prefilled
                        // from any partial data, with the same name locking and degree restoring
                        // as the reverify button uses.
                        case "201"://从来没有认证过

                            try {
                                VerifyDegreeBean verifyDegreeBean = new Gson().fromJson(string, VerifyDegreeBean.class);
                                mData = verifyDegreeBean.getData();
                                VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAnimation != null) {
                                            mAnimation.cancel();
                                            mLoading.clearAnimation();
                                        }
                                        // 切换布局
                                        mRlLoading.setVisibility(View.GONE);
                                        mFirstVerify.setVisibility(View.VISIBLE);
                                        mLlReverify.setVisibility(View.GONE);
                                        // The 201 data may be absent; in that case the form stays
                                        // empty and editable.
                                        if (mData == null) {
                                        } else {
                                            if (mData.getName() == null || "".equals(mData.getName())) {
                                                mName.setEnabled(true);
                                            } else {
                                                mName.setText(mData.getName());
                                                mName.setEnabled(false);
                                            }
                                            if (mData.getDegree() == null || "".equals(mData.getDegree())) {
                                                mDegree = -1;
                                            } else {
                                                mDegree = Integer.valueOf(mData.getDegree());
                                            }

                                            mOldDegree.setText(mData.getDegree() == null ? "" : InfoUtil.getDegree(mData.getDegree()));
                                            mOldDegreeType.setText(mData.getDegree_type() == null ? "" : InfoUtil.getDegreeType(mData.getDegree_type()));
                                            mOldSchool.setText(mData.getCollege() == null ? "" : mData.getCollege());
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        // This code opens the shared login-failure dialog; the spinner is not
                        // stopped and the layouts are not switched.
                        case "4343":
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyDegreeActivity.this);
                                }
                            });

                            break;
                        // Any other code only stops the spinner. The loading layout stays visible
                        // and both content layouts stay hidden.
                        default:
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAnimation != null) {
                                        mAnimation.cancel();
                                        mLoading.clearAnimation();
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        }, hashMap);

    }

    // 获得相机或图库的权限
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // All permission results go through doNext, which maps request codes 1 and 2 back to the
        // camera or the gallery action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Each request asks for exactly one permission, so only grantResults[0] is checked. A denial
     * does nothing, and the user must tap the picture button again.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoto();
            }
        } else if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same gallery launch as the album click handler, reusing the mPics list that
                // handler just cleared.
                Intent intent = new Intent(VerifyDegreeActivity.this, GetPicActivity.class);
                intent.putStringArrayListExtra("pic", mPics);
                intent.putExtra("count", 1);
                startActivityForResult(intent, VERDEGREE_REQUEST);
            }
        }
    }

    /**
     * Turns each picture source into a file path and passes it to sendPic. The branches are:
     * camera thumbnail (xiangji), full camera file (CODEBIG) and gallery selection
     * (VERDEGREE_REQUEST with GETPIC_RESULT). Any other combination, including a cancelled camera,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A destination path with a random numeric name is built on every call, but only the
        // xiangji branch writes to it.
        String path = getApplicationContext().getCacheDir().getPath();
        int randomNum = new Random().nextInt(Integer.MAX_VALUE);
        String name = String.valueOf(randomNum);
        File file2 = new File(path + name + ".jpg");
        Bitmap bitmap;
        String paths1 = file2.getPath();
        if (requestCode == xiangji && resultCode == RESULT_OK) {
            // Without EXTRA_OUTPUT the camera returns only a small Bitmap in the "data" extra, and
            // that Bitmap is what gets saved and uploaded.
            bitmap = (Bitmap) data.getExtras().get("data");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(paths1);
                // The Bitmap is saved as JPEG at quality 90 before upload, because sendPic takes a
                // file path rather than a Bitmap.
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
            // The preview is shown before the upload answers, so it can show a picture whose
            // upload later fails.
            sendPic(paths1);
        } else if (requestCode == CODEBIG && resultCode == RESULT_OK && mFile != null) {
            // The full-size file written by the camera to mFile is decoded only for the preview;
            // the original file is what gets uploaded.
            LogUtil.d("222222");
            try {
                is = new FileInputStream(mFile);
                Bitmap bitmaps = BitmapFactory.decodeStream(is);
                // sendPic is called before the preview is set and before the stream closes; it
                // reads the file by path, not from this stream.
                sendPic(mFile.getPath());
                mGetpic.setImageBitmap(bitmaps);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == VERDEGREE_REQUEST && resultCode == GETPIC_RESULT) {
            // GetPicActivity returns the selection under the same "pic" key used to send it; a
            // null or empty list leaves the preview and mAvatar unchanged.
            mPics = data.getStringArrayListExtra("pic");
            Log.d("xie", "成功");
            if (mPics != null && mPics.size() > 0) {
                // The preview uses a scaled bitmap from BitmapUtil, while the upload uses a
                // separate re-encoded copy from Compressedpicture.
                Bitmap bitmaps11 = BitmapUtil.compressForScaleFromPath(mPics.get(0));
                mGetpic.setImageBitmap(bitmaps11);
                // Compressedpicture returns null if writing fails, and nothing is sent then.
                String path1 = Compressedpicture(mPics.get(0));//返回沙河路径
                Log.d("xie", "mPics.get(0)=" + mPics.get(0));
                // 将图片压缩在发送
                if (path1 != null) {
                    sendPic(path1);
                }
            }
        }
    }

    /**
     * Re-encodes a gallery image as a JPEG at quality 90 under a random numeric name built from
     * the cache path, asks the media scanner to index it, and returns its path. Any exception,
     * including a failed decode, yields null.
     */
    private String Compressedpicture(String paths) {

        // getSmallBitmap supplies the bitmap that is written; the result of
        // compressForScaleFromBitmap is not kept.
        Bitmap bitmap = BitmapUtil.getSmallBitmap(paths);
        BitmapUtil.compressForScaleFromBitmap(bitmap);

        String path = getApplicationContext().getCacheDir().getPath();
        int randomNum = new Random().nextInt(Integer.MAX_VALUE);
        String name = String.valueOf(randomNum);
        try {
            File file2 = new File(path + name + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            //返回沙河路径
            Uri uri = Uri.fromFile(file2);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return file2.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Uploads one picture as a multipart form. The form also carries device fields and a signature
     * over MyApp's common parameters plus the timestamp. On a 200 response mAvatar is set, which
     * unlocks the verify button's picture check; any other code shows a retry toast.
     */
    private void sendPic(String paths1) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("timestamp", timestamp);
        // timestamp is put before putAll, so a timestamp key in MyApp's map would replace it in
        // the signed map while the form still sends this field's value.
        parameters.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(parameters);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("device_id", device_id)
                .addFormDataPart("imei", imei)
                .addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", timestamp);

        File file = new File(paths1);
        // The server receives the file under the form field name "avatar", with the local file
        // name as its file name.
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        MultipartBody body = builder.build();
        Request.Builder request = new Request.Builder();
        request.url(PostUtil.BASE_URL + "api/accounts/opUploads");
        request.post(body);
        Request request1 = request.build();
        // The request is queued with enqueue, so both callbacks run on an OkHttp worker thread.
        mClient = new OkHttpClient();
        Call call = mClient.newCall(request1);
        call.enqueue(PostUtil.guarded(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("xie", e.toString());
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.d("xie", "str=" + str);
                call.cancel();
                // An empty body is ignored, leaving mAvatar unchanged with no message.
                if ("".equals(str)) {
                } else {
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    Log.d("xie", "上传身份证 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            SendPicBean sendPicBean = new Gson().fromJson(str, SendPicBean.class);
                            SendPicBean.DataBean data = sendPicBean.getData();

                            // mAvatar is written on the callback thread without posting to the UI.
                            // For example, if the server returns PostUtil.IMG_URL + "a b.png",
                            // mAvatar becomes "ab.png".
                            mAvatar = data.getAvatar().replace(PostUtil.IMG_URL, "").replaceAll(" ", "");
                            LogUtil.d("avatars=" + mAvatar);
                            break;
                        // A network failure shows no toast; only a response with a non-200 code
                        // does.
                        default:
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(VerifyDegreeActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                    }

                }
            }
        }));
    }

    /**
     * Submits the form to the same endpoint as checkVerify, with type taken from the field and all
     * form values signed together. On 200 it opens the status screen for the "degree" type and
     * finishes. Codes 4343 and 10001 show a login dialog or a toast, and any other code does
     * nothing.
     */
    private void getVerify(String degree_name, int degree, int degree_type, String idcard, String degree_pic) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.putAll(MyApp.getHashMap());
        parameters.put("timestamp", timestamp);
        parameters.put("degree", "" + degree);
        parameters.put("degree_type", "" + degree_type);
        parameters.put("degree_name", degree_name);
        // The school name is sent as college; the parameter is named after the idcard argument,
        // which holds the school here.
        parameters.put("college", idcard);
        parameters.put("type", type);
        // degree_pic is the server path stored in mAvatar by a successful upload.
        parameters.put("degree_pic", degree_pic);

        // The signature is added last, so it covers every parameter above.
        parameters.put("sys_sign", StringUtil.getSys_sign(parameters));

        // A network failure is only logged and reported to analytics; the form stays as filled so
        // the user can press verify again.
        PostUtil.onPost(this, "api/users/verifyDegree", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(VerifyDegreeActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtil.d("学历认证 code" + string);
                call.cancel();
                if (!"".equals(string)) {
                    JsonElement code = new JsonParser().parse(string).getAsJsonObject().get("code");
                    Log.d("xie", "code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(VerifyDegreeActivity.this, VerifyNameStateActivity.class);
                                    intent.putExtra("type", "degree");
                                    startActivity(intent);
                                    // The result is set before finish so the caller receives
                                    // DEGREE_RESULT; the status activity is started first, so it
                                    // appears as this screen closes.
                                    setResult(DEGREE_RESULT);
                                    finish();

                                }
                            });
                            break;
                        case "4343":
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(VerifyDegreeActivity.this);
                                }
                            });
                            break;
                        // 10001 is answered with a toast telling the user that some information is
                        // empty.
                        case "10001":
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("信息不能为空");
                                }
                            });
                            break;
                        // Any other code posts an empty runnable, so the screen gives the user no
                        // feedback.
                        default:
                            VerifyDegreeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            break;
                    }

                }
            }
        }, parameters);
    }

    //调用相机
    private void getPhoto() {
        // With external storage mounted, the camera writes a full-size photo to a new file named
        // from the current time plus the epoch milliseconds, in a "crash" folder at the storage
        // root. Without it, the camera returns only a thumbnail under request code xiangji.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // The file name looks like "crash-<yyyyMMddHHmmss>-<millis>.jpg", so two captures in
            // the same second still get different names.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String filename = timeStampFormat.format(new Date());
            filename = "crash-" + filename + "-" + System.currentTimeMillis() + ".jpg";
            // mkdir creates only this one folder level, directly under the external storage root.
            File out = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crash");
            if (!out.exists()) {
                out.mkdir();
            }
            out = new File(out, filename);
            // The target is remembered so the CODEBIG branch can decode and upload it once the
            // camera returns.
            mFile = out;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用android的相机
            Uri uri = Uri.fromFile(out);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 将拍取的照片保存到指定URI
            startActivityForResult(intent, CODEBIG);
        } else {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), xiangji);
        }
    }


    /**
     * The spinner may still be running if no lookup response arrived, so it is cancelled and
     * cleared from mLoading here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAnimation != null) {
            mAnimation.cancel();
            mLoading.clearAnimation();
        }
    }

}
