/*
 * Stores the component and title and builds the launch intent: MAIN with the LAUNCHER category
 * aimed at that component, started in a new task that is reset if needed.
 */
package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A launchable activity of an installed app.
 */
public class AppInfo extends ItemInfoWithIcon {
    public final ComponentName componentName;

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
