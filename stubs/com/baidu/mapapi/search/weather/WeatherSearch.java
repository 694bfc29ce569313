/* Stand-in for the unserved Baidu search SDK (host service). There is no weather service here: a request answers,
 * on the main thread, the current weather of the setting, Java system properties
 *   baidu.weather.phenomenon   (default 晴)
 *   baidu.weather.temperature  whole degrees Celsius (default 20)
 * Only the members this app calls. */
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetWeatherResultListener mListener;

    private WeatherSearch() {
    }

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        mListener = listener;
    }

    public boolean request(WeatherSearchOption option) {
        final WeatherResult result = new WeatherResult();
        result.realTimeWeather = new WeatherSearchRealTime(System.getProperty("baidu.weather.phenomenon", "晴"),
                Integer.parseInt(System.getProperty("baidu.weather.temperature", "20")));
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetWeatherResultListener(result);
            }
        });
        return true;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
