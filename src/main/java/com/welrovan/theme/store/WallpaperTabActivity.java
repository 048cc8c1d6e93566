package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ClickDispatcher;
import java.util.ArrayList;

import launcher.launcher.note.R;

import u.WallpaperStoreFiles;
import util.holder.ObjectHolder;
import x4.WallpaperItem;

/**
 * The WALLPAPER tab of the store: the list's categories and the latest wallpapers, reloaded once the
 * wallpaper list is fetched.
 */
public class WallpaperTabActivity extends Activity implements View.OnClickListener {
    // a tapped wallpaper opens the cropper, else the set screen
    public static boolean cropEnabled = true;
    public WallpaperLatestView latestView;
    public LinearLayout categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab_activity);
        latestView = (WallpaperLatestView) findViewById(R.id.wallpaper_latest_view);
        latestView.onCreate();
        categoryList = (LinearLayout) findViewById(R.id.wallpaper_categories);
        loadCategories();
        // the store host opens the 3D (live) wallpapers
        findViewById(R.id.wallpaper_3d_entry).setOnClickListener(new ClickDispatcher(this, 12));
        WallpaperStoreFiles.fetchWallpaperJson(this, new ObjectHolder(this, 16));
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

    /** Reloads a page of the tab: 2 is the latest wallpapers, with the categories. */
    public void refreshTab(int tab) {
        if (tab == 2) {
            latestView.update();
            loadCategories();
        }
    }

    /** One entry per category of the cached wallpaper list (case aside, as the category screen matches). */
    public void loadCategories() {
        categoryList.removeAllViews();
        String json = WallpaperStoreFiles.loadWallpaperJson();
        if (json == null) {
            return;
        }
        ArrayList<String> seen = new ArrayList<String>();
        for (Object item : WallpaperStoreFiles.parseWallpaperList(json)) {
            String category = ((WallpaperItem) item).category.trim();
            if (category.length() > 0 && !seen.contains(category.toLowerCase())) {
                seen.add(category.toLowerCase());
                TextView entry = new TextView(this);
                entry.setText(category);
                entry.setPadding(24, 24, 24, 24);
                entry.setOnClickListener(this);
                categoryList.addView(entry);
            }
        }
    }

    /** A category entry opens that category's wallpapers. */
    @Override
    public void onClick(View entry) {
        startActivity(new Intent(this, WallpaperEachCategoryActivity.class).putExtra("wallpaper_data", ((TextView) entry).getText().toString()));
    }

    /** Reloads a page of the tab: 0 is the latest wallpapers. */
    public void loadTab(int tab) {
        refreshTab(tab == 0 ? 2 : tab);
    }
}
