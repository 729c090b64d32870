/*
 * Shows the signed-in user's profile summary and lets the user change the avatar or open an editor
 * for each profile section. getMeInfo posts a signed request to "api/users/iInfo" and stores the
 * parsed data in mData. It then posts initView to the UI thread, which fills the tag chips and
 * each section's completion label. A new avatar can come from the TakePhoto popup, the camera or
 * the album picker; each path ends in sendPic, which uploads the image as multipart. On success,
 * saveAvatars records the returned path and fetches the profile again. Section editors start with
 * startActivityForResult, and when one returns its matching result code the profile is fetched
 * again so the screen shows the saved values.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.MeInfoBean;
import com.fenrotix.shuliaotx.bean.SendPicBean;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.CustomHelper;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.FileSizeUtil;
import com.fenrotix.shuliaotx.utils.InfoUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.FlowLayout;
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
 * Extends TakePhotoActivity so that the library's takeSuccess, takeFail and takeCancel callbacks
 * deliver the images chosen from the popup to this screen, and getTakePhoto() gives the instance
 * that CustomHelper drives.
 */
public class SaveInfoActivity extends TakePhotoActivity {
    @BindView(R.id.user_head)
    RoundedImageView mUserHead;
    @BindView(R.id.save_head)
    RelativeLayout mSaveHead;
    @BindView(R.id.avatar_num)
    TextView mAvatarNum;
    @BindView(R.id.tv_inner_monologue_content)
    TextView mInnerMonologueContent;
    /**
     * Completion labels: mDegree is for basic info, mDegree1 for the inner monologue, mDegree2 for
     * Gxxx, mDegree3 for Xfxy and mDegree4 for Zoyq. initView and the set* methods rewrite them
     * after every successful profile fetch.
     */
    @BindView(R.id.base_degree)
    TextView mDegree;
    @BindView(R.id.Gxxx_degree)
    TextView mDegree2;
    @BindView(R.id.Xfxy_degree)
    TextView mDegree3;
    @BindView(R.id.Zoyq_degree)
    TextView mDegree4;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.inner_degree)
    TextView mDegree1;
    @BindView(R.id.rl_basic_info)
    RelativeLayout mRlBasicInfo;
    @BindView(R.id.rl_inner_monologue)
    RelativeLayout mRlInnerMonologue;
    @BindView(R.id.save_Infogxxx)
    RelativeLayout mSaveInfogxxx;
    @BindView(R.id.save_Infoxfxy)
    RelativeLayout mSaveInfoxfxy;
    @BindView(R.id.save_Infozoyq)
    RelativeLayout mSaveInfozoyq;
    /**
     * Each *_REQUEST code is passed to startActivityForResult, and onActivityResult acts only when
     * the child returns the paired *_RESULT code. A child that finishes with any other code,
     * RESULT_CANCELED included, causes no refresh.
     */
    private int INNER_REQUEST = 0x139;
    private int INNER_RESULT = 131;
    private int BASE_REQUEST = 212;
    private int BASE_RESULT = 121;
    private int GXXX_REQUEST = 0x19e;
    private int GXXX_RESULT = 141;
    private int XFXY_REQUEST = 0x203;
    private int XFXY_RESULT = 151;
    private int ZOYQ_REQUEST = 0x268;
    private int ZOYQ_RESULT = 161;
    /**
     * The device identifiers are copied from MyApp in onCreate and sent as form fields with every
     * avatar upload. mAvatar holds the server-relative avatar path taken from the last successful
     * upload response.
     */
    private String device_id, mac = "", imei, mAvatar = "";
    /**
     * Each request builder (sendPic, saveAvatars, getMeInfo) overwrites this just before signing,
     * so it only reflects the most recent request.
     */
    private String timestamp;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private OkHttpClient mClient;
    private String mPHPSESSID;
    /**
     * Full avatar URL from the last upload response. saveAvatars writes it to preferences under
     * "AVATAR" once the save call reports code 200.
     */
    private String mSp_avatar;
    //相册截取
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Request code for GetPicActivity, used with GETPIC_RESULT as the result code the picker must
     * return. mPics is sent in as the current selection and replaced by what the picker returns.
     */
    private int VERNAME_REQUEST = 0x4d2;
    private int GETPIC_RESULT = 0x64;
    private MeInfoBean.DataBean mData;
    /**
     * Rebuilt on every showPopuWin call; the fields only keep the latest popup so that the click
     * listeners can dismiss it.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private CustomHelper mCustomHelper;
    @BindView(R.id.ll_liushi)
    FlowLayout mLiushi;
    /**
     * Used both as a permission request code in doNext and as the activity request code for a
     * full-size camera capture in getPhoto. Permission codes and activity codes arrive through
     * separate callbacks, so the shared value does not clash.
     */
    private static final int CODEBIG = 2;
    /**
     * Request code for the camera capture launched without EXTRA_OUTPUT, whose result carries only
     * a small bitmap.
     */
    private int xiangji = 3;//相机常量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced in code, so rotation never recreates the activity.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.activity_save_info);
        ButterKnife.bind(this);
        // textList must be filled after ButterKnife.bind, because the bound TextView fields are
        // null before it. The order of these adds decides which chip shows which entry of
        // getInfoList.
        textList.add(mZiliao1);
        textList.add(mZiliao2);
        textList.add(mZiliao3);
        textList.add(mZiliao4);
        textList.add(mZiliao5);
        textList.add(mZiliao6);
        textList.add(mZiliao7);
        textList.add(mZiliao8);
        PushAgent.getInstance(this).onAppStart();
        // The profile fetch starts on its own thread. The UI is filled later, when getMeInfo's
        // callback posts initView to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getMeInfo();
            }
        }).start();
        // sendPic reads these identifiers. Nothing can be uploaded before the profile loads,
        // because the avatar popup only opens once mData holds a quota.
        mac = MyApp.getMac();
        imei = MyApp.getmImei();
        device_id = MyApp.getDevice_id1();
    }

    /**
     * Called only from getMeInfo's success path on the UI thread, so mData is non-null here.
     * getInfoList also needs mData.getInfo() to be non-null.
     */
    private void initView() {
        if (!TextUtils.isEmpty(mData.getAvatar())) {
            // Avoids starting a Glide load into an activity that is already finishing, because the
            // fetch can complete after the user has left.
            if (!isFinishing()) {
                Glide.with(SaveInfoActivity.this).load(mData.getAvatar()).error(R.drawable.touxiang).into(mUserHead);
            }

        }
        // avatar_num is shown exactly as the server returned it. onClick uses the same value to
        // allow or refuse an avatar change.
        mAvatarNum.setText("(您本月还能修改" + mData.getAvatar_num() + "次头像)");
        setInfo(getInfoList());
        // The inner monologue counts as either empty or fully done. Any non-empty text gives 100%;
        // otherwise a placeholder is shown and the label is cleared.
        if (mData.getAboutme() != null && !"".equals(mData.getAboutme())) {
            mInnerMonologueContent.setText(mData.getAboutme());
            mDegree1.setText("(已完成100%)");
        } else {
            mInnerMonologueContent.setText("未填写");
            mDegree1.setText("");
        }
        setBase();
        setGxxx();
        setXfxy();
        setZoyq();
    }

    /**
     * The eight chip views in a fixed order. setInfo writes entry i of its list into slot i.
     */
    private List<TextView> textList = new ArrayList<>();
    @BindView(R.id.base_degree1)
    TextView mZiliao1;
    @BindView(R.id.base_degree2)
    TextView mZiliao2;
    @BindView(R.id.base_degree3)
    TextView mZiliao3;
    @BindView(R.id.base_degree4)
    TextView mZiliao4;
    @BindView(R.id.base_degree5)
    TextView mZiliao5;
    @BindView(R.id.base_degree6)
    TextView mZiliao6;
    @BindView(R.id.base_degree7)
    TextView mZiliao7;
    @BindView(R.id.base_degree8)
    TextView mZiliao8;

    /**
     * getInfoList yields at most eight entries, one per chip, so textList.get(i) stays in range.
     * Each shown chip gets wrap-content size and 4-pixel margins; chips at or beyond the list's
     * size are not touched.
     */
    private void setInfo(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            textList.get(i).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(4, 4, 4, 4);
            textList.get(i).setLayoutParams(lp);
            textList.get(i).setText(list.get(i));
        }
    }

    /**
     * One Intent is created for every tap and is only filled in by the branch taken. Branches that
     * return early leave it unused.
     */
    @OnClick({R.id.save_head, R.id.rl_basic_info, R.id.save_Infogxxx, R.id.save_Infoxfxy, R.id.save_Infozoyq, R.id.rl_back, R.id.rl_inner_monologue})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.save_head://头像
                // Editing is allowed only when the monthly quota avatar_num is present and not
                // "0". While the profile has not loaded yet (mData null), the tap also shows the
                // quota-used-up dialog.
                if (mData != null && mData.getAvatar_num() != null && !"".equals(mData.getAvatar_num()) && !"0".equals(mData.getAvatar_num())) {
                    showPopuWin();
                }else{
                    DialogUtil.showPopupWindon1(SaveInfoActivity.this,"知道了","您本月修改头像的次数已经用完，请下个月再修改！",null);
                }
                break;
            case R.id.rl_basic_info://基本资料
                // mData stays null until getMeInfo first succeeds, and until then the tap is
                // ignored by returning early. The Gxxx, Xfxy and Zoyq branches below follow the
                // same rule for their own sections.
                if (mData != null && mData.getInfo() != null) {
                    intent.setClass(this, BasicInfoActivity.class);
                    intent.putExtra("info", mData.getInfo());
                    intent.putExtra("verify", mData.getVerify());
                    startActivityForResult(intent, BASE_REQUEST);
                } else {
                    return;
                }


                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.save_Infogxxx://个性信息

                if (mData != null && mData.getGxxx() != null) {
                    intent.setClass(this, PersonalityInfoActivity.class);
                    intent.putExtra("Infogxxx", mData.getGxxx());
                    startActivityForResult(intent, GXXX_REQUEST);
                } else {
                    return;
                }
                break;
            case R.id.rl_inner_monologue://内心独白
                // The inner monologue editor opens without any profile data, so it works even
                // before mData loads. Its result is handled with INNER_RESULT.
                intent.setClass(this, InnerMonlogueActivity.class);
                startActivityForResult(intent, INNER_REQUEST);
                break;
            case R.id.save_Infoxfxy://交友宣言
                if (mData != null && mData.getXfxy() != null) {
                    intent.setClass(this, DeclarationActivity.class);
                    intent.putExtra("infoxfxy", mData.getXfxy());
                    startActivityForResult(intent, XFXY_REQUEST);
                } else {
                    return;
                }
                break;
            case R.id.save_Infozoyq://择偶要求
                if (mData != null && mData.getZoyq() != null) {
                    intent.setClass(this, MateRequireActivity.class);
                    intent.putExtra("infozoyq", mData.getZoyq());
                    startActivityForResult(intent, ZOYQ_REQUEST);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto calls this with the processed pick or capture. showImg uploads the first image
        // of the result and shows it.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Uses only the first image. sendPic enqueues the upload and returns at once, so the local
     * compressed file appears in the avatar view before the server confirms it. The size log reads
     * that same compressed file in megabytes.
     */
    private void showImg(final ArrayList<TImage> images) {
        sendPic(images.get(0).getCompressPath());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(SaveInfoActivity.this).load(new File(images.get(0).getCompressPath())).error(R.drawable.touxiang).into(mUserHead);
                LogUtil.d("blockSize=" + FileSizeUtil.getFileOrFilesSize(images.get(0).getCompressPath(), FileSizeUtil.SIZETYPE_MB));

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here and onPageEnd in onPause use the same page name
        // and must stay paired, along with the session calls onResume and onPause.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * Builds a new bottom popup with the photo and album choices each time it is called. It dims
     * the activity while open and restores it on dismiss.
     */
    private void showPopuWin() {
        mContentView = LayoutInflater.from(this).inflate(R.layout.item_verify, null);
        mCustomHelper = CustomHelper.of(mContentView);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it on older platform versions. setFocusable lets the back key close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Every way of closing the popup, whether an outside tap, back, or one of the two options,
        // comes through here. That restores the full window alpha set below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_save_info), Gravity.BOTTOM, 0, 0);
        // Sets window alpha to 0.6 with FLAG_DIM_BEHIND while the popup is shown. The dismiss
        // listener above sets alpha back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        LinearLayout photo = (LinearLayout) mContentView.findViewById(R.id.photo);
        LinearLayout album = (LinearLayout) mContentView.findViewById(R.id.album);
        // Both options pass the clicked view to CustomHelper together with the TakePhoto instance,
        // and CustomHelper decides by view which source to use. The chosen image comes back
        // through takeSuccess.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomHelper.onClick(v, getTakePhoto());
                mPopupWindow.dismiss();

            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomHelper.onClick(v, getTakePhoto());
                mPopupWindow.dismiss();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass receives the result first, so TakePhoto's own permission handling runs
        // before doNext.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Request code 1 leads to a camera capture, and CODEBIG opens the album picker with a limit of
     * one picture. Both act only if the first permission was granted. An empty grantResults, as
     * when the request is interrupted, does nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoto();
            }
        } else if (requestCode == CODEBIG) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent goChosePic = new Intent(SaveInfoActivity.this, GetPicActivity.class);
                goChosePic.putStringArrayListExtra("pic", mPics);
                goChosePic.putExtra("count", 1);
                startActivityForResult(goChosePic, VERNAME_REQUEST);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("xie", "requestCode=" + requestCode + ",resultCode=" + resultCode);
        String path = this.getApplicationContext().getCacheDir().getPath();
        Random r = new Random();
        int max = Integer.MAX_VALUE;
        String str = String.valueOf(r.nextInt(max));
        String filePath = path + str + ".jpg";
        File file = new File(filePath);
        String reString = file.getPath();
        //相机头像拍摄
        if (requestCode == xiangji && resultCode == RESULT_OK) {
            LogUtil.d("111111");
            // When no EXTRA_OUTPUT is given, the camera returns only a small Bitmap in the "data"
            // extra. That bitmap is placed straight into the avatar view.
            Bundle extras = data.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            mUserHead.setImageBitmap(bitmap);
            sendPic(reString);
            //相机发图片
        } else if (requestCode == CODEBIG && resultCode == RESULT_OK && mFile != null) {
            // mFile was set by getPhoto, and the camera wrote the full image to it. mFile is a
            // plain field that is not saved with instance state, so this branch is skipped when it
            // is null.
            LogUtil.d("222222");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The capture is re-encoded to a smaller JPEG, and it is uploaded only
                        // when Compressedpicture returns a path; it returns null on any failure.
                        String reString = Compressedpicture(mFile.getPath());
                        inputStream = new FileInputStream(mFile);
                        BitmapFactory.decodeStream(inputStream);
                        if (reString != null) {
                            sendPic(reString);
                        }
                        Glide.with(SaveInfoActivity.this).load(reString).into(mUserHead);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // inputStream is a field. If the FileInputStream constructor throws,
                            // this closes whatever stream it held before, if any.
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).run();
            //相册发图片
        } else if (requestCode == VERNAME_REQUEST && resultCode == GETPIC_RESULT) {
            // The picker returns its selection under "pic", and only the first path is used. A
            // scaled bitmap is shown at once as a preview, while a separately compressed copy is
            // what gets uploaded.
            mPics = data.getStringArrayListExtra("pic");
            Log.d("xie", "成功");
            if (mPics != null && mPics.size() > 0) {
                //压缩后Bitmap
                Bitmap bitmap1 = BitmapUtil.compressForScaleFromPath(mPics.get(0));
                mUserHead.setImageBitmap(bitmap1);
                String reString1 = Compressedpicture(mPics.get(0));
                Log.d("xie", "成功");
                if (reString1 != null) {
                    sendPic(reString1);
                }
            }
        } else if (requestCode == BASE_REQUEST && resultCode == BASE_RESULT) {//基本资料
            // The editor has saved basic info, so the whole profile is fetched again. Chips and
            // percentages are then recomputed in initView.
            getMeInfo();
        } else if (requestCode == INNER_REQUEST && resultCode == INNER_RESULT) {
            // The inner monologue text returned by the editor is shown directly, without fetching
            // the profile again. A null data Intent leaves the view unchanged.
            if (data != null) {
                String inner = data.getStringExtra("inner");
                mInnerMonologueContent.setText(inner);
            }
        } else if (requestCode == GXXX_REQUEST && resultCode == GXXX_RESULT) {//个性信息
            // The Gxxx, Xfxy and Zoyq editors are handled like basic info: a full refetch rebuilds
            // every section's label.
            getMeInfo();
        } else if (requestCode == XFXY_REQUEST && resultCode == XFXY_RESULT) {//交友宣言
            getMeInfo();
        } else if (requestCode == ZOYQ_REQUEST && resultCode == ZOYQ_RESULT) {//择偶要求
            getMeInfo();
        }

    }

    /**
     * Decodes the image through BitmapUtil.getSmallBitmap, writes it as a JPEG at quality 70 to a
     * randomly named file, and asks the media scanner to index it. Returns the file's path, or
     * null if anything throws; a null bitmap ends here too, because compress throws inside the
     * try.
     */
    private String Compressedpicture(String s) {
        Bitmap bitmap = BitmapUtil.getSmallBitmap(s);
        BitmapUtil.compressForScaleFromBitmap(bitmap);
        String path = this.getApplicationContext().getCacheDir().getPath();
        Random r = new Random();
        int max = Integer.MAX_VALUE;
        // nextInt(Integer.MAX_VALUE) gives a value from 0 up to Integer.MAX_VALUE - 1 as the file
        // name. If the same number comes up again, the earlier file is overwritten.
        String str = String.valueOf(r.nextInt(max));
        String filePath = path + str + ".jpg";
        File f = new File(filePath);
        FileOutputStream outFile;
        try {
            outFile = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outFile);
            outFile.flush();
            outFile.close();
            Uri data = Uri.fromFile(f);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return f.getPath();
    }

    private void sendPic(String s) {
        // A fresh millisecond timestamp is signed together with MyApp's common parameters. The
        // signature covers only those map entries, not the device fields or the file, and it is
        // sent as the sys_sign form field.
        long l = new Date().getTime();
        timestamp = l + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        String sys_sign1 = StringUtil.getSys_sign(map);
        // The session id is re-read from preferences on every upload, so a re-login takes effect
        // without restarting this screen.
        mPHPSESSID = PreferencesUtils.getString(this, "PHPSESSID");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("device_id", device_id).addFormDataPart("imei", imei).addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign1).addFormDataPart("timestamp", timestamp);
        File file = new File(s);
        // The file is read when OkHttp writes the request body, so the path must still exist after
        // sendPic returns and until the upload runs.
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        MultipartBody requestBody = builder.build();//构建请求体
        Request.Builder builder1 = new Request.Builder();
        builder1.addHeader("Cookie", "PHPSESSID=" + mPHPSESSID);
        builder1.url(PostUtil.BASE_URL + "api/accounts/opUploadavatar");
        builder1.post(requestBody);
        Request request = builder1.build();
        mClient = new OkHttpClient();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every view or toast
        // update below goes through runOnUiThread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure is only logged. The avatar view keeps the local preview shown
                // by the caller.
                LogUtil.d("xie", e.toString());
                call.cancel();

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("上传头像 str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject asJsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    Log.d("xie", "上传头像 code=" + code.toString());
                    // JsonElement.toString gives the JSON text, so a numeric code 200 matches
                    // "200", while a string code would carry quotes and fall into the default
                    // branch. A missing "code" key would make code null here.
                    switch (code.toString()) {
                        case "200":
                            try {
                                SendPicBean sendPicBean = new Gson().fromJson(str, SendPicBean.class);
                                SendPicBean.DataBean data = sendPicBean.getData();
                                mSp_avatar = data.getAvatar();
                                // The image URL prefix and every space are removed to get the path
                                // sent to saveAvatars. For example, IMG_URL + "up/a b.jpg" becomes
                                // "up/ab.jpg".
                                String replace = data.getAvatar().replace(PostUtil.IMG_URL, "");
                                String s2 = replace.replaceAll(" ", "");
                                mAvatar = s2;

                                LogUtil.d("avatars=" + mAvatar);
                                // Called from this worker-thread callback. mSp_avatar is already
                                // set above, so saveAvatars can store it once the save succeeds.
                                saveAvatars(mAvatar);
                            } catch (Exception e) {
                                LogUtil.d("xie", e.toString());
                            }
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("上传失败，请重试");
                                }
                            });
                            break;
                    }
                }

            }
        });
    }

    /**
     * Saves the uploaded avatar path to the profile. sys_sign is computed before it is added to
     * the map, so the signature covers the timestamp, avatar and common parameters but not itself.
     */
    private void saveAvatars(String avatars) {
        long l = new Date().getTime();
        timestamp = l + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("avatar", avatars);
        map.putAll(MyApp.getHashMap());
        String sys_sign1 = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign1);
        PostUtil.onPost(this, "api/accounts/opSaveInfo", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(SaveInfoActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("保存头像 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject asJsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "保存头像code =" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            // Preferences get the full URL from the upload response (mSp_avatar),
                            // while the server was sent the stripped relative path.
                            PreferencesUtils.putString(SaveInfoActivity.this, "AVATAR", mSp_avatar);
                            // Refetching the profile refreshes avatar_num, so the
                            // remaining-changes text and the quota check in onClick match the
                            // server.
                            getMeInfo();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存成功");
                                }

                            });
                            break;
                        // 4343 shows the login-failure dialog. getMeInfo reacts to the same code
                        // in the same way.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(SaveInfoActivity.this);
                                }

                            });
                            break;
                        case "100005":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showPopupWindon(SaveInfoActivity.this,"昵称一年仅限修改一次哦！");
                                }

                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("保存失败，请重试");
                                }

                            });
                            break;
                    }
                }
            }
        }, map);
    }

    /**
     * Builds chip texts in the fixed order gender, marriage, degree, department, height, weight,
     * income, college, which gives at most eight. Text fields are skipped when empty, and coded or
     * numeric fields when "0". For example, height "170" with weight "0" gives a "170cm" chip and
     * no weight chip. Coded values are turned into text by InfoUtil.
     */
    public List<String> getInfoList() {
        List<String> list = new ArrayList<>();
        if (mData.getInfo().getGender() != null && !"".equals(mData.getInfo().getGender())) {
            list.add(InfoUtil.getSex(mData.getInfo().getGender()));
        }
        if (mData.getInfo().getIs_marriage() != null && !"0".equals(mData.getInfo().getIs_marriage())) {
            list.add(InfoUtil.getIsMarriage(mData.getInfo().getIs_marriage()));
        }
        if (mData.getInfo().getDegree() != null && !"0".equals(mData.getInfo().getDegree())) {
            list.add(InfoUtil.getDegree(mData.getInfo().getDegree()));
        }
        if (mData.getInfo().getDepartment() != null && !"".equals(mData.getInfo().getDepartment())) {
            list.add(mData.getInfo().getDepartment());
        }
        if (mData.getInfo().getHeight() != null && !"0".equals(mData.getInfo().getHeight())) {
            list.add(mData.getInfo().getHeight() + "cm");
        }
        if (mData.getInfo().getWeight() != null && !"0".equals(mData.getInfo().getWeight())) {
            list.add(mData.getInfo().getWeight() + "kg");
        }
        if (mData.getInfo().getIncome() != null && !"0".equals(mData.getInfo().getIncome())) {
            list.add(InfoUtil.getIncome(mData.getInfo().getIncome()));
        }
        if (mData.getInfo().getCollege() != null && !"".equals(mData.getInfo().getCollege())) {
            list.add(mData.getInfo().getCollege());
        }
        return list;
    }

    /**
     * Called from the startup thread, from onActivityResult after an editor saves, and from
     * saveAvatars's success callback. Each call signs a new timestamp with the common parameters.
     */
    private void getMeInfo() {
        long l = new Date().getTime();
        timestamp = l + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(map);
        map.put("sys_sign", sys_sign);
        PostUtil.onPost(this, "api/users/iInfo", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(SaveInfoActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtil.d("xie", "个人信息 str" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject asJsonObject = jsonParser.parse(str).getAsJsonObject();
                    JsonElement code = asJsonObject.get("code");
                    LogUtil.d("xie", "个人信息 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            MeInfoBean infoBean = new Gson().fromJson(str, MeInfoBean.class);
                            // mData is replaced whole on the callback thread before initView is
                            // posted, and the UI thread then reads the new object.
                            mData = infoBean.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initView();
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(SaveInfoActivity.this);
                                }
                            });
                            break;
                        // Any other code is ignored: mData keeps its previous value and the screen
                        // is not changed.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Set by getPhoto just before the full-size capture starts, and read by the CODEBIG branch of
     * onActivityResult. Each later getPhoto call replaces it.
     */
    private File mFile;

    /**
     * When external storage is mounted, the camera writes a full-size image to a file and returns
     * with CODEBIG. Otherwise it is launched without an output file and returns a small bitmap
     * with the xiangji code.
     */
    private void getPhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The name combines a formatted date with System.currentTimeMillis, so two captures a
            // second apart still get different names.
            String fileName = "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-"
                    + System.currentTimeMillis() + ".jpg";
            // 创建crash的父路径
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "crash");
            // mkdir creates only the final directory level, directly under the external storage
            // root.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // 创建crash的子路径
            mFile = new File(dir, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(mFile);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CODEBIG);
        } else {
            Intent intentBc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intentBc, xiangji);
        }
    }

    /**
     * Scores 22 basic-info fields, adding one for each filled field. Text fields must be
     * non-empty, and coded fields must also differ from "0". With no fields filled the label is
     * blank rather than "0%".
     */
    private void setBase() {
        float percent = 0;
        if (mData != null && mData.getInfo() != null) {
            if (mData.getInfo().getNick_name() != null && !"".equals(mData.getInfo().getNick_name())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }

            if (mData.getInfo().getGender() != null && !"".equals(mData.getInfo().getGender())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }

            if (mData.getInfo().getIs_marriage() != null && !"".equals(mData.getInfo().getIs_marriage()) && !"0".equals(mData.getInfo().getIs_marriage())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getBirthyear() != null && !"".equals(mData.getInfo().getBirthyear()) && !"0".equals(mData.getInfo().getBirthyear())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getBlood() != null && !"".equals(mData.getInfo().getBlood()) && !"0".equals(mData.getInfo().getBlood())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getBirthprovince() != null && !"".equals(mData.getInfo().getBirthprovince())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getResideprovince() != null && !"".equals(mData.getInfo().getResideprovince())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getHeight() != null && !"".equals(mData.getInfo().getHeight()) && !"0".equals(mData.getInfo().getHeight())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getWeight() != null && !"".equals(mData.getInfo().getWeight()) && !"0".equals(mData.getInfo().getWeight())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getSomatotype() != null && !"".equals(mData.getInfo().getSomatotype()) && !"0".equals(mData.getInfo().getSomatotype())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }

            if (mData.getInfo().getDegree() != null && !"".equals(mData.getInfo().getDegree()) && !"0".equals(mData.getInfo().getDegree())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getDegree_type() != null && !"".equals(mData.getInfo().getDegree_type()) && !"0".equals(mData.getInfo().getDegree_type())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getCollege() != null && !"".equals(mData.getInfo().getCollege())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getIncome() != null && !"".equals(mData.getInfo().getIncome()) && !"0".equals(mData.getInfo().getIncome())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getHouse() != null && !"".equals(mData.getInfo().getHouse()) && !"0".equals(mData.getInfo().getHouse())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getIndustry() != null && !"".equals(mData.getInfo().getIndustry())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getDepartment() != null && !"".equals(mData.getInfo().getDepartment())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getRace() != null && !"".equals(mData.getInfo().getRace())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getReligion() != null && !"".equals(mData.getInfo().getReligion())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getIs_smoke() != null && !"".equals(mData.getInfo().getIs_smoke()) && !"0".equals(mData.getInfo().getIs_smoke())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getIs_drink() != null && !"".equals(mData.getInfo().getIs_drink()) && !"0".equals(mData.getInfo().getIs_drink())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getInfo().getWechat() != null && !"".equals(mData.getInfo().getWechat())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }

            String s = "";
            // percent is a float, so the division is fractional and the cast truncates. For
            // example, 7 filled fields give 7/22 ≈ 0.318, shown as 31%, and all 22 give 100%.
            double v = percent / 22;
            int v1 = (int) (v * 100);
            if (percent != 0) {
                s = "(已完成" + v1 + "%)";
            }
            mDegree.setText(s);
        } else {
            mDegree.setText("");
        }


    }

    /**
     * Four list fields are worth 25 points each when non-empty. For example, three filled lists
     * give 75%, and none leaves the label blank.
     */
    private void setGxxx() {
        int percent = 0;
        if (mData != null && mData.getGxxx() != null) {
            if ((mData.getGxxx().getPyxr() != null) && (mData.getGxxx().getPyxr().size() != 0)) {
                percent = percent + 25;
            } else {
                percent = percent + 0;
            }
            if ((mData.getGxxx().getWdys() != null) && (mData.getGxxx().getWdys().size() != 0)) {
                percent = percent + 25;
            } else {
                percent = percent + 0;
            }
            if ((mData.getGxxx().getXqah() != null) && (mData.getGxxx().getXqah().size() != 0)) {
                percent = percent + 25;
            } else {
                percent = percent + 0;
            }
            if ((mData.getGxxx().getXwdt() != null) && (mData.getGxxx().getXwdt().size() != 0)) {
                percent = percent + 25;
            } else {
                percent = percent + 0;
            }
            String s = "";

            if (percent != 0) {
                s = "(已完成" + percent + "%)";
            }
            mDegree2.setText(s);
        } else {
            mDegree2.setText("");
        }
    }

    /**
     * Scores nine fields: seven text fields count when non-empty, and the two lists Xczd and Zkzt
     * count when they have entries. For example, 5 filled fields give 5/9 ≈ 0.556, shown as 55%.
     */
    private void setXfxy() {
        float percent = 0;
        if (mData != null && mData.getXfxy() != null) {
            if (mData.getXfxy().getGyxh() != null && !"".equals(mData.getXfxy().getGyxh())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getWtbj() != null && !"".equals(mData.getXfxy().getWtbj())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getSfgx() != null && !"".equals(mData.getXfxy().getSfgx())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getHltd() != null && !"".equals(mData.getXfxy().getHltd())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getJjzk() != null && !"".equals(mData.getXfxy().getJjzk())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getJtgn() != null && !"".equals(mData.getXfxy().getJtgn())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getXfg() != null && !"".equals(mData.getXfxy().getXfg())) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getXczd() != null && mData.getXfxy().getXczd().size() != 0) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            if (mData.getXfxy().getZkzt() != null && mData.getXfxy().getZkzt().size() != 0) {
                percent = percent + 1;
            } else {
                percent = percent + 0;
            }
            String completion = "";
            double v = percent / 9;
            int v1 = (int) (v * 100);
            if (percent != 0) {
                completion = "(已完成" + v1 + "%)";
            }
            mDegree3.setText(completion);
        } else {
            mDegree3.setText("");
        }
    }

    /**
     * Only love_status decides this label. A non-empty value shows 100%, and every other field of
     * the section is ignored.
     */
    private void setZoyq() {
        if (mData != null && mData.getZoyq() != null) {
            if (mData.getZoyq().getLove_status() != null && !"".equals(mData.getZoyq().getLove_status())) {
                mDegree4.setText("(已完成100%)");
            } else {
                mDegree4.setText("");
            }

        } else {
            mDegree4.setText("");
        }

    }

    /**
     * Used only by the CODEBIG branch of onActivityResult. It is kept as a field so that the
     * finally block there can close it after the try.
     */
    private FileInputStream inputStream = null;
}
