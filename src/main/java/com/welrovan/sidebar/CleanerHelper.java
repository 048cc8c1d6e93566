/*
 * Runs on a worker thread: it collects the labels of installed apps that lack the system flag into
 * the activity's installedApps, then posts ActionTask kind 1 to the UI thread.
 */
package com.welrovan.sidebar;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import app.prefs.ActionTask;

/** Lists the user-installed apps for the cleaner off the main thread, then refreshes its list. */
public final class CleanerHelper implements Runnable {
    public final Object host;

    public CleanerHelper(CleanerActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        CleanerActivity activity = (CleanerActivity) host;
        PackageManager pm = activity.getPackageManager();
        List<ApplicationInfo> installed = pm.getInstalledApplications(0);
        for (ApplicationInfo info : installed) {
            // A nonzero result means the system flag is set, and such apps are skipped.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                activity.installedApps.add(info.loadLabel(pm).toString());
            }
        }
        // All entries are added before this post, so the UI-thread task sees the full list.
        activity.runOnUiThread(new ActionTask(this, 1));
    }
}
