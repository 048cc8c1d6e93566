/*
 * Adapts a loaded ImageSource to TileSource. It copies the source's decoder, size and rotation,
 * with the rotation reported by getIndex. It keeps one Options object, holding the caller's temp
 * buffer, that every getTile call reuses. Because options and rect are shared, getTile calls must
 * not overlap.
 */
package bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import preview.BitmapPreview;

import tiles.TileRenderer;
import tiles.TileSource;

public final class RegionTileProvider implements TileSource {

    public BitmapPreview preview;
    public final RegionDecoder source;
    public BitmapFactory.Options options;
    public final Rect rect = new Rect();
    public final int rotation;
    public final int size;
    public int width, height;

    public RegionTileProvider(Context context, ImageSource source, byte[] tmp) {
        this.size = TileRenderer.getTileSize(context);
        this.rotation = source.rotation;
        this.source = source.decoded;
        // With no decoder, width and height stay 0 and options stays null, so getTile cannot be
        // used.
        if (this.source != null) {
            width = this.source.getWidth();
            height = this.source.getHeight();
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPreferQualityOverSpeed = true;
            options.inTempStorage = tmp;
            Bitmap bitmap = source.bitmap;
            // A preview is made only when the downsampled bitmap fits within 2048 on each side.
            if (bitmap != null && bitmap.getWidth() <= 2048 && bitmap.getHeight() <= 2048) {
                this.preview = new BitmapPreview(bitmap);
            }
        }
    }

    @Override
    public int getIndex() {
        return rotation;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public BitmapPreview getPreview() {
        return preview;
    }

    @Override
    public Bitmap getTile(Bitmap bitmap, int level, int x, int y) {
        // A tile covers size<<level source pixels and is sampled by 1<<level back down to size;
        // for example, size 256 at level 2 reads a 1024-pixel square starting at (x, y).
        final int lengthAfterScale = size << level;
        rect.set(x, y, x + lengthAfterScale, y + lengthAfterScale);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(
                    size, size, Bitmap.Config.ARGB_8888);
        }
        options.inSampleSize = 1 << level;
        options.inBitmap = bitmap;
        try {
            bitmap = source.decodeRegion(rect, options);
        } finally {
            // If the decoder did not use the supplied target bitmap, it is dropped from the shared
            // options so the next call does not inherit it.
            if (options.inBitmap != bitmap && options.inBitmap != null) {
                options.inBitmap = null;
            }
        }
        return bitmap;
    }
}
