/*
 * Collects a report reason and pictures for the item named by the intent extras, then sends them
 * in two steps. On submit, a worker thread compresses each picked picture to a JPEG in the cache
 * directory and uploads the copies in one multipart request. The returned addresses, cut down to
 * relative paths, go to sendReport. When nothing was picked, sendReport is called at once with an
 * empty pic. mPics is the list shared with ReportRecyAdapter. isSending blocks a second submission
 * until a response or failure clears it, and callbacks use runOnUiThread for toasts and finishing.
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
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.ReportRecyAdapter;
import com.fenrotix.shuliaotx.bean.SendPicsBean;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.GetJsonUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 举报: a reason and up to nine pictures against a photo ("type" 1), topic (2), user (3), reply (4)
 * or activity comment (5). "cid" names the reported item and "uid" its owner. Pictures are
 * uploaded first (api/users/opUploads), then the report is sent (api/users/opReport).
 */
public class ReportActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects these views, so they are null before it runs.
     */
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.report_submit)
    TextView mReportSubmit;
    @BindView(R.id.report_content)
    EditText mReportContent;
    @BindView(R.id.report_pics)
    RecyclerView mReportPics;

    /**
     * onActivityResult requires both this request code and GETPIC_RESULT before it accepts a
     * selection.
     */
    private int REPORT_REQUEST = 501;
    private int GETPIC_RESULT = 100;
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");

    /**
     * These are raw intent extras and may be null. sendReport sends null ones as "", so the signed
     * map never holds null.
     */
    private String mType;
    private String mCid;
    private String mUid;
    /**
     * Overwritten before each request, so the upload and the report are signed with separate
     * timestamps.
     */
    private String timestamp;
    /**
     * The picked pictures; the adapter holds the same list and removes from it on delete.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    private ReportRecyAdapter mReportRecyAdapter;
    /**
     * Set from the tap on "提交" until the report is answered, so it is sent once.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // getStringExtra returns null when an extra is missing or is not a String, and such a
        // field then goes out as "".
        mType = getIntent().getStringExtra("type");
        mCid = getIntent().getStringExtra("cid");
        mUid = getIntent().getStringExtra("uid");
        mReportRecyAdapter = new ReportRecyAdapter(this);
        mReportPics.setLayoutManager(new GridLayoutManager(this, 4));
        mReportPics.setAdapter(mReportRecyAdapter);
        // The adapter gets this same list object, so deletions it makes show up in mPics without
        // copying.
        mReportRecyAdapter.setPics(mPics);
    }

    /**
     * Called by the adapter after it removed the picture at position from the shared list.
     */
    public void deletePic(int position) {
        // Re-reads the adapter's list; position is only logged.
        mPics = mReportRecyAdapter.getPics();
        LogUtil.d("xie", "删除举报图片 position=" + position + " 剩余" + mPics.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole selection, which replaces the old one.
        if (requestCode == REPORT_REQUEST && resultCode == GETPIC_RESULT && data != null) {
            ArrayList<String> pics = data.getStringArrayListExtra("pic");
            // A missing "pic" extra resets the selection to an empty list instead of null, which
            // keeps the copy in onClick from throwing.
            mPics = pics != null ? pics : new ArrayList<String>();
            // The adapter gets the new list object, so the two keep sharing one list.
            mReportRecyAdapter.setPics(mPics);
        }
    }

    @OnClick({R.id.rl_back, R.id.report_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.report_submit:
                final String content = mReportContent.getText().toString().trim();
                // Blank or whitespace-only text is refused before the sending flag is touched, so
                // the user can fix it and tap again.
                if ("".equals(content)) {
                    ToastUtil.show("请填写举报原因");
                    return;
                }
                // A tap while a report is in flight is ignored.
                if (isSending) {
                    return;
                }
                isSending = true;
                ToastUtil.show("正在提交...");
                // A copy is taken, so deletions in the adapter during the background work do not
                // change which pictures are sent.
                final List<String> pics = new ArrayList<>(mPics);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With no pictures the upload is skipped and sendReport runs from this
                        // worker thread with pic "".
                        if (pics.isEmpty()) {
                            sendReport(content, "");
                        } else {
                            List<String> files = new ArrayList<>();
                            for (String pic : pics) {
                                // Unreadable pictures are skipped. The upload can carry fewer
                                // parts than were picked, or none at all.
                                String file = compressPicture(pic);
                                if (file != null) {
                                    files.add(file);
                                }
                            }
                            uploadPics(files, content);
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Writes a scaled-down JPEG copy of the picture into the cache directory and returns its path,
     * or null when the picture cannot be read.
     */
    private String compressPicture(String picPath) {
        Bitmap bitmap = BitmapUtil.getSmallBitmap(picPath);
        if (bitmap == null) {
            return null;
        }
        // The name joins the current millis and the source file name. For example, a.png at 1000
        // ms becomes "report1000_a.png.jpg", so pictures compressed in the same millisecond differ
        // when their source names differ.
        File file = new File(getCacheDir(), "report" + System.currentTimeMillis() + "_" + new File(picPath).getName() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Fixed quality 80 on JPEG's 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            return file.getPath();
        } catch (IOException e) {
            LogUtil.d("xie", "压缩图片失败 " + e.getMessage());
            return null;
        }
    }

    /**
     * 上传举报图片: the same multipart upload as the broadcast screen; the returned addresses are
     * sent with the report as relative paths.
     */
    private void uploadPics(List<String> files, final String content) {
        timestamp = "" + new Date().getTime();
        Map<String, String> datas = new HashMap<>();
        datas.put("timestamp", timestamp);
        datas.putAll(MyApp.getHashMap());
        // The signature covers the timestamp and MyApp.getHashMap() only. The device parts and
        // pictures added to the body are not part of it.
        String sys_sign = StringUtil.getSys_sign(datas);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The device fields are read from MyApp at upload time instead of being kept in fields.
        builder.addFormDataPart("device_id", MyApp.getDevice_id1())
                .addFormDataPart("imei", MyApp.getmImei())
                .addFormDataPart("mac", MyApp.getMac())
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", timestamp);
        for (String path : files) {
            File file = new File(path);
            // Each compressed file becomes one "img[]" part under its cache name.
            builder.addFormDataPart("img[]", file.getName(), RequestBody.create(MEDIA_TYPE_JPG, file));
        }
        // The session id is read at upload time and attached by hand as a cookie, because this
        // request does not go through PostUtil.onPost.
        String phpsessid = PreferencesUtils.getString(this, "PHPSESSID");
        Request request = new Request.Builder()
                .url(PostUtil.BASE_URL + "api/users/opUploads")
                .addHeader("Cookie", "PHPSESSID=" + phpsessid)
                .post(builder.build())
                .build();
        // A new client is built for every upload, and its callbacks run on an OkHttp worker
        // thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.toString());
                call.cancel();
                // isSending is reset directly on the callback thread; only the toast is posted to
                // the UI thread.
                isSending = false;
                MobclickAgent.reportError(ReportActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("上传图片失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "举报图片 str=" + str);
                call.cancel();
                // An empty body re-enables submit with no message.
                if ("".equals(str)) {
                    isSending = false;
                    return;
                }
                String code;
                try {
                    // A body that is not a JSON object, or a missing code whose toString throws,
                    // counts as a failed upload. toString keeps JSON quoting, so only a numeric
                    // 200 reaches the success branch, and a quoted "200" falls to default.
                    code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                } catch (RuntimeException e) {
                    LogUtil.d("数据异常" + e.toString());
                    isSending = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("上传图片失败");
                        }
                    });
                    return;
                }
                switch (code) {
                    case "200":
                        try {
                            List<String> data = new Gson().fromJson(str, SendPicsBean.class).getData();
                            List<String> paths = new ArrayList<>();
                            // A missing data list still sends the report, with an empty path list
                            // passed to GetJsonUtil.getPic. Paths are kept in the order returned.
                            if (data != null) {
                                for (String url : data) {
                                    paths.add(url.replace(PostUtil.IMG_URL, "").replaceAll(" ", ""));
                                }
                            }
                            // isSending stays set here, and sendReport's callbacks clear it.
                            sendReport(content, GetJsonUtil.getPic(paths));
                        } catch (Exception e) {
                            LogUtil.d("数据异常" + e.toString());
                            // A mapping failure re-enables submit but shows no toast.
                            isSending = false;
                        }
                        break;
                    // Code 4343 is handed to DialogUtil.loginFailure instead of a toast.
                    case "4343":
                        isSending = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(ReportActivity.this);
                            }
                        });
                        break;
                    default:
                        isSending = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("上传图片失败");
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 提交举报 (api/users/opReport): type, cid, other_uid, content and pic (a JSON array string of
     * uploaded paths, or "").
     */
    private void sendReport(String content, String pic) {
        timestamp = "" + new Date().getTime();
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        // Null extras become "", so every signed value is a string.
        map.put("type", mType != null ? mType : "");
        map.put("cid", mCid != null ? mCid : "");
        map.put("other_uid", mUid != null ? mUid : "");
        // The value returned by StringUtil.getEmoji is both signed and sent.
        map.put("content", StringUtil.getEmoji(content));
        map.put("pic", pic);
        map.putAll(MyApp.getHashMap());
        // sys_sign must be the last entry put. It is computed over everything already in map, so a
        // field added later would go unsigned.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        PostUtil.onPost(this, "api/users/opReport", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                isSending = false;
                MobclickAgent.reportError(ReportActivity.this, "onFailure" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("举报失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "举报 str=" + str);
                call.cancel();
                // Cleared for every response, including an empty body, before the code is read.
                isSending = false;
                if ("".equals(str)) {
                    return;
                }
                // As in the upload, only a code sent as a JSON number 200 matches the success
                // case.
                String code = new JsonParser().parse(str).getAsJsonObject().get("code").toString();
                switch (code) {
                    case "200":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("举报成功，我们会尽快处理");
                                // Finishing on success closes the screen, so the cleared flag is
                                // not used again.
                                finish();
                            }
                        });
                        break;
                    case "4343":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.loginFailure(ReportActivity.this);
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("举报失败");
                            }
                        });
                        break;
                }
            }
        }, map);
    }
}
