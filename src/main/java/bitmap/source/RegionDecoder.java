/*
 * Contract for cutting sampled sub-rectangles out of an image whose full width and height it
 * reports.
 */
package bitmap.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public interface RegionDecoder {
    public Bitmap decodeRegion(Rect sRect, BitmapFactory.Options options);

    public int getHeight();

    public int getWidth();
}
