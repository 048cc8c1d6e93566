// Stand-in for Glide's BitmapResource: a decoded bitmap.
package resource;

import android.graphics.Bitmap;

import engine.ResourceHolder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Ignores the pool, to which Glide's BitmapResource returns the bitmap on recycle.
 */
public final class BitmapHolder implements ResourceHolder {
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
