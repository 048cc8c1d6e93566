// Stands in for libGDX's AndroidWallpaperListener: wallpaper events beside the frames.
package core;

public interface RenderCallback {
    /** The home screen's horizontal wallpaper offset, 0 to 1. */
    void update(float xOffset);

    /** True while the wallpaper shows in the chooser's preview. */
    void setPaused(boolean preview);
}
