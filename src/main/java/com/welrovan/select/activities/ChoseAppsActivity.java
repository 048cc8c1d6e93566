package com.welrovan.select.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.Workspace$4;

import launcher.launcher.note.R;

/**
 * Lets the user choose apps; cancel closes it with no result.
 */
public class ChoseAppsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        findViewById(R.id.chose_apps_cancel).setOnClickListener(new Workspace$4(this, 1));
    }
}
