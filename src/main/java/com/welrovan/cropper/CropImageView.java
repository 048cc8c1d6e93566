/*
 * Stacks an ImageView that fits the bitmap centred, with a CropOverlayView on top; both fill the
 * frame. Whenever the bitmap, the aspect ratio or the layout changes, resetCropWindow works out
 * the rectangle the fitted picture covers and hands it to the overlay, which places the crop
 * window inside it. getCroppedImage maps the overlay's window back from view pixels to bitmap
 * pixels.
 */
package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * Shows a picture fitted to the view with a crop window over it, and cuts the window's part out
 * of the picture.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // FIT_CENTER must match the scale-and-centre arithmetic in resetCropWindow; change the two
        // together.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        // Added after the image, so it draws above it and gets touches first.
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        resetCropWindow();
    }

    /** Shows the picture again with the crop window back in its first place. */
    public void applyBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        // Non-positive values are ignored, which keeps the previous ratio (1:1 by default) and
        // keeps initCropWindow from dividing by zero.
        if (aspectX > 0 && aspectY > 0) {
            cropOverlayView.aspectX = aspectX;
            cropOverlayView.aspectY = aspectY;
            resetCropWindow();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Also resets when the overlay has no window yet, for example when the bitmap was set
        // before the view had a size.
        if (changed || !cropOverlayView.initialized) {
            resetCropWindow();
        }
    }

    private void resetCropWindow() {
        // Nothing to fit without a bitmap or before layout; onLayout calls this again once the
        // size is known.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 2000x1000 bitmap give scale min(0.54, 1.92) = 0.54, so
        // 1080x540 at left 0 and top (1920-540)/2 = 690.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        cropOverlayView.initCropWindow(new Rect(left, top, left + width, top + height));
        cropOverlayView.invalidate();
    }

    /** The part of the picture under the crop window, at the picture's own resolution. */
    public Bitmap getCroppedImage() {
        Rect window = cropOverlayView.cropRect;
        Rect shown = cropOverlayView.bitmapRect;
        if (bitmap == null || shown.isEmpty()) {
            // Returns the whole bitmap, or null, when there is no picture area to map from.
            return bitmap;
        }
        // One factor serves both axes because the fit keeps the picture's ratio. Example: 2000 /
        // 1080 ≈ 1.85, so a window 100 px right of the picture's left edge gives x = 185.
        float scale = bitmap.getWidth() / (float) shown.width();
        int x = Math.max(0, Math.round((window.left - shown.left) * scale));
        int y = Math.max(0, Math.round((window.top - shown.top) * scale));
        // Clamped to the bitmap's edges to absorb rounding, and kept at least 1 below, because
        // createBitmap rejects regions that are out of bounds or empty.
        int width = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }
}
