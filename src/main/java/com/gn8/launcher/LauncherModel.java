package com.gn8.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads the launcher's data on the worker thread and hands it to the callbacks on the main thread,
 * again when the hidden apps change; tells them of packages added.
 */
public class LauncherModel extends BroadcastReceiver implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final Executor sWorker = Executors.newSingleThreadExecutor();
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    final Context mContext;
    WeakReference<LauncherModel$Callbacks> mCallbacks;
    private LauncherModel$LoaderTask mLoaderTask;

    public LauncherModel(Context context, LauncherModel$Callbacks callbacks) {
        mContext = context.getApplicationContext();
        mCallbacks = new WeakReference<>(callbacks);
        PreferenceManager.getDefaultSharedPreferences(mContext).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (HideAppsShowActivity.PREF_HIDDEN_APPS.equals(key)) {
            startLoader();
        }
    }

    /** Stops a running load and starts a new one for the current callbacks. */
    public void startLoader() {
        synchronized (this) {
            if (mLoaderTask != null) {
                mLoaderTask.stopLocked();
            }
            mLoaderTask = new LauncherModel$LoaderTask(this, mCallbacks.get());
        }
        sWorker.execute(mLoaderTask);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LauncherModel$Callbacks callbacks = mCallbacks.get();
        if (callbacks != null && intent.getData() != null) {
            callbacks.onPackageAdded(intent.getData().getSchemeSpecificPart());
        }
    }
}
