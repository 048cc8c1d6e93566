package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The Xperia Z02 wave live wallpaper, over its background picture. */
public class XperiaZ02WallpaperServices extends PictureWallpaperService {
    public XperiaZ02WallpaperServices() {
        super("xperiaz02_wallpaper_background_path");
    }
}
