/*
 * Stand-in for Umeng Push's UmengMessageHandler (com.umeng.message): the app subclasses it to handle pushed
 * custom messages; the stand-in PushAgent delivers none.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
