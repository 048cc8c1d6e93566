/*
 * Holds one forecast's place, temperature and condition as mutable public strings.
 */
package com.weather.widget;

/** One served forecast. */
public final class WeatherInfo {
    public String locationName;
    public String locationCode;
    public String temperature;
    public String condition;
}
