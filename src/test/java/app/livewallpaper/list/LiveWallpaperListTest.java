/*
 * Robolectric tests, with native graphics, of the live wallpaper tab and its adapter: the list is
 * loaded from a config URL and shown in a grid, a tap on each wallpaper type applies it if its
 * files exist or downloads and unpacks it first, dismissing the download dialog cancels the
 * download, a video first opens its preview and is applied once downloaded, an unknown prime
 * product fails, and a failed Glide load reaches its target. Downloads are mostly served from file
 * URLs in the store's cache; applied() and saved() check the chooser intent and the live wallpaper
 * preferences.
 */
package app.livewallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.a_2;
import com.bumptech.glide.Glide;
import com.gn8.ad.billing.PrimeActivity;
import com.bumptech.glide.request.target.Target;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperTabActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import launcher.launcher.note.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperListTest {
    /** Type, its service, the prefs key of its saved path, and the end of that path. */
    static final String[][] TYPES = {
        {"type_water_ripple_wallpaper", "WaterRippleWallpaperService", "water_ripple_wallpaper_mask_path", "/mask.png"},
        {"xperiaz01", "XperiaZ01WallpaperServices", "xperiaz01_wallpaper_background_path", "/background.jpg"},
        {"xperiaz02", "XperiaZ02WallpaperServices", "xperiaz02_wallpaper_background_path", "/background.jpg"},
        {"xperiaz03", "XperiaZ03WallpaperServices", "xperiaz03_wallpaper_background_path", "/background.jpg"},
        {"particle", "ParticleWallpaperServices", "particle_wallpaper_background_path", "/background.jpg"},
        {"bezier_clock", "BezierWallpaperService", "bezier_clock_wallpaper_background_path", "/background.jpg"},
        {"hypnotic_clock", "Clock2WallpaperService", "hypnotic_clock_wallpaper_background_path", "/background.jpg"},
        {"space", "SpaceWallpaperServices", "space_wallpaper_path", ""},
    };

    /**
     * The store activity is built for each test; its application records started activities and
     * its cache dir holds the served files.
     */
    private final KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() {
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    /** A file: URL of a file holding bytes. */
    private String file(byte[] bytes) throws Exception {
        // A file URL lets the download code fetch these bytes without a server.
        File file = File.createTempFile("served", null, store.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file.toURI().toString();
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (String name : new String[] {"background.png", "mask.png", "background.jpg"}) {
            zip.putNextEntry(new ZipEntry(name));
            // Each entry holds 20000 zero bytes, the length checked for mask.png after unpacking.
            zip.write(new byte[20000]);
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** Taps the preview of an adapter that shows item alone. */
    private static LiveWallpaperAdapter tap(LiveWallpaperItem item) {
        ArrayList items = new ArrayList();
        items.add(item);
        LiveWallpaperAdapter adapter = new LiveWallpaperAdapter(Robolectric.setupActivity(LiveWallpaperTabActivity.class), items);
        View preview = new View(adapter.context);
        preview.setId(R.id.iv_preview);
        // Tag 0 is the position of the only item, and the iv_preview id is what the adapter's
        // onClick is given.
        preview.setTag(0);
        adapter.onClick(preview);
        return adapter;
    }

    private static void idle() throws InterruptedException {
        // The sleep gives background threads time to post their results, then idle runs them on
        // the main looper.
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(AsyncTask task) throws Exception {
        // Waits at most 2000 rounds of at least 25 ms, about 50 s, for the task to finish.
        for (int i = 0; i < 2000 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            idle();
        }
    }

    /** The next started activity is the chooser for service; returns the saved path under key. */
    private String applied(String service, String key) {
        Intent chooser = shadowOf(store.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName component = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // Matching "." plus the simple name checks the service class whatever package it lives in.
        assertTrue(component.getClassName().endsWith("." + service));
        return saved(key);
    }

    private String saved(String key) {
        // Mode 4 is MODE_MULTI_PROCESS; a missing key reads as "".
        return store.getSharedPreferences("live_wallpaper_shared_preferences", 4).getString(key, "");
    }

    @Test
    public void liveTabShowsTheServedListInAGrid() throws Exception {
        // The config lists a particle wallpaper titled "STARS at night" and a video wallpaper of
        // size 12.
        String json = "{\"live_wallpapers\":[{\"type\":\"particle\",\"title\":\"STARS at night\"},"
                + "{\"type\":\"type_video_wallpaper\",\"title\":\"sea\",\"size\":12}]}";
        store.getSharedPreferences("store_pref_file", 0).edit().putString("live_wallpaper_config_url", file(json.getBytes("UTF-8"))).commit();
        store.findViewById(R.id.live_tab).performClick();
        assertEquals("LIVE", store.tabHost.getCurrentTabTag());
        LiveWallpaperTabActivity tab = Robolectric.setupActivity(LiveWallpaperTabActivity.class);
        // Polls until the tab's item list is filled from the config.
        for (int i = 0; i < 2000 && tab.items.isEmpty(); i++) {
            idle();
        }
        // The background path is relative: .ThemePlay/wallpaper/LiveWallpaper, then the title,
        // then background.jpg.
        assertEquals(".ThemePlay/wallpaper/LiveWallpaper/STARS at night/background.jpg", ((LiveWallpaperItem) tab.items.get(0)).backgroundPath);
        tab.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tab.list.layout(0, 0, 480, 2000);
        View first = tab.list.getChildAt(0);
        View video = tab.list.getChildAt(1);
        // At 480 px wide with two columns, the second item is expected to start at or right of
        // 240.
        assertTrue(video.getLeft() >= 240);
        // The title is expected capitalised as "Stars at night": first letter upper case, the rest
        // lower case.
        assertEquals("Stars at night", ((TextView) first.findViewById(R.id.wallpaper_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ll_views).getVisibility());
        // Only the video item shows the views row, with its size 12 as text.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_views).getVisibility());
        assertEquals("12", ((TextView) video.findViewById(R.id.tv_views)).getText().toString());
        assertEquals(1, video.findViewById(R.id.iv_preview).getTag());
    }

    @Test
    public void tapOnAWallpaperOnDiskSavesItsPathAndOpensTheChooser() throws Exception {
        for (String[] type : TYPES) {
            LiveWallpaperItem item = new LiveWallpaperItem(type[0], "Rain");
            // Creating the unpacked folder, its three pictures and the zip is expected to make the
            // tap apply the wallpaper at once.
            new File(item.extractedDir).mkdirs();
            new File(item.extractedDir, "background.png").createNewFile();
            new File(item.extractedDir, "mask.png").createNewFile();
            new File(item.extractedDir, "background.jpg").createNewFile();
            new File(item.zipPath).createNewFile();
            tap(item);
            // The fourth column gives the saved path's ending: the ripple saves its mask, most
            // types background.jpg, and space the folder itself, ending in the title.
            assertTrue(applied(type[1], type[2]).endsWith("Rain" + type[3]));
        }
        // The particle type is expected to save the wallpaper's name as well.
        assertEquals("Rain", saved("particle_wallpaper_name"));
    }

    @Test
    public void tapOnAMissingWallpaperDownloadsUnpacksAndAppliesIt() throws Exception {
        String url = file(zip());
        for (String[] type : TYPES) {
            LiveWallpaperItem item = new LiveWallpaperItem(type[0], "Snow");
            item.downloadUrl = url;
            LiveWallpaperAdapter adapter = tap(item);
            // The dialog is showing while the download runs and is expected closed once the task
            // finishes.
            assertTrue(adapter.downloadDialog.isShowing());
            waitFor(adapter.downloadTask);
            assertFalse(adapter.downloadDialog.isShowing());
            assertTrue(new File(item.zipPath).exists());
            // 20000 is the length written for every entry in zip(), so this shows mask.png was
            // unpacked in full.
            assertEquals(20000, new File(item.extractedDir, "mask.png").length());
            assertTrue(applied(type[1], type[2]).endsWith("Snow" + type[3]));
            new File(item.zipPath).delete();
            new File(item.extractedDir, "background.jpg").delete();
        }
        // The bezier clock type is expected to save its name under
        // bezier_clock_live_wallpaper_name.
        assertEquals("Snow", saved("bezier_clock_live_wallpaper_name"));
    }

    @Test
    public void dismissingTheDialogCancelsTheDownload() throws Exception {
        LiveWallpaperItem item = new LiveWallpaperItem("xperiaz02", "Fog");
        final byte[] body = zip();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Half the zip, then the rest once the test has dismissed the dialog.
                exchange.sendResponseHeaders(200, body.length);
                // Sends 100 bytes of the zip and flushes them, so the download is under way but
                // unfinished when the dialog is dismissed.
                exchange.getResponseBody().write(body, 0, 100);
                exchange.getResponseBody().flush();
                try {
                    // Blocks the handler for up to 10 s until the test releases it.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                exchange.getResponseBody().write(body, 100, body.length - 100);
                exchange.close();
            }
        });
        server.start();
        item.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        LiveWallpaperAdapter adapter = tap(item);
        // Waits until at least 100 bytes reach the zip file, so the dismiss falls mid-download.
        for (int i = 0; i < 2000 && new File(item.zipPath).length() < 100; i++) {
            Thread.sleep(25);
        }
        adapter.downloadDialog.dismiss();
        // Runs the dismiss listener queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.downloadTask.isCancelled());
        // Lets the server send the rest, so the task's blocked read returns and the task can end.
        release.countDown();
        waitFor(adapter.downloadTask);
        // A cancelled download is expected to delete its partial zip and apply nothing.
        assertFalse(new File(item.zipPath).exists());
        assertNull(shadowOf(store.getApplication()).getNextStartedActivity());
    }

    @Test
    public void videoOpensItsPreviewOrAppliesTheVideoThePreviewDownloaded() throws Exception {
        LiveWallpaperItem item = new LiveWallpaperItem("type_video_wallpaper", "Waves");
        item.videoUrl = file(new byte[100]);
        // With no video on disk, the first tap opens the preview activity.
        tap(item);
        Intent preview = shadowOf(store.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        activity.downloadButton.performClick();
        // Waits for the preview's download of the 100-byte file.
        waitFor(activity.downloadTask);

        // The second tap finds the video under external files at VideoWallpaper, title plus .mp4,
        // and applies it through the chooser.
        tap(item);
        File video = new File(store.getExternalFilesDir(null), "VideoWallpaper/Waves.mp4");
        assertEquals(video.getPath(), applied("VideoWallpaperService", "video_wallpaper_path"));
        assertEquals(100, video.length());
        // A gradient wallpaper needs no file; an empty key makes saved() read "", so only the
        // chooser's service is checked.
        tap(new LiveWallpaperItem("gradient", "Dawn"));
        applied("GradientWallpaperService", "");
    }

    @Test
    public void payTapForAnUnknownProductFailsAndThePrimeScreenSaysSo() throws Exception {
        a_2.clear();
        PrimeActivity prime = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        prime.yearlyPlanText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int failures = 0;
        // Counts purchase-fail broadcasts; exactly one is expected for the single tap.
        for (Intent intent : shadowOf(store.getApplication()).getBroadcastIntents()) {
            if ("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT".equals(intent.getAction())) {
                failures++;
            }
        }
        assertEquals(1, failures);
        // After the failure the prime screen must not still report a pending payment.
        assertFalse(prime.isPayPending());
        assertEquals(prime.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedImageLoadReachesItsTarget() throws Exception {
        final Object[] failed = new Object[1];
        // Loads a path that does not exist; only onLoadFailed writes the array, so a non-null
        // entry shows the failure reached this target.
        Glide.with(store).load("/no/such/picture.png").into(new Target() {
            public void onLoadStarted(Drawable placeholder) {
            }

            public void onResourceReady(Bitmap resource) {
            }

            public void onLoadFailed(Drawable errorDrawable) {
                failed[0] = "failed";
            }
        });
        // Idles up to 1000 rounds, about 25 s at least, for the failure callback.
        for (int i = 0; i < 1000 && failed[0] == null; i++) {
            idle();
        }
        assertEquals("failed", failed[0]);
    }
}
