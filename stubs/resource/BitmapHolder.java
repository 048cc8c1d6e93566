// Stand-in for Glide's BitmapResource (renamed resource.BitmapHolder): a bitmap and the pool it goes back to.
package resource;

import android.graphics.Bitmap;

import engine.ResourceHolder;
import pool.BitmapCallback;

public final class BitmapHolder implements ResourceHolder {
    public final Bitmap bitmap;
    public final BitmapCallback pool;

    public BitmapHolder(Bitmap bitmap, BitmapCallback pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
