/*
 * A libGDX live wallpaper service that runs GradientRenderer as its application once the backend
 * creates it.
 */
package com.welrovan.theme.store.livewallpaper.gradient;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import gl.gradient.GradientRenderer;

/** The gradient live wallpaper. */
public class GradientWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        initialize(new GradientRenderer());
    }
}
