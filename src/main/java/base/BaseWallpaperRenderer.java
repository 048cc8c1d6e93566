package base;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

/**
 * Shared helpers of the wallpaper code, and the base of the GL wallpaper scenes the live wallpaper
 * host runs; pausing and resuming a scene do nothing unless it overrides them.
 */
public abstract class BaseWallpaperRenderer implements ApplicationListener {

    public static boolean isNotEmpty(Collection c) {
        return c != null && c.size() > 0;
    }

    /** Closes c, ignoring null and any error on close. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
