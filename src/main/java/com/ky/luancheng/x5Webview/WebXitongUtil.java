/*
 * Opens outside apps by intent. One method shows a driving route in Baidu Maps and falls back to
 * Baidu's web route page when no app handles the map link. The other opens any url in whatever app
 * handles it.
 */
package com.ky.luancheng.x5Webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统能力打开外部页面：百度地图导航、系统浏览器
 */
public class WebXitongUtil {

    /**
     * 用百度地图导航到 (lat, lng)；未安装百度地图时用浏览器打开百度地图网页版导航
     */
    public static void navigateToBaiduMaps(Context context, Double lat, Double lng) {
        // The coordinates are sent as bd09ll and the route is for driving. A null lat or lng is
        // written into the link as the text null.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                        + "|name:目的地&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        // NEW_TASK lets a plain Context, not only an Activity, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the baidumap link, and the
        // same destination then goes to the web version.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://api.map.baidu.com/direction?destination=latlng:" + lat + "," + lng
                            + "|name:目的地&coord_type=bd09ll&mode=driving&region=&output=html&src=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用系统浏览器打开 url
     */
    public static void jumpUriToBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
