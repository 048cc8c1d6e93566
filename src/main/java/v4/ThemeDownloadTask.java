/*
 * Runs one theme download on AsyncTask. onPreExecute tells the callback it started, and the
 * background step saves the URL to <themeName>.zip in the store's download folder. onPostExecute
 * passes on the file, or null when the download returned false.
 */
package v4;

import android.os.AsyncTask;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import app.livewallpaper.list.ThumbnailDownloadTask;

import java.io.File;

/**
 * Downloads a theme's zip into the store folder as &lt;name&gt;.zip and tells the callback.
 */
public final class ThemeDownloadTask extends AsyncTask<Void, Void, File> {
    public final String url;
    public final String themeName;
    public final DownloadCallback callback;

    public ThemeDownloadTask(android.content.Context context, String url, String themeName, DownloadCallback callback) {
        this.url = url;
        this.themeName = themeName;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the background step.
        callback.onDownloadStarted();
    }

    @Override
    protected File doInBackground(Void... params) {
        File file = new File(KKStoreTabHostActivity.downloadDir, themeName + ".zip");
        // Null signals failure, so the callback must check for it.
        return ThumbnailDownloadTask.download(url, file) ? file : null;
    }

    @Override
    protected void onPostExecute(File file) {
        // Back on the main thread, so the callback may touch views.
        callback.onDownloadFinished(file);
    }
}
