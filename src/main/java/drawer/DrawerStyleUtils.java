package drawer;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app drawer's background colour style ("Light", "Dark" …), kept in the default preferences.
 */
public final class DrawerStyleUtils {
    public static final String PREF_DRAWER_BG_COLOR_STYLE = "pref_drawer_bg_color_style";

    private DrawerStyleUtils() {
    }

    public static void setDrawerBgColorStyle(Context context, String style) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_DRAWER_BG_COLOR_STYLE, style).apply();
    }
}
