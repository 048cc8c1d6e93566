/*
 * Shows an animated weather icon that starts when the view is attached; on detach it runs a
 * DeferredTask at once.
 */
package com.weather.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.prefs.DeferredTask;

import com.weather.widget.views.SVGImageView;

/** A weather clock whose animated weather icon runs while the clock is on screen. */
public class LiuDigtalClock7 extends FrameLayout {
    public final SVGImageView weatherIconIv;

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnimationDrawable icon = new AnimationDrawable();
        // Two colour frames of 500 ms each; AnimationDrawable repeats by default, so the colours
        // alternate once a second while it runs.
        icon.addFrame(new ColorDrawable(0xFFFFC107), 500);
        icon.addFrame(new ColorDrawable(0xFF90CAF9), 500);
        weatherIconIv = new SVGImageView(context);
        weatherIconIv.setImageDrawable(icon);
        // The icon is 96 by 96 raw pixels.
        addView(weatherIconIv, new LayoutParams(96, 96));
    }

    /**
     * Starts the frames once the view is on screen; the cast relies on the icon still holding the
     * AnimationDrawable set in the constructor.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((AnimationDrawable) weatherIconIv.getDrawable()).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        new DeferredTask(this, 3).run();
    }
}
