package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.f0_2;

/**
 * Broadcasts for a view, by kind. Kind 2: a theme was installed or updated, so the MINE tab
 * (WallpaperLocalView) scans the installed themes again.
 */
public final class SidebarReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public SidebarReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            new Thread(new f0_2(target, 7)).start();
        }
    }
}
