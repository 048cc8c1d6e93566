package com.gn8.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.listeners.CustomWidgetSpec;
import launcher.launcher.note.R;

/**
 * The hidden apps screen; its notice button tells where apps are hidden and shown again.
 */
public class HideAppsShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show_activity);
        // the title bar keeps clear of a display cutout
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.hide_apps_bar), new CustomWidgetSpec(2));
        findViewById(R.id.hide_apps_notice).setOnClickListener(new Workspace$4(this, 2));
    }
}
