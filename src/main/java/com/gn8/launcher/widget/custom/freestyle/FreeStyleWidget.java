/*
 * Describes the FreeStyle widget to the launcher as a fixed four-by-one block, with its preview
 * picture, label and layout.
 */
package com.gn8.launcher.widget.custom.freestyle;

import android.appwidget.AppWidgetProviderInfo;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * The FreeStyle widget's provider: a row of app slots. Its class name marks a FreeStyle widget on
 * the workspace.
 */
public final class FreeStyleWidget implements CustomAppWidget {
    @Override
    public int getIcon() {
        return R.drawable.freestyle_preview;
    }

    @Override
    public String getLabel() {
        // The label is read from the application's string resources at each call.
        return LauncherApplication.getContext().getString(R.string.freestyle_widget);
    }

    /**
     * The minimum spans equal the default spans and resizing is off, so the widget stays four
     * cells wide and one cell tall.
     */
    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.freestyle_preview;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_NONE;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_freestyle_widget;
    }
}
