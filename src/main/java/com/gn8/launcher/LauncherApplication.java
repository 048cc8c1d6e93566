package com.gn8.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.e_2;

import com.example.application.usetime.UseTimeApplication;

/**
 * The app's Application: logs activity use time and starts the start-up jobs.
 */
public class LauncherApplication extends UseTimeApplication {
    public static LauncherApplication mInstance;

    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The ART profile is written a little after start; the config request runs off the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new e_2(this, 0), 5000);
        new Thread(new e_2(this, 1)).start();
    }
}
