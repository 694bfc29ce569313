package com.ky.luancheng.utils;

import java.util.regex.Pattern;

/**
 * String helpers of the app (not android.text.TextUtils).
 */
public final class TextUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private TextUtils() {
    }

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isNullorEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Drops one leading comma, e.g. ",a.png,b.png" gives "a.png,b.png". Null gives "".
     */
    public static String removeFirstComma(String str) {
        if (str == null) {
            return "";
        }
        if (str.startsWith(",")) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * Null-safe: null gives "".
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 拼接地区，例如 {"山东省","济南市"} 得到 "山东省济南市"；空项跳过
     */
    public static String splitPinjin(String[] strs) {
        StringBuilder sb = new StringBuilder();
        if (strs != null) {
            for (String s : strs) {
                if (!isNullorEmpty(s)) {
                    sb.append(s.trim());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 是否为有效手机号
     */
    public static boolean isMobile(String str) {
        return !isNullorEmpty(str) && MOBILE_PATTERN.matcher(str.trim()).matches();
    }
}
