package com.welrovan.theme.store.livewallpaper.particle;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

/** The particle live wallpaper's background picture. */
public class ParticleWallpaperServices extends PictureWallpaperService {
    public ParticleWallpaperServices() {
        super("particle_wallpaper_background_path");
    }
}
