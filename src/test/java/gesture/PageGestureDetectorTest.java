/*
 * Drives the page gesture handler with raw touch calls against a page model and scroll state. It
 * reads back the scroll position, scroll bar position, item push targets and the long-press timer.
 * setUp first brings up a gradient wallpaper engine on a 1080x1920 surface. It then marks the page
 * as scrollable, overflowing and in state 2, and only after that builds the handler around the
 * scroll state.
 */
package gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import page.ItemPhysics;
import page.PageModel;
import page.ScrollState;

@RunWith(RobolectricTestRunner.class)
public class PageGestureDetectorTest {
    private final PageModel page = new PageModel();
    /**
     * The scroll state is built on this page, so page fields set in a test are seen through the
     * handler's scroll state.
     */
    private final ScrollState scroll = new ScrollState(page);
    private PageGestureDetector handler;

    /** The page handler runs inside a GL wallpaper host with a 1080x1920 surface. */
    @Before
    public void setUp() {
        WallpaperService.Engine engine = Robolectric.setupService(GradientWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        page.state = 2;
        page.scrollable = true;
        page.overflows = true;
        handler = new PageGestureDetector(scroll);
    }

    @Test
    public void dragScrollsSixUnitsPerEventWithinTheLimitsOrCentresContentThatFits() {
        scroll.position = -100;
        scroll.overscrollLimit = 9;
        page.scrollBar.padding = 10;
        page.scrollBar.size.x = 2000;
        handler.touchDown(500, 500, 0);
        // A 30-pixel drag to the right moves the position by six units, from -100 to -94.
        handler.touchDragged(530, 500, 0);
        assertEquals(-94f, scroll.position, 0f);
        // A second rightward drag is expected to leave it at -94.
        handler.touchDragged(560, 500, 0);
        assertEquals(-94f, scroll.position, 0f);
        handler.touchDragged(550, 500, 0);
        // Two leftward drags of 10 pixels together bring it back to -100.
        handler.touchDragged(540, 500, 0);
        assertEquals(-100f, scroll.position, 0f);
        scroll.position = -12;
        // Starting from -12, a rightward drag stops at -10, the negative of the scroll bar
        // padding, and the scroll bar follows to the same x.
        handler.touchDragged(560, 500, 0);
        assertEquals(-10f, scroll.position, 0f);
        assertEquals(-10f, page.scrollBar.position.x, 0f);
        page.centered = true;
        scroll.contentSize = 800;
        // With centering on and 800 units of content, the bar lands at 140, which equals (1080 -
        // 800) / 2 on the 1080-wide surface.
        handler.touchDragged(600, 500, 0);
        assertEquals(140f, page.scrollBar.position.x, 0f);
    }

    @Test
    public void touchPushesNearbyItemsAway() {
        page.interactive = true;
        page.pushEnabled = true;
        page.camera.viewportWidth = 1080;
        page.camera.viewportHeight = 1920;
        page.camera.position.set(540, 960, 0);
        ItemPhysics near = new ItemPhysics();
        near.position.x = 540;
        near.position.y = 900;
        near.pushStrength = 2;
        ItemPhysics far = new ItemPhysics();
        page.items.add(near);
        page.items.add(far);
        // Any overscroll must be cleared by the touch down.
        scroll.overscroll = 5;
        // The touch is at the screen centre, which the camera maps to (540, 960), 60 units in y
        // from the near item. Only that item gets an angle and a push target. The item left at its
        // default position keeps a target of 0.
        handler.touchDown(540, 960, 0);
        assertEquals(0f, scroll.overscroll, 0f);
        assertEquals(Math.PI / 2, near.angle, 1e-6);
        assertEquals(-116f, near.target.y, 1e-3f);
        assertEquals(0f, far.target.y, 0f);
    }

    @Test
    public void longPressTaskFiresAfterItsDelayUnlessAMoveOrSecondPointerCancelsIt() {
        // Touch down arms the long-press timer. Idling past its delay (1100 ms here) fires it and
        // clears the timer.
        handler.touchDown(500, 500, 0);
        assertNotNull(handler.longPressTask.timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(handler.longPressTask.timer);
        // touchUp records the release point as lastX.
        handler.touchUp(505, 505, 0, 0);
        assertEquals(505f, handler.lastX, 0f);
        handler.touchDown(500, 500, 0);
        // A drag after touch down cancels the pending long press.
        handler.touchDragged(530, 500, 0);
        assertNull(handler.longPressTask.timer);
        handler.touchDown(500, 500, 0);
        // A second pointer switches the handler to scrolling and also cancels the long press.
        handler.touchDown(700, 700, 1);
        assertTrue(handler.scrolling);
        assertNull(handler.longPressTask.timer);
    }
}
