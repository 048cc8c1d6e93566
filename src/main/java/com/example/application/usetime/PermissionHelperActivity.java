package com.example.application.usetime;

import android.os.Bundle;

import launcher.launcher.note.R;

/**
 * Explains how to give the app usage access in the system settings; its close button closes it.
 */
public class PermissionHelperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_helper_activity);
    }
}
