package com.gn8.launcher;

import android.content.ComponentName;

/**
 * A widget on the workspace; a restore gives it a new id. installProgress is below 100 while its app is
 * still being restored.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    public final ComponentName providerName;
    public int installProgress = 100;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }
}
