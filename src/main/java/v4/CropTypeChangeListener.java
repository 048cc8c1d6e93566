/*
 * Maps the checked crop-type radio to a crop width in screens and applies it to the cropper's
 * overlay.
 */
package v4;

import android.widget.RadioGroup;

import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

import p1.DeviceInfo;

/** The crop-type radios: one screen (static), two screens (scroll) or 1.1 screens (static-scroll) wide. */
public final class CropTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final WallpaperCropperActivity activity;

    public CropTypeChangeListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // static_type gives 1, scroll_type 2, and any other id 1.1; on a 1080 x 1920 screen scroll
        // asks for 2160 x 1920 and the third type 1188 x 1920, the product truncated to int.
        float screens = checkedId == R.id.static_type ? 1f : checkedId == R.id.scroll_type ? 2f : 1.1f;
        CropOverlayView overlayView = activity.cropImageView.cropOverlayView;
        // Side scrolling is on for every type except static.
        overlayView.sideScrollScope = checkedId != R.id.static_type;
        activity.cropImageView.setAspectRatio((int) (DeviceInfo.screenWidth * screens), DeviceInfo.screenHeight);
        // Redraws the overlay so the new crop window shows at once.
        overlayView.invalidate();
    }
}
