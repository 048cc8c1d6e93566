/*
 * Inflates the weather layout, reads the saved city and the source address from the default
 * preferences, and starts a worker thread with ActionTask kind 3. Later loads go through
 * requestLocation, which reads the city again, then requestWeather, which starts PostedTask kind 2
 * on a new thread. Results come back as message 105 on the main-looper handler, and handleMessage
 * writes them into the two text views. Taps reach refresh and load code through listeners built
 * with this activity and a kind number.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import app.prefs.ActionTask;
import app.ui.ActionClickListener;

import java.util.ArrayList;

import com.facebook.ads.PostedTask;
import com.welrovan.theme.store.config.ThemeConfigService;

import launcher.launcher.note.R;

/**
 * The weather screen: the forecast served at the "weather_url" setting, under the saved city
 * ("weather_city_name", "weather_city_code").
 */
public class WidgetWeatherActivity extends Activity implements Handler.Callback {
    /**
     * Shared by onCreate, requestLocation and requestWeather; both fields stay null until a city
     * has been saved.
     */
    public final WeatherLocation location = new WeatherLocation();
    /**
     * Bound to the main looper with this activity as callback, so messages sent from worker
     * threads run handleMessage on the UI thread, where views may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public String weatherSource;
    public TextView cityView;
    public TextView weatherView;
    public static ArrayList cachedWidgets = new ArrayList();
    public int refreshMode;
    public boolean manualRefresh;
    public View refreshView;
    public Animation refreshAnimation;
    /** A tap on the forecast runs the refresh button's refresh. */
    public final WidgetWeatherActivity weatherUpdater = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        cityView = (TextView) findViewById(R.id.weather_city);
        weatherView = (TextView) findViewById(R.id.weather_text);
        refreshView = findViewById(R.id.weather_refresh);
        // Turns one full circle about the view's own centre (0.5 of its width and height) over 600
        // ms.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(600);
        // The refresh button and the forecast text use two different ActionClickListener classes,
        // app.ui with kind 2 and app.listeners with kind 1.
        refreshView.setOnClickListener(new ActionClickListener(this, 2));
        weatherView.setOnClickListener(new app.listeners.ActionClickListener(this, 1));
        // Any key that was never saved reads as null, and a null source makes loadWeather return
        // null.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        location.cityName = prefs.getString("weather_city_name", null);
        location.cityCode = prefs.getString("weather_city_code", null);
        weatherSource = prefs.getString("weather_url", null);
        // The first load runs off the main thread; its result reaches the screen only through the
        // handler.
        new Thread(new ActionTask(this, 3)).start();
    }

    /**
     * Simulates a tap, so it runs whatever the refresh button's listener does.
     */
    public void refresh() {
        refreshView.performClick();
    }

    /** Fetches the forecast of the location again on a worker thread; message 105 shows it. */
    public void requestWeather(WeatherLocation location, WidgetWeatherActivity callback) {
        // Starts a new thread on every call, so calls close together can run loads at the same
        // time.
        new Thread(new PostedTask(new WeatherLoadTask(this), 2)).start();
    }

    /** Reads the saved city again, then fetches its forecast. */
    public void requestLocation() {
        // Read again so that a city chosen after onCreate is used.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        location.cityName = prefs.getString("weather_city_name", null);
        location.cityCode = prefs.getString("weather_city_code", null);
        requestWeather(location, this);
    }

    /** The forecast text at source, or null. */
    public static String loadWeather(String source) {
        // A null source returns null without calling readText.
        return source == null ? null : ThemeConfigService.readText(source);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for any other code lets the Handler fall back to its own handling.
        if (msg.what != 105) {
            return false;
        }
        // A null object stands for a failed load: the unavailable text is shown and the city view
        // keeps its last value.
        WeatherInfo info = (WeatherInfo) msg.obj;
        if (info == null) {
            weatherView.setText(R.string.weather_unavailable);
        } else {
            cityView.setText(info.locationName);
            // For example, temperature "21" and condition "Sunny" show as "21° Sunny".
            weatherView.setText(info.temperature + "° " + info.condition);
        }
        return true;
    }
}
