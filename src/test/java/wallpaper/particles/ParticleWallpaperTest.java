/*
 * Robolectric tests of the particle live wallpaper. start() puts a background image and the prefs
 * in place, creates the service and its engine, and drives the surface callbacks; the tests then
 * act on the engine and on the ParticleWallpaperEngine behind it. The files and prefs have to
 * exist before the service is set up. The tests check how the background is scaled and panned, how
 * preview and landscape modes change it, where the effect is placed, and how a downloaded effect
 * file is read.
 */
package wallpaper.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.utils.Array;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParticleWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Matches the relative background path saved in the prefs, under the downloadDir that start()
     * sets.
     */
    private final File dir = new File(app.getExternalFilesDir(null), ".ThemePlay/wallpaper/LiveWallpaper/Stars");
    /**
     * Kept so that a test can send visibility and surface changes after start().
     */
    private WallpaperService.Engine engine;

    /** Stars' downloaded background (500x400), saved in the prefs as the live wallpaper list saves it. */
    private ParticleWallpaperEngine start(String name, int width, int height) throws Exception {
        // The relative background path in the prefs resolves against this directory.
        KKStoreTabHostActivity.downloadDir = app.getExternalFilesDir(null).getPath();
        dir.mkdirs();
        copy("background.jpg");
        // commit() writes the prefs synchronously, so the service created below reads these
        // values.
        app.getSharedPreferences("live_wallpaper_shared_preferences", 0).edit()
                .putString("particle_wallpaper_name", name)
                .putString("particle_wallpaper_background_path", ".ThemePlay/wallpaper/LiveWallpaper/Stars/background.jpg").commit();
        ParticleWallpaperServices service = Robolectric.setupService(ParticleWallpaperServices.class);
        engine = service.onCreateEngine();
        // onCreate (isPreview) needs an engine the system attached.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
        return (ParticleWallpaperEngine) service.listener;
    }

    private void copy(String name) throws Exception {
        // Every name gets the same 500x400 PNG resource, which is why the downloaded effect's
        // dot.png is 500 wide as well.
        Files.copy(getClass().getResourceAsStream("/particles/background.png"), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static o.ParticleEmitter emitter(ParticleWallpaperEngine wallpaper) {
        // The scene's particle list keeps its emitters in a libGDX Array under `delegate`; the
        // first one is the effect.
        return (o.ParticleEmitter) ((Array) wallpaper.scene.particles.delegate).get(0);
    }

    @Test
    public void framesEmitTheEffectOverTheBackgroundCoveringTheScreen() throws Exception {
        ParticleWallpaperEngine wallpaper = start("", 1080, 1920);
        // 500x400 fits the height of 1080x1920: 2400x1920, wide enough to pan.
        assertEquals(2400f, wallpaper.background.width, 0.01f);
        assertEquals(1920f, wallpaper.background.height, 0.01f);
        assertTrue(wallpaper.hasBackground);
        assertEquals(Arrays.asList(wallpaper.background, wallpaper.scene), wallpaper.stage.root.children);
        engine.onVisibilityChanged(true);
        // Each round lets 40 ms pass on the wall clock and 16 ms on the main looper, which gives
        // the emitter time to spawn particles.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The app's own effect (no name saved), anchored at 30% and 40% of the screen.
        o.ParticleEmitter emitter = emitter(wallpaper);
        // 30% of 1080 is 324, and 40% of 1920 is 768.
        assertEquals(324f, emitter.x, 0.01f);
        assertEquals(768f, emitter.y, 0.01f);
        int alive = 0;
        for (o.Particle particle : emitter.particles) {
            if (particle != null && particle.currentLife > 0) {
                alive++;
                // Every live particle must stay within 380 px of the emitter horizontally and must
                // be drawn 24 px wide.
                assertTrue(particle.x + " far from 324", Math.abs(particle.x - 324f) < 380f);
                assertEquals(24f, particle.width, 0.01f);
            }
        }
        assertTrue(alive > 0);
        // Frames keep the background 20 px inside its edges.
        assertEquals(-20f, wallpaper.background.x, 0.01f);
    }

    @Test
    public void offsetPansPreviewCentresAndLandscapeNeverPans() throws Exception {
        ParticleWallpaperEngine wallpaper = start("Stars", 1080, 1920);
        wallpaper.offsetChange(0.5f);
        // The pan range is 2400 - 1080 = 1320, so an offset of 0.5 gives x = -660.
        assertEquals(-660f, wallpaper.background.x, 0.01f);
        wallpaper.offsetChange(1f);
        wallpaper.render();
        // An offset of 1 would give -1320; render keeps the background 20 px inside its edge, so x
        // ends at -1320 + 20 = -1300.
        assertEquals(-1300f, wallpaper.background.x, 0.01f);
        wallpaper.previewStateChange(true);
        // Preview centres the background at -1320 / 2 = -660, and the offset change that follows
        // leaves it there.
        assertEquals(-660f, wallpaper.background.x, 0.01f);
        wallpaper.offsetChange(0f);
        assertEquals(-660f, wallpaper.background.x, 0.01f);

        // A landscape surface scales the 500x400 image to the 1920 width, a factor of 3.84, which
        // gives 1920x1536.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1920, 1080);
        // 1920x1536, centred at y = -228; the new stage holds the background and the scene once each.
        assertFalse(wallpaper.hasBackground);
        assertEquals(1536f, wallpaper.background.height, 0.01f);
        // Centring 1536 in 1080 gives y = -(1536 - 1080) / 2 = -228.
        assertEquals(-228f, wallpaper.background.y, 0.01f);
        assertEquals(Arrays.asList(wallpaper.background, wallpaper.scene), wallpaper.stage.root.children);
    }

    @Test
    public void aDownloadedEffectIsReadFromItsWallpapersFolder() throws Exception {
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, "Stars"));
        // The effect's image path names a Windows folder; the test copies dot.png into the
        // wallpaper's folder, and the 500 px width checked below shows that the image there was
        // loaded.
        writer.write("Stars\n- Count -\nmax: 5\n- Options -\nspriteMode: random\n- Image Paths -\nC:\\art\\dot.png\n\n");
        writer.close();
        copy("dot.png");
        o.ParticleEmitter emitter = emitter(start("Stars", 1080, 1920));
        // The file's "max: 5" sets the size of the particle array.
        assertEquals(5, emitter.particles.length);
        assertEquals(500, ((o.Sprite) emitter.sprites.get(0)).texture.image.getWidth());
    }
}
