/*
 * Stand-in for Umeng Share's WBShareCallBackActivity (com.umeng.socialize.media): the entry point the Weibo
 * client opens after a share. No share reaches Weibo here, so it just closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
