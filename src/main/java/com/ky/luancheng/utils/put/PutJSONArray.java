/*
 * Builds an org.json JSONArray from a list by running each element through a caller-supplied
 * converter and appending the results in list order.
 */
package com.ky.luancheng.utils.put;

import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class PutJSONArray<T> {

    /**
     * An empty list gives an empty array, and a null list throws NullPointerException in the
     * for-each loop.
     */
    public static <T> JSONArray convertListToJsonArray(List<T> list, Function<T, JSONObject> converter) {
        JSONArray jsonArray = new JSONArray();
        for (T item : list) {
            jsonArray.put(converter.apply(item));
        }
        return jsonArray;
    }
}
