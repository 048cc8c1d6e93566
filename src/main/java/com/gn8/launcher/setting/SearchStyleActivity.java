package com.gn8.launcher.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings of the search widget's style.
 */
public class SearchStyleActivity extends AppCompatActivity {
}
