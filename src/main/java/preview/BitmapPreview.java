package preview;

import android.graphics.Bitmap;

/** A whole-image preview drawn under the tiles. */
public final class BitmapPreview {
    public final Bitmap bitmap;

    public BitmapPreview(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
