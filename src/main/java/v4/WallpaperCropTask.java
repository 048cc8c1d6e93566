/*
 * Applies the cropper's selection as the wallpaper on AsyncTask. The crop is taken on the main
 * thread and scaled and set in the background. The result toast, the current-artwork record and
 * the closing happen back on the main thread.
 */
package v4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

/**
 * Sets the cropped part, scaled to the screen height, as the wallpaper of the screens in which
 * (WallpaperManager.FLAG_SYSTEM 1, FLAG_LOCK 2, or both), then closes the cropper.
 */
public final class WallpaperCropTask extends AsyncTask<Void, Void, Boolean> {
    public final WallpaperCropperActivity context;
    public final WallpaperCropperActivity owner;
    public final int which;
    private Bitmap cropped;

    public WallpaperCropTask(WallpaperCropperActivity context, WallpaperCropperActivity owner, int which) {
        this.context = context;
        this.owner = owner;
        this.which = which;
    }

    @Override
    protected void onPreExecute() {
        // Read from the view before the background step, since the crop view belongs to the main
        // thread; it is null when no picture is loaded.
        cropped = owner.bitmap == null ? null : owner.cropImageView.getCroppedImage();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            Bitmap scaled = owner.scaleBitmap(cropped);
            // From API 24 the flags pick home, lock or both, with no crop hint and backup allowed;
            // older systems set the home wallpaper and ignore which.
            if (Build.VERSION.SDK_INT >= 24) {
                owner.wallpaperManager.setBitmap(scaled, null, true, which);
            } else {
                owner.wallpaperManager.setBitmap(scaled);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        Toast.makeText(context, done ? R.string.wallpaper_set_done : R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show();
        // On failure the cropper stays open so the user can try again.
        if (done) {
            // The local image URI wins over the wallpaper URL as the recorded current artwork.
            Artwork.setCurrent(context, owner.imageUri != null ? owner.imageUri.toString() : owner.wallpaperData.url);
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        }
    }
}
