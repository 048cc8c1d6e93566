/*
 * Robolectric tests that drive several background and callback paths directly and check their
 * visible end state. They cover tile memory after a view is destroyed, which of two hosts may
 * deliver a result, and how a bounded dispatch queue splits its work. They also cover stream and
 * digest helpers, images shared between loaded emitters, and which screens react to a load, a
 * purchase flow or a back press. Work that the code under test posts to the main thread runs only
 * when a test calls idle, so tests drain the looper before asserting on such results. The tests
 * share only the application context and build every other object themselves.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import app.livewallpaper.list.DelegatingHandler;
import com.android.photos.views.TiledImageView;
import com.badlogic.gdx.utils.Array;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.x_2;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.welrovan.sidebar.CleanerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import dispatch.DispatchQueue;
import loader.CropImageLoad;
import render.RenderCallback;
import render.RenderRequest;
import tiles.TileEntry;
import tiles.TileRenderer;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnablesTest {
    /**
     * Robolectric's application instance, used as the context for the views, activities and
     * clients built here.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs the messages queued on the main looper, so that results posted there become visible
     * before an assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void destroyingATiledViewStopsDecodingAndFreesItsTiles() throws Exception {
        TiledImageView view = new TiledImageView(app, null);
        TileRenderer renderer = view.rendererHolder.tileRenderer;
        renderer.setSource(null);
        // One tile sits in the active map and one at the head of the recycle pool. Destroy must
        // empty both, null the active tile's bitmap and recycle the pooled one.
        TileEntry active = new TileEntry(0, 0, 0);
        active.content = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        renderer.activeTiles.put(0, active);
        TileEntry pooled = new TileEntry(256, 0, 0);
        Bitmap pooledBitmap = pooled.content = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        renderer.recyclePool.head = pooled;
        view.destroy();
        // This is checked straight after destroy returns, so the decode thread must be finished by
        // then, not merely asked to stop.
        assertFalse(renderer.decodeThread.isAlive());
        assertEquals(0, renderer.activeTiles.size());
        assertNull(active.content);
        assertNull(renderer.recyclePool.head);
        assertTrue(pooledBitmap.isRecycled());
    }

    @Test
    public void onlyTheLatestHostDeliversItsResult() {
        final List<Object> delivered = new ArrayList<Object>();
        RenderRequest.Owner owner = new RenderRequest.Owner();
        owner.config.callback = new RenderCallback() {
            @Override
            public void deliver(Object result) {
                delivered.add(result);
            }
        };
        // The first host is replaced by a second one that finishes with "new". The older host
        // finishing afterwards with "old" must be ignored, so the callback receives only one
        // value.
        RenderRequest old = owner.newHost();
        owner.newHost().finish("new");
        old.finish("old");
        // The delivered list is checked only after the looper is drained, so a result posted to
        // the main thread is counted.
        idle();
        assertEquals("[new]", delivered.toString());
    }

    @Test
    public void limitedDispatcherRunsEveryTaskAndYieldsAfterSixteen() {
        final List<Runnable> workers = new ArrayList<Runnable>();
        // The executor only records each worker it is given, which lets the test run the workers
        // one at a time. The limit passed here is 1.
        DispatchQueue queue = new DispatchQueue(new Executor() {
            @Override
            public void execute(Runnable worker) {
                workers.add(worker);
            }
        }, 1);
        final List<Integer> ran = new ArrayList<Integer>();
        // Twenty tasks are queued, and each one records its index and then throws. Because the
        // test calls run directly, a failing task must neither stop the worker nor escape from
        // run.
        for (int i = 0; i < 20; i++) {
            final int n = i;
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    ran.add(n);
                    throw new IllegalStateException("a failing task");
                }
            });
        }
        // With 20 tasks, the first worker runs 16 and then hands itself back to the executor. The
        // second worker runs the remaining 4, and no third worker is submitted.
        workers.get(0).run();
        assertEquals(16, ran.size());
        workers.get(1).run();
        assertEquals(20, ran.size());
        assertEquals(2, workers.size());
    }

    @Test
    public void glideHeaderReaderRewinderAndKeyUpdater() throws Exception {
        // The bytes 0x12 0x34 read as the big-endian value 0x1234 (4660). skip(3) consumes 1, 2
        // and 3, the byte -1 reads unsigned as 255, and skip(5) at end of stream returns 0.
        DelegatingHandler reader = new DelegatingHandler(new ByteArrayInputStream(new byte[]{0x12, 0x34, 1, 2, 3, -1}), 0);
        assertEquals(0x1234, reader.getUInt16());
        assertEquals(3, reader.skip(3));
        assertEquals(255, reader.getUInt8());
        assertEquals(0, reader.skip(5));
        // The first read consumes the 7. rewindAndGet must reset the stream so that the next read
        // returns 7 again.
        DelegatingHandler rewinder = new DelegatingHandler(new ByteArrayInputStream(new byte[]{7, 8}), new com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool());
        ((InputStream) rewinder.rewindAndGet()).read();
        assertEquals(7, ((InputStream) rewinder.rewindAndGet()).read());
        // The expected input {1, 0, 0, 1, 2} shows what each update adds. The first feeds its
        // array and then 258 as the four big-endian bytes 0, 0, 1, 2. The call with a null value
        // adds nothing, not even its array {5}.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        new DelegatingHandler(7).update(new byte[]{1}, 258, digest);
        new DelegatingHandler(7).update(new byte[]{5}, null, digest);
        assertTrue(Arrays.equals(MessageDigest.getInstance("MD5").digest(new byte[]{1, 0, 0, 1, 2}), digest.digest()));
    }

    @Test
    public void effectLoadSharesEachImageAmongItsEmitters() throws Exception {
        File dir = app.getFilesDir();
        FileOutputStream png = new FileOutputStream(new File(dir, "star.png"));
        // The 8 by 6 PNG is written into the files directory, and that directory is also passed as
        // the image directory.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        File effect = new File(dir, "Sky.p");
        FileWriter out = new FileWriter(effect);
        // There are two emitters, and both must end up with the one star.png in the image
        // directory. One sets a maximum count of 4 and names the image by an absolute path with a
        // drive letter and backslashes. Two names the image by its bare file name.
        out.write("One\n- Count -\nmax: 4\n- Image Paths -\nC:\\art\\star.png\n\nTwo\n- Image Paths -\nstar.png\n");
        out.close();
        DelegatingHandler handler = new DelegatingHandler(5);
        handler.loadEffect(new core.FileHandle(null, effect.getPath(), 1), new core.FileHandle(null, dir.getPath(), 1));
        Array emitters = (Array) handler.delegate;
        assertEquals(2, emitters.size);
        o.ParticleEmitter one = (o.ParticleEmitter) emitters.get(0);
        // A maximum of 4 gives a particle array of length 4.
        assertEquals(4, one.particles.length);
        // Both emitters hold the very same sprite object, so the image is loaded once and shared.
        assertSame(one.sprites.get(0), ((o.ParticleEmitter) emitters.get(1)).sprites.get(0));
        // The sprite's origin x is 4, which is half of the 8-pixel image width.
        assertEquals(4f, ((o.Sprite) one.sprites.get(0)).originX, 0f);
    }

    @Test
    public void cleanerListsTheInstalledUserApps() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.nonLocalizedLabel = "Game";
        // A package labelled Game is registered with the shadow package manager before the
        // activity starts.
        shadowOf(app.getPackageManager()).installPackage(game);
        CleanerActivity cleaner = Robolectric.setupActivity(CleanerActivity.class);
        // the list's count follows the adapter's change notice, which may come during set-up
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) cleaner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Polls up to 1000 times at 20 ms each, about 20 seconds, draining the looper each round
        // until the list shows any row.
        for (int i = 0; i < 1000 && list.getCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(cleaner.installedApps.size(), list.getCount());
        assertTrue(cleaner.installedApps.contains("Game"));
    }

    @Test
    public void cropLoadingViewShowsOnlyForTheCurrentLoad() {
        WallpaperCropActivity crop = new WallpaperCropActivity();
        crop.loadingView = new View(app);
        crop.loadingView.setVisibility(View.GONE);
        CropImageLoad current = new CropImageLoad(null, null);
        crop.currentRequest = current;
        // A task for a load other than currentRequest must leave the loading view hidden. The same
        // task for the current load must show it.
        new ThemeLoadTask(2, new CropImageLoad(null, null), crop).run();
        assertEquals(View.GONE, crop.loadingView.getVisibility());
        new ThemeLoadTask(2, current, crop).run();
        assertEquals(View.VISIBLE, crop.loadingView.getVisibility());
    }

    @Test
    public void failedPurchaseFlowIsPassedToThePurchasesListener() {
        final List<Object> heard = new ArrayList<Object>();
        // The listener given to the constructor records each result and purchase list it is
        // handed.
        a_2 client = new a_2(app, new q_2() {
            @Override
            public void d(h_2 result, List purchases) {
                heard.add(result);
                heard.add(purchases);
            }
        });
        // The connection listener does nothing. The looper is drained afterwards so that any
        // connection work posted to the main thread has run.
        client.startConnection(new x_2() {
            @Override
            public void a(h_2 result, List list) {
            }
        });
        idle();
        // The returned result must also reach the constructor's listener, paired with a null
        // purchase list, once the looper is drained.
        h_2 result = client.c(app, new ArrayList());
        idle();
        assertEquals(Arrays.asList(result, null), heard);
    }

    @Test
    public void adActivityRunsItsLifecycleThroughTheProxy() {
        // The activity goes through create, start, resume, pause and stop, and a back press
        // afterwards must still finish it.
        AudienceNetworkActivity activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().pause().stop().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
