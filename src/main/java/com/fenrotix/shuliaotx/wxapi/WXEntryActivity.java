/*
 * Declares an activity whose WeChat callback handling is all inherited from WXCallbackActivity.
 */
package com.fenrotix.shuliaotx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
