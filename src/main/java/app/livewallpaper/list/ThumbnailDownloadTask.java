/*
 * Copies a URL to a file off the main thread. doInBackground hands its file to download, and other
 * tasks also call download directly from their own background work, since it is static. A failed
 * read or write deletes the partial file and reports false rather than throwing.
 */
package app.livewallpaper.list;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads a thumbnail into dir/fileName, creating dir. */
public final class ThumbnailDownloadTask extends AsyncTask<Void, Void, Boolean> {
    public final String url;
    public final String dir;
    public final String fileName;

    public ThumbnailDownloadTask(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return download(url, new File(dir, fileName));
    }

    /** Copies the URL to the file; a failed copy leaves no file. */
    public static boolean download(String url, File file) {
        // Creates the target folder when it is missing.
        file.getParentFile().mkdirs();
        try {
            copy(new URL(url).openStream(), file);
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    public static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[16384];
        int n;
        // Stops at the end of the stream (-1), and also on a read of 0 bytes.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // The streams are closed only when the copy completes; on an exception they stay open, and
        // download then deletes the file.
        in.close();
        out.close();
    }
}
