package com.weather.widget;

/** The city the user chose for the weather. */
public final class WeatherLocation {
    public String cityName;
    public String cityCode;
}
