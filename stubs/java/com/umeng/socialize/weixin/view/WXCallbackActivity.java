/*
 * Stand-in for Umeng Share's WXCallbackActivity (com.umeng.socialize.weixin.view): the entry point the WeChat
 * client opens after a share or login. No share reaches WeChat here, so it just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
