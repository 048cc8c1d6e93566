/*
 * Image source backed by a local file: its stream comes from the file's URI, while rotation is
 * read from the EXIF data at the file's absolute path.
 */
package bitmap.source;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import util.ImageStreamSource;

public final class FileSource extends ImageSource {

    public final String path;

    public FileSource(Context context, File file) {
        super(context, Uri.fromFile(file));
        path = file.getAbsolutePath();
    }

    @Override
    public int getRotation() {
        return ImageStreamSource.getExifRotation(path);
    }
}
