package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

import app.ui.ClickDispatcher;
import launcher.launcher.note.R;

import u.AppInfoUtils;
import util.holder.ObjectHolder;

/**
 * The WALLPAPER tab of the store: the latest wallpapers, reloaded once the wallpaper list is fetched.
 */
public class WallpaperTabActivity extends Activity {
    // a tapped wallpaper opens the cropper, else the set screen
    public static boolean cropEnabled = true;
    public WallpaperLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab_activity);
        latestView = (WallpaperLatestView) findViewById(R.id.wallpaper_latest_view);
        latestView.onCreate();
        // the store host opens the 3D (live) wallpapers
        findViewById(R.id.wallpaper_3d_entry).setOnClickListener(new ClickDispatcher(this, 12));
        AppInfoUtils.fetchWallpaperJson(this, new ObjectHolder(this, 16));
    }

    @Override
    protected void onStart() {
        super.onStart();
        latestView.onStart();
    }

    @Override
    protected void onDestroy() {
        latestView.onDestroy();
        super.onDestroy();
    }

    /** Reloads a page of the tab: 2 is the latest wallpapers. */
    public void refreshTab(int tab) {
        if (tab == 2) {
            latestView.update();
        }
    }

    /** Reloads a page of the tab: 0 is the latest wallpapers. */
    public void loadTab(int tab) {
        refreshTab(tab == 0 ? 2 : tab);
    }
}
