package com.gn8.launcher.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher's settings screen.
 */
public class SettingsActivity extends AppCompatActivity {
}
