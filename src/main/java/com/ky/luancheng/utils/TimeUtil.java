/*
 * Formats dates into fixed patterns, all through one private helper, using the China locale and
 * the device's default time zone.
 */
package com.ky.luancheng.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for display, request fields and file names.
 */
public class TimeUtil {

    /**
     * A null date gives "". A new SimpleDateFormat is made on each call because that class keeps
     * state while formatting and cannot be shared between threads.
     */
    private static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 例如 "2024-05-01 08:30:00"
     */
    public static String getAllDate(long millis) {
        // millis are epoch milliseconds, as new Date(long) takes them.
        return format("yyyy-MM-dd HH:mm:ss", new Date(millis));
    }

    /**
     * 用于文件名，例如 "20240501083000"
     */
    public static String getDate(long millis) {
        return format("yyyyMMddHHmmss", new Date(millis));
    }

    /**
     * 年月日时分秒，例如 "2024-05-01 08:30:00"
     */
    public static String getYmdHmsTimeFromDate(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * 年月日，例如 "2024-05-01"
     */
    public static String getYmdHmsTimeFromDatenew(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * 年月日时分，例如 "2024-05-01 08:30"
     */
    public static String getYmdHmsTimeFromDatenewTwo(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * 年月日，与接口的日期字段同格式，例如 "2024-05-01"
     */
    public static String getYmdHmsTimeFromDatenian(Date date) {
        // Same pattern as getYmdHmsTimeFromDatenew.
        return format("yyyy-MM-dd", date);
    }
}
