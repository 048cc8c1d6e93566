/*
 * Thin static wrappers that each make one Android framework call and keep no state. They check
 * transport ids on a NetworkCapabilities, look up an attribute type in a TypedArray, load a themed
 * drawable, query launcher activities for one user and read fields of a UsageEvents.Event.
 */
package launcher.helpers;

import android.app.usage.UsageEvents;
import android.content.pm.LauncherApps;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.NetworkCapabilities;
import android.os.UserHandle;

import java.util.List;

import launcher.launcher.note.R;

/**
 * Static wrappers around framework calls.
 */
public abstract class ServiceHelpers {

    public static boolean hasWifiAware(final NetworkCapabilities capabilities) {
        return capabilities.hasTransport(5);
    }

    public static void readEventPackage(final UsageEvents.Event event) {
        event.getPackageName();
    }

    public static boolean hasLowPan(final NetworkCapabilities capabilities) {
        return capabilities.hasTransport(6);
    }

    public static boolean hasBluetooth(final NetworkCapabilities capabilities) {
        return capabilities.hasTransport(2);
    }

    public static int getAttributeType(final TypedArray array) {
        // Returns the TypedValue type of the attribute stored at index 11 of the array.
        return array.getType(11);
    }

    public static Drawable getSeekBackDrawable(final Resources resources, final Resources.Theme theme) {
        // Passing the theme lets theme attributes referenced inside the drawable resolve while it
        // loads.
        return resources.getDrawable(R.drawable.seek_back, theme);
    }

    public static List getLauncherActivities(final LauncherApps launcherApps, final UserHandle userHandle) {
        // A null package name makes LauncherApps list launchable activities from every package in
        // the given user's profile.
        return launcherApps.getActivityList(null, userHandle);
    }

    public static void readEventType(final UsageEvents.Event event) {
        event.getEventType();
    }

    public static boolean hasEthernet(final NetworkCapabilities capabilities) {
        return capabilities.hasTransport(3);
    }

    public static void readEventTimestamp(final UsageEvents.Event event) {
        event.getTimeStamp();
    }
}
