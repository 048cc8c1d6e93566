package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener2;
import app.theme.ThemeInfo;

import java.io.File;

import v4.DownloadCallback;

/**
 * A store theme's download screen. Extras "theme_name", "theme_url" and "is_prime" name the theme;
 * the download goes to the store folder as &lt;name&gt;.zip. A prime theme needs prime or a purchase.
 */
public class ThemeDownloadActivity extends Activity implements DownloadCallback {
    public ThemeInfo themeInfo;
    public boolean purchased;
    public boolean themeApplied;
    public DownLoadButton downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = new ThemeInfo();
        themeInfo.themeName = getIntent().getStringExtra("theme_name");
        themeInfo.downloadUrl = getIntent().getStringExtra("theme_url");
        themeInfo.isPrime = getIntent().getBooleanExtra("is_prime", false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this);
        nameView.setText(themeInfo.themeName);
        layout.addView(nameView);
        downloadButton = new DownLoadButton(this, null);
        downloadButton.callback = this;
        if (new File(KKStoreTabHostActivity.downloadDir, themeInfo.themeName + ".zip").exists()) {
            downloadButton.setState(2);
        }
        downloadButton.setOnClickListener(new ActionClickListener2(downloadButton, 9));
        layout.addView(downloadButton);
        setContentView(layout);
    }

    @Override
    public void onDownloadStarted() {
        downloadButton.setState(1);
    }

    @Override
    public void onDownloadFinished(File file) {
        downloadButton.setState(file != null ? 2 : 0);
    }

    /** Makes the downloaded theme the launcher's and goes home, where the launcher shows it. */
    public void applyTheme() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("pref_current_theme", new File(KKStoreTabHostActivity.downloadDir, themeInfo.themeName + ".zip").getPath()).apply();
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(getPackageName()));
    }
}
