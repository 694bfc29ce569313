/* Stand-in for the unserved Baidu search SDK (host service): receiver of weather answers. Only the members this app calls. */
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {

    void onGetWeatherResultListener(WeatherResult result);
}
