/*
 * Receives Weibo share callbacks through its Umeng base class.
 */
package com.fenrotix.shuliaotx;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
