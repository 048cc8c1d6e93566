package com.welrovan.theme.store;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;

import com.weather.widget.StoreReceiver;

import launcher.launcher.note.R;

import p1.DeviceInfo;

import u.WallpaperStoreFiles;
import v4.TabCheckListener;
import v4.TabActivityHolder;

/**
 * The theme and wallpaper store: THEME, WALLPAPER, LIVE and MINE tabs, each a tab activity, switched by the
 * bottom radio buttons.
 */
public class KKStoreTabHostActivity extends TabActivity implements View.OnClickListener {
    /** The store's storage root, without a trailing separator; the app sets it as it starts. */
    public static String downloadDir;

    /** Tag words the latest wallpapers are matched against. */
    public static String searchKeyword;

    /** Prime as the app records it (is_sub_user / is_purchased), read as the store opens. */
    public static boolean isPrimeUser;

    public Toolbar toolbar;

    public TabHost tabHost;

    private final StoreReceiver wallpaper3dReceiver = new StoreReceiver(this, 6);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperStoreFiles.init(this);
        DeviceInfo.init(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isPrimeUser = prefs.getBoolean("is_sub_user", false) || prefs.getBoolean("is_purchased", false);
        setContentView(R.layout.kk_store_tab_host);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.play_theme_tab_title);
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("THEME").setIndicator("THEME")
                .setContent(new Intent(this, ThemeTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER")
                .setContent(new Intent(this, WallpaperTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("LIVE").setIndicator("LIVE")
                .setContent(new Intent(this, LiveWallpaperTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("MINE").setIndicator("MINE")
                .setContent(new Intent(this, MineTabActivity.class)));
        TabActivityHolder holder = new TabActivityHolder();
        holder.activity = this;
        ((RadioGroup) findViewById(R.id.store_tabs)).setOnCheckedChangeListener(new TabCheckListener(holder));
        findViewById(R.id.live_tab).setOnClickListener(this);
        registerReceiver(wallpaper3dReceiver, new IntentFilter("open_wallpaper3d"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaper3dReceiver);
        super.onDestroy();
    }

    /** The LIVE tab's button. */
    @Override
    public void onClick(View v) {
        toolbar.setTitle(R.string.live_wallpaper_tab_title);
        tabHost.setCurrentTabByTag("LIVE");
    }
}
