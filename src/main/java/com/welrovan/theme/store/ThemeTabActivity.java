package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.listeners.ActionClickListener2;
import launcher.launcher.note.R;
import v4.TabActivityHolder;

/**
 * The THEME tab of the store: the latest themes, with refresh, sort and filter buttons.
 */
public class ThemeTabActivity extends Activity implements View.OnClickListener {
    /** When set, the theme grid touches the resources once as it is created. */
    public static boolean preloadResources;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        latestView = (ThemeLatestView) findViewById(R.id.theme_latest_view);
        latestView.onCreate();
        TabActivityHolder holder = new TabActivityHolder();
        holder.activity = this;
        findViewById(R.id.theme_refresh).setOnClickListener(new ActionClickListener2(holder, 10));
        findViewById(R.id.theme_sort_button).setOnClickListener(new ActionClickListener2(this, 11));
        findViewById(R.id.theme_filter_button).setOnClickListener(this);
    }

    /** The filter button opens the themes with a tag filter. */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, NewThemeTabActivity.class));
    }

    @Override
    protected void onDestroy() {
        latestView.onDestroy();
        super.onDestroy();
    }

    /** Reloads a page of the tab: 1 is the latest themes. */
    public void loadTab(int tab) {
        if (tab == 1) {
            latestView.update();
        }
    }
}
