package com.fenrotix.shuliaotx.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of the server's times, which are Unix times in seconds sent as text. Text that is
 * not a number is shown as it is.
 */
public class TimeUtil {

    /**
     * The time label of a feed item: 刚刚, N分钟前, N小时前, then MM-dd HH:mm this year, yyyy-MM-dd
     * before.
     */
    public static String getStmpDate(String stamp) {
        Long millis = toMillis(stamp);
        if (millis == null) {
            // null gives "", and text that is not a number is returned as it is.
            return stamp == null ? "" : stamp;
        }
        // A time in the future makes diff negative, which shows as 刚刚.
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Rounds down: 119 seconds ago shows 1分钟前.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Years are compared in the device's default time zone.
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                ? "MM-dd HH:mm" : "yyyy-MM-dd";
        // A new formatter on each call, as SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The time of a message or record: yyyy-MM-dd HH:mm.
     */
    public static String getStmp(String ctime) {
        Long millis = toMillis(ctime);
        if (millis == null) {
            return ctime == null ? "" : ctime;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static Long toMillis(String seconds) {
        if (seconds == null) {
            return null;
        }
        try {
            // Seconds to milliseconds: "1500000000" gives 1500000000000. "1.5" does not parse and
            // yields null.
            return Long.parseLong(seconds.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
