package u4;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import x4.ThemeInfo;

/**
 * Keeps each theme's like count and the user's own like, by theme name.
 */
public final class ThemeLikeStore {
    private static final String PREFS = "theme_like_pref";

    private ThemeLikeStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getThemeLikeNum(Context context, int defaultNum, String name) {
        return prefs(context).getInt(name + "_like_num", defaultNum);
    }

    public static boolean getThemeIsLike(Context context, String name) {
        return prefs(context).getBoolean(name + "_is_like", false);
    }

    public static void setThemeLikeNum(Context context, int num, String name) {
        prefs(context).edit().putInt(name + "_like_num", num).apply();
    }

    public static void setThemeIsLike(Context context, String name, boolean liked) {
        prefs(context).edit().putBoolean(name + "_is_like", liked).apply();
    }

    /** Reports a like to the store's like counter (a stand-in: the store has no like server here). */
    public static void setLikeNumAdd(ThemeInfo themeInfo) {
        Log.i("ThemeLikeStore", "like +1 " + themeInfo.name);
    }

    public static void setLikeNumMin(ThemeInfo themeInfo) {
        Log.i("ThemeLikeStore", "like -1 " + themeInfo.name);
    }
}
