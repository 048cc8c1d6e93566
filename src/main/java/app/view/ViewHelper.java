/*
 * Static one-call wrappers over View, Canvas and Outline methods. They switch outline clipping and
 * nested scrolling, or draw and clip with the origin fixed at 0,0, so callers pass only the far
 * edges.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gn8.launcher.popup.ArrowPopup;

abstract public class ViewHelper {
    public static void enableViewOutlineClip(final ImageFilterView imageView) {
        imageView.setClipToOutline(true);
    }
    public static void disableViewOutlineClip(final ImageFilterView imageView) {
        imageView.setClipToOutline(false);
    }
    public static void enableButtonOutlineClip(final ImageFilterButton imageButton) {
        imageButton.setClipToOutline(true);
    }
    public static void disableButtonOutlineClip(final ImageFilterButton imageButton) {
        imageButton.setClipToOutline(false);
    }
    public static void enablePopupOutlineClip(final ArrowPopup popup) {
        popup.setClipToOutline(true);
    }
    /**
     * Saves an offscreen layer covering 0,0 to right,bottom with no paint. The returned save count
     * is what restoreToCount needs.
     */
    public static int saveCanvasLayer(final Canvas canvas, final float right, final float bottom) {
        return canvas.saveLayer(0.0f, 0.0f, right, bottom, (Paint)null);
    }
    /**
     * Draws a filled wedge in the oval 0,0 to rx,ry, starting at 180 degrees (left) and sweeping
     * 90 degrees clockwise to the top, so it covers the oval's top-left quarter around its centre
     * rx/2, ry/2.
     */
    public static void drawQuarterArc(final Canvas canvas, final float rx, final float ry, final Paint paint) {
        canvas.drawArc(0.0f, 0.0f, rx, ry, 180.0f, 90.0f, true, paint);
    }
    /**
     * Sets a rounded rectangle from the origin to right,bottom with one corner radius for all four
     * corners.
     */
    public static void setRoundRectOutline(final Outline outline, final int right, final int bottom, final float radius) {
        outline.setRoundRect(0, 0, right, bottom, radius);
    }
    public static void enableNestedScrolling(final View view) {
        view.setNestedScrollingEnabled(true);
    }
    public static void disableNestedScrolling(final View view) {
        view.setNestedScrollingEnabled(false);
    }
}
