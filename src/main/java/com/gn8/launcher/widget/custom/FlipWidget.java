package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * The flip widget's provider: a clock whose settings row turns it over to the date. Its class name
 * marks a flip widget on the workspace.
 */
public final class FlipWidget implements CustomAppWidget {
    @Override
    public int getIcon() {
        return R.drawable.digital_clock_preview_icon;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getString(R.string.flip_widget);
    }

    @Override
    public int getMinSpanX() {
        return 2;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.digital_clock_preview_icon;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_NONE;
    }

    @Override
    public int getSpanX() {
        return 2;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_flip_widget;
    }
}
