/*
 * Collects a feedback text and the pictures held by FeedBackAdapter, then submits them in two
 * steps. On submit, a worker thread compresses each picture into a JPEG in the cache directory and
 * sends the copies in one multipart request. The server's returned addresses, cut down to relative
 * paths, go to sendFeedback. With no pictures, sendFeedback is called at once with an empty pic.
 * Every network callback returns to the UI thread through runOnUiThread to dismiss the progress
 * dialog and, unless the post succeeded, clear the send flag so the user can retry.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.FeedBackAdapter;
import com.fenrotix.shuliaotx.bean.SendPicsBean;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.GetJsonUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * 意见反馈: a text and up to 9 pictures. The pictures are compressed and uploaded first
 * (api/users/opUploads), then the text is posted with their paths (api/users/opFeedback).
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects these views, so they are null until setContentView and
     * bind have both run.
     */
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.feedback_content)
    EditText mFeedbackContent;
    @BindView(R.id.feedback_pics)
    RecyclerView mFeedbackPics;
    @BindView(R.id.pic_count)
    TextView mPicCount;
    @BindView(R.id.submit)
    TextView mSubmit;

    /**
     * FeedBackAdapter's request code for GetPicActivity, and the picker's result code.
     */
    private int FEEDBACK_REQUEST = 503;
    private int GETPIC_RESULT = 100;

    /**
     * Holds the picked picture paths. setPicCount and the submit click read them back through
     * getPics, which may return null.
     */
    private FeedBackAdapter mFeedBackAdapter;
    /**
     * Shown on each submit, and dismissed by every path that ends a submission.
     */
    private MyDialog mMyDialog;
    /**
     * Overwritten before each request, so the upload and the feedback post each sign their own
     * fresh millisecond value.
     */
    private String timestamp;
    /**
     * Read once in onCreate, so a session saved after this screen opened is not seen. It is sent
     * only as the Cookie header of the picture upload.
     */
    private String PHPSESSID;
    /**
     * The device fields are read from MyApp once in onCreate and sent as plain form parts of the
     * upload.
     */
    private String mac;
    private String device_id;
    private String imei;
    /**
     * The trimmed text captured at submit. The upload callback reads it later to build the
     * feedback post, so it must be set before the worker thread starts.
     */
    private String mContent;
    /**
     * Drops repeat taps on submit until the current submission ends.
     */
    private boolean send = false;
    /**
     * Only the upload uses this, and a new client is built for every upload.
     */
    private OkHttpClient mClient;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mMyDialog = MyDialog.showDialog(this, "提交中，请稍后...");
        PHPSESSID = PreferencesUtils.getString(this, "PHPSESSID");
        mac = MyApp.getMac();
        device_id = MyApp.getDevice_id1();
        imei = MyApp.getmImei();

        mFeedBackAdapter = new FeedBackAdapter(this);
        // Four pictures per row.
        mFeedbackPics.setLayoutManager(new GridLayoutManager(this, 4));
        mFeedbackPics.setAdapter(mFeedBackAdapter);
        // Shows the starting count, for example "0/9" while the adapter holds no list.
        setPicCount();
    }

    /**
     * Called by FeedBackAdapter after it removed the picture at this position from its list.
     */
    public void deletePic(int position) {
        // position is not used. The adapter has already removed the entry, so only the "n/9" label
        // is recomputed from its list.
        setPicCount();
    }

    private void setPicCount() {
        ArrayList<String> pics = mFeedBackAdapter.getPics();
        // A null list counts as zero, so the label reads "0/9" instead of throwing. With three
        // paths it reads "3/9".
        mPicCount.setText((pics != null ? pics.size() : 0) + "/9");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole selection, which replaces the current one.
        if (requestCode == FEEDBACK_REQUEST && resultCode == GETPIC_RESULT && data != null) {
            ArrayList<String> pics = data.getStringArrayListExtra("pic");
            // A result without the "pic" extra leaves the old selection and count untouched.
            if (pics != null) {
                mFeedBackAdapter.setPics(pics);
                setPicCount();
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                // A tap while a submission is in flight is ignored. Only the failure paths clear
                // the flag, because success finishes the activity.
                if (send) {
                    return;
                }
                // Whitespace-only text trims to "" and is refused before any state changes, so the
                // user can correct it and tap again.
                mContent = mFeedbackContent.getText().toString().trim();
                if ("".equals(mContent)) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                // Set before any work starts, so a second tap during compression is dropped.
                send = true;
                mMyDialog.show();
                final ArrayList<String> pics = mFeedBackAdapter.getPics();
                // With no pictures the upload step is skipped and the text is posted directly with
                // an empty pic.
                if (pics == null || pics.size() == 0) {
                    sendFeedback(mContent, "");
                    return;
                }
                // Bitmap decoding and compression run off the UI thread. The thread then starts
                // the upload, whose callbacks arrive on OkHttp's threads.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> files = new ArrayList<>();
                        for (int i = 0; i < pics.size(); i++) {
                            String path = Compressedpicture(pics.get(i), 80);
                            // Pictures that cannot be decoded are dropped. Three picks with one
                            // unreadable file give two parts, and if all fail the upload is sent
                            // with no img[] parts.
                            if (path != null) {
                                files.add(path);
                            }
                        }
                        uploadPics(files);
                    }
                }).start();
                break;
        }
    }

    /**
     * Writes a sampled, JPEG-compressed copy of the picture into the cache directory and returns
     * its path, or null when the picture cannot be read.
     */
    private String Compressedpicture(String picPath, int quality) {
        Bitmap bitmap = BitmapUtil.getSmallBitmap(picPath);
        if (bitmap == null) {
            return null;
        }
        // A random suffix gives each copy its own name, so several pictures compressed in one
        // submission get separate files. The copies stay in the cache directory after the upload.
        File file = new File(getApplicationContext().getCacheDir(),
                "feedback" + new Random().nextInt(Integer.MAX_VALUE) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The only caller passes quality 80, on JPEG's 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uploads the pictures as "img[]" parts, then posts the feedback with the returned paths.
     */
    private void uploadPics(List<String> files) {
        // The signature covers only the timestamp plus the entries of MyApp.getHashMap(). The
        // device parts and pictures added to the body are not part of it.
        timestamp = "" + new Date().getTime();
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("timestamp", timestamp);
        datas.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(datas);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("device_id", device_id)
                .addFormDataPart("imei", imei)
                .addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", timestamp);
        // Every compressed copy becomes one "img[]" part named after its cache file.
        for (String path : files) {
            File file = new File(path);
            builder.addFormDataPart("img[]", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        Request.Builder requestBuider = new Request.Builder();
        requestBuider.url(PostUtil.BASE_URL + "api/users/opUploads");
        // The session is attached by hand as a cookie. This request is built directly with OkHttp
        // and does not go through PostUtil.onPost the way sendFeedback does.
        requestBuider.addHeader("Cookie", "PHPSESSID=" + PHPSESSID);
        requestBuider.post(builder.build());
        mClient = new OkHttpClient();
        // enqueue runs the callbacks on an OkHttp worker thread, so every view and flag change
        // below is wrapped in runOnUiThread.
        mClient.newCall(requestBuider.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.toString());
                call.cancel();
                MobclickAgent.reportError(FeedbackActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing send lets the user tap submit again after a failed upload.
                        send = false;
                        mMyDialog.dismiss();
                        ToastUtil.show("上传失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string. It is parsed for code and also mapped onto
                // SendPicsBean.
                String str = response.body().string();
                LogUtil.d("xie", "反馈图片 str=" + str);
                call.cancel();
                // code stays "" for an empty body or for a body without a readable code, and ""
                // falls through to the failure toast below.
                String code = "";
                if (!"".equals(str)) {
                    try {
                        // JsonElement.toString keeps JSON quoting. A numeric 200 gives "200" and
                        // matches, while a quoted "200" gives "\"200\"" and is treated as a
                        // failure. A missing code throws here and is caught.
                        code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                    }
                }
                if ("200".equals(code)) {
                    try {
                        List<String> data = new Gson().fromJson(str, SendPicsBean.class).getData();
                        List<String> paths = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // Only the path relative to the image host is sent back.
                            String path = data.get(i).replace(PostUtil.IMG_URL, "").replaceAll(" ", "");
                            // Repeated addresses collapse: two returned entries with the same path
                            // add it once.
                            if (!paths.contains(path)) {
                                paths.add(path);
                            }
                        }
                        // On success the flow moves to the feedback post and returns. The failure
                        // block below runs only when code was not 200 or the mapping threw.
                        sendFeedback(mContent, GetJsonUtil.getPic(paths));
                        return;
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        send = false;
                        mMyDialog.dismiss();
                        ToastUtil.show("上传失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * 意见反馈 (api/users/opFeedback): the text and the uploaded pictures as a JSON array string,
     * or "" without pictures.
     */
    private void sendFeedback(String content, String pic) {
        // The value returned by StringUtil.getEmoji is both signed and sent, not the raw text.
        content = StringUtil.getEmoji(content);
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("content", content);
        map.put("pic", pic);
        map.putAll(MyApp.getHashMap());
        // sys_sign is computed over every entry already in map, so it must stay the last put. A
        // field added after it would be left out of the signature.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/opFeedback", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                MobclickAgent.reportError(FeedbackActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        send = false;
                        mMyDialog.dismiss();
                        ToastUtil.show("提交失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                call.cancel();
                LogUtil.d("意见反馈 str=" + str);
                // An empty body dismisses the dialog and re-enables submit without any message.
                if (!"".equals(str)) {
                    JsonElement code = null;
                    try {
                        // A body that is not a JSON object leaves code null. String.valueOf then
                        // yields "null", which goes to the default failure branch.
                        code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    } catch (Exception e) {
                        LogUtil.d("数据异常" + e.toString());
                    }
                    LogUtil.d("意见反馈 code=" + code);
                    // Codes match only as JSON numbers, since toString keeps the quotes of a
                    // string code.
                    switch (String.valueOf(code)) {
                        case "200":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // send is not cleared here because the activity finishes.
                                    mMyDialog.dismiss();
                                    ToastUtil.show("提交成功，感谢你的反馈");
                                    finish();
                                }
                            });
                            break;
                        // Code 4343 is handed to DialogUtil.loginFailure instead of a toast, and
                        // submit is re-enabled.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    send = false;
                                    mMyDialog.dismiss();
                                    DialogUtil.loginFailure(FeedbackActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    send = false;
                                    mMyDialog.dismiss();
                                    ToastUtil.show("提交失败");
                                }
                            });
                            break;
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            send = false;
                            mMyDialog.dismiss();
                        }
                    });
                }
            }
        }, map);
    }
}
