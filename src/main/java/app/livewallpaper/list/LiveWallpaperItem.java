/*
 * Holds one live wallpaper entry. Title and type are fixed, the caller fills in the URLs and
 * fileSize, and the constructor derives local paths from title and type. zipPath and extractedDir
 * sit under downloadDir/.ThemePlay/wallpaper/LiveWallpaper, so title Ocean with downloadDir
 * /sdcard gives that folder plus Ocean.zip and Ocean.
 */
package app.livewallpaper.list;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

public final class LiveWallpaperItem {
    public final String title;
    public final String type;
    public String backgroundPath;
    public String maskPath;
    public final String thumbnailPath;
    public final String zipPath;
    public final String extractedDir;
    public String thumbnailUrl;
    public String downloadUrl;
    public String videoUrl;
    /**
     * Shown as text in the list, for video items only.
     */
    public int fileSize;

    public LiveWallpaperItem(String type, String title) {
        this.title = title;
        this.type = type;

        // Build thumbnail path
        StringBuilder thumbBuilder = new StringBuilder();
        String sdCard = KKStoreTabHostActivity.downloadDir;
        thumbBuilder.append(sdCard);
        String separator = File.separator;
        thumbBuilder.append(separator);
        String thumbDir = ".ThemePlay/wallpaper/thumb";
        thumbBuilder.append(thumbDir);
        thumbBuilder.append(separator);
        thumbBuilder.append(type);
        // Type and title are joined with no separator, so type particle and title Ocean give
        // thumb/particleOcean.png.
        thumbBuilder.append(title);
        thumbBuilder.append(".png");
        this.thumbnailPath = thumbBuilder.toString();

        // Build zip path
        StringBuilder zipBuilder = new StringBuilder();
        zipBuilder.append(sdCard);
        zipBuilder.append(separator);
        String wallpaperDir = ".ThemePlay/wallpaper/LiveWallpaper";
        zipBuilder.append(wallpaperDir);
        zipBuilder.append(separator);
        zipBuilder.append(title);
        zipBuilder.append(".zip");
        this.zipPath = zipBuilder.toString();

        // Build extracted directory path
        StringBuilder extractedBuilder = new StringBuilder();
        extractedBuilder.append(sdCard);
        extractedBuilder.append(separator);
        extractedBuilder.append(wallpaperDir);
        extractedBuilder.append(separator);
        extractedBuilder.append(title);
        this.extractedDir = extractedBuilder.toString();

        // Set file paths based on type
        switch (type) {
            case "type_video_wallpaper": {
                // No specific paths for video type
                break;
            }
            case "type_water_ripple_wallpaper": {
                StringBuilder bgBuilder = new StringBuilder();
                // These paths start at .ThemePlay, not at downloadDir, so callers must prefix
                // downloadDir before touching the files.
                bgBuilder.append(wallpaperDir);
                bgBuilder.append(separator);
                bgBuilder.append(title);
                bgBuilder.append(separator);
                bgBuilder.append("background.png");
                this.backgroundPath = bgBuilder.toString();

                StringBuilder maskBuilder = new StringBuilder();
                maskBuilder.append(wallpaperDir);
                maskBuilder.append(separator);
                maskBuilder.append(title);
                maskBuilder.append(separator);
                maskBuilder.append("mask.png");
                this.maskPath = maskBuilder.toString();
                break;
            }
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "particle": {
                StringBuilder bgBuilder = new StringBuilder();
                bgBuilder.append(wallpaperDir);
                bgBuilder.append(separator);
                bgBuilder.append(title);
                bgBuilder.append(separator);
                // The same relative form as the ripple background, but ending in .jpg.
                bgBuilder.append("background.jpg");
                this.backgroundPath = bgBuilder.toString();
                break;
            }
            case "hypnotic_clock":
            case "bezier_clock": {
                StringBuilder bgBuilder = new StringBuilder();
                // Only the clock backgrounds include downloadDir, so callers use them as absolute
                // paths.
                bgBuilder.append(sdCard);
                bgBuilder.append(separator);
                bgBuilder.append(wallpaperDir);
                bgBuilder.append(separator);
                bgBuilder.append(title);
                bgBuilder.append(separator);
                bgBuilder.append("background.jpg");
                this.backgroundPath = bgBuilder.toString();
                break;
            }
        }
    }
}
