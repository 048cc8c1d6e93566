package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;

import launcher.launcher.note.R;

import v4.WallpaperGridAdapter;

/**
 * Receiver whose action is chosen by kind; 5 reloads a wallpaper category when the online list
 * changes, 6 (open_wallpaper3d from the wallpaper tab) shows the store's LIVE tab.
 */
public final class StoreReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public StoreReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 5) {
            WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
            activity.loadWallpapers();
            activity.adapter.release();
            activity.adapter = new WallpaperGridAdapter(activity, activity.wallpapers);
            activity.photoGrid.setAdapter(activity.adapter);
        } else if (kind == 6) {
            ((KKStoreTabHostActivity) target).findViewById(R.id.live_tab).performClick();
        }
    }
}
