package tiles;

import android.graphics.Bitmap;

/** One tile of the image: its top-left in image pixels, its level and its decoded pixels. */
public final class TileEntry {
    public final int x, y, level;
    public TileEntry next;
    public Bitmap content;

    public TileEntry(int x, int y, int level) {
        this.x = x;
        this.y = y;
        this.level = level;
    }

    /** Unlinks the tile from the queue or pool it was in. */
    public void release() {
        next = null;
    }

    public void clearContent() {
        content.recycle();
        content = null;
    }
}
