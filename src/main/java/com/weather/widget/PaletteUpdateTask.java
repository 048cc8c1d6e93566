package com.weather.widget;

import androidx.palette.graphics.Palette;

import app.livewallpaper.list.StoreResultHandler;

/** Colours the weather clock with the wallpaper palette's vibrant colour (its dominant one without). */
public final class PaletteUpdateTask implements Runnable {
    public final StoreResultHandler handler;
    public final Palette palette;

    public PaletteUpdateTask(StoreResultHandler handler, Palette palette) {
        this.handler = handler;
        this.palette = palette;
    }

    @Override
    public void run() {
        LiuDigtalClock clock = (LiuDigtalClock) handler.secondary;
        clock.setTextColor(palette.getVibrantColor(palette.getDominantColor(clock.getCurrentTextColor())));
    }
}
