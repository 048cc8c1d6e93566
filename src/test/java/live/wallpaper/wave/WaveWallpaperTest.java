/*
 * Runs the water ripple wallpaper on a 1080x1920 surface with pictures copied from test resources
 * and chosen through shared preferences. It checks the renderer's buffer size, texture loading,
 * screen-filling crop and projection. It also checks touch ripples, the reload on wallpaper
 * change, receiver cleanup, the texture units used and the empty case when a picture is missing.
 * Each test goes through start, which copies the files and writes the prefs before the service is
 * created.
 */
package live.wallpaper.wave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Matrix4;
import com.welrovan.theme.store.livewallpaper.ripple.WaterRippleWallpaperService;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@RunWith(RobolectricTestRunner.class)
public class WaveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WaterRippleWallpaperService service;
    private WallpaperService.Engine engine;

    /** Puts the pictures in the external files folder and names two in the prefs. */
    private WaveWallpaperRenderer start(String background, String mask) throws Exception {
        // The pictures go under "sea" in the external files folder, and the pref values name them
        // by that folder, such as "sea/background.png".
        File dir = new File(app.getExternalFilesDir(null), "sea");
        dir.mkdirs();
        // other.png is copied too, so the wallpaper-change test can switch to it.
        for (String name : new String[]{"background.png", "mask.png", "other.png"}) {
            InputStream in = getClass().getResourceAsStream("/wave/" + name);
            // REPLACE_EXISTING lets the copy run again each time a test starts the wallpaper.
            Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        setPrefs(background, mask);
        service = Robolectric.setupService(WaterRippleWallpaperService.class);
        engine = service.onCreateEngine();
        // onCreate (isPreview) needs an engine the system attached.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        // Becoming visible starts the frames, and idle runs those already queued before the
        // renderer is read.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The renderer is reached through the service's listener field.
        return (WaveWallpaperRenderer) service.listener;
    }

    private void setPrefs(String background, String mask) {
        // commit writes synchronously, so the values are stored before the service reads them.
        app.getSharedPreferences("live_wallpaper_shared_preferences", 0).edit()
                .putString("water_ripple_wallpaper_background_path", background)
                .putString("water_ripple_wallpaper_mask_path", mask).commit();
    }

    @Test
    public void picturesFromThePrefsFillTheScreen() throws Exception {
        WaveWallpaperRenderer renderer = start("sea/background.png", "sea/mask.png");
        assertEquals(1024, renderer.bufferWidth);
        assertEquals(512, renderer.bufferHeight);
        assertEquals(400, renderer.backgroundTexture.image.getWidth());
        assertEquals(400, renderer.maskTexture.image.getHeight());
        // 400x800 covers 1080x1920 at scale 2.7 (1080x2160), cropped 120 px top and bottom, flipped.
        assertArrayEquals(new float[]{0f, 2040f / 2160, 1f, 120f / 2160}, (float[]) renderer.maskRegion.uvs, 1e-5f);
        // After the first frames, the frame buffer pair is expected to point at index 1.
        assertEquals(1, renderer.frameBuffers.index);
        // The batch projection maps 0..1080 and 0..1920 onto the -1..1 clip range, so its scale
        // entries are 2/1080 and 2/1920.
        assertEquals(2f / 1080, ((Matrix4) renderer.batch.syncCalls).val[0], 1e-7f);
        assertEquals(2f / 1920, ((Matrix4) renderer.batch.syncCalls).val[5], 1e-7f);
    }

    @Test
    public void touchDropsARippleAtTheTouchedBufferPixel() throws Exception {
        WaveWallpaperRenderer renderer = start("sea/background.png", "sea/mask.png");
        long now = SystemClock.uptimeMillis();
        // (540, 960) is the middle of 1080x1920: 540/1080 × 1024 = 512 and 960/1920 × 512 = 256.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 960, 0));
        Thread.sleep(500); // the renderer times drops with the wall clock
        // Steps at most 40 frames of 16 ms, stopping once touchPoint[2] marks a drop.
        for (int frame = 0; frame < 40 && renderer.touchPoint[2] == 0; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The screen centre is the centre of the 1024x512 buffer.
        assertArrayEquals(new float[]{512f, 256f, 1f}, renderer.touchPoint, 1e-3f);
        // One more frame consumes the drop, so its flag returns to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(0f, renderer.touchPoint[2], 0f);
    }

    @Test
    public void wallpaperChangeReloadsThePicturesThePrefsName() throws Exception {
        WaveWallpaperRenderer renderer = start("sea/background.png", "sea/mask.png");
        // Both prefs now name other.png, a picture 300 pixels wide per the assertions below.
        setPrefs("sea/other.png", "sea/other.png");
        // The wallpaper-changed broadcast makes the service reread the prefs. One frame later,
        // both textures hold the new picture.
        service.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(300, renderer.backgroundTexture.image.getWidth());
        assertEquals(300, renderer.maskTexture.image.getWidth());
        // Destroying the service must unregister every receiver it added on the application.
        service.onDestroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    /** Records the texture units that the frames make active. */
    @Implements(GLES20.class)
    public static class TextureUnits extends ShadowGLES20 {
        /**
         * Static, so the set outlives the shadow instances and must be cleared at the start of the
         * test that reads it.
         */
        static final Set<Integer> units = new HashSet<Integer>();

        @Implementation
        protected static void glActiveTexture(int unit) {
            // Only records the unit passed in.
            units.add(unit);
        }
    }

    @Test
    @Config(shadows = TextureUnits.class)
    public void framesBindTheirTwoTexturesToUnitsZeroAndOne() throws Exception {
        // Cleared first because the static set can still hold units from an earlier test.
        TextureUnits.units.clear();
        start("sea/background.png", "sea/mask.png");
        // The frames must activate exactly texture units 0 and 1 and no other.
        assertEquals(new HashSet<Integer>(Arrays.asList(GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE1)), TextureUnits.units);
    }

    @Test
    public void missingPicturesDrawNothing() throws Exception {
        // none.png was never copied, so the background cannot load.
        WaveWallpaperRenderer renderer = start("sea/none.png", "sea/mask.png");
        assertNull(renderer.backgroundTexture);
        assertNull(renderer.frameBuffers);
        // No buffers are made and startTime stays 0.
        assertEquals(0L, renderer.startTime);
    }
}
