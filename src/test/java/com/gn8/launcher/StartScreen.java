/*
 * Finds an activity class, builds it through Robolectric with native graphics, and advances the
 * main looper so posted and delayed work can settle. It then paints the window's decor view into a
 * bitmap of the same size. If a dialog is showing, the dialog's decor view is painted over that
 * bitmap. The bitmap is written out as a PNG file.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

// The start command (README): runs the MAIN/LAUNCHER activity or -Dactivity, saves target/screenshot.png (with the dialog it shows).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // The "activity" system property names the class to start; when it is missing or empty,
        // the package's launcher activity is used instead.
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // This takes the first launcher match; with none, get(0) throws
            // IndexOutOfBoundsException.
            name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        }
        // asSubclass throws ClassCastException for a class that is not an Activity, and setup()
        // runs the lifecycle through resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Each of the 20 rounds sleeps 50 ms of real time so work on other threads can post back,
        // then runs 100 ms of looper time: about 1 s of wall clock and 2 s of simulated time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view was never laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog the screen shows is a window of its own: drawn dimmed over the screen, centred
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // 0x99 alpha over black darkens the whole frame about 60%, and it is drawn before
            // translate so it covers everything.
            canvas.drawColor(0x99000000);
            // With a 1080x1920 screen and a 900x600 dialog, this shifts by (90, 660).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, so FileOutputStream throws
        // FileNotFoundException when target does not exist there.
        File out = new File("target/screenshot.png");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
