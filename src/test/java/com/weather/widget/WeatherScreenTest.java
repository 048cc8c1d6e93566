/*
 * Opens WidgetWeatherActivity and reads back the city and weather lines it shows. The forecast
 * source is a path saved in default preferences under "weather_url", and the displayed city comes
 * from "weather_city_name". openAndRead polls until the weather text is non-empty, because the
 * text arrives after asynchronous work. The controller is kept as a field so a test can later
 * drive the activity through pause, stop and destroy.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {
    /**
     * The controller is created unstarted; openAndRead calls setup() on it, so each test must call
     * openAndRead once.
     */
    final ActivityController<WidgetWeatherActivity> controller = Robolectric.buildActivity(WidgetWeatherActivity.class);

    String[] openAndRead() throws Exception {
        WidgetWeatherActivity activity = controller.setup().get();
        TextView text = (TextView) activity.findViewById(R.id.weather_text);
        // Polls at most 1500 times, with a 20 ms sleep each, for about 30 s; the sleep lets
        // background work finish and idle() runs what it posts back. If nothing arrives, an empty
        // string is returned.
        for (int i = 0; i < 1500 && text.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new String[]{((TextView) activity.findViewById(R.id.weather_city)).getText().toString(), text.getText().toString()};
    }

    @Test
    public void servedForecastShowsUnderTheSavedCity() throws Exception {
        File served = new File(RuntimeEnvironment.getApplication().getCacheDir(), "weather.json");
        FileWriter out = new FileWriter(served);
        // The served name "Paris 1er" differs from the saved "Paris", so the assertion shows the
        // saved city is displayed; temp 18 and text "Sunny" are shown as "18° Sunny".
        out.write("{\"name\":\"Paris 1er\",\"code\":\"75001\",\"temp\":\"18\",\"text\":\"Sunny\"}");
        out.close();
        // commit() writes synchronously, so both keys exist before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_url", served.getPath()).putString("weather_city_name", "Paris").commit();
        String[] shown = openAndRead();
        assertEquals("Paris", shown[0]);
        assertEquals("18° Sunny", shown[1]);
    }

    @Test
    public void noForecastSaysUnavailableAndLeavingStopsTheIcon() throws Exception {
        // With no weather_url saved, the text falls back to "Weather unavailable" while the
        // clock's animated icon still runs.
        assertEquals("Weather unavailable", openAndRead()[1]);
        LiuDigtalClock7 clock = (LiuDigtalClock7) controller.get().findViewById(R.id.weather_clock);
        AnimationDrawable icon = (AnimationDrawable) clock.weatherIconIv.getDrawable();
        assertTrue(icon.isRunning());
        // Running the rest of the lifecycle must stop the icon animation.
        controller.pause().stop().destroy();
        assertFalse(icon.isRunning());
    }
}
