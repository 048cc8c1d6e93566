package com.android.billingclient.api;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.welrovan.theme.store.WallpaperLocalView;

import java.util.ArrayList;

/**
 * A background job, by kind. Kind 7: finds the installed launcher themes for the MINE tab
 * (WallpaperLocalView), then refreshes its grid on the main thread.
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
            if (view.installedApps == null) {
                view.installedApps = new ArrayList();
            }
            PackageManager pm = view.activity.getPackageManager();
            view.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
            view.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
            view.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
            view.collectInstalledApps(pm, pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"), 0));
            view.collectInstalledApps(pm, pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"), 0));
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
