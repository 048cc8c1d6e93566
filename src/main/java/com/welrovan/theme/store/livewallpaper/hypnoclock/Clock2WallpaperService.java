package com.welrovan.theme.store.livewallpaper.hypnoclock;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The hypnotic clock live wallpaper, over its background picture. */
public class Clock2WallpaperService extends PictureWallpaperService {
    public Clock2WallpaperService() {
        super("hypnotic_clock_wallpaper_background_path");
    }
}
