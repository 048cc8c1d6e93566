// Stand-in for Glide's BitmapEncoder: writes a bitmap resource as PNG.
package resource;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import encode.EncodeOptions;
import encode.Encoder;
import engine.ResourceHolder;

/**
 * Writes the held bitmap as PNG at quality 100 whatever the options, where Glide's picks JPEG for
 * opaque bitmaps and quality 90 by default.
 */
public final class BitmapEncoder implements Encoder {
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        Bitmap bitmap = (Bitmap) ((ResourceHolder) data).get();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** The decoded bitmap (Glide's TRANSFORMED). */
    @Override
    public int getStrategy(EncodeOptions options) {
        return 1;
    }
}
