/*
 * Applies one of two live wallpapers for a list item when run. Mode 0 sets the Clock2 background
 * and service, and every other mode sets the space wallpaper path and service. Nothing happens
 * when the file that branch checks is missing.
 */
package app.livewallpaper.list;

import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;

import java.io.File;

import wallpaper.LiveWallpaperSettings;

public final class ClockWallpaperTask implements Runnable {
    public final int mode;
    public final LiveWallpaperAdapter host;
    public final LiveWallpaperItem item;

    public ClockWallpaperTask(LiveWallpaperAdapter liveWallpaperAdapter, LiveWallpaperItem liveWallpaperItem, int mode) {
        this.mode = mode;
        this.host = liveWallpaperAdapter;
        this.item = liveWallpaperItem;
    }

    @Override
    public final void run() {
        String zipPath;
        String backgroundPath;
        switch (this.mode) {
            case 0:
                backgroundPath = this.item.backgroundPath;
                // Unlike the download-directory lookups in the other tasks, this path is checked
                // exactly as it is stored on the item.
                if (new File(backgroundPath).exists()) {
                    LiveWallpaperSettings.setClock2Background(this.host.context, backgroundPath);
                    LiveWallpaperSettings.applyLiveWallpaper(this.host.context, Clock2WallpaperService.class);
                    return;
                }
                return;
            default:
                LiveWallpaperItem liveWallpaperItem = this.item;
                zipPath = liveWallpaperItem.zipPath;
                // The zip file must exist, but the path handed to the settings is the item's
                // extracted directory, not the zip.
                if (new File(zipPath).exists()) {
                    String executePath = liveWallpaperItem.extractedDir;
                    LiveWallpaperSettings.setSpaceWallpaperPath(this.host.context, executePath);
                    LiveWallpaperSettings.applyLiveWallpaper(this.host.context, SpaceWallpaperServices.class);
                    return;
                }
                return;
        }
    }
}
