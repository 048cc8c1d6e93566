package v4;

import android.os.AsyncTask;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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
        callback.onDownloadStarted();
    }

    @Override
    protected File doInBackground(Void... params) {
        File file = new File(KKStoreTabHostActivity.downloadDir, themeName + ".zip");
        try {
            file.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        callback.onDownloadFinished(file);
    }
}
