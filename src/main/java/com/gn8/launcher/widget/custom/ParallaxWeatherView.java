/*
 * Supplies BasicWidget with the weather key prefix and its six preview pictures.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import launcher.launcher.note.R;

/**
 * The weather widget, drawn in one of its six parallax styles (parallax_weather_key_1 … 6).
 */
public class ParallaxWeatherView extends BasicWidget {
    /**
     * Style n uses entry n−1, so "parallax_weather_key_3" shows the emoji preview; keys outside 1
     * to 6 fall outside the array.
     */
    private static final int[] WEATHER_ART = {
            R.drawable.parallax_animal_weather_preview, R.drawable.parallax_beach_weather_preview,
            R.drawable.parallax_emoji_weather_preview, R.drawable.parallax_food_weather_preview,
            R.drawable.parallax_gift_weather_preview, R.drawable.parallax_walking_weather_preview};

    public ParallaxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs, "parallax_weather_key_", WEATHER_ART);
    }
}
