/*
 * Offers static get and set helpers over the app's default SharedPreferences. The instance is
 * looked up once and cached in a static field. Every setter writes with commit(), which saves
 * synchronously on the calling thread and ignores the returned success flag. Getters fall back to
 * the given default when a key is absent.
 */
package com.fenrotix.shuliaotx.expression.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencedUtils {
	public static SharedPreferences mPreference;

	/**
	 * 获取SharedPreferences
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPreference(Context context) {

		// The cache is filled from the first context passed in, and the contexts passed in later
		// calls are not used.
		if (mPreference == null)
			mPreference = PreferenceManager.getDefaultSharedPreferences(context);
		return mPreference;
	}

	/**
	 * 设置Int数据
	 * 
	 * @param key
	 * @param value
	 */
	public static void setInteger(Context context, String key, int value) {
		getPreference(context).edit().putInt(key, value).commit();

	}

	/**
	 * get Integer
	 */
	public static int getInteger(Context context, String key, int defValue) {
		int result = getPreference(context).getInt(key, defValue);
		return result;
	}

	/**
	 * set String
	 */
	public static void setString(Context context, String key, String value) {
		// A null value is passed straight to putString.
		getPreference(context).edit().putString(key, value).commit();
	}

	/**
	 * get String
	 */
	public static String getString(Context context, String key) {
		// Returns null when the key has never been set.
		String value = getPreference(context).getString(key, null);
		return value;
	}

	public static String getString(Context context, String key, String defValue) {
		String value = getPreference(context).getString(key, defValue);
		return value;
	}

	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		boolean result = getPreference(context).getBoolean(key, defValue);
		return result;
	}

	/**
	 * set Boolean
	 */
	public static void setBoolean(Context context, String key, boolean value) {
		getPreference(context).edit().putBoolean(key, value).commit();
	}

	public static void setFloat(Context context, String key, Float value) {
		// value is unboxed for putFloat, so it must not be null.
		getPreference(context).edit().putFloat(key, value).commit();
	}

	public static Float getFloat(Context context, String key, Float defValue) {
		// A null default is replaced by 0, so this overload accepts null where the other boxed
		// getters do not.
		Float result = getPreference(context).getFloat(key, defValue == null ? 0 : defValue);
		return result;
	}

	public static void setLong(Context context, String key, Long value) {
		// value is unboxed for putLong, so it must not be null.
		getPreference(context).edit().putLong(key, value).commit();
	}

	public static Long getLong(Context context, String key, Long defValue) {
		// defValue is unboxed before the call, so passing null throws even when the key exists.
		Long result = getPreference(context).getLong(key, defValue);
		return result;
	}
}
