package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import launcher.launcher.note.R;

import u.WallpaperStoreFiles;

/**
 * The MINE tab of the store: local wallpapers and the wallpapers of installed themes.
 */
public class MineTabActivity extends FragmentActivity {
    public WallpaperLocalView localView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_tab_activity);
        localView = (WallpaperLocalView) findViewById(R.id.wallpaper_local_view);
        localView.onCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        localView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        localView.onDestroy();
        super.onDestroy();
    }

    /** Reloads a page of the tab: 1 is the local wallpapers. */
    public void refreshTab(int tab) {
        if (tab == 1) {
            localView.localFiles = WallpaperStoreFiles.getLocalWallpapers();
            localView.adapter.notifyDataSetChanged();
        }
    }
}
