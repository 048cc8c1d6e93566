package com.android.billingclient.api;

import app.prefs.DeferredTask;

import com.welrovan.theme.store.WallpaperLocalView;

/**
 * A background job, by kind. Kind 7: finds the installed launcher themes for the MINE tab
 * (WallpaperLocalView) and copies their wallpapers, then refreshes its grid on the main thread.
 */
public final class f0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f0_2(Object target, int kind) {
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
                    // the scan may finish before onCreate has made the adapter
                    if (view.adapter != null) {
                        view.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
