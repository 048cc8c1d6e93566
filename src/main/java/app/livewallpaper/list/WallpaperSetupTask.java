/*
 * Applies a list item's live wallpaper when run. Mode 0 sets up the Bezier clock wallpaper, and
 * any other mode sets up the XperiaZ03 wallpaper. Each branch first checks that the background
 * file exists and otherwise does nothing.
 */
package app.livewallpaper.list;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import java.io.File;

import wallpaper.LiveWallpaperSettings;

public final class WallpaperSetupTask implements Runnable {
    public final int mode;
    public final LiveWallpaperAdapter host;
    public final LiveWallpaperItem item;

    public WallpaperSetupTask(LiveWallpaperAdapter liveWallpaperAdapter, LiveWallpaperItem liveWallpaperItem, int mode) {
        this.mode = mode;
        this.host = liveWallpaperAdapter;
        this.item = liveWallpaperItem;
    }

    @Override
    public final void run() {
        String backgroundPath;
        switch (this.mode) {
            case 0:
                LiveWallpaperItem liveWallpaperItem = this.item;
                String backgroundPath2 = liveWallpaperItem.backgroundPath;
                // This path is checked exactly as stored on the item, while the default branch
                // looks it up under the download directory.
                if (new File(backgroundPath2).exists()) {
                    LiveWallpaperAdapter liveWallpaperAdapter = this.host;
                    String liveWallpaperName = liveWallpaperItem.title;
                    // The title is saved under bezier_clock_live_wallpaper_name with a synchronous
                    // commit before the background is set and the service applied. Mode 4 here is
                    // Context.MODE_MULTI_PROCESS.
                    liveWallpaperAdapter.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("bezier_clock_live_wallpaper_name", liveWallpaperName).commit();
                    LiveWallpaperSettings.setBezierClockBackground(this.host.context, backgroundPath2);
                    LiveWallpaperSettings.applyLiveWallpaper(this.host.context, BezierWallpaperService.class);
                    return;
                }
                return;
            default:
                backgroundPath = this.item.backgroundPath;
                File f3 = new File(KKStoreTabHostActivity.downloadDir + File.separator + backgroundPath);
                if (f3.exists()) {
                    LiveWallpaperAdapter liveWallpaperAdapter = this.host;
                    // Only the relative path is stored; the download directory is used just for
                    // the existence check.
                    LiveWallpaperSettings.setXperiaZ03Background(liveWallpaperAdapter.context, backgroundPath);
                    LiveWallpaperSettings.applyLiveWallpaper(liveWallpaperAdapter.context, XperiaZ03WallpaperServices.class);
                    return;
                }
                return;
        }
    }
}
