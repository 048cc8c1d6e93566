/*
 * Receives loaded app lists and added package names from the model.
 */
package com.gn8.launcher;

import java.util.ArrayList;

public interface LauncherModel$Callbacks {
    void bindAllApplications(ArrayList<AppInfo> apps);

    void onPackageAdded(String packageName);
}
