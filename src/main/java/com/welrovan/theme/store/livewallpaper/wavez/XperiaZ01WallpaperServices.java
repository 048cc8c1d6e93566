package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The Xperia Z01 wave live wallpaper, over its background picture. */
public class XperiaZ01WallpaperServices extends PictureWallpaperService {
    public XperiaZ01WallpaperServices() {
        super("xperiaz01_wallpaper_background_path");
    }
}
