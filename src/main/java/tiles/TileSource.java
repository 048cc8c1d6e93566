package tiles;

import android.graphics.Bitmap;

import preview.BitmapPreview;

/** An image that can be drawn in square tiles at power-of-two samples. */
public interface TileSource {
    /** The rotation of the image in degrees. */
    int getIndex();

    /** The side of a tile in pixels. */
    int getSize();

    int getWidth();

    int getHeight();

    /** A small whole-image bitmap drawn while tiles load, or null. */
    BitmapPreview getPreview();

    /** The tile whose top-left is (x, y) in image pixels, sampled by 2^level; reuse may be null. */
    Bitmap getTile(Bitmap reuse, int level, int x, int y);
}
