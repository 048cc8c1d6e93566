package util;

import android.content.Context;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.IOException;

/** A source of image streams (each subclass opens its own), plus small static helpers. */
public abstract class ImageStreamSource {

    /** Opens a fresh stream on the image; the caller closes it. */
    public abstract BufferedInputStream openStream() throws IOException;

    /** The image's rotation in degrees: 0, 90, 180 or 270. */
    public abstract int getRotation(Context context);

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int getExifRotation(String path) {
        try {
            return getExifRotation(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getExifRotation(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
