/*
 * Shows the time as text when attached, then decodes the system wallpaper on a background thread.
 * It builds a Palette from the wallpaper and hands the result to a StoreResultHandler through a
 * shared one-slot array.
 */
package com.weather.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import java.io.IOException;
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
        // Formatted at each attach, in the user's 12- or 24-hour format.
        final String time = DateFormat.getTimeFormat(getContext()).format(new Date());
        setText(time);
        // The worker thread stores the palette in this slot, which the handler built with the same
        // array can reach.
        final Palette[] palette = new Palette[1];
        final StringCallback callback = new StoreResultHandler(this, palette);
        final ParcelFileDescriptor wallpaper = WallpaperManager.getInstance(getContext()).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        // If there is no wallpaper file, the text colour stays as it is.
        if (wallpaper == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding runs off the UI thread; the descriptor is closed straight after, and a
                // failed close is ignored.
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(wallpaper.getFileDescriptor());
                try {
                    wallpaper.close();
                } catch (IOException ignored) {
                }
                // An undecodable wallpaper ends here without a callback, and the callback is made
                // only after palette[0] is set.
                if (bitmap == null) {
                    return;
                }
                palette[0] = Palette.from(bitmap).generate();
                callback.back(time);
            }
        }).start();
    }
}
