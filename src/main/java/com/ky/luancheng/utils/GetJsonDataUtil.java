/*
 * Reads a text asset into one string and joins its lines with no separator, so line breaks are
 * dropped.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    /**
     * 获取assets下的json文件中的数据
     * @param context Activity
     * @param fileName 文件名称
     * @return json数据
     */
    public String getJson(Context context, String fileName)  {
        StringBuilder stringBuilder=new StringBuilder();
        try {
            AssetManager assets=context.getAssets();
            // The reader and the asset stream are closed when this block ends.
            try (BufferedReader bf=new BufferedReader(new InputStreamReader(
                    assets.open(fileName)
            ))) {
                String line;
                while ((line=bf.readLine())!=null){
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // An I/O failure is only printed, so the caller gets whatever was read before it,
            // possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
