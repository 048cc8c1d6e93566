/*
 * Puts a live clock over one of 23 style pictures: BasicWidget picks the picture from the clock
 * key, and a centred TextClock child sits above it.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextClock;

import launcher.launcher.note.R;

/**
 * The clock widget: the time over the art of its clock style (clock_theme_key_1 … 23).
 */
public class SamsungClockView extends BasicWidget {
    /**
     * Key clock_theme_key_n maps to entry n−1, so clock_theme_key_10 shows the paper whale picture
     * and clock_theme_key_23 shows the last one.
     */
    private static final int[] CLOCK_ART = {
            R.drawable.clock_theme_ic_1_preview, R.drawable.clock_theme_ic_2_preview,
            R.drawable.clock_theme_ic_3_preview, R.drawable.clock_theme_ic_4_preview,
            R.drawable.clock_theme_ic_5_preview, R.drawable.clock_theme_ic_6_preview,
            R.drawable.clock_theme_ic_7_preview, R.drawable.clock_theme_ic_8_preview,
            R.drawable.clock_theme_ic_9_preview, R.drawable.paper_sculpture_whale_clock_preivew,
            R.drawable.paper_forest_clock_preview, R.drawable.flower_parallax_clock_preview,
            R.drawable.clock_theme_ic_13_preview, R.drawable.clock_theme_ic_14_preview,
            R.drawable.clock_theme_ic_15_preview, R.drawable.clock_theme_ic_16_preview,
            R.drawable.clock_theme_ic_17_preview, R.drawable.clock_theme_ic_18_preview,
            R.drawable.clock_theme_ic_19_preview, R.drawable.clock_theme_ic_20_preview,
            R.drawable.clock_theme_ic_21_preview, R.drawable.clock_theme_ic_22_preview,
            R.drawable.clock_theme_ic_23_preview};

    public SamsungClockView(Context context, AttributeSet attrs) {
        super(context, attrs, "clock_theme_key_", CLOCK_ART);
        // Added after super() has set the first style's background, so the time draws over the
        // art.
        TextClock clock = new TextClock(context);
        // The text is 40 sp and opaque white, wrapped to its content and centred in the frame.
        clock.setTextSize(40);
        clock.setTextColor(0xFFFFFFFF);
        addView(clock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
