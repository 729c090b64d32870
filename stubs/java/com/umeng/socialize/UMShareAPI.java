/*
 * Stand-in for Umeng Share (com.umeng.socialize), not served by Maven Central: there is no Umeng service or
 * platform SDK behind it. isInstall tells whether the platform's client app is installed; sharing itself never
 * reaches that app (see ShareAction).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            String client = media == SHARE_MEDIA.SINA ? "com.sina.weibo"
                    : media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
            activity.getPackageManager().getPackageInfo(client, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This does nothing here, whereas Umeng's passes the result on to the platform SDK's
     * callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
