/*
 * Shares an invitation link to a chosen platform. A tap goes from onClick to share, which checks
 * for the client where needed, records the platform in mPlatform, and then either shares the
 * cached mShareUrl through ShareWeb or asks getShareUrl to load it. The load's reply stores the
 * link and shares to whichever platform was tapped last. isLoading keeps one load in flight, and
 * the share SDK reports back through shareListener and onActivityResult.
 */
package com.fenrotix.shuliaotx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrotix.shuliaotx.BaseActivity;
import com.fenrotix.shuliaotx.MyApp;
import com.fenrotix.shuliaotx.R;
import com.fenrotix.shuliaotx.bean.ShareBean;
import com.fenrotix.shuliaotx.utils.DialogUtil;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.fenrotix.shuliaotx.utils.StringUtil;
import com.fenrotix.shuliaotx.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 邀请好友: shares an invitation link (api/users/shareResUrl, type "1" with the user's own uid) to
 * WeChat, WeChat Moments, QQ, QZone or Weibo.
 */
public class InvitingFriendsActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    /**
     * Milliseconds at the last link request, rebuilt per request.
     */
    private String timestamp;
    /**
     * Loaded on the first tap and reused for later ones.
     */
    private String mShareUrl;
    /**
     * The platform tapped last; the share starts once the link has loaded.
     */
    private SHARE_MEDIA mPlatform;
    /**
     * True while a link request is in flight. It is cleared on failure and on any reply, so a
     * later tap can retry.
     */
    private boolean isLoading = false;
    /**
     * Taken in onCreate and used only for the installed-client check.
     */
    private UMShareAPI mUmShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviting_friends);
        ButterKnife.bind(this);
        mUmShareAPI = UMShareAPI.get(this);
    }

    @OnClick({R.id.rl_back, R.id.weixin_share, R.id.pengyouquan_share, R.id.qq_share, R.id.qqkongjian_share, R.id.weibo_share})
    public void onClick(View view) {
        // Each share row passes its platform and the toast text shown when that client is missing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.weixin_share:
                share(SHARE_MEDIA.WEIXIN, "没有安装微信客户端");
                break;
            case R.id.pengyouquan_share:
                share(SHARE_MEDIA.WEIXIN_CIRCLE, "没有安装微信客户端");
                break;
            case R.id.qq_share:
                share(SHARE_MEDIA.QQ, "没有安装QQ客户端");
                break;
            case R.id.qqkongjian_share:
                share(SHARE_MEDIA.QZONE, "没有安装QQ客户端");
                break;
            case R.id.weibo_share:
                share(SHARE_MEDIA.SINA, null);
                break;
        }
    }

    /**
     * Shares to the platform, loading the link first when needed. Weibo can share through the web,
     * so it is not checked for an installed client.
     */
    private void share(SHARE_MEDIA platform, String notInstalled) {
        // For example, a WeChat tap without WeChat installed shows the toast and neither changes
        // mPlatform nor sends a request.
        if (notInstalled != null && !mUmShareAPI.isInstall(this, platform)) {
            ToastUtil.show(notInstalled);
            return;
        }
        mPlatform = platform;
        // The link is loaded once per screen; later taps share straight away.
        if (mShareUrl != null) {
            ShareWeb(platform);
        } else {
            getShareUrl();
        }
    }

    private void getShareUrl() {
        // Taps during a load send no second request; they only update mPlatform, which the reply
        // reads. For example, tapping QQ and then Weibo before the reply arrives shares to Weibo.
        if (isLoading) {
            return;
        }
        isLoading = true;
        timestamp = "" + new Date().getTime();
        HashMap<String, String> post = new HashMap<>();
        post.put("timestamp", timestamp);
        // Type "1" is the app invitation; the link names the inviting user.
        post.put("type", "1");
        // type_id is the stored MYUID, or an empty string if none is stored.
        post.put("type_id", PreferencesUtils.getString(this, "MYUID", ""));
        post.putAll(MyApp.getHashMap());
        // Signed last, over the map as filled so far.
        post.put("sys_sign", StringUtil.getSys_sign(post));
        PostUtil.onPost(this, "api/users/shareResUrl", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("xie", e.getMessage());
                call.cancel();
                // A failure leaves mShareUrl null and shows nothing, so the next tap starts a new
                // request.
                isLoading = false;
                MobclickAgent.reportError(InvitingFriendsActivity.this, "onFailure" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtil.d("邀请好友Url str=" + str);
                call.cancel();
                isLoading = false;
                if (!"".equals(str)) {
                    JsonElement code = new JsonParser().parse(str).getAsJsonObject().get("code");
                    LogUtil.d("xie", "邀请好友Url code=" + code.toString());
                    // The code is matched in its JSON text form, so a numeric 200 gives "200".
                    switch (code.toString()) {
                        case "200":
                            try {
                                final ShareBean bean = new Gson().fromJson(str, ShareBean.class);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A reply without data or url shows an error and caches
                                        // nothing, so the next tap retries.
                                        if (bean.getData() == null || bean.getData().getUrl() == null) {
                                            ToastUtil.show("分享出错");
                                            return;
                                        }
                                        // Cached here on the UI thread, then shared to the latest
                                        // mPlatform.
                                        mShareUrl = bean.getData().getUrl();
                                        ShareWeb(mPlatform);
                                    }
                                });
                            } catch (Exception e) {
                                // A parse error is only logged; no share starts and no toast is
                                // shown.
                                LogUtil.d("数据异常:" + e.toString());
                            }
                            break;
                        case "4343":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    DialogUtil.loginFailure(InvitingFriendsActivity.this);
                                }
                            });
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.show("分享出错");
                                }
                            });
                            break;
                    }
                }
            }
        }, post);
    }

    private void ShareWeb(SHARE_MEDIA platform) {
        // Needs mShareUrl to be set; both callers reach this method only after it is non-null.
        UMWeb umWeb = new UMWeb(mShareUrl);
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher1));
        umWeb.setTitle("邀请你加入熟了");
        umWeb.setDescription("这里的嘉宾都来自各大高校的优质单身校友，快来一起认识新朋友吧...");
        new ShareAction(this).withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }

    /**
     * Success and error show a toast; start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
            LogUtil.d("分享失败" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results come back through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
