/*
 * Turns a choice in the cropper's screen dialog into a crop task started on the thread pool,
 * reaching the cropper activity through the ActionClickListener kept as target.
 */
package wallpaper;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.listeners.ActionClickListener;

import com.welrovan.theme.store.WallpaperCropperActivity;

import v4.WallpaperCropTask;

/** The cropper's "which screen" dialog: item 0 home, 1 lock, 2 both become flags 1, 2 and 3. */
public final class WallpaperOptionListener implements DialogInterface.OnClickListener {
    public final Object target;

    public WallpaperOptionListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // target must be an ActionClickListener whose own target is the WallpaperCropperActivity,
        // or this cast throws ClassCastException.
        WallpaperCropperActivity activity = (WallpaperCropperActivity) ((ActionClickListener) target).target;
        new WallpaperCropTask(activity, activity, which + 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
