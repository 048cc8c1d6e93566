package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

import launcher.launcher.note.R;

/**
 * The THEME tab of the store.
 */
public class ThemeTabActivity extends Activity {
    /** When set, the theme grid touches the resources once as it is created. */
    public static boolean preloadResources;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        latestView = (ThemeLatestView) findViewById(R.id.theme_latest_view);
        latestView.onCreate();
    }

    /** Reloads a page of the tab: 1 is the latest themes. */
    public void loadTab(int tab) {
        if (tab == 1) {
            latestView.update();
        }
    }
}
