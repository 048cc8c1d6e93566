package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.livewallpaper.list.ThumbnailDownloadTask;
import app.theme.ThemeInfo;
import app.ui.ActionClickListener;

import java.io.File;

import launcher.launcher.note.R;

/**
 * A store theme's download screen. Extras "theme_name", "theme_url" and "is_apk" name the theme;
 * the download goes to the store folder as &lt;name&gt;.apk or &lt;name&gt;.zip.
 */
public class ThemeDownloadActivity extends Activity {
    public ThemeInfo themeInfo;
    public volatile boolean isDownloading;
    public volatile boolean isCanceled;
    public Button downloadButton;
    public File downloadedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = new ThemeInfo();
        themeInfo.themeName = getIntent().getStringExtra("theme_name");
        themeInfo.url = getIntent().getStringExtra("theme_url");
        themeInfo.isApk = getIntent().getBooleanExtra("is_apk", false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this);
        nameView.setText(themeInfo.themeName);
        layout.addView(nameView);
        downloadButton = new Button(this);
        downloadButton.setText(R.string.theme_download);
        // any kind that ActionClickListener does not list is the download
        downloadButton.setOnClickListener(new ActionClickListener(this, 11));
        layout.addView(downloadButton);
        setContentView(layout);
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
        activity.downloadButton.setEnabled(false);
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
                        activity.downloadedFile = done ? file : null;
                        activity.downloadButton.setEnabled(!done);
                        activity.downloadButton.setText(done ? R.string.theme_downloaded : R.string.theme_download);
                    }
                });
            }
        }).start();
    }
}
