// Stands in for libGDX's StreamUtils: closes a stream quietly.
package y;

import java.io.Closeable;

public final class e_2 {
    public static void a(Closeable closeable) {
        base.BaseWallpaperRenderer.closeQuietly(closeable);
    }
}
