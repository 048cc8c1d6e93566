package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener2;
import app.livewallpaper.list.ThumbnailDownloadTask;
import app.theme.ThemeInfo;
import app.ui.ActionClickListener;

import java.io.File;

import v4.DownloadCallback;

/**
 * A store theme's download screen. Extras "theme_name", "theme_url", "is_prime" and "is_apk" name
 * the theme; the download goes to the store folder as &lt;name&gt;.zip (or .apk). A prime theme needs prime or a purchase.
 */
public class ThemeDownloadActivity extends Activity implements DownloadCallback {
    public ThemeInfo themeInfo;
    public boolean purchased;
    public boolean themeApplied;
    public DownLoadButton downloadButton;
    public volatile boolean isDownloading;
    public volatile boolean isCanceled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = new ThemeInfo();
        themeInfo.themeName = getIntent().getStringExtra("theme_name");
        themeInfo.downloadUrl = getIntent().getStringExtra("theme_url");
        themeInfo.isPrime = getIntent().getBooleanExtra("is_prime", false);
        themeInfo.isApk = getIntent().getBooleanExtra("is_apk", false);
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
        // a free apk theme downloads straight away (any kind ActionClickListener does not list)
        downloadButton.setOnClickListener(themeInfo.isApk && !themeInfo.isPrime
                ? new ActionClickListener(this, 11) : new ActionClickListener2(downloadButton, 9));
        layout.addView(downloadButton);
        setContentView(layout);
    }

    /** Prime as the app records it (is_sub_user / is_purchased), read each time the screen comes to the front. */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        purchased = prefs.getBoolean("is_sub_user", false) || prefs.getBoolean("is_purchased", false);
    }

    @Override
    protected void onDestroy() {
        isCanceled = true;
        super.onDestroy();
    }

    /** Downloads the apk url if there is one, else the zip url, off the main thread; a canceled download is deleted. */
    public static void startDownload(final ThemeDownloadActivity activity, String apkUrl, String zipUrl) {
        final boolean apk = apkUrl.length() > 0;
        final String url = apk ? apkUrl : zipUrl;
        final File file = new File(KKStoreTabHostActivity.downloadDir, activity.themeInfo.themeName + (apk ? ".apk" : ".zip"));
        activity.onDownloadStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = ThumbnailDownloadTask.download(url, file) && !activity.isCanceled;
                if (!done) {
                    file.delete();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.isDownloading = false;
                        activity.onDownloadFinished(done ? file : null);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDownloadStarted() {
        downloadButton.setState(1);
    }

    @Override
    public void onDownloadFinished(File file) {
        downloadButton.setState(file != null ? 2 : 0);
    }

    /** Saves the downloaded theme's path as "pref_current_theme" and goes home. */
    public void applyTheme() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("pref_current_theme", new File(KKStoreTabHostActivity.downloadDir, themeInfo.themeName + ".zip").getPath()).apply();
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(getPackageName()));
    }
}
