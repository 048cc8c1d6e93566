/*
 * Static helpers that each build one intent and pass it to start.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;

/** The sidebar's tool launchers; each starts its app in a new task. */
public final class SidebarTools {
    private SidebarTools() {
    }

    public static void openCamera(Context context) {
        start(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static void openRingSettings(Context context) {
        start(context, new Intent(Settings.ACTION_SOUND_SETTINGS));
    }

    public static void openCalculator(Context context) {
        // The selector picks whatever app declares the calculator category, without naming a
        // package.
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
    }

    /** The music tool: the user's music player. */
    public static void showToolsBar(Context context) {
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC));
    }

    private static void start(Context context, Intent intent) {
        // The new-task flag lets a Context that is not an Activity launch; without it the platform
        // throws. If no app matches, startActivity throws to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
