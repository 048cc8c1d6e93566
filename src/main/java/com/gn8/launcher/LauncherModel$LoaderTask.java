/*
 * Runs once on the model's worker thread. It queries every launcher activity, skips those whose
 * package is in the hidden-apps preference, and posts the list to the main thread as a
 * Workspace$BindTask of kind 1. That task calls tryGetCallbacks, so the list is bound only if this
 * load was not stopped and the model's callbacks are still the ones captured at creation.
 */
package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the launchable activities, but for the hidden apps, and posts them to the launcher
 * (Workspace$BindTask).
 */
public class LauncherModel$LoaderTask implements Runnable {
    private final LauncherModel mModel;
    private final LauncherModel$Callbacks mCallbacks;
    /**
     * Set under the lock by stopLocked when a newer load replaces this one, and read by
     * tryGetCallbacks.
     */
    private boolean mStopped;

    LauncherModel$LoaderTask(LauncherModel model, LauncherModel$Callbacks callbacks) {
        mModel = model;
        mCallbacks = callbacks;
    }

    synchronized void stopLocked() {
        mStopped = true;
    }

    /** The callbacks to bind to, or null when this load was stopped or the callbacks changed. */
    public synchronized LauncherModel$Callbacks tryGetCallbacks(LauncherModel$Callbacks oldCallbacks) {
        LauncherModel$Callbacks callbacks = mModel.mCallbacks.get();
        if (mStopped || callbacks == null || callbacks != oldCallbacks) {
            return null;
        }
        return callbacks;
    }

    @Override
    public void run() {
        PackageManager pm = mModel.mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        ArrayList<AppInfo> apps = new ArrayList<>();
        // A missing preference yields an empty set, so nothing is hidden.
        Set<String> hidden = PreferenceManager.getDefaultSharedPreferences(mModel.mContext)
                .getStringSet(HideAppsShowActivity.PREF_HIDDEN_APPS, new HashSet<String>());
        for (ResolveInfo ri : infos) {
            // Hiding works per package: every launcher activity of a hidden package is dropped.
            if (hidden.contains(ri.activityInfo.packageName)) {
                continue;
            }
            apps.add(new AppInfo(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                    ri.loadLabel(pm)));
        }
        LauncherModel.sMainHandler.post(new Workspace$BindTask(this, mCallbacks, 1, apps));
    }
}
