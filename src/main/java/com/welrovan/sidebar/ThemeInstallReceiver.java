package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.InstalledThemeScanTask;

/**
 * Broadcasts for a view, by kind. Kind 2: a theme was installed or updated, so the MINE tab
 * (WallpaperLocalView) scans the installed themes again.
 */
public final class ThemeInstallReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ThemeInstallReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            new Thread(new InstalledThemeScanTask(target, 7)).start();
        }
    }
}
