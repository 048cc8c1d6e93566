/*
 * Runs the gradient wallpaper engine on a 1000x2000 surface and steps its frames through the main
 * looper. It checks how the renderer's pointer coordinates and time advance per 16 ms frame. It
 * also checks that a pointer near the right edge turns back and that time wraps to 0 after
 * reaching 1000.
 */
package gl.gradient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientWallpaperTest {

    @Test
    public void framesMoveThePointersTurningAtTheEdgeAndTheTimeWrapping() {
        GradientWallpaperService service = Robolectric.setupService(GradientWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1000, 2000);
        engine.onVisibilityChanged(true);
        GradientRenderer renderer = (GradientRenderer) service.listener;
        // Before any frame runs, pointers[3] starts at 300.
        assertEquals(300f, renderer.pointers[3], 0f);
        // Idle runs what is already queued, and one more 16 ms step then advances the animation
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(750.2f, renderer.pointers[0], 0.001f);
        assertEquals(0.002f, renderer.time, 1e-6f);
        // pointers[2] is placed 0.05 from the 1000-pixel width and time is set to 1000. The next
        // frame is then expected to give pointers[0] at 999.85 and time 0.
        renderer.pointers[2] = 999.95f;
        renderer.time = 1000f;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(999.85f, renderer.pointers[0], 0.001f);
        assertEquals(0f, renderer.time, 0f);
    }
}
