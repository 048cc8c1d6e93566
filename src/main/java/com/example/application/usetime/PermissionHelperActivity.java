package com.example.application.usetime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Explains how to give the app usage access in the system settings.
 */
public class PermissionHelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView help = new TextView(this);
        help.setText(R.string.usage_access_help);
        setContentView(help);
    }
}
