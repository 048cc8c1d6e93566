/*
 * Runs full Glide requests, from load through into an ImageView, and checks what comes out: the
 * decoded size and config, the disk cache contents, reuse of in-memory active resources, and a
 * RequestManager created off the main thread. Each request is driven by the shown helper, which
 * polls the main looper until the view has a drawable. The shared static Glide.activeResources is
 * read under its own lock.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.ActiveResources;

/** Glide's roles that the app's own classes fill, run by Glide.with(..).load(..).into(..). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The directory where the disk cache is expected to keep decoded results; the first test
     * counts the files in it.
     */
    private final File cache = new File(context.getCacheDir(), "image_manager_disk_cache");

    /** A 16 x 16 PNG file with no alpha. */
    private String picture() throws Exception {
        // RGB_565 has no alpha channel, so an opaque result can keep this config instead of
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(context.getFilesDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    private static Bitmap shown(RequestBuilder request) throws InterruptedException {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        request.into(view);
        // Polls up to 2000 times at 10 ms (about 20 s). If nothing is ever shown, the cast below
        // receives null and throws a NullPointerException.
        for (int i = 0; i < 2000 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void localPictureIsDecodedOpaqueAtItsSizeAndKeptDecoded() throws Exception {
        Bitmap bitmap = shown(Glide.with(context).load(picture()).override(4, 4));
        assertEquals(4, bitmap.getWidth());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        File[] kept = cache.listFiles();
        // Exactly one file is kept, and it decodes to height 4. So the cache holds the 4x4
        // transformed result, not the 16x16 source.
        assertEquals(1, kept.length);
        assertEquals(4, BitmapFactory.decodeFile(kept[0].getPath()).getHeight());
    }

    @Test
    public void eachSizeHasItsOwnPictureAndAPictureInUseIsSharedUntilCollected() throws Exception {
        String path = picture();
        Bitmap small = shown(Glide.with(context).load(path).override(4, 4));
        // A different requested size is a different cache entry, so the 8x8 result is decoded
        // separately.
        assertEquals(8, shown(Glide.with(context).load(path).override(8, 8)).getWidth());
        // Repeating the 4x4 request while the first bitmap is still held returns that identical
        // object.
        assertSame(small, shown(Glide.with(context).load(path).override(4, 4)));
        ArrayList<ActiveResources.ResourceWeakReference> refs;
        // The values are copied under the lock so the map isn't read while Glide's own threads
        // modify it.
        synchronized (Glide.activeResources) {
            refs = new ArrayList<ActiveResources.ResourceWeakReference>(Glide.activeResources.activeEngineResources.values());
        }
        for (ActiveResources.ResourceWeakReference ref : refs) {
            // enqueue() puts each weak reference on its reference queue as if the garbage
            // collector had cleared it, so Glide's cleanup drops the entries. The loop below then
            // waits up to about 20 s for the map to empty.
            ref.enqueue();
        }
        for (int i = 0; i < 2000 && !Glide.activeResources.activeEngineResources.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(Glide.activeResources.activeEngineResources.isEmpty());
        // With the source file deleted, the next 4x4 request can only come from the disk cache. It
        // yields a new bitmap object that is still 4 wide.
        new File(path).delete();
        Bitmap kept = shown(Glide.with(context).load(path).override(4, 4));
        assertNotSame(small, kept);
        assertEquals(4, kept.getWidth());
    }

    @Test
    public void managerMadeOffTheMainThreadStartsWhenItJoinsItsLifecycle() throws Exception {
        // A one-element array lets the anonymous thread hand its manager back to the test thread.
        final RequestManager[] manager = new RequestManager[1];
        Thread thread = new Thread() {
            @Override
            public void run() {
                manager[0] = Glide.with(context);
            }
        };
        thread.start();
        // join waits at most 10 s. If it times out, manager[0] may still be null.
        thread.join(10000);
        // The request only completes if a manager created on a background thread starts once it
        // joins its lifecycle.
        assertNotNull(shown(manager[0].load(picture())));
    }
}
