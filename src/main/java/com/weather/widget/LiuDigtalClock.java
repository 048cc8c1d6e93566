package com.weather.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import java.util.Date;

import app.livewallpaper.list.StoreResultHandler;
import callback.StringCallback;

/**
 * The weather widget's digital clock: the time, coloured after the wallpaper's palette.
 */
public class LiuDigtalClock extends TextView {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final String time = DateFormat.getTimeFormat(getContext()).format(new Date());
        setText(time);
        final Palette[] palette = new Palette[1];
        final StringCallback callback = new StoreResultHandler(this, palette);
        final Drawable wallpaper = WallpaperManager.getInstance(getContext()).getDrawable();
        if (wallpaper == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                wallpaper.setBounds(0, 0, 64, 64);
                wallpaper.draw(new Canvas(bitmap));
                palette[0] = Palette.from(bitmap).generate();
                callback.back(time);
            }
        }).start();
    }
}
