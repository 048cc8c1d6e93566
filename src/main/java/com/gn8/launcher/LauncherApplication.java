package com.gn8.launcher;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.profileinstaller.StartupTask;

import com.example.application.usetime.UseTimeApplication;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

/**
 * The app's one Application: keeps itself as the context for code that has none at hand, logs
 * activity use time (UseTimeApplication) and starts the start-up jobs.
 */
public class LauncherApplication extends UseTimeApplication {
    public static Context mInstance;
    /** The wallpaper the app set last, shown by the "artwork info" shortcut. */
    public final MutableLiveData<Artwork> currentArtwork = new MutableLiveData<Artwork>();

    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        EditInfoActivity.init(this, "");
        new ArtworkInfoShortcutController(this, currentArtwork);
        // The store root, for the live wallpapers that run without the store screen having opened.
        File root = getExternalFilesDir(null);
        KKStoreTabHostActivity.downloadDir = (root != null ? root : Environment.getExternalStorageDirectory()).getPath();
        // The ART profile is written a little after start; the config request runs off the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new StartupTask(this, 0), 5000);
        new Thread(new StartupTask(this, 1)).start();
    }
}
