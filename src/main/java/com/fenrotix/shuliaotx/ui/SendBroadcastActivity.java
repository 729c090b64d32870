/*
 * Publishes either a broadcast (text plus optional pictures) or a picture-only post, chosen by the
 * "count" intent extra. A tap on send sets the send guard, compresses each picked picture to a
 * JPEG in the cache directory on a worker thread, and uploads them as one multipart request to
 * api/users/opUploads. A 200 reply yields server paths, which are turned into a JSON-array string
 * and passed to one of two sendTopic overloads that post a signed form to api/users/opPublish.
 * That reply's code picks the outcome: a dialog, a toast, an EventBus refresh event or finish().
 * The send flag, the progress dialog, mPics, mGetPath, pics and mList are shared across the click
 * handler, worker threads and network callbacks.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.adapter.SendBroadcastPicRecyAdapter;
import com.fenrotix.shuliaotx.bean.SendPicsBean;
import com.fenrotix.shuliaotx.bean.SendTopicBean;
import com.fenrotix.shuliaotx.receiver.PicListEvent;
import com.fenrotix.shuliaotx.receiver.TopicListEvent;
import com.fenrotix.shuliaotx.utils.BitmapUtil;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.FileSizeUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.fenrotix.shuliaotx.view.MyDialog;
import com.fenrotix.shuliaotx.view.RecycleViewForScrollView;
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

import org.greenrobot.eventbus.EventBus;

public class SendBroadcastActivity extends BaseActivity {
    TextView mCancel;
    TextView mSend;
    RecycleViewForScrollView mShowPics;
    /**
     * Result code onActivityResult requires, together with BGETPIC_REQUEST, before it accepts a
     * new picture list.
     */
    private int GETPIC_RESULT = 100;
    private int BGETPIC_REQUEST = 300;
    /**
     * Local paths of the chosen pictures; onActivityResult replaces the whole list and passes the
     * new one to the adapter through setPics.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    /**
     * Server picture paths from the last successful upload, with the IMG_URL prefix stripped and
     * duplicates dropped; cleared in onDestroy.
     */
    private List<String> mList = new ArrayList<>();

    private SendBroadcastPicRecyAdapter mSendBroadcastPicRecyAdapter;
    private OkHttpClient mClient;
    /**
     * Session id read from preferences in onCreate and sent as the Cookie header on both upload
     * requests.
     */
    private String PHPSESSID;
    /**
     * Millisecond time, renewed before every request and included in the map that is signed, so
     * each request carries its own value.
     */
    private String timestamp;
    private String mac, imei, device_id;
    /**
     * JSON-array text of uploaded paths, or "" when there are none; sent as the "pic" field.
     */
    private String pics;
    /**
     * Sent as the "kind" field by both publish requests; nothing in this class reassigns it.
     */
    private String kind = "1";
    /**
     * The "count" extra, -1 when absent. A negative value selects broadcast mode. Otherwise it is
     * the minimum number of pictures picture mode needs, e.g. 3 with only 2 picked shows a toast
     * and clears the send guard.
     */
    private int mCount;
    /**
     * Compressed file paths, index-aligned with mPics; an entry is null where compression failed,
     * and the upload loops skip it.
     */
    private String[] mGetPath;
    /**
     * Progress dialog built once in onCreate and shown only while compression or upload runs; each
     * finishing path dismisses it.
     */
    private MyDialog mMyDialog;
    /**
     * Data part of the last publish reply; the UI-thread runnable reads its generalnotify flag to
     * decide whether to show the quota notice.
     */
    private SendTopicBean.DataBean mDataBean;
    EditText et_context;
    /**
     * Guard against a second tap while a post is running. It is set on the first tap and cleared
     * on failure and reply paths so the user can try again.
     */
    private boolean send = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendbroadcast);
        ButterKnife.bind(this);
        // Only created here; it is shown later, once a tap starts uploading.
        mMyDialog = MyDialog.showDialog(this,"上传中，请稍后...");
        PHPSESSID = PreferencesUtils.getString(this, "PHPSESSID");
        // Read before the mode check below and before every tap, which branches on this value.
        mCount = getIntent().getIntExtra("count", -1);
        mac = MyApp.getMac();
        device_id = MyApp.getDevice_id1();
        imei = MyApp.getmImei();
        // Pictures appear in a vertical staggered grid with three columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mShowPics.setLayoutManager(layoutManager);
        mSendBroadcastPicRecyAdapter = new SendBroadcastPicRecyAdapter(this);
        // The adapter gets the list before it is attached; onActivityResult passes it a
        // replacement list later.
        mSendBroadcastPicRecyAdapter.setPics(mPics);
        mShowPics.setAdapter(mSendBroadcastPicRecyAdapter);

        // Broadcast mode shows the text input and relabels the send button; picture mode leaves
        // both as the layout defines them.
        if (mCount<0){
            findViewById(R.id.ll_context).setVisibility(View.VISIBLE);
            mSend.setText("发布");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.send:
                // Taps while a post is running are ignored, so one tap gives at most one upload
                // and publish chain.
                if (send){
                    return;
                }else {
                    LogUtil.d("过");
                    send = true;
                }

                if (mCount<0){
                    // Without pictures there is nothing to upload, so the text is published at
                    // once with an empty "pic" field.
                    if (mPics == null || mPics.size() == 0) {
                        pics = "";
                        sendTopic(kind, "发布广播", "发布了新广播", et_context.getText().toString(), pics);
                    } else {
                        mMyDialog.show();
                        // Compression and file writing run off the main thread. uploadPics then
                        // enqueues the upload and returns, so this thread ends quickly.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Compression runs at JPEG quality 80 in broadcast mode (picture
                                // mode uses 70). The array is sized to the current list so indices
                                // match mPics.
                                mGetPath = null;
                                mGetPath = new String[mPics.size()];
                                for (int i = 0; i < mPics.size(); i++) {
                                    mGetPath[i] = Compressedpicture(mPics.get(i), 80);
                                }
                                uploadPics(mGetPath);
                            }
                        }).start();
                    }
                    // Returns so the picture-mode checks below never run for a broadcast.
                    return;
                }

                // Picture mode requires at least mCount pictures. With mCount 0 and nothing picked
                // the check passes and the worker's else branch only closes the dialog.
                if (mPics == null || mPics.size() < mCount) {
                    pics = "";
                    ToastUtil.show("上传图片不能少于" + mCount + "张");
                    send = false;
                    return;
                }
                mMyDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPics != null && mPics.size() > 0) {
                            mGetPath = null;
                            mGetPath = new String[mPics.size()];
                            // size and blockSize add up the original and compressed sizes in MB
                            // for the two log lines only; neither affects the upload.
                            double size = 0;
                            double blockSize = 0;
                            for (int i = 0; i < mPics.size(); i++) {
                                size += FileSizeUtil.getFileOrFilesSize(mPics.get(i), FileSizeUtil.SIZETYPE_MB);
                                mGetPath[i] = Compressedpicture(mPics.get(i), 70);
                                if (mGetPath[i] != null) {
                                    blockSize += FileSizeUtil.getFileOrFilesSize(mGetPath[i], FileSizeUtil.SIZETYPE_MB);
                                }
                            }
                            LogUtil.d("size=" + size);
                            LogUtil.d("blockSize=" + blockSize);
                            // Uploads from the worker thread; on success the one-argument
                            // sendTopic publishes the pictures.
                            sendPics(mGetPath);
                        } else {
                            send = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                }
                            });
                        }
                    }
                }).start();
                break;
        }
    }

    //发布广播接口
    private void sendTopic(String kind, String topic_type, String title, String content, String pic) {
        // Emoji in the typed text are converted by StringUtil.getEmoji before the text goes into
        // the signed map, so the signature covers the converted form.
        content = StringUtil.getEmoji(content);
        timestamp = "" + new Date().getTime();
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("timestamp", timestamp);
        datas.put("content", content);
        datas.put("kind", kind);
        // Sent empty; this screen only creates new posts.
        datas.put("repost_id", "");
        datas.put("pic", pic);
        datas.put("title", title);
        datas.put("topic_type", topic_type);
        // Adds the app-wide common parameters so they are signed and posted together with the
        // topic fields.
        datas.putAll(MyApp.getHashMap());
        // The signature is computed over every field placed so far and added afterwards, so it
        // does not cover itself; a field added after this line would not be signed.
        String sys_sign = StringUtil.getSys_sign(datas);
        datas.put("sys_sign", sys_sign);

        // Every UI change in this callback goes through runOnUiThread.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                send = false;
                MobclickAgent.reportError(SendBroadcastActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "发送话题 str=" + str);
                call.cancel();
                // The guard is cleared before the body is examined, so any reply lets the user tap
                // again.
                send = false;
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "发送话题 code=" + code.toString());
                    // Gson's JsonElement.toString prints a JSON number without quotes and a JSON
                    // string with quotes, so code 200 matches "200" but "200" sent as a string
                    // becomes "\"200\"" and falls to default.
                    switch (code.toString()){
                        // Muted user: the notice is shown and the screen closes when it is
                        // acknowledged.
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    DialogUtil.showPopupWindon1(SendBroadcastActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            });
                            break;
                        case "200":
                            try {
                                // The parse and the runnable are inside try, so a malformed data
                                // part only logs and leaves the dialog open.
                                mDataBean = new Gson().fromJson(str, SendTopicBean.class).getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMyDialog.dismiss();
                                        // TopicListEvent tells EventBus subscribers that the topic
                                        // list has changed.
                                        EventBus.getDefault().post(new TopicListEvent(""));
                                        // A generalnotify of "1" shows the daily-quota notice
                                        // first, and the toast and finish() run only after the
                                        // user acknowledges it.
                                        if (mDataBean.getGeneralnotify() != null && "1".equals(mDataBean.getGeneralnotify())) {
                                            DialogUtil.showPopupWindon1(SendBroadcastActivity.this, "知道了", "您今天发布广播数已用完，如果继续使用，每发布一个广播将扣除100积分！", new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show("发送成功");
                                                    finish();
                                                }
                                            });
                                        } else {
                                            ToastUtil.show("发送成功");
                                            finish();
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                LogUtil.d("数据异常" + ex.toString());
                            }
                            break;
                        // 4300 means the server got neither content nor pictures, which happens
                        // when text and pictures are both left empty.
                        case "4300":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    ToastUtil.show("内容和图片不能同时为空");
                                }
                            });
                            break;
                        // 203 means too few points, answered with the dialog built by jfWindon.
                        case "203":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    jfWindon();
                                }
                            });
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Handling of the 4343 code is left entirely to
                                    // DialogUtil.loginFailure.
                                    DialogUtil.loginFailure(SendBroadcastActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    ToastUtil.show("发送失败");
                                }
                            });
                            break;
                    }
                }
            }
        };
        // PostUtil.onPost posts the signed map to the publish path, and its reply comes to the
        // callback above.
        PostUtil.onPost(this, "api/users/opPublish", callback, datas);
    }

    //广播积分不足时调用此弹出框
    private void jfWindon() {
        // Reuses the chat layout only for its sure, cancel and prompt views, which get new texts
        // and colours here.
        final View view = LayoutInflater.from(this).inflate(R.layout.chat, null);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView prompt = (TextView) view.findViewById(R.id.prompt);
        sure.setText("如何获取积分");
        cancel.setText("取消");
        sure.setTextColor(Color.parseColor("#44b1f6"));
        cancel.setTextColor(Color.parseColor("#aaaaaa"));
        prompt.setText("您的积分已不足");

        AlertDialog.Builder diploma = new AlertDialog.Builder(this);
        diploma.setView(view);
        // show() returns the dialog; it is kept as a final local so both button listeners can
        // dismiss it.
        final AlertDialog dialog = diploma.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IntroduceActivity with index "3" before closing this dialog.
                Intent intent = new Intent(SendBroadcastActivity.this, IntroduceActivity.class);
                intent.putExtra("index", "3");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 300 with result 100 replaces the selection; result 11 means the picker
        // returned nothing and the current pictures stay as they are.
        if (requestCode == BGETPIC_REQUEST && resultCode == GETPIC_RESULT) {
            mPics = data.getStringArrayListExtra("pic");
            mSendBroadcastPicRecyAdapter.setPics(mPics);
        } else if (requestCode == BGETPIC_REQUEST && resultCode == 11) {
            //执行空 返回
        } else {
            LogUtil.e("xie", "ActivityResult resultCode error");
        }

    }

    private void uploadPics(String[] files) {
        // The signature here covers only the timestamp and the common map; the device fields and
        // image parts below are not passed to getSys_sign.
        timestamp = "" + new Date().getTime();
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("timestamp", timestamp);
        datas.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(datas);

        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Device ids, signature and timestamp are sent as plain form parts next to the image parts
        // in one multipart body.
        builder.addFormDataPart("device_id", device_id)
                .addFormDataPart("imei", imei)
                .addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", "" + timestamp);
        for (String path : files) {
            // Pictures whose compression returned null are left out, so the server may receive
            // fewer images than were picked.
            if (path == null) continue;
            File file = new File(path);
            // Each file goes in a repeated "img[]" part, named after its cache file.
            builder.addFormDataPart("img[]", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        MultipartBody requestBody = builder.build();
        final Request.Builder requestBuider = new Request.Builder();
        requestBuider.url(PostUtil.BASE_URL + "api/users/opUploads");
        // The session is passed by hand as a cookie because this request does not go through
        // PostUtil.
        requestBuider.addHeader("Cookie", "PHPSESSID=" + PHPSESSID);
        requestBuider.post(requestBody);
        final Request request = requestBuider.build();
        mClient = new OkHttpClient();
        final Call mCall = mClient.newCall(request);
        // enqueue returns at once and OkHttp calls back on one of its own threads, so the dialog
        // is only touched through runOnUiThread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.toString());
                call.cancel();
                // Only failures clear the guard here; after a 200 it stays set until the publish
                // reply arrives.
                send = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                SendPicsBean sendPicsBean = new Gson().fromJson(str, SendPicsBean.class);
                                List<String> data = sendPicsBean.getData();
                                // A fresh list on every reply. Each returned URL loses its IMG_URL
                                // prefix and repeats are dropped, e.g. P/a.jpg, P/b.jpg, P/a.jpg
                                // with prefix P/ gives [a.jpg, b.jpg].
                                mList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    if (!mList.contains(data.get(i).replace(PostUtil.IMG_URL, ""))) {
                                        mList.add(data.get(i).replace(PostUtil.IMG_URL, ""));
                                    }
                                }
                                // Builds the JSON array by hand. Three paths a, b, c go through
                                // ["a", then "b", and end with "c"], giving ["a","b","c"]. One
                                // path gives ["a"], and an empty list gives "".
                                if (mList != null && mList.size() != 0) {
                                    if (mList.size() == 1) {
                                        pics = "[\"" + mList.get(0) + "\"]";
                                    } else {
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (i == 0) {
                                                pics = "[\"" + mList.get(i) + "\",";
                                            } else if (i == (mList.size() - 1)) {
                                                pics = pics + "\"" + mList.get(i) + "\"]";
                                            } else {
                                                pics = pics + "\"" + mList.get(i) + "\",";
                                            }
                                        }
                                    }
                                } else {
                                    pics = "";
                                }
                                // Drops every space in the whole string, including any inside a
                                // path.
                                pics = pics.replaceAll(" ", "");
                                // Broadcast mode publishes the typed text with the uploaded paths,
                                // so the guard is released by that publish reply.
                                sendTopic(kind, "发布广播", "发布了新广播", et_context.getText().toString(), pics);
                            } catch (Exception e) {
                                LogUtil.d("数据异常");
                                mMyDialog.dismiss();
                            }
                            break;
                        // Any code other than 200 shows a generic failure toast, clears the guard
                        // and closes the dialog.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("失败");
                                    send = false;
                                    mMyDialog.dismiss();
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    /**
     * Media type attached to every uploaded image part.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Picture-mode upload. It matches uploadPics but finishes with the one-argument sendTopic,
     * which posts pictures with fixed content.
     */
    private void sendPics(String[] files) {

        timestamp = "" + new Date().getTime();
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("timestamp", timestamp);
        datas.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(datas);

        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("device_id", device_id)
                .addFormDataPart("imei", imei)
                .addFormDataPart("mac", mac)
                .addFormDataPart("sys_sign", sys_sign)
                .addFormDataPart("timestamp", timestamp);
        // Same part layout as uploadPics: null paths are skipped and the others go in as "img[]".
        for (String path : files) {
            if (path == null) continue;
            File file = new File(path);
            builder.addFormDataPart("img[]", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }

        MultipartBody requestBody = builder.build();
        final Request.Builder requestBuider = new Request.Builder();
        requestBuider.url(PostUtil.BASE_URL + "api/users/opUploads");
        requestBuider.addHeader("Cookie", "PHPSESSID=" + PHPSESSID);
        requestBuider.post(requestBody);
        final Request request = requestBuider.build();
        // A new OkHttpClient is created for each upload, as in uploadPics.
        mClient = new OkHttpClient();
        final Call mCall = mClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("xie", e.toString());
                call.cancel();
                send = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.d("xie", "str=" + str);
                // Cancelling after the body has been read has no effect on the string already
                // read.
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    Log.d("xie", "code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            try {
                                SendPicsBean sendPicsBean = new Gson().fromJson(str, SendPicsBean.class);
                                List<String> data = sendPicsBean.getData();
                                // Same prefix stripping and de-duplication as uploadPics, e.g. two
                                // URLs that differ only in prefix collapse to one entry.
                                mList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    if (!mList.contains(data.get(i).replace(PostUtil.IMG_URL, ""))) {
                                        mList.add(data.get(i).replace(PostUtil.IMG_URL, ""));
                                    }
                                }

                                // Same hand-built array as in uploadPics, e.g. two paths x and y
                                // give ["x", then "y"], so ["x","y"].
                                if (mList.size() == 1) {
                                    pics = "[\"" + mList.get(0) + "\"]";
                                } else {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (i == 0) {
                                            pics = "[\"" + mList.get(i) + "\",";
                                        } else if (i == (mList.size() - 1)) {
                                            pics = pics + "\"" + mList.get(i) + "\"]";
                                        } else {
                                            pics = pics + "\"" + mList.get(i) + "\",";
                                        }
                                    }
                                }
                                pics = pics.replaceAll(" ", "");
                                // Picture mode calls the one-argument overload, which posts fixed
                                // content and no title or topic type.
                                sendTopic(pics);
                            } catch (Exception e) {
                                LogUtil.d("数据异常" + e.toString());
                            }
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("失败");
                                    send = false;
                                    mMyDialog.dismiss();
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    private String Compressedpicture(String picPath, int picFile) {
        // Loads a reduced bitmap from the path; compressForScaleFromBitmap is given it, but it is
        // this bitmap that is written below.
        Bitmap bitmap = BitmapUtil.getSmallBitmap(picPath);
        BitmapUtil.compressForScaleFromBitmap(bitmap);
        String filePath = getApplicationContext().getCacheDir().getPath();
        Random random = new Random();
        // A random number makes the file name, so two compressions in one run are unlikely to
        // write the same file.
        String bb = String.valueOf(random.nextInt(Integer.MAX_VALUE));
        try {
            File file = new File(filePath + bb + ".jpg");
            FileOutputStream out = null;
            out = new FileOutputStream(file);
            // picFile is the JPEG quality from 0 to 100; callers pass 80 for broadcasts and 70 for
            // picture mode.
            bitmap.compress(Bitmap.CompressFormat.JPEG, picFile, out);
            out.flush();
            out.close();

            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // 通知图库更新

            filePath = file.getPath();
            return filePath;
        } catch (Exception e) {
            // Any failure, e.g. an unreadable picture or an I/O error, returns null, and the
            // upload loops skip that entry.
            e.printStackTrace();
            return null;
        }
    }


    //发布照片接口
    private void sendTopic(String pics) {
        // Publish request for picture mode: fixed content text and the uploaded paths, with no
        // title or topic type, signed the same way as the broadcast request.
        timestamp = "" + new Date().getTime();
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("timestamp", timestamp);
        datas.put("pic", pics);
        datas.put("kind", kind);
        datas.put("repost_id", "");
        datas.put("content", "上传了新照片");
        datas.putAll(MyApp.getHashMap());
        String sys_sign = StringUtil.getSys_sign(datas);
        datas.put("sys_sign", sys_sign);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                send = false;
                MobclickAgent.reportError(SendBroadcastActivity.this,"onFailure"+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("xie", "str=" + str);
                call.cancel();
                if (!"".equals(str)) {
                    JsonObject object = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = object.get("code");
                    LogUtil.d("xie", "发送广播 code=" + code.toString());
                    switch (code.toString()) {
                        case "200":
                            // Cleared before the runnable is queued so the guard is released even
                            // if the UI work below does not run.
                            send = false;
                            SendTopicBean sendTopicBean = new Gson().fromJson(str, SendTopicBean.class);
                            mDataBean = sendTopicBean.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    // PicListEvent, not TopicListEvent, so EventBus subscribers
                                    // refresh the picture list.
                                    EventBus.getDefault().post(new PicListEvent(""));
                                    // As in the broadcast path, a generalnotify of "1" puts the
                                    // quota notice before the success toast and finish().
                                    if (mDataBean.getGeneralnotify() != null && "1".equals(mDataBean.getGeneralnotify())) {
                                        DialogUtil.showPopupWindon1(SendBroadcastActivity.this, "知道了", "您今天发布话题数已用完，如果继续使用，每发布一个话题将扣除100积分！", new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show("上传成功");
                                                finish();
                                            }
                                        });
                                    } else {
                                        ToastUtil.show("上传成功");
                                        finish();
                                    }
                                }
                            });
                            break;
                        case "8001":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyDialog.dismiss();
                                    send = false;
                                    DialogUtil.showPopupWindon1(SendBroadcastActivity.this, "知道了", "您当前为禁言用户，无法进行任何操作！", new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            });
                            break;
                        // A login failure also clears the guard, then the handling is left to
                        // DialogUtil.loginFailure.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    send = false;
                                    DialogUtil.loginFailure(SendBroadcastActivity.this);
                                }
                            });
                            break;
                        // Unknown codes close the dialog silently, with no toast, so the user can
                        // tap send again.
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    send = false;
                                    mMyDialog.dismiss();
                                }
                            });
                            break;
                    }
                }
            }
        };
        PostUtil.onPost(this, "api/users/opPublish", callback, datas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the uploaded paths and the guard when the screen is destroyed.
        if (mList!=null){
            mList.clear();
        }
        send = false;
    }
}
