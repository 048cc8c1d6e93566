/*
 * Thin static wrappers around three framework calls: loading a widget's preview image, starting a
 * widget's configure activity for a result, and removing an accessibility action from a node.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AppWidgetUtils {

    public static Drawable loadPreviewImage(final AppWidgetProviderInfo appWidgetProviderInfo, final Context context) {
        // A density of 0 makes the framework use the current display's density.
        return appWidgetProviderInfo.loadPreviewImage(context, 0);
    }

    @SuppressWarnings("deprecation")
    public static void startWidgetConfigure(final AppWidgetHost appWidgetHost,
                                            final Activity activity,
                                            final int appWidgetId,
                                            final int requestCode) {
        // Passes 0 as intent flags and null options; the result comes back to activity under
        // requestCode.
        appWidgetHost.startAppWidgetConfigureActivityForResult(activity,
                appWidgetId,
                0,
                requestCode,
                null);
    }

    @SuppressWarnings("deprecation")
    public static void removeAccessibilityAction(final AccessibilityNodeInfo nodeInfo, final AccessibilityNodeInfo.AccessibilityAction action) {
        nodeInfo.removeAction(action);
    }
}
