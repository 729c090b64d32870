/*
 * Stand-in for Umeng Push's PushAgent (com.umeng.message): the served SDK needs Alibaba channel services that
 * are not on Maven Central. Here push registers with nothing (no device token is issued) and delivers no
 * messages.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    /** Nothing is registered, so the callback is never called. */
    public void register(IUmengRegisterCallback callback) {
    }

    /** No message ever arrives, so the handler is never called. */
    public void setMessageHandler(UmengMessageHandler handler) {
    }
}
