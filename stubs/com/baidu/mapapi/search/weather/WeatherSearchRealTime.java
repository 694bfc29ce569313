/* Stand-in for the unserved Baidu search SDK (host service): the current weather of a WeatherResult.
 * Only the members this app calls. */
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {

    private final String phenomenon;
    private final int temperature;

    WeatherSearchRealTime(String phenomenon, int temperature) {
        this.phenomenon = phenomenon;
        this.temperature = temperature;
    }

    public String getPhenomenon() {
        return phenomenon;
    }

    public int getTemperature() {
        return temperature;
    }
}
