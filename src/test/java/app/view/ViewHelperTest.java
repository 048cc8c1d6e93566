/*
 * Robolectric tests of the ViewHelper static helpers, run with native graphics so canvas drawing
 * produces real pixels. The first test turns outline clipping on and off for an image view, a
 * button and a popup, toggles nested scrolling, and builds a rounded-rect outline. Each result is
 * read back from the view or outline. The second test draws a quarter arc into an offscreen layer
 * and then samples pixels to see which part of the square the arc covers.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gn8.launcher.popup.ArrowPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewHelperTest {
    @Test
    public void outlineClipAndNestedScrolling() {
        Context context = RuntimeEnvironment.getApplication();
        ImageFilterView image = new ImageFilterView(context);
        ViewHelper.enableViewOutlineClip(image);
        assertTrue(image.getClipToOutline());
        ViewHelper.disableViewOutlineClip(image);
        assertFalse(image.getClipToOutline());
        ImageFilterButton button = new ImageFilterButton(context);
        ViewHelper.enableButtonOutlineClip(button);
        assertTrue(button.getClipToOutline());
        ViewHelper.disableButtonOutlineClip(button);
        assertFalse(button.getClipToOutline());
        ArrowPopup popup = new ArrowPopup(context, null);
        ViewHelper.enablePopupOutlineClip(popup);
        assertTrue(popup.getClipToOutline());
        View view = new View(context);
        ViewHelper.enableNestedScrolling(view);
        assertTrue(view.isNestedScrollingEnabled());
        ViewHelper.disableNestedScrolling(view);
        assertFalse(view.isNestedScrollingEnabled());
        Outline outline = new Outline();
        // The outline is expected to run from the origin to the given width and height. So 40 and
        // 20 give Rect(0, 0, 40, 20), and the radius 5 is kept as given.
        ViewHelper.setRoundRectOutline(outline, 40, 20, 5f);
        Rect rect = new Rect();
        outline.getRect(rect);
        assertEquals(new Rect(0, 0, 40, 20), rect);
        assertEquals(5f, outline.getRadius(), 0f);
    }

    @Test
    public void quarterArcFillsTheTopLeftOnALayer() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // The returned save count is what restoreToCount needs. Restoring composites the layer
        // onto the bitmap, so pixels must be read only after the restore.
        int count = ViewHelper.saveCanvasLayer(canvas, 20f, 20f);
        ViewHelper.drawQuarterArc(canvas, 20f, 20f, paint);
        canvas.restoreToCount(count);
        // In a 20 by 20 area, (6, 6) lies inside the top-left arc and is red. (15, 15) at bottom
        // right and (15, 4) at top right stay fully transparent (0), so the fill is confined to
        // the top-left region.
        assertEquals(Color.RED, bitmap.getPixel(6, 6));
        assertEquals(0, bitmap.getPixel(15, 15));
        assertEquals(0, bitmap.getPixel(15, 4));
    }
}
