/*
 * Shows a screen of ten featured users whose avatars the user can tick to follow, then sends the
 * ticked users' ids and moves on to MainActivity. onCreate binds the views, puts them into
 * index-ordered lists and requests the list from "api/search/weekStars" with type "1". The
 * callback stores the list in mData and setPic fills the avatars. Taps on each head flip a
 * matching isFollow flag. A tap on imageView2 makes getUid turn the flags into a JSON array string
 * and sends it with type "2". A type "2" success, or a tap on skip, opens MainActivity and
 * finishes this screen.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MainActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.WeekStarBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：本周之星类
 */
public class WeekStarActivity extends BaseActivity{


    /**
     * These view fields are set by WeekStarActivity_ViewBinding and stay null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView mSkip;
    RoundedImageView mWeekStarHead3;
    ImageView mIsfollow3;
    RoundedImageView mWeekStarHead4;
    ImageView mIsfollow4;
    RoundedImageView mWeekStarHead5;
    ImageView mIsfollow5;
    RoundedImageView mWeekStarHead1;
    ImageView mIsfollow1;
    RoundedImageView mWeekStarHead6;
    ImageView mIsfollow6;
    RoundedImageView mWeekStarHead7;
    ImageView mIsfollow7;
    RoundedImageView mWeekStarHead2;
    ImageView mIsfollow2;
    RoundedImageView mWeekStarHead8;
    ImageView mIsfollow8;
    RoundedImageView mWeekStarHead9;
    ImageView mIsfollow9;
    RoundedImageView mWeekStarHead10;
    ImageView mIsfollow10;
    ImageView mImageView2;
    private String timestamp;
    /**
     * "1" asks for the star list and "2" sends the chosen ids; onClick switches this field to "2"
     * before it sends.
     */
    private String type = "1";
    private String mNuid;
    /**
     * Set from the network callback and read by setPic and getUid; null until a type "1" request
     * returns code 200.
     */
    private List<WeekStarBean.DataBean> mData;
    /**
     * Filled by setView in head1..head10 order, so index i holds the views for star i+1 and pairs
     * with mData entry i.
     */
    private List<RoundedImageView> mRoundedImageViews = new ArrayList<>();
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * Scratch lists that getUid clears and refills on each call.
     */
    private List<Boolean> mBooleen = new ArrayList<>();
    private List<String> mUidcount = new ArrayList<>();
    /**
     * Every flag starts true, which matches setPic marking every follow indicator as selected, so
     * all stars begin picked.
     */
    private boolean isFollow1 = true;
    private boolean isFollow2 = true;
    private boolean isFollow3 = true;
    private boolean isFollow4 = true;
    private boolean isFollow5 = true;
    private boolean isFollow6 = true;
    private boolean isFollow7 = true;
    private boolean isFollow8 = true;
    private boolean isFollow9 = true;
    private boolean isFollow10 = true;
    private String uids = "";

