package com.fenrotix.shuliaotx;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenrotix.shuliaotx.receiver.MessageEvent;
import com.fenrotix.shuliaotx.utils.LogUtil;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The application: holds the application context, registers for push (the device token is kept
 * as DEVICETOKEN, custom push messages go out as MessageEvent) and supplies the device
 * parameters every request carries.
 */
public class MyApp extends Application {

    private static Context mContext;
    private static String mDevice_id;
    private static String mImei;
    private static String mMac;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static getter below reads mContext, so none of them may run before this line.
        mContext = getApplicationContext();

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Only success writes the token; a failed registration just logs, and DEVICETOKEN
                // keeps whatever it held before.
                PreferencesUtils.putString(mContext, "DEVICETOKEN", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.d("push", "register failed: " + s + " " + s1);
            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // The custom message is a PushBean JSON; DialogueActivity picks it up.
                EventBus.getDefault().post(new MessageEvent(msg.custom));
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * The parameters every request carries: device_id, imei and mac. A new map each time, so the
     * caller may add to it.
     */
    public static HashMap<String, String> getHashMap() {
        HashMap<String, String> map = new HashMap<>();
        // None of the three values is ever null: at worst device_id and mac are "", and imei falls
        // back to device_id.
        map.put("device_id", getDevice_id1());
        map.put("imei", getmImei());
        map.put("mac", getMac());
        return map;
    }

    /**
     * Settings.Secure.ANDROID_ID, or "" when there is none.
     */
    public static String getDevice_id1() {
        // The result is cached for the life of the process, "" included, so a failed read is not
        // retried.
        if (mDevice_id == null) {
            String id = null;
            try {
                id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogUtil.d("device_id: " + e);
            }
            mDevice_id = id != null ? id : "";
        }
        return mDevice_id;
    }

    /**
     * The IMEI where the system still gives it out, otherwise the device id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getmImei() {
        if (mImei == null) {
            String imei = null;
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Exception e) {
                // Refused without READ_PHONE_STATE, and on Android 10+ for every app.
                LogUtil.d("imei: " + e);
            }
            // A null or empty IMEI falls back to the device id, so imei and device_id may be the
            // same value.
            mImei = imei != null && !"".equals(imei) ? imei : getDevice_id1();
        }
        return mImei;
    }

    /**
     * The Wi-Fi MAC address, or "" when it cannot be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMac() {
        if (mMac == null) {
            String mac = null;
            try {
                // Taken from the application context, as Android requires for WifiManager to avoid
                // holding a screen's context.
                WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                mac = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                LogUtil.d("mac: " + e);
            }
            mMac = mac != null ? mac : "";
        }
        return mMac;
    }
}
