/*
 * Stand-in for Umeng Share's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
