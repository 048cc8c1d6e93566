/*
 * Glide target for the cropper's remote wallpaper. On success it hides the spinner, keeps the
 * bitmap as both current and original, shows it in the crop view and checks a crop-type radio by
 * the picture's shape. On failure it hides the spinner and shows a toast.
 */
package v4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

import u.AppUtils;

/** Puts the downloaded wallpaper into the cropper and picks its crop type as onCreate does. */
public final class WallpaperLoadTarget implements Target {
    public final WallpaperCropperActivity activity;

    public WallpaperLoadTarget(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        activity.bitmap = resource;
        // Both fields point at the same bitmap object at this point.
        activity.originalBitmap = resource;
        activity.cropImageView.setImageBitmap(resource);
        // A ratio under 0.667, taller than about 2:3, picks static-scroll: 1080 x 1920 gives
        // 0.5625. A 1920 x 1080 picture gives 1.78 and picks scroll.
        if ((float) resource.getWidth() / resource.getHeight() < 0.667f) {
            activity.staticScrollButton.setChecked(true);
        } else {
            activity.scrollButton.setChecked(true);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The spinner is hidden on failure too, so it never stays up after a load ends.
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        AppUtils.makeToast(activity, R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
    }
}
