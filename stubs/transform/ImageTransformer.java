// Stand-in for Glide's Downsampler.DecodeCallbacks (shrunk name): told when a decode has its bounds and ends.
package transform;

import android.graphics.Bitmap;

import pool.BitmapCallback;

public interface ImageTransformer {
    void attachCallback(Bitmap bitmap, BitmapCallback pool);

    void release();
}
