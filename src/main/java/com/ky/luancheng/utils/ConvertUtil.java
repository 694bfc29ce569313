package com.ky.luancheng.utils;

/**
 * Number parsing with a fallback value.
 */
public class ConvertUtil {

    /**
     * Parses value as a float; null, blank or malformed text gives defaultValue.
     */
    public static float convertToFloat(String value, float defaultValue) {
        if (TextUtils.isNullorEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
