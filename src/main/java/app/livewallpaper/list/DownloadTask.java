/*
 * Downloads and unpacks a live wallpaper off the main thread. doInBackground streams the URL into
 * the zip under dir, then writes its entries into a folder under extractDir, checking isCancelled
 * between entries and between buffers. The Boolean result reaches listener in onPostExecute, while
 * onCancelled deletes the zip instead. listener must be set before execute, since onPostExecute
 * calls it with no null check.
 */
package app.livewallpaper.list;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a live wallpaper's zip into dir/fileName, keeps it, and unpacks it into
 * extractDir/<fileName without .zip>; then tells the listener on the main thread. A cancelled task
 * removes the zip and tells no one.
 */
public final class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    public final String url;
    public final String dir;
    public final String extractDir;
    public final String fileName;
    public StoreResultHandler listener;

    public DownloadTask(String url, String dir, String extractDir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.extractDir = extractDir;
        this.fileName = fileName;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File zip = new File(dir, fileName);
        try {
            zip.getParentFile().mkdirs();
            copy(new URL(url).openStream(), new FileOutputStream(zip));
            // For example, "wave.zip" unpacks into the folder "wave"; a name without .zip is used
            // as it is.
            String name = fileName.endsWith(".zip") ? fileName.substring(0, fileName.length() - 4) : fileName;
            File target = new File(extractDir, name);
            ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
            try {
                ZipEntry entry;
                // Checking isCancelled before each entry stops the unpack early; files already
                // written stay on disk.
                while (!isCancelled() && (entry = in.getNextEntry()) != null) {
                    File file = new File(target, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        // Some zips list files without entries for their folders, so each file's
                        // parent folder is created here too.
                        file.getParentFile().mkdirs();
                        // copy leaves the ZipInputStream open so the next entry can still be read;
                        // only the file stream is closed.
                        copy(in, new FileOutputStream(file));
                    }
                }
            } finally {
                in.close();
            }
            // A cancel gives false even though nothing threw; AsyncTask then calls onCancelled
            // rather than onPostExecute.
            return !isCancelled();
        } catch (IOException e) {
            Log.w("DownloadTask", "download failed: " + url, e);
            // On an error partway, the zip is removed, but files already unpacked are left.
            zip.delete();
            return false;
        }
    }

    /** Copies until the end or a cancel, then closes the output (the input too unless it is a zip). */
    private void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[16384];
            int n;
            // A read of 0 bytes ends the loop, just as -1 does at the end of the stream.
            while (!isCancelled() && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            // Closing the zip stream here would end the unpack after its first file.
            if (!(in instanceof ZipInputStream)) {
                in.close();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the main thread, and only for a task that was not cancelled.
        listener.onDownloadResult(success);
    }

    @Override
    protected void onCancelled() {
        // Deletes the kept zip; the unpacked folder is left, and the listener is not told.
        new File(dir, fileName).delete();
    }
}
