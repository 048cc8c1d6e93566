package com.welrovan.theme.store;

import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.prefs.DeferredTask;
import app.prefs.ThemeLoadTask;
import common.GameContext;
import launcher.launcher.note.R;
import u.WallpaperStoreFiles;
import v4.ThemeGridAdapter;
import x4.ThemeInfo;

/** The "Latest" page of the THEME tab: the store's latest themes, loaded off the main thread. */
public class ThemeLatestView extends TabView implements Runnable {
    public final ArrayList<ThemeInfo> themes = new ArrayList<ThemeInfo>();
    public View loadingView;
    public BaseAdapter adapter;
    public int nextPosition;
    /** When set, only themes whose tag categories hold all of these are kept. */
    public List<String> requiredTags;
    /** Collects the installed theme apps as the MINE tab does. */
    public WallpaperLocalView installedThemes;

    public ThemeLatestView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.theme_latest_view, this, true);
        loadingView = findViewById(R.id.theme_loading);
        adapter = new ThemeGridAdapter(context, themes);
        ((GridView) findViewById(R.id.theme_grid)).setAdapter(adapter);
        installedThemes = new WallpaperLocalView(context, null);
        if (WallpaperStoreFiles.basePath != null) {
            GameContext.themeDir = WallpaperStoreFiles.basePath + "Theme" + File.separator;
        }
        update();
    }

    /** Reloads the themes from the store's config. */
    @Override
    public void update() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        themes.clear();
        nextPosition = 0;
        new ThemeLoadTask(4, themes, this).run();
        // the installed themes follow the store's, by their label
        new DeferredTask(installedThemes, 10).run();
        for (ThemeInfo theme : (ArrayList<ThemeInfo>) installedThemes.installedApps) {
            theme.name = theme.label;
            themes.add(theme);
        }
        for (int i = themes.size() - 1; requiredTags != null && i >= 0; i--) {
            if (!themes.get(i).tagCategories.containsAll(requiredTags)) {
                themes.remove(i);
            }
        }
        post(new DeferredTask(this, 11));
    }

    /** The grid lets go of its themes and previews. */
    @Override
    public void onDestroy() {
        ((ThemeGridAdapter) adapter).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
