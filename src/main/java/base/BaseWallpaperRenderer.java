package base;

/**
 * Base of the GL wallpaper scenes the live wallpaper host runs; pausing and resuming do nothing
 * unless a scene overrides them.
 */
public abstract class BaseWallpaperRenderer implements WallpaperListener {

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }
}
