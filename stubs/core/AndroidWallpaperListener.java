// Stands in for libGDX's AndroidWallpaperListener: wallpaper events beside the frames.
package core;

public interface AndroidWallpaperListener {
    /** The home screen's horizontal wallpaper offset, 0 to 1. */
    void offsetChange(float xOffset);

    /** True while the wallpaper shows in the chooser's preview. */
    void previewStateChange(boolean preview);
}
