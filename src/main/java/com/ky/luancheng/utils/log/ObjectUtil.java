package com.ky.luancheng.utils.log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns request parameters and beans into text for the logs.
 */
public class ObjectUtil {

    /**
     * JSON objects, strings and request parameters keep their own text; other objects are written
     * as JSON. Null gives "null".
     */
    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof CharSequence || object instanceof JSONObject || object instanceof JSONArray
                || object instanceof RequestParams) {
            return object.toString();
        }
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            return object.toString();
        }
    }
}
