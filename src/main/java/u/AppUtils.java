package u;

import android.content.Context;

import wallpaper.BaseWallpaperRenderer;

/**
 * Small app helpers; the video wallpaper's settings, read by VideoWallpaperService.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void saveVideoWallpaperPath(Context context, String path) {
        BaseWallpaperRenderer.putPath(context, "video_wallpaper_path", path);
    }

    public static void saveVideoWallpaperName(Context context, String name) {
        BaseWallpaperRenderer.putPath(context, "video_wallpaper_name", name);
    }
}
