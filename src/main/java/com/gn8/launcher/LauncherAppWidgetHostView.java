package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * A widget shown on the workspace.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }
}
