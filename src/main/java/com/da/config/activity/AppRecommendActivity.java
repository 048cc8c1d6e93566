/*
 * Builds its whole screen in code as a vertical LinearLayout holding the label, an install button
 * and a close button. Each button gets a listener bound to this activity. recommendApp carries the
 * label and package name taken from the extras, and either one is null when its extra is absent.
 */
package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import apps.AppInfo;

import launcher.launcher.note.R;

/** Recommends one app, named by the "package_name" and "label" extras: install it from the store, or close. */
public class AppRecommendActivity extends Activity {
    public AppInfo recommendApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AppInfo is given no intent. Its package name is set on the next line instead of
        // being passed to the constructor.
        recommendApp = new AppInfo(getIntent().getStringExtra("label"), null);
        recommendApp.packageName = getIntent().getStringExtra("package_name");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = new TextView(this);
        labelView.setText(recommendApp.label);
        layout.addView(labelView);
        Button installButton = new Button(this);
        installButton.setText(R.string.recommend_install);
        installButton.setOnClickListener(new ActionClickListener(this, 3));
        layout.addView(installButton);
        Button closeButton = new Button(this);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(new ClickDispatcher(this, 2));
        layout.addView(closeButton);
        setContentView(layout);
    }
}
