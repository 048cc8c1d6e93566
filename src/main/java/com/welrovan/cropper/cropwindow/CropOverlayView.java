/*
 * Holds the fitted picture's rectangle (bitmapRect) and the crop window (cropRect) in view pixels.
 * initCropWindow must run first, since onDraw draws nothing until initialized is set. Drags move
 * the window by the finger's movement, clamped so it stays inside bitmapRect, and never change its
 * size. onDraw dims the four bands around the window, outlines it, and can add two guide lines for
 * wide ratios.
 */
package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the picture: a fixed-ratio rectangle that is dragged inside the
 * picture's bounds, with the area outside it dimmed.
 */
public class CropOverlayView extends View {
    public final Rect bitmapRect = new Rect();
    public final Rect cropRect = new Rect();
    /**
     * Set only by initCropWindow.
     */
    public boolean initialized;
    // draws the one-screen guides inside the window
    public boolean sideScrollScope;
    public int sideType;
    /**
     * Window ratio as width:height; both must be positive, which CropImageView.setAspectRatio
     * checks.
     */
    public int aspectX = 1;
    public int aspectY = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        super(context);
    }

    /** The largest window of the aspect ratio that fits the picture, centred on it. */
    public void initCropWindow(Rect rect) {
        bitmapRect.set(rect);
        int width = rect.width();
        int height = rect.height();
        // Compares width/height with aspectX/aspectY by cross-multiplying in long to avoid
        // overflow. Example: a 1080x540 rect at 1:1 has 1080 > 540, so the width becomes 540 and
        // the window is 540x540, starting 270 px in.
        if ((long) width * aspectY > (long) height * aspectX) {
            width = (int) ((long) height * aspectX / aspectY);
        } else {
            height = (int) ((long) width * aspectY / aspectX);
        }
        int left = rect.left + (rect.width() - width) / 2;
        int top = rect.top + (rect.height() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        initialized = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves shift the window; other events just record the position, so the first move is
        // measured from the touch-down point.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) (event.getX() - lastX);
            int dy = (int) (event.getY() - lastY);
            // The lower bound is the distance to the picture's left edge (at most 0) and the upper
            // bound the distance to its right edge (at least 0). Example: with the window 10 px
            // from the left edge, a move of -30 becomes -10.
            dx = Math.max(bitmapRect.left - cropRect.left, Math.min(bitmapRect.right - cropRect.right, dx));
            dy = Math.max(bitmapRect.top - cropRect.top, Math.min(bitmapRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x99 is 60% opaque black.
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), cropRect.top, paint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, paint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(cropRect, paint);
        if (sideScrollScope && aspectX > aspectY) {
            // the part that shows on one screen when the wallpaper scrolls
            float screen = cropRect.width() * (float) aspectY / aspectX / 2;
            canvas.drawLine(cropRect.centerX() - screen, cropRect.top, cropRect.centerX() - screen, cropRect.bottom, paint);
            canvas.drawLine(cropRect.centerX() + screen, cropRect.top, cropRect.centerX() + screen, cropRect.bottom, paint);
        }
    }
}
