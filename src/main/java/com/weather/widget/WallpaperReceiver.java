/*
 * Copies the ripple wallpaper's background and mask paths from shared preferences into the
 * renderer and flags it to reload.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import live.wallpaper.wave.WaveWallpaperRenderer;

/** When the wallpaper changes, the ripple renderer reloads the pictures the prefs name. */
public final class WallpaperReceiver extends BroadcastReceiver {
    public final WaveWallpaperRenderer renderer;

    public WallpaperReceiver(WaveWallpaperRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("live_wallpaper_shared_preferences", 4);
        // Missing keys give empty paths.
        renderer.backgroundPath = prefs.getString("water_ripple_wallpaper_background_path", "");
        renderer.maskPath = prefs.getString("water_ripple_wallpaper_mask_path", "");
        // Set last, after both paths are in place.
        renderer.needsReload = true;
    }
}
