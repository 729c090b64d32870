/*
 * Wraps one private SharedPreferences file with typed getters and setters; every call looks the
 * file up again from the given context.
 */
package com.fenrotix.shuliaotx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values (PHPSESSID, MYUID, OUT, ...), all in one preference file.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "shuliaotx";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns whether it succeeded, so callers may block
        // briefly on disk.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Returns null for a key that was never stored.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Keys of all types share one file, so reading a key as a type other than the one it was
     * stored with throws ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }
}
