package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The Xperia Z03 wave live wallpaper, over its background picture. */
public class XperiaZ03WallpaperServices extends PictureWallpaperService {
    public XperiaZ03WallpaperServices() {
        super("xperiaz03_wallpaper_background_path");
    }
}
