package androidx.core.content.res;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;

/**
 * A posted job picked by kind; kind 8 refreshes the artwork info shortcut for an artwork.
 */
public final class ShortcutUpdateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ShortcutUpdateTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((ArtworkInfoShortcutController) owner).updateShortcut((Artwork) value);
        }
    }
}
