/*
 * Decodes theme preview bitmaps from files or resources in two passes: the first reads only the
 * bounds, the second decodes at a power-of-two sample chosen so both sides stay at least the
 * requested size.
 */
package u;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

/**
 * Bitmap decoding for the theme grid.
 */
public final class ThemePreviewDecoder {
    private ThemePreviewDecoder() {
    }

    /** Decodes the file sampled down to about width x height; null when it can't be decoded. */
    public static Bitmap decodeBitmapFile(int width, int height, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap and fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        // Must be reset, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Null for id 0 or a resource that can't be decoded. */
    public static Bitmap decodeBitmapResource(Resources resources, int id, int width, int height) {
        // Zero is never a valid resource id, so it stands for no image without a lookup.
        if (id == 0) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, id, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(resources, id, options);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // The sample doubles while one more halving still meets both targets: a 2000 x 1500 file
        // for 400 x 300 passes at 2 and 4, fails at 8 since 250 is below 400, and returns 4. A
        // zero or negative target keeps 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    public static void onPreviewDecodeFailed(String path) {
        Log.w("ThemePreviewDecoder", "can't decode the theme preview " + path);
    }

    public static boolean fileExists(String path) {
        // A null path counts as missing.
        return path != null && new File(path).exists();
    }
}
