package com.welrovan.theme.store.livewallpaper.bezierclock;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The Bezier clock live wallpaper, over its background picture. */
public class BezierWallpaperService extends PictureWallpaperService {
    public BezierWallpaperService() {
        super("bezier_clock_wallpaper_background_path");
    }
}
