/*
 * Builds the launcher's settings list in code: one text row per screen, each row's click going to
 * a ScreenOpener built with that row's screen class, all inside a scroll view so every row stays
 * reachable on short displays.
 */
package com.gn8.launcher.setting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gn8.ad.NewsAdActivity;
import com.gn8.launcher.HideAppsShowActivity;
import com.gn8.launcher.ScreenOpener;
import com.gn8.launcher.applock.AppLockActivity;
import com.welrovan.sidebar.SiderBarConfigActivity;

import launcher.launcher.note.R;
import rounded.corners.roundcorner.MainActivity;

/**
 * The launcher's settings screen: a list of the screens it opens, one row each.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Row labels are matched to SCREENS by index, so LABELS[i] names SCREENS[i]; both arrays must
     * keep the same order, with at least as many labels as screens.
     */
    private static final int[] LABELS = {R.string.icon_shape_title, R.string.settings_sidebar,
            R.string.round_corner_title, R.string.settings_hide_apps, R.string.settings_app_lock,
            R.string.settings_app_usage, R.string.news_title};
    private static final Class<?>[] SCREENS = {IconShapeSettingActivity.class, SiderBarConfigActivity.class,
            MainActivity.class, HideAppsShowActivity.class, AppLockActivity.class,
            AppStatsApplicationActivity.class, NewsAdActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The loop counts over SCREENS, so an extra label is never shown, while a missing one
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < SCREENS.length; i++) {
            TextView row = new TextView(this);
            row.setText(LABELS[i]);
            // Text size is in sp; the padding below is in raw pixels.
            row.setTextSize(18);
            row.setPadding(48, 24, 48, 24);
            row.setOnClickListener(new ScreenOpener(SCREENS[i]));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
