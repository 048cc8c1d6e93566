package wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.livewallpaper.ripple.WaterRippleWallpaperService;

/**
 * The live wallpapers' settings (prefs live_wallpaper_shared_preferences) and their apply: the
 * system's live wallpaper chooser, opened on one of this app's wallpaper services.
 */
public final class LiveWallpaperSettings {
    public static final String PREFS = "live_wallpaper_shared_preferences";

    private LiveWallpaperSettings() {
    }

    public static void putPath(Context context, String key, String path) {
        // 4 is Context.MODE_MULTI_PROCESS: the wallpaper services read these prefs.
        context.getApplicationContext().getSharedPreferences(PREFS, 4).edit().putString(key, path).commit();
    }

    public static void setXperiaZ01Background(Context context, String path) {
        putPath(context, "xperiaz01_wallpaper_background_path", path);
    }

    public static void setXperiaZ02Background(Context context, String path) {
        putPath(context, "xperiaz02_wallpaper_background_path", path);
    }

    public static void setXperiaZ03Background(Context context, String path) {
        putPath(context, "xperiaz03_wallpaper_background_path", path);
    }

    public static void setParticleBackground(Context context, String path) {
        putPath(context, "particle_wallpaper_background_path", path);
    }

    public static void setClock2Background(Context context, String path) {
        putPath(context, "hypnotic_clock_wallpaper_background_path", path);
    }

    public static void setBezierClockBackground(Context context, String path) {
        putPath(context, "bezier_clock_wallpaper_background_path", path);
    }

    public static void setSpaceWallpaperPath(Context context, String path) {
        putPath(context, "space_wallpaper_path", path);
    }

    /** Saves the ripple pictures (relative to the app's files folder) and applies the ripple wallpaper. */
    public static void setBackgroundAndMask(Context context, String background, String mask) {
        putPath(context, "water_ripple_wallpaper_background_path", background);
        putPath(context, "water_ripple_wallpaper_mask_path", mask);
        applyLiveWallpaper(context, WaterRippleWallpaperService.class);
    }

    /** True when the live wallpaper shown is this app's service of that class name. */
    public static boolean isLiveWallpaperRunning(Context context, String serviceClassName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(context.getPackageName())
                && info.getServiceName().equals(serviceClassName);
    }

    /** Opens the system's preview of the service, or its live wallpaper chooser where there is none. */
    public static void applyLiveWallpaper(Context context, Class service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).setFlags(intent.getFlags()));
        }
    }
}
