// Stand-in for Glide's BitmapPool: hands out bitmaps of a size and takes them back.
package pool;

import android.graphics.Bitmap;

public interface BitmapCallback {
    Bitmap allocateBitmap(int width, int height, Bitmap.Config config);

    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    void clearCache();

    void trimMemory(int level);
}
