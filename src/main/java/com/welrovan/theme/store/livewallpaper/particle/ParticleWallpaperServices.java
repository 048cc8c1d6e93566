package com.welrovan.theme.store.livewallpaper.particle;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import wallpaper.particles.ParticleWallpaperEngine;

/** The particle live wallpaper: the named particle effect over the chosen background. */
public class ParticleWallpaperServices extends AndroidLiveWallpaperService {
    @Override
    public void onCreateApplication() {
        initialize(new ParticleWallpaperEngine(this));
    }
}
