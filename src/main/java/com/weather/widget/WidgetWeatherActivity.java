package com.weather.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.prefs.ActionTask;

import com.facebook.ads.e_2;

import com.welrovan.theme.store.config.ThemeConfigService;

import launcher.launcher.note.R;

/**
 * The weather screen: the forecast served at the "weather_url" setting, under the saved city
 * ("weather_city_name", "weather_city_code").
 */
public class WidgetWeatherActivity extends Activity implements Handler.Callback {
    public final WeatherLocation location = new WeatherLocation();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public String weatherSource;
    public TextView cityView;
    public TextView weatherView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        cityView = (TextView) findViewById(R.id.weather_city);
        weatherView = (TextView) findViewById(R.id.weather_text);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        location.cityName = prefs.getString("weather_city_name", null);
        location.cityCode = prefs.getString("weather_city_code", null);
        weatherSource = prefs.getString("weather_url", null);
        new Thread(new ActionTask(this, 3)).start();
    }

    /** Loads the forecast again for location on a worker thread; message 105 shows it. */
    public void requestWeather(WeatherLocation location, WidgetWeatherActivity activity) {
        new Thread(new e_2(new WeatherLoadTask(activity), 2)).start();
    }

    /** The forecast text at source, or null. */
    public static String loadWeather(String source) {
        return source == null ? null : ThemeConfigService.readText(source);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 105) {
            return false;
        }
        WeatherInfo info = (WeatherInfo) msg.obj;
        if (info == null) {
            weatherView.setText(R.string.weather_unavailable);
        } else {
            cityView.setText(info.locationName);
            weatherView.setText(info.temperature + "° " + info.condition);
        }
        return true;
    }
}
