package com.android.billingclient.api;

import app.prefs.DeferredTask;

import com.welrovan.theme.store.WallpaperLocalView;

import util.holder.ObjectHolder;

/**
 * A background job, by kind. Kind 7: finds the installed launcher themes for the MINE tab
 * (WallpaperLocalView) and copies their wallpapers, then reloads the tab on the main thread.
 */
public final class InstalledThemeScanTask implements Runnable {
    public final Object target;
    public final int kind;

    public InstalledThemeScanTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 7) {
            final WallpaperLocalView view = (WallpaperLocalView) target;
            // the scan and the copy of each theme's wallpaper
            new DeferredTask(view, 10).run();
            view.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // the MINE tab reloads once its data is in
                    new ObjectHolder(view.activity, 15).onComplete();
                }
            });
        }
    }
}