    @Override
    protected  void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_star);
        // Must run before setView, or setView would fill its lists with null views.
        ButterKnife.bind(WeekStarActivity.this);
        mNuid = PreferencesUtils.getString(WeekStarActivity.this, "MYUID");
        setView();
        // The first request is started from a new thread; its results arrive only through the
        // okhttp callback inside opStar.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On the first load the user's own uid is sent both as nuid and as uids.
                opStar(mNuid, type, mNuid);
            }
        }).start();
    }
    //获取达人信息
    private void opStar(final String nuid, final String type, String uidsp) {
        // Milliseconds since the epoch, as a decimal string.
        timestamp = "" + new Date().getTime();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("timestamp", timestamp);
        stringStringHashMap.put("type", type);
        stringStringHashMap.put("uids", uidsp);
        stringStringHashMap.put("nuid", nuid);
        // sys_sign is computed from the map as filled up to this point, so it has to be put last;
        // a parameter added after it would be left out of the signature input.
        stringStringHashMap.putAll(MyApp.getHashMap());
        stringStringHashMap.put("sys_sign", StringUtil.getSys_sign(stringStringHashMap));
        PostUtil.onPost(WeekStarActivity.this, "api/search/weekStars", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                MobclickAgent.reportError(WeekStarActivity.this, "onFailure" + e.getMessage());
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; it is kept in str and the call is cancelled
                // after it.
                String str = response.body().string();
                LogUtil.d("本周之星 str" + str);
                call.cancel();
                // An empty body is dropped with no message to the user.
                if (!"".equals(str)) {
                    JsonObject jo = new JsonParser().parse(str).getAsJsonObject();
                    JsonElement code = jo.get("code");
                    Log.d("xie", "本周之星 code=" + code.toString());
                    // toString gives the JSON text of the value, so a numeric 200 becomes "200",
                    // while a string "200" keeps its quotes and falls to the default case.
                    String s = code.toString();
                    Gson gson = new Gson();
                    switch (s) {
                        case "200":
                            // This switches on the type parameter fixed when the request was made,
                            // not on the field, so each response is handled by the kind of request
                            // that produced it.
                            switch (type) {
                                case "1":
                                    WeekStarBean weekStarBean = gson.fromJson(str, WeekStarBean.class);
                                    mData = weekStarBean.getData();
                                    // The callback may run off the main thread, so view work is
                                    // posted to the UI thread, and images are skipped once the
                                    // activity is finishing.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing()) {
                                                setPic(mData);
                                            }
                                        }
                                    });
                                    break;
                                // A successful submit leaves for MainActivity and closes this
                                // screen, so the back button does not return here.
                                case "2":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(WeekStarActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    break;
                            }
                            break;
                        // This code is passed to DialogUtil.loginFailure instead of being handled
                        // here.
                        case "4343":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.loginFailure(WeekStarActivity.this);
                                }
                            });
                            break;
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
        }, stringStringHashMap);
    }

    /**
     * Loads avatar i into head i with a circular crop and the touxiang drawable on error, then
     * selects indicator i. It reads one mData entry for each of the ten heads in
     * mRoundedImageViews.
     */
    private void setPic(List<WeekStarBean.DataBean> mData) {
        for (int i = 0; i < mRoundedImageViews.size(); i++) {
            if (i < 2) {
                Glide.with(WeekStarActivity.this).load(mData.get(i).getAvatar()).error(R.drawable.touxiang).bitmapTransform(new CropCircleTransformation(WeekStarActivity.this)).into(mRoundedImageViews.get(i));
            } else {
                Glide.with(WeekStarActivity.this).load(mData.get(i).getAvatar()).error(R.drawable.touxiang).bitmapTransform(new CropCircleTransformation(WeekStarActivity.this)).into(mRoundedImageViews.get(i));
            }
            // A selected indicator shows the same "followed" state that the isFollow flags start
            // with.
            mImageViews.get(i).setSelected(true);
        }
    }

    /**
     * Receives every click forwarded by the view binding. A head tap flips its own flag and
     * mirrors it on its indicator, skip leaves without sending, and imageView2 sends the current
     * picks.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head1:
                isFollow1 = !isFollow1;
                mIsfollow1.setSelected(isFollow1);
                break;
            case R.id.head2:
                isFollow2 = !isFollow2;
                mIsfollow2.setSelected(isFollow2);
                break;
            case R.id.head3:
                isFollow3 = !isFollow3;
                mIsfollow3.setSelected(isFollow3);
                break;
            case R.id.head4:
                isFollow4 = !isFollow4;
                mIsfollow4.setSelected(isFollow4);
                break;
            case R.id.head5:
                isFollow5 = !isFollow5;
                mIsfollow5.setSelected(isFollow5);
                break;
            case R.id.head6:
                isFollow6 = !isFollow6;
                mIsfollow6.setSelected(isFollow6);
                break;
            case R.id.head7:
                isFollow7 = !isFollow7;
                mIsfollow7.setSelected(isFollow7);
                break;
            case R.id.head8:
                isFollow8 = !isFollow8;
                mIsfollow8.setSelected(isFollow8);
                break;
            case R.id.head9:
                isFollow9 = !isFollow9;
                mIsfollow9.setSelected(isFollow9);
                break;
            case R.id.head10:
                isFollow10 = !isFollow10;
                mIsfollow10.setSelected(isFollow10);
                break;
            case R.id.skip:
                Intent intent = new Intent(WeekStarActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.imageView2:
                // The field is set to "2" and also passed as an argument, so the callback for this
                // request runs the type "2" branch.
                type = "2";
                uids = getUid();
                opStar(mNuid, type, uids);
                break;
        }
    }

    /**
     * Collects the uid of each star whose flag is true and returns them as a JSON array string.
     * For example, if only flags 1 and 3 are true and those stars have uids u1 and u3, the result
     * is ["u1","u3"]. A single pick gives ["u1"], and no picks give "".
     */
    private String getUid() {
        // rebuild the selection from scratch on every submit
        mBooleen.clear();
        mUidcount.clear();
        mBooleen.add(isFollow1);
        mBooleen.add(isFollow2);
        mBooleen.add(isFollow3);
        mBooleen.add(isFollow4);
        mBooleen.add(isFollow5);
        mBooleen.add(isFollow6);
        mBooleen.add(isFollow7);
        mBooleen.add(isFollow8);
        mBooleen.add(isFollow9);
        mBooleen.add(isFollow10);
        // Flag i pairs with mData entry i, so the isFollow order must match the server's list
        // order. Before a star list has come, no star is picked.
        for (int i = 0; i < mBooleen.size(); i++) {
            if (mBooleen.get(i) && mData != null) {
                mUidcount.add(mData.get(i).getUid());
            }
        }
        // The first element opens the bracket and the last one closes it, so a list of one element
        // needs its own branch to get both brackets.
        if (mUidcount.size() > 0) {
            if (mUidcount.size() == 1) {
                uids = "[\"" + mUidcount.get(0) + "\"]";
            } else {
                for (int j = 0; j < mUidcount.size(); j++) {
                    if (j == 0) {
                        uids = "[\"" + mUidcount.get(j) + "\"";
                    } else if (j == mUidcount.size() - 1) {
                        uids += ",\"" + mUidcount.get(j) + "\"]";
                    } else {
                        uids += ",\"" + mUidcount.get(j) + "\"";
                    }
                }
            }
        } else {
            // An empty string, not "[]", is what gets sent when nothing is picked or no list has
            // arrived.
            uids = "";
        }
        return uids;
    }

    /**
     * The order of these lists must match the server's list order and the order of the isFollow
     * flags, because setPic and getUid pair them by index.
     */
    private void setView() {
        mRoundedImageViews.add(mWeekStarHead1);
        mRoundedImageViews.add(mWeekStarHead2);
        mRoundedImageViews.add(mWeekStarHead3);
        mRoundedImageViews.add(mWeekStarHead4);
        mRoundedImageViews.add(mWeekStarHead5);
        mRoundedImageViews.add(mWeekStarHead6);
        mRoundedImageViews.add(mWeekStarHead7);
        mRoundedImageViews.add(mWeekStarHead8);
        mRoundedImageViews.add(mWeekStarHead9);
        mRoundedImageViews.add(mWeekStarHead10);
        mImageViews.add(mIsfollow1);
        mImageViews.add(mIsfollow2);
        mImageViews.add(mIsfollow3);
        mImageViews.add(mIsfollow4);
        mImageViews.add(mIsfollow5);
        mImageViews.add(mIsfollow6);
        mImageViews.add(mIsfollow7);
        mImageViews.add(mIsfollow8);
        mImageViews.add(mIsfollow9);
        mImageViews.add(mIsfollow10);
    }
}
