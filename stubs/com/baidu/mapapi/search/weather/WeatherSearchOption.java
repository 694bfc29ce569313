/* Stand-in for the unserved Baidu search SDK (host service): a weather request. Only the members this app calls. */
package com.baidu.mapapi.search.weather;

public class WeatherSearchOption {

    WeatherDataType dataType;
    String districtID;

    public WeatherSearchOption weatherDataType(WeatherDataType dataType) {
        this.dataType = dataType;
        return this;
    }

    public WeatherSearchOption districtID(String districtID) {
        this.districtID = districtID;
        return this;
    }
}
