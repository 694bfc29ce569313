/* Stand-in for the unserved Baidu search SDK (host service): a weather answer. Only the members this app calls. */
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;

public class WeatherResult extends SearchResult {

    WeatherSearchRealTime realTimeWeather;

    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }
}
