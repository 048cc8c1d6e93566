package s5;

import android.content.Context;
import android.content.SharedPreferences;

import i2.ColorPreference;

/**
 * The settings of one FreeStyle widget: its style, the style option and its colour, kept in the
 * app's preferences under the widget id.
 */
public final class StyleSettingsController {
    public final SharedPreferences prefs;
    public final int appWidgetId;
    public int style;
    public boolean styleOptionEnabled;
    public ColorPreference colorHost;

    public StyleSettingsController(Context context, int appWidgetId) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        this.appWidgetId = appWidgetId;
        style = prefs.getInt("freestyle_style_" + appWidgetId, 0);
        styleOptionEnabled = prefs.getBoolean("freestyle_option_" + appWidgetId, false);
    }

    public void setStyle(int style) {
        this.style = style;
        prefs.edit().putInt("freestyle_style_" + appWidgetId, style).apply();
    }

    public void setStyleOptionEnabled(boolean enabled) {
        styleOptionEnabled = enabled;
        prefs.edit().putBoolean("freestyle_option_" + appWidgetId, enabled).apply();
    }
}
