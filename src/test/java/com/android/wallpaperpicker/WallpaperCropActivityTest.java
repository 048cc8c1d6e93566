/*
 * Robolectric tests of the wallpaper crop and picker screens. Helpers write a 600x400 red-left,
 * blue-right image to the app's files dir and open an activity on it with an ACTION_ATTACH_DATA
 * intent. Because loading is asynchronous, the helpers then pump the main looper until the loading
 * view is gone. Tests inspect the loaded source, the tile source behind the crop view, a drawing
 * of the view, the wallpaper stored by the shadowed WallpaperManager, and the activity's result
 * and finishing state. Failure cases use empty or non-image files.
 */
package com.android.wallpaperpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import bitmap.source.ShortcutAction;
import tiles.TileSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropActivityTest {

    /** A 600x400 image, red on its left half and blue on its right half. */
    static Bitmap redBlue() {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(300, 0, 600, 400, paint);
        return bitmap;
    }

    /**
     * Compresses a fresh redBlue image at quality 100 under the given name. JPEG stays lossy even
     * at 100, which is why the color checks below use thresholds instead of exact values.
     */
    static File write(String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        redBlue().compress(format, 100, out);
        out.close();
        return file;
    }

    static <T extends WallpaperCropActivity> T open(Class<T> type, File file) throws Exception {
        // setup() takes the activity through create, start and resume. The intent's data URI is
        // the file to load.
        T activity = Robolectric.buildActivity(type, new Intent(Intent.ACTION_ATTACH_DATA, Uri.fromFile(file))).setup().get();
        // Polls up to 250 times, 20 ms apart (about 5 s), running queued main-looper tasks each
        // round so the background load can deliver its result. If the view never hides, the
        // activity is returned anyway and later assertions fail.
        for (int n = 0; n < 250 && activity.loadingView.getVisibility() != View.GONE; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * A channel above 200 with the other channel below 60 counts as that color, which tolerates
     * compression noise.
     */
    static boolean isRed(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    static boolean isBlue(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 60;
    }

    @Test
    public void cropScreenShowsJpegTurnedByExifAndSetsIt() throws Exception {
        File file = write("photo.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Only the EXIF tag says 90 degrees; the stored pixels are still 600x400 unrotated, so the
        // loader must apply the turn itself.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        WallpaperCropActivity activity = open(WallpaperCropActivity.class, file);

        assertEquals(2, activity.source.loadState);
        TileSource tiles = activity.cropView.rendererHolder.tileRenderer.source;
        // The tile source keeps the stored 600x400 size and carries the rotation separately as an
        // index of 90, instead of reporting swapped dimensions.
        assertEquals(600, tiles.getWidth());
        assertEquals(400, tiles.getHeight());
        assertEquals(90, tiles.getIndex());
        // Level 1: a 512 square of the image sampled by 2, so x 200 in the tile is x 400 in the image.
        Bitmap tile = tiles.getTile(null, 1, 0, 0);
        assertTrue(isRed(tile.getPixel(10, 10)));
        assertTrue(isBlue(tile.getPixel(200, 10)));

        // Turned upright, the left half of the image is the top of the screen.
        View view = activity.cropView;
        // Drawing the crop view into a bitmap of its own size shows what the user would see on
        // screen.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // After a 90-degree clockwise turn, the red left half ends up on top. So a pixel 10 rows
        // from the top at the center column is red, and 10 rows from the bottom is blue.
        assertTrue(isRed(shot.getPixel(view.getWidth() / 2, 10)));
        assertTrue(isBlue(shot.getPixel(view.getWidth() / 2, view.getHeight() - 10)));

        activity.setWallpaperButton.performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The stored wallpaper is upright: 400 wide and 600 tall, the swapped dimensions of the
        // rotated image.
        assertEquals(400, wallpaper.getWidth());
        assertEquals(600, wallpaper.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickerShowsPngFileReusesTheShownBitmapAndFinishesOnSet() throws Exception {
        File file = write("picture.png", Bitmap.CompressFormat.PNG);
        WallpaperPickerActivity activity = open(WallpaperPickerActivity.class, file);

        // The picker records the opened file as its selected file.
        assertEquals(file.getPath(), activity.selectedFile.getPath());
        assertEquals(2, activity.source.loadState);
        assertTrue(activity.setWallpaperButton.isEnabled());
        // A PNG carries no EXIF orientation, so the rotation index is 0.
        assertEquals(0, activity.cropView.rendererHolder.tileRenderer.source.getIndex());
        // Level 0 is unsampled, so the tile at x 512 starts past the color boundary at x 300. Its
        // pixel (10, 10) is image x 522, which is blue.
        assertTrue(isBlue(activity.cropView.rendererHolder.tileRenderer.source.getTile(null, 0, 512, 0).getPixel(10, 10)));

        // A second picture decodes its preview into the first one's bitmap.
        Bitmap first = activity.source.bitmap;
        // selectFile starts a new asynchronous decode. The loop waits up to about 5 s for the new
        // source's bitmap to be the very object the first load produced, and the identity
        // assertion then proves the buffer was reused.
        activity.selectFile(write("second.png", Bitmap.CompressFormat.PNG));
        for (int n = 0; n < 250 && activity.source.bitmap != first; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(first, activity.source.bitmap);
        // The selected file switches to the second picture, which sits in the same directory.
        assertEquals(file.getParent() + "/second.png", activity.selectedFile.getPath());

        activity.setWallpaperButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unreadableImageFailsToLoad() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // Plain text bytes cannot be decoded as any image format.
        out.write("not an image".getBytes("UTF-8"));
        out.close();
        WallpaperPickerActivity activity = open(WallpaperPickerActivity.class, file);

        // After a failed load in the picker there is no tile source and no source, and the set
        // button stays disabled.
        assertNull(activity.cropView.rendererHolder.tileRenderer.source);
        assertNull(activity.source);
        assertFalse(activity.setWallpaperButton.isEnabled());
    }

    @Test
    public void cropScreenClosesWithAToastOnAnUnreadableImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        // An empty file is also undecodable, so it exercises the failure path.
        new FileOutputStream(file).close();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved_wallpaper_images.db");
        // An empty file at the old cache location is enough here, since only its move is checked.
        new FileOutputStream(cached).close();
        WallpaperCropActivity activity = open(WallpaperCropActivity.class, file);

        // On a failed load the crop screen shows a toast and finishes instead of staying open.
        assertEquals("Failed to load the wallpaper image", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The picker moves a saved-images database left in the cache dir to the databases dir.
        open(WallpaperPickerActivity.class, file);
        assertFalse(cached.exists());
        assertTrue(activity.getDatabasePath("saved_wallpaper_images.db").exists());
    }

    @Test
    public void regionOfAPlainBitmapIsCutAndSampled() {
        // ShortcutAction wraps an already decoded bitmap and answers decodeRegion from it.
        ShortcutAction decoder = new ShortcutAction(redBlue());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap region = decoder.decodeRegion(new Rect(200, 0, 600, 400), options);

        // The 400x400 region starting at x 200, sampled by 2, becomes 200x200. Region x 20 maps to
        // image x 240 (red), and region x 80 maps to image x 360 (blue).
        assertEquals(200, region.getWidth());
        assertEquals(200, region.getHeight());
        assertTrue(isRed(region.getPixel(20, 100)));
        assertTrue(isBlue(region.getPixel(80, 100)));
    }
}
