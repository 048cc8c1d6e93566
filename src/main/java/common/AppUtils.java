package common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.gn8.launcher.gesture.ShoveGestureDetector;

/**
 * Listener of a ShoveGestureDetector (subclasses override the calls they need), and preference helpers.
 */
public class AppUtils {
    public void onShoveBegin(ShoveGestureDetector detector) {
    }

    public void onShoveEnd(ShoveGestureDetector detector) {
    }

    /** Keeps the style a widget is shown in (BasicWidget reads it back under the same key). */
    public static void setWidgetType(Context context, int widgetId, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("widget_type_" + widgetId, key).apply();
    }

    /** The preference under key, or the string resource defaultResId when it is unset. */
    public static String getString(Context context, int defaultResId, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, context.getString(defaultResId));
    }
}
