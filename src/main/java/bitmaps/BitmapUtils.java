/*
 * Turns a drawable into a bitmap for code that needs pixels. A BitmapDrawable gives back its own
 * bitmap, shared rather than copied. Any other drawable is drawn onto a new ARGB_8888 bitmap.
 */
package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {

    /** A bitmap of the drawable at its own size, or at the launcher icon size when it has none. */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int iconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        // Drawables with no intrinsic size, such as color drawables, report -1 and fall back to
        // the system app icon size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : iconSize;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : iconSize;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the passed drawable, and they stay changed after the method
        // returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
