/*
 * Static helpers that store the video wallpaper's path and name through LiveWallpaperSettings,
 * build toasts, and send analytics events with or without a value.
 */
package u;

import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import wallpaper.LiveWallpaperSettings;

/**
 * Small app helpers: toasts, the analytics events and the video wallpaper's settings, read by
 * VideoWallpaperService.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void saveVideoWallpaperPath(Context context, String path) {
        // Path and name use distinct keys through the same putPath call, so both are stored the
        // same way.
        LiveWallpaperSettings.putPath(context, "video_wallpaper_path", path);
    }

    public static void saveVideoWallpaperName(Context context, String name) {
        LiveWallpaperSettings.putPath(context, "video_wallpaper_name", name);
    }

    /**
     * Only builds the toast; the caller must call show on it.
     */
    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * The event is passed to the analytics agent as is.
     */
    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
