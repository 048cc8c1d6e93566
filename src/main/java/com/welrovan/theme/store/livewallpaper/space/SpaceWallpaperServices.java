package com.welrovan.theme.store.livewallpaper.space;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The space live wallpaper, from its unpacked folder. */
public class SpaceWallpaperServices extends PictureWallpaperService {
    public SpaceWallpaperServices() {
        super("space_wallpaper_path");
    }
}
