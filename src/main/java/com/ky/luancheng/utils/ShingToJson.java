package com.ky.luancheng.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ky.luancheng.model.TiaoxingmanBean;

/**
 * Turns the text of a scanned device label into a TiaoxingmanBean. The label is either JSON or
 * "KEY:value" pairs separated by ";", ",", blanks or line breaks (":" or "=" between key and
 * value), e.g. "IMEI:861234567890123;SN:A1;TP:2".
 */
public class ShingToJson {

    /**
     * Null for empty text. A TP that is not a number throws, as Gson does.
     */
    public static TiaoxingmanBean getJson(String text) {
        if (TextUtils.isNullorEmpty(text)) {
            return null;
        }
        String s = text.trim();
        if (s.startsWith("{")) {
            return new Gson().fromJson(s, TiaoxingmanBean.class);
        }
        JsonObject json = new JsonObject();
        for (String pair : s.split("[;,，；\\s]+")) {
            int idx = indexOfSeparator(pair);
            if (idx <= 0) {
                continue;
            }
            String key = pair.substring(0, idx).trim().toUpperCase();
            String value = pair.substring(idx + 1).trim();
            json.addProperty(key, value);
        }
        if (json.size() == 0) {
            return null;
        }
        return new Gson().fromJson(json, TiaoxingmanBean.class);
    }

    private static int indexOfSeparator(String pair) {
        int colon = pair.indexOf(':');
        int cnColon = pair.indexOf('：');
        int eq = pair.indexOf('=');
        int idx = -1;
        for (int i : new int[]{colon, cnColon, eq}) {
            if (i >= 0 && (idx < 0 || i < idx)) {
                idx = i;
            }
        }
        return idx;
    }
}
