package com.welrovan.theme.store.livewallpaper.ripple;

import android.content.Intent;
import android.content.IntentFilter;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.weather.widget.WallpaperReceiver;

import live.wallpaper.wave.WaveWallpaperRenderer;

/** The water ripple live wallpaper over the background and mask pictures the prefs name. */
public class WaterRippleWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        // Quality 2 gives 1024x512 ripple buffers.
        WaveWallpaperRenderer renderer = new WaveWallpaperRenderer(this, 2);
        renderer.screenReceiver = new WallpaperReceiver(renderer);
        registerReceiver(renderer.screenReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        initialize(renderer);
    }
}
