/*
 * Supplies buffered streams for an image URI through the content resolver, and reads the image's
 * EXIF rotation from a fresh stream of its own.
 */
package stream;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import base.BaseWallpaperRenderer;
import util.ImageStreamSource;

/** Image streams of a content or file URI, read through the ContentResolver. */
public final class UriStreamSource extends ImageStreamSource {
    public final Context context;
    public final Uri uri;

    public UriStreamSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public BufferedInputStream openStream() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // The resolver may return null instead of throwing; turning that into
        // FileNotFoundException lets callers handle it like other IOExceptions.
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return new BufferedInputStream(in);
    }

    @Override
    public int getRotation(Context context) {
        BufferedInputStream in = null;
        try {
            in = openStream();
            // A new stream is opened for the EXIF read, so any stream the caller reads pixels from
            // is not consumed.
            return getExifRotation(new ExifInterface(in));
        } catch (IOException e) {
            // An unreadable stream or EXIF block counts as no rotation.
            return 0;
        } finally {
            BaseWallpaperRenderer.closeQuietly(in);
        }
    }
}
