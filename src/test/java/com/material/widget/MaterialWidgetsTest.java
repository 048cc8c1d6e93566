/*
 * Tests a Switch, a ripple background and a fade background. Each is hosted at 200x100 in a plain
 * Activity. The main looper's simulated clock is advanced so their animations can finish. The
 * tests then read the widgets' state fields directly.
 */
package com.material.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fade.FadeDrawable;
import ripple.RippleBackgroundDrawable;

@RunWith(RobolectricTestRunner.class)
public class MaterialWidgetsTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);

    <T extends View> T show(T view) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, 200, 100);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * idleFor advances the simulated clock and runs every animation frame and message due within
     * that span.
     */
    static void runFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pressingTheSwitchSlidesItsThumbAcross() {
        Switch toggle = show(new Switch(activity, null));
        toggle.performClick();
        // 300 ms lets the slide finish: the thumb ends at 1 (fully across) with the animation flag
        // cleared, and a second click returns it to 0.
        runFor(300);
        assertEquals(1f, toggle.thumbPosition, 0f);
        assertFalse(toggle.isAnimating);

        toggle.performClick();
        runFor(300);
        assertEquals(0f, toggle.thumbPosition, 0f);
    }

    @Test
    public void rippleGrowsWhilePressedAndFadesOnRelease() {
        // The colours are 0 and 0x80FF0000, a half-transparent red, so only the ripple's own
        // drawing is visible.
        RippleBackgroundDrawable ripple = new RippleBackgroundDrawable(0, 0x80FF0000);
        View button = show(new View(activity));
        button.setBackground(ripple);
        button.setClickable(true);
        button.setPressed(true);
        runFor(400);
        // While held, the ripple reaches mode 2 with its radius at maxRadius. Release switches to
        // mode 4 at once, and 400 ms later it is idle in mode 0 with the radius expanded to 1.5
        // times maxRadius.
        assertEquals(2, ripple.mode);
        assertEquals(ripple.maxRadius, ripple.rippleRadius, 0.01f);

        button.setPressed(false);
        assertEquals(4, ripple.mode);
        runFor(400);
        assertEquals(0, ripple.mode);
        assertEquals(1.5f * ripple.maxRadius, ripple.rippleRadius, 0.01f);
    }

    @Test
    public void fadeFollowsThePressedState() {
        FadeDrawable fade = new FadeDrawable(0xFF000000);
        View button = show(new View(activity));
        button.setBackground(fade);
        button.setClickable(true);
        button.setPressed(true);
        runFor(200);
        // The fade level runs to 1 while pressed and back to 0 on release, each within 200 ms, and
        // running is cleared once the level is reached.
        assertEquals(1f, fade.level, 0f);
        assertFalse(fade.running);
        button.setPressed(false);
        runFor(200);
        assertEquals(0f, fade.level, 0f);
    }
}
