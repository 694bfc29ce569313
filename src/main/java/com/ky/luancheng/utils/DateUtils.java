/*
 * Formats dates as text for requests and lists, and reads the current month and year; each
 * formatter is built per call, and the Calendar methods use the device's default time zone.
 */
package com.ky.luancheng.utils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the statistics pages: request dates are "yyyy-MM-dd".
 */
public class DateUtils {

    /**
     * 接口日期，例如 "2024-05-01"
     */
    public static String getTime(Date date) {
        // A new SimpleDateFormat is built on every call because that class is not safe to share
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 列表显示时间，例如 "2024-05-01 08:30"
     */
    public static String getTimenew(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 当前月份，1-12
     */
    public static int getToMonth() {
        // Calendar.MONTH counts from 0, so May gives 4 + 1 = 5.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当前年份
     */
    public static int getToYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 例如 "2024-05-01"
     */
    public static String formatLocalDate(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }
}
