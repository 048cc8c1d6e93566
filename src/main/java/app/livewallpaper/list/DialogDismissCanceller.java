/*
 * Cancels the adapter's running download when its dialog is dismissed.
 */
package app.livewallpaper.list;

import android.content.DialogInterface;
import android.os.AsyncTask;

public final class DialogDismissCanceller implements DialogInterface.OnDismissListener {
    public final LiveWallpaperAdapter owner;

    public DialogDismissCanceller(LiveWallpaperAdapter liveWallpaperAdapter) {
        this.owner = liveWallpaperAdapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LiveWallpaperAdapter liveWallpaperAdapter = this.owner;
        AsyncTask asyncTask = liveWallpaperAdapter.downloadTask;
        // A task is cancelled, with interruption allowed, only if it is non-null, not yet
        // cancelled and in RUNNING state. Pending or finished tasks are left alone.
        if (asyncTask != null && !asyncTask.isCancelled() && liveWallpaperAdapter.downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            liveWallpaperAdapter.downloadTask.cancel(true);
        }
    }
}
