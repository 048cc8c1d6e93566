package app.livewallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperTabActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import launcher.launcher.note.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperListTest {
    /** type, service simple name, prefs key of the saved path, file a tap checks for. */
    static final String[][] TYPES = {
        {"type_water_ripple_wallpaper", "WaterRippleWallpaperService", "water_ripple_wallpaper_mask_path", "mask.png"},
        {"xperiaz01", "XperiaZ01WallpaperServices", "xperiaz01_wallpaper_background_path", "background.jpg"},
        {"xperiaz02", "XperiaZ02WallpaperServices", "xperiaz02_wallpaper_background_path", "background.jpg"},
        {"xperiaz03", "XperiaZ03WallpaperServices", "xperiaz03_wallpaper_background_path", "background.jpg"},
        {"particle", "ParticleWallpaperServices", "particle_wallpaper_background_path", "background.jpg"},
        {"bezier_clock", "BezierWallpaperService", "bezier_clock_wallpaper_background_path", "background.jpg"},
        {"hypnotic_clock", "Clock2WallpaperService", "hypnotic_clock_wallpaper_background_path", "background.jpg"},
        {"space", "SpaceWallpaperServices", "space_wallpaper_path", null},
    };

    private HttpServer server;
    private KKStoreTabHostActivity store;
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void openStore() {
        store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
    }

    @After
    public void stopServer() {
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body at every path; with stall, the first half, then the rest once release opens. */
    private String serve(final byte[] body, final boolean stall) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                int half = stall ? body.length / 2 : body.length;
                out.write(body, 0, half);
                out.flush();
                try {
                    release.await(stall ? 10 : 0, TimeUnit.SECONDS);
                    out.write(body, half, body.length - half);
                } catch (Exception ignored) {
                }
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (String name : new String[] {"background.png", "mask.png", "background.jpg"}) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(new byte[20000]);
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static LiveWallpaperAdapter adapter(LiveWallpaperItem item) {
        java.util.ArrayList items = new java.util.ArrayList();
        items.add(item);
        return new LiveWallpaperAdapter(Robolectric.setupActivity(LiveWallpaperTabActivity.class), items);
    }

    private static void tap(LiveWallpaperAdapter adapter) {
        View preview = new View(adapter.context);
        preview.setId(R.id.iv_preview);
        preview.setTag(0);
        adapter.onClick(preview);
    }

    private static void waitFor(AsyncTask task) throws Exception {
        for (int i = 0; i < 200 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertApplied(String service) {
        Intent chooser = shadowOf(store.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName component = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertTrue(component.getClassName().endsWith("." + service));
    }

    private SharedPreferences prefs() {
        return store.getSharedPreferences("live_wallpaper_shared_preferences", 4);
    }

    @Test
    public void tabShowsTheServedListInAGrid() throws Exception {
        String json = "{\"live_wallpapers\":[{\"type\":\"particle\",\"title\":\"STARS at night\",\"url\":\"u\"},"
                + "{\"type\":\"type_video_wallpaper\",\"title\":\"sea\",\"video\":\"v\",\"size\":12}]}";
        store.getSharedPreferences("store_pref_file", 0).edit().putString("live_wallpaper_config_url", serve(json.getBytes("UTF-8"), false)).commit();
        ((View) store.findViewById(R.id.live_tab)).performClick();
        assertEquals("LIVE", store.tabHost.getCurrentTabTag());
        LiveWallpaperTabActivity tab = Robolectric.setupActivity(LiveWallpaperTabActivity.class);
        for (int i = 0; i < 200 && tab.items.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LiveWallpaperItem particle = (LiveWallpaperItem) tab.items.get(0);
        assertEquals(".ThemePlay/wallpaper/LiveWallpaper/STARS at night/background.jpg", particle.backgroundPath);
        assertEquals(KKStoreTabHostActivity.downloadDir + "/.ThemePlay/wallpaper/LiveWallpaper/STARS at night.zip", particle.zipPath);
        tab.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tab.list.layout(0, 0, 480, 2000);
        View first = tab.list.getChildAt(0);
        View video = tab.list.getChildAt(1);
        assertEquals("Stars at night", ((TextView) first.findViewById(R.id.wallpaper_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ll_views).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_views).getVisibility());
        assertEquals("12", ((TextView) video.findViewById(R.id.tv_views)).getText().toString());
        assertEquals(1, video.findViewById(R.id.iv_preview).getTag());
        assertEquals(tab.adapter.thumbnailWidth, first.findViewById(R.id.iv_preview).getLayoutParams().width);
    }

    @Test
    public void tapOnAWallpaperOnDiskSavesItsPathAndOpensTheChooser() throws Exception {
        for (String[] type : TYPES) {
            LiveWallpaperItem item = new LiveWallpaperItem(type[0], "Rain");
            new File(item.extractedDir).mkdirs();
            for (String name : new String[] {"background.png", "mask.png", "background.jpg"}) {
                new File(item.extractedDir, name).createNewFile();
            }
            new File(item.zipPath).createNewFile();
            tap(adapter(item));
            assertApplied(type[1]);
            String saved = prefs().getString(type[2], null);
            assertTrue(type[0] + ": " + saved, saved.endsWith(type[3] == null ? "/Rain" : "Rain/" + type[3]));
        }
        assertEquals("Rain", prefs().getString("particle_wallpaper_name", null));
        assertEquals("Rain", prefs().getString("bezier_clock_live_wallpaper_name", null));
        tap(adapter(new LiveWallpaperItem("gradient", "Dawn")));
        assertApplied("GradientWallpaperService");
    }

    @Test
    public void tapOnAMissingWallpaperDownloadsUnpacksAndAppliesIt() throws Exception {
        String url = serve(zip(), false);
        for (String[] type : TYPES) {
            LiveWallpaperItem item = new LiveWallpaperItem(type[0], "Snow " + type[0]);
            item.downloadUrl = url;
            LiveWallpaperAdapter adapter = adapter(item);
            tap(adapter);
            assertTrue(adapter.downloadDialog.isShowing());
            waitFor(adapter.downloadTask);
            assertFalse(adapter.downloadDialog.isShowing());
            assertTrue(new File(item.zipPath).exists());
            assertEquals(20000, new File(item.extractedDir, "mask.png").length());
            assertApplied(type[1]);
            assertTrue(prefs().getString(type[2], "").contains("Snow " + type[0]));
        }
    }

    @Test
    public void dismissingTheDialogCancelsTheDownload() throws Exception {
        LiveWallpaperItem item = new LiveWallpaperItem("xperiaz02", "Fog");
        item.downloadUrl = serve(zip(), true);
        LiveWallpaperAdapter adapter = adapter(item);
        tap(adapter);
        for (int i = 0; i < 200 && !new File(item.zipPath).exists(); i++) {
            Thread.sleep(25);
        }
        adapter.downloadDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.downloadTask.isCancelled());
        release.countDown();
        waitFor(adapter.downloadTask);
        assertFalse(new File(item.zipPath).exists());
        assertFalse(new File(item.extractedDir, "background.jpg").exists());
        assertNull(shadowOf(store.getApplication()).getNextStartedActivity());
    }

    @Test
    public void videoEntryAppliesADownloadedVideoOrOpensItsPreview() throws Exception {
        LiveWallpaperItem item = new LiveWallpaperItem("type_video_wallpaper", "Waves");
        item.videoUrl = "http://127.0.0.1:1/waves.mp4";
        LiveWallpaperAdapter adapter = adapter(item);
        tap(adapter);
        Intent preview = shadowOf(store.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/waves.mp4", preview.getStringExtra("video_url"));
        assertEquals("Waves", preview.getStringExtra("video_name"));

        File video = new File(store.getExternalFilesDir(null), "VideoWallpaper/Waves.mp4");
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        tap(adapter);
        assertApplied("VideoWallpaperService");
        assertEquals(video.getPath(), prefs().getString("video_wallpaper_path", null));
        assertEquals("Waves", prefs().getString("video_wallpaper_name", null));
    }
}
