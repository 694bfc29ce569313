/*
 * Reads and writes strings and booleans in one private preferences file, fetched from the
 * application context on each call.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ky.luancheng.BaseApplication;

/**
 * Key/value storage in the app's SharedPreferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "ky_share_data";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(String key, String value) {
        // apply writes to disk in the background, and a get that follows already sees the new
        // value.
        sp().edit().putString(key, value).apply();
    }

    public static String getStringData(String key, String defValue) {
        // defValue is returned when the key is absent.
        return sp().getString(key, defValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
