package com.weather.widget;

/** The weather screen whose forecast a worker thread loads (PostedTask kind 2). */
public final class WeatherLoadTask {
    public final WidgetWeatherActivity activity;

    public WeatherLoadTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
