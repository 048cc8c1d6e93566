/*
 * Robolectric tests for WallpaperCropperActivity, using real bitmaps from native graphics mode.
 * picture writes a PNG whose halves are red and blue, open launches the cropper from a view intent
 * or a WallpaperItem extra and idles twice, and drag feeds a horizontal down-move-up gesture. The
 * tests cover setting the lock-screen wallpaper, the crop-type buttons with refresh and back, the
 * info dialog, loading a store wallpaper by url with static scroll for tall pictures, and the
 * error toast for a missing file.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import launcher.launcher.note.R;

import x4.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropperActivityTest {

    /** A width x height picture, red left of the middle and blue right of it. */
    static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns from width / 2 to the end are blue. For a width of 800, x 400 to 799 are blue
        // and 0 to 399 stay red.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // The name depends only on width, so two pictures of the same width share a file and the
        // later one overwrites the earlier.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + width + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Each round sleeps 20 ms for background work, then runs what that work posted to the main
     * looper.
     */
    static void idle(int rounds) throws Exception {
        for (int n = 0; n < rounds; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static WallpaperCropperActivity open(Intent intent) throws Exception {
        // Setting the class here lets tests pass either a view intent with a URI or a bare intent
        // with a wallpaper_data extra.
        intent.setClass(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class);
        WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
        idle(2);
        return activity;
    }

    static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and a y of 100. Only x changes, by dx, between down
        // and up.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
    }

    @Test
    public void setAsksWhichScreenAndSetsTheCroppedPartOnTheLockScreen() throws Exception {
        WallpaperCropperActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(picture(800, 400))));
        // For an 800 x 400 picture, the scroll crop type starts checked.
        assertTrue(activity.scrollButton.isChecked());
        activity.findViewById(R.id.wallpaperset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the which-screen dialog is expected to set only the lock screen, leaving the
        // system bitmap unset.
        shadowOf(dialog).clickOnItem(1);
        idle(50);
        Bitmap lock = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK);
        assertNotNull(lock);
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // scaled to the screen height, with both halves of the picture in it
        assertTrue(Math.abs(p1.DeviceInfo.screenHeight - lock.getHeight()) <= 1);
        // Samples 2 pixels in from each side at mid height, one point in each colour half.
        assertEquals(Color.RED, lock.getPixel(2, lock.getHeight() / 2));
        assertEquals(Color.BLUE, lock.getPixel(lock.getWidth() - 3, lock.getHeight() / 2));
        assertEquals(activity.getString(R.string.wallpaper_set_done), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropTypesRefreshAndBack() throws Exception {
        WallpaperCropperActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(picture(800, 400))));
        // cropRect is read once and compared later, so the assertions rely on the overlay updating
        // this same Rect object.
        Rect window = activity.cropImageView.cropOverlayView.cropRect;
        activity.findViewById(R.id.static_type).performClick();
        float screenRatio = p1.DeviceInfo.screenWidth / (float) p1.DeviceInfo.screenHeight;
        // The static crop window matches the screen's width-to-height ratio within 0.02.
        assertEquals(screenRatio, window.width() / (float) window.height(), 0.02f);
        Rect first = new Rect(window);
        drag(activity.cropImageView.cropOverlayView, 40);
        // A 40-pixel drag moves the window's left edge by exactly 40.
        assertEquals(first.left + 40, window.left);
        activity.findViewById(R.id.fresh).performClick();
        // Refresh restores the window to where the static type placed it.
        assertEquals(first, window);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureInfoShowsNameAndSize() throws Exception {
        File file = picture(800, 400);
        WallpaperCropperActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        activity.findViewById(R.id.wallpaper_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("pic800.png", shadowOf(dialog).getTitle().toString());
        // the size of the picture as shown
        assertEquals(activity.bitmap.getWidth() + " x " + activity.bitmap.getHeight() + "\n" + file.getPath(),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void storeWallpaperIsLoadedByUrlAndTallOnesGetStaticScroll() throws Exception {
        // The item's url is a local file path here. The cropper loads it and keeps its 300-pixel
        // width.
        Intent intent = new Intent().putExtra("wallpaper_data", item(picture(300, 600).getPath()));
        WallpaperCropperActivity activity = open(intent);
        idle(50);
        assertEquals(300, activity.bitmap.getWidth());
        // A picture taller than wide (300 x 600) gets the static scroll type, and the progress bar
        // is hidden once it has loaded.
        assertTrue(activity.staticScrollButton.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void unreadablePictureShowsError() throws Exception {
        // A url naming no existing file ends with the error_can_t_load_photo toast.
        open(new Intent().putExtra("wallpaper_data", item("/nonexistent.png")));
        idle(50);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_can_t_load_photo), ShadowToast.getTextOfLatestToast());
    }

    static WallpaperItem item(String url) {
        WallpaperItem item = new WallpaperItem();
        item.url = url;
        return item;
    }
}
