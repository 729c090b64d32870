/*
 * Loads one activity's detail record from the server and fills this fragment's views and its host
 * screen with it. lazyLoad takes the activity id from the host FellowShipActivity and starts a
 * thread that builds a signed parameter map and posts it through PostUtil. The response callback
 * parses the JSON, and it makes every view or dialog change through runOnUiThread. A reply with
 * code 200 is stored in mData, passed in part to the host's setData, and used to fill the time,
 * address, price, deadline, contact, quota, rich-text and reminder views. The host must be a
 * FellowShipActivity, because each path casts mActivity or getActivity() to it.
 */
package com.fenrotix.shuliaotx.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.fenrotix.shuliaotx.bean.ActionDetailsBean;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActionFragment extends BaseFragment {

    /**
     * View references assigned by ActionFragment_ViewBinding from the fragment_action layout. They
     * are package-private so that class can set them, and they are null again after unbind.
     */
    ImageView mActionIv1;
    TextView mActivityArrangement;
    LinearLayout mActionArrange;
    ImageView mIvActionTime;
    TextView mTvActionTime1;
    TextView mTvActionTime2;
    TextView mTvActionTime3;
    LinearLayout mActionTime;
    ImageView mIvActionAdd;
    TextView mTvActionAddress;
    ImageView mActionMap;
    RelativeLayout mActionAdd;
    LinearLayout mLlActionSpend;
    TextView mBoySpend;
    TextView mGirlSpend;
    TextView mActionIntegral;
    RelativeLayout mActionSpend;
    ImageView mIvActionDate;
    TextView mActionTimeEnd1;
    TextView mActionTimeEnd2;
    TextView mActionTimeEnd3;
    TextView mTvActionPlaces;
    ImageView mIvActionPhone;
    TextView mTvActionPhone;
    RelativeLayout mActionPhone;
    ImageView mActionIv2;
    TextView mTv2;
    LinearLayout mActionDetails;
    ImageView mActionIv3;
    TextView mTv3;
    TextView mReminder;
    WebView mWebview;


    /**
     * Activity id sent as the aid parameter; it stays empty until lazyLoad reads it from the host.
     */
    private String mAid = "";
    /**
     * Data part of the last reply with code 200. It is written on the network callback's thread
     * and read by the UI runnable that callback posts.
     */
    private ActionDetailsBean.DataBean mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requests the detail record for aid with a map of timestamp, aid and the app's shared
     * parameters, signed as a whole. The callback handles a transport failure, an unparseable
     * body, code 200, code 4343 and any other code.
     */
    private void getNewActionBean(String aid) {
        // The current epoch milliseconds, as a decimal string, become the timestamp parameter and
        // are also kept in the timestamp field.
        timestamp = new Date().getTime() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("aid", aid);
        // Keys from MyApp.getHashMap() are added after timestamp and aid, so a same-named key
        // there would replace them.
        map.putAll(MyApp.getHashMap());
        // The signature is computed last so it covers every parameter already in the map; a
        // parameter put after this line would be left out of sys_sign.
        map.put("sys_sign", StringUtil.getSys_sign(map));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                LogUtil.d("dbg" + e.toString());
                // On a transport failure the error is logged and reported to the analytics
                // service, and the host's loading dialog is closed on the UI thread; no view is
                // filled.
                MobclickAgent.reportError(mActivity, "onFailure" + e.getMessage());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mSpotsDialog may be null, so it is checked before dismiss.
                        if (((FellowShipActivity) mActivity).mSpotsDialog != null) {
                            ((FellowShipActivity) mActivity).mSpotsDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full as text. It can be read only once, so str is reused for
                // both the JsonParser check and the Gson mapping below.
                final String str = response.body().string();
                call.cancel();
                LogUtil.d("活动详情 str" + str);
                // An empty body is ignored and the loading dialog stays open. Non-JSON text, or a
                // body without "code", is logged and closes the loading dialog.
                if (!"".equals(str)) {
                    JsonElement code;
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                        code = jsonObject.get("code");
                        LogUtil.d("活动详情 code=" + code.toString());
                    } catch (RuntimeException e) {
                        LogUtil.d("数据异常");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (((FellowShipActivity) mActivity).mSpotsDialog != null) {
                                    ((FellowShipActivity) mActivity).mSpotsDialog.dismiss();
                                }
                            }
                        });
                        return;
                    }
                    // code.toString() yields the JSON text of the value, so a numeric 200 matches
                    // "200", while a string value would carry its quotes and go to default.
                    switch (code.toString()) {
                        case "200":
                            try {
                                Gson gson = new Gson();
                                // The full body is mapped to ActionDetailsBean. Any exception in
                                // this block is only logged, and this path does not close the
                                // loading dialog.
                                ActionDetailsBean main = gson.fromJson(str, ActionDetailsBean.class);
                                mData = main.getData();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((FellowShipActivity) mActivity).setData(mData.getActivity_title(), mData
                                                .getParticipate(), mData.getFollowed(), mData.getRead(), mData
                                                .getPic(), mData.getFollowStatus(), mData.getParticipateStatus(), mData
                                                .getReplies(), mData.getActivity_free_male(), mData
                                                .getActivity_free_offline(), mData.getActivity_free_credits(), mData
                                                .getActiveState(), mData.getPay_method());
                                        // The dialog is closed after the header data is handed to
                                        // the host and before the fragment's own views are filled.
                                        if (((FellowShipActivity) mActivity).mSpotsDialog != null) {
                                            ((FellowShipActivity) mActivity).mSpotsDialog.dismiss();
                                        }
                                        mTvActionTime1.setText(mData.getDate());
                                        mTvActionTime2.setText(mData.getWeek());
                                        mTvActionTime3.setText(mData.getStart_time() + "-" + mData.getEnd_time());
                                        mTvActionAddress.setText(mData.getActivity_location());
                                        // Each ".00" substring is removed from the price, so
                                        // "199.00" shows as "在线支付：¥199/人".
                                        mBoySpend.setText("在线支付：\u00A5" + mData.getActivity_free_male().replace("" +
                                                ".00", "") + "/人");
                                        mGirlSpend.setText("现场缴费：\u00A5" + mData.getActivity_free_offline().replace
                                                (".00", "") + "/人");
                                        // Missing or empty credits show a fixed notice instead of
                                        // a points price; otherwise "500.00" shows as
                                        // "积分兑换：500积分".
                                        if (mData.getActivity_free_credits() == null || "".equals(mData
                                                .getActivity_free_credits())) {
                                            mActionIntegral.setText("暂时无法使用积分兑换");
                                        } else {
                                            mActionIntegral.setText("积分兑换：" + mData.getActivity_free_credits()
                                                    .replace(".00", "") + "积分");
                                        }
                                        mActionTimeEnd1.setText(mData.getStop_date());
                                        mActionTimeEnd2.setText(mData.getStop_week());
                                        mActionTimeEnd3.setText(mData.getStop_time() + "(截止)");
                                        mTvActionPhone.setText(mData.getActivity_contact());
                                        // Remaining places are activity_num minus participate,
                                        // both parsed as integers: "30" and "12" give
                                        // "30人(剩余18个名额)".
                                        mTvActionPlaces.setText(mData.getActivity_num() + "人(剩余" +
                                                (Integer.parseInt(mData.getActivity_num()) - Integer.parseInt
                                                        (mData.getParticipate())) + "个名额)");
                                        // The activity content is HTML. getHtmlContent first makes
                                        // each image scale to the WebView width, and no base URL
                                        // is passed.
                                        mWebview.loadDataWithBaseURL(null, getHtmlContent(mData.getActivity_content
                                                ()), "text/html", "utf-8", null);
                                        mReminder.setText(mData.getActivity_remark());
                                    }
                                });
                            } catch (Exception e1) {
                                LogUtil.d("数据异常");
                            }
                            break;
                        // Code 4343 hands off to DialogUtil.loginFailure; this branch does not
                        // dismiss the loading dialog itself.
                        case "4343":
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(mActivity);
                                }
                            });
                            break;
                        // Any other code shows the activity as not existing and closes the dialog.
                        default:
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("该活动不存在");
                                    if (((FellowShipActivity) mActivity).mSpotsDialog != null) {
                                        ((FellowShipActivity) mActivity).mSpotsDialog.dismiss();
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        };
        // All view work in the callback goes through runOnUiThread, so it does not depend on which
        // thread PostUtil runs the callback on.
        PostUtil.onPost(mActivity, "api/activity/ActivityInfo", callback, map);
    }


    /**
     * Returns html reparsed by Jsoup as a full document, with an inline style on every img that
     * caps its width at the container and keeps its aspect ratio. Any style attribute an img
     * already has is replaced. For example, "<img src=a>" comes back wrapped in html, head and
     * body, with style="max-width:100%;height:auto;" added.
     */
    public static String getHtmlContent(String html) {
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("img");
        if (elements.size() != 0) {
            for (Element element :
                    elements) {
                element.attr("style","max-width:100%;height:auto;");
            }
        }
        return doc.toString();
    }

    /**
     * Works like getHtmlContent but sets width and height attributes on each img instead of a CSS
     * style; width 100% also stretches small images to full width.
     */
    private String getNewContent(String html) {
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("img");
        for (Element element :
                elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Layout resource for this fragment's view; its ids are the ones ActionFragment_ViewBinding
     * looks up.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_action;
    }

    /**
     * Sets up the WebView and the phone row; mWebview must already be bound when this runs.
     */
    @Override
    protected void initView() {
        WebSettings ws = mWebview.getSettings();
        ws.setSupportZoom(true);  //support zoom
        ws.setBuiltInZoomControls(true); //enable built-in zoom
        ws.setDisplayZoomControls(false); //hide the on-screen zoom buttons
        ws.setJavaScriptEnabled(true); //enable JavaScript
        // The default user agent is kept, with "Android " put in front of it.
        ws.setUserAgentString("Android " + ws.getUserAgentString());

        // The fragment instance is kept across configuration changes, so mAid and mData survive
        // while the view hierarchy is recreated.
        setRetainInstance(true);
        // Remote images in the loaded HTML are allowed to load.
        ws.setBlockNetworkImage(false);

        mActionPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from the text shown in mTvActionPhone. It is empty until a
                // code-200 reply fills it, and until then a tap does nothing.
                String phone = mTvActionPhone.getText().toString().trim();
                if (!"".equals(phone)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("tel:" + phone));//Url 就是 tel:数字
                    // ACTION_CALL places the call without a dialer confirmation and requires the
                    // CALL_PHONE permission.
                    intent.setAction(Intent.ACTION_CALL);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Reads the aid from the host on the calling thread, then runs the request setup on a new
     * thread; each call starts another request.
     */
    @Override
    protected void lazyLoad() {
        mAid = ((FellowShipActivity) getActivity()).getAid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getNewActionBean(mAid);
            }
        }).start();
    }
}
