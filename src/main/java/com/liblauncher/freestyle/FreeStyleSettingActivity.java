package com.liblauncher.freestyle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings of a FreeStyle widget (extras appWidgetId and extra_is_create_setting).
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
}
