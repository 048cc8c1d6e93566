package com.gn8.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.welrovan.select.activities.SelectAppsActivity;

import java.util.HashSet;

import app.listeners.CustomWidgetSpec;
import launcher.launcher.note.R;

/**
 * The hidden apps screen: its choose button picks the apps to hide (the launcher leaves them off its
 * pages); its notice button tells where apps are hidden and shown again.
 */
public class HideAppsShowActivity extends AppCompatActivity implements View.OnClickListener {
    /** The package names of the hidden apps. */
    public static final String PREF_HIDDEN_APPS = "pref_hidden_apps";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show_activity);
        // the title bar keeps clear of a display cutout
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.hide_apps_bar), new CustomWidgetSpec(2));
        findViewById(R.id.hide_apps_notice).setOnClickListener(new Workspace$ClickListener(this, 2));
        findViewById(R.id.hide_apps_choose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(this, SelectAppsActivity.class), 1);
    }

    /** The apps picked are hidden, the others shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putStringSet(PREF_HIDDEN_APPS,
                    new HashSet<String>(data.getStringArrayListExtra("extra_selected"))).apply();
        }
    }
}
