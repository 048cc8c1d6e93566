/*
 * Applies settings for a downloaded list item when run. Mode 0 stores a background and mask pair,
 * and any other mode sets the XperiaZ02 background and applies its live wallpaper service. Paths
 * are resolved under the store's download directory, and a missing file makes run do nothing.
 */
package app.livewallpaper.list;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;

import java.io.File;

import wallpaper.LiveWallpaperSettings;

public final class WallpaperApplyTask implements Runnable {
    public final int mode;
    public final LiveWallpaperAdapter host;
    public final LiveWallpaperItem item;

    public WallpaperApplyTask(LiveWallpaperAdapter liveWallpaperAdapter, LiveWallpaperItem liveWallpaperItem, int mode) {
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
                String maskPath = liveWallpaperItem.maskPath;
                String separator = File.separator;
                File f1 = new File(KKStoreTabHostActivity.downloadDir + separator + backgroundPath2);
                File f2 = new File(KKStoreTabHostActivity.downloadDir + separator + maskPath);
                // Both the background and the mask must exist. Mode 0 only saves the pair and does
                // not call applyLiveWallpaper.
                if (f1.exists() && f2.exists()) {
                    LiveWallpaperSettings.setBackgroundAndMask(this.host.context, backgroundPath2, maskPath);
                    return;
                }
                return;
            default:
                backgroundPath = this.item.backgroundPath;
                File f3 = new File(KKStoreTabHostActivity.downloadDir + File.separator + backgroundPath);
                if (f3.exists()) {
                    LiveWallpaperAdapter liveWallpaperAdapter = this.host;
                    // The stored value is the relative path, not the resolved file; the download
                    // directory is used only for the existence check.
                    LiveWallpaperSettings.setXperiaZ02Background(liveWallpaperAdapter.context, backgroundPath);
                    LiveWallpaperSettings.applyLiveWallpaper(liveWallpaperAdapter.context, XperiaZ02WallpaperServices.class);
                    return;
                }
                return;
        }
    }
}
