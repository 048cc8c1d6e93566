// Stand-in for Glide's Downsampler, for its DecodeCallbacks: told when a decode has its bounds and ends.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class Downsampler {
    public interface DecodeCallbacks {
        /** Glide's onDecodeComplete: the decoded bitmap and the pool. */
        void attachCallback(Bitmap bitmap, BitmapPool pool);

        /** Glide's onObtainBounds: the decode has read the bounds. */
        void release();
    }
}
