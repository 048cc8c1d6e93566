package base;

import java.io.Closeable;
import java.io.IOException;

/** Shared helpers of the wallpaper code. */
public class BaseWallpaperRenderer {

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
}
