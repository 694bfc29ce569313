/* Stand-in for the unserved Baidu search SDK (host service): which weather data to ask. Only the members this app calls. */
package com.baidu.mapapi.search.weather;

public enum WeatherDataType {
    WEATHER_DATA_TYPE_ALL
}
