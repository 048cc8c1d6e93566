/*
 * Handles the cropper's two buttons by kind: 1 closes the activity, and any other value shows a
 * dialog naming the picture with its pixel size and full source.
 */
package v4;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;

/** The cropper's buttons: 0 shows the picture's details, 1 closes the screen. */
public final class CropperClickListener implements View.OnClickListener {
    public final WallpaperCropperActivity activity;
    public final int kind;

    public CropperClickListener(WallpaperCropperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.finish();
            return;
        }
        Bitmap bitmap = activity.bitmap;
        // The source is the local path if set, else the wallpaper's URL, else an empty string.
        String source = activity.imagePath != null ? activity.imagePath
                : activity.wallpaperData != null ? activity.wallpaperData.url : "";
        // Shows "-" when no bitmap has loaded yet.
        String size = bitmap != null ? bitmap.getWidth() + " x " + bitmap.getHeight() : "-";
        // The title is the text after the last slash, so /pics/a.jpg gives a.jpg; a source without
        // a slash, such as the empty one, is used whole.
        new AlertDialog.Builder(activity, 5).setTitle(source.substring(source.lastIndexOf('/') + 1))
                .setMessage(size + "\n" + source).setPositiveButton(android.R.string.ok, null).show();
    }
}
