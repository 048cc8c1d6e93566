package com.gn8.launcher;

/**
 * A widget the launcher draws itself from a layout, listed beside the system's widgets.
 */
public interface CustomAppWidget {
    int getIcon();

    String getLabel();

    int getMinSpanX();

    int getMinSpanY();

    int getPreviewImage();

    int getResizeMode();

    int getSpanX();

    int getSpanY();

    int getWidgetLayout();
}
