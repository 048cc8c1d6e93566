// Stand-in for Glide's BitmapResource: a decoded bitmap.
package resource;

import android.graphics.Bitmap;

import engine.ResourceHolder;
import pool.BitmapCallback;

public final class BitmapHolder implements ResourceHolder {
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap, BitmapCallback pool) {
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
