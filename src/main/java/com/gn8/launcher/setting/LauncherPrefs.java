/*
 * Writes one boolean into the app's default shared preferences; apply() saves it to disk in the
 * background.
 */
package com.gn8.launcher.setting;

import android.content.Context;
import android.preference.PreferenceManager;

public final class LauncherPrefs {
    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
