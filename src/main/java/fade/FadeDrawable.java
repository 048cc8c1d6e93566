/*
 * Draws a flat colour whose alpha follows level. A change of pressed state records where the fade
 * starts and schedules frameRunnable through the drawable's callback, and applyProgress moves
 * level toward the new target and redraws.
 */
package fade;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.prefs.DeferredTask;

/** A colour that fades in while its view is pressed (state 1) and out when released (state 0). */
public class FadeDrawable extends Drawable {
    public final Runnable frameRunnable = new DeferredTask(this, 6);
    public final Interpolator interpolator = new LinearInterpolator();
    public final int color;
    public int duration = 150;
    public long startTime;
    public int targetState;
    public boolean running;
    /** How far faded in, 0 to 1. */
    public float level;
    public float startLevel;

    public FadeDrawable(int color) {
        this.color = color;
    }

    /** Moves the level from where the fade started toward the state's level. */
    public void applyProgress(float progress, int state) {
        // Example: a fade out that starts at 0.3 with progress 0.5 gives 0.3 + (0 - 0.3) * 0.5 =
        // 0.15; progress 1 lands exactly on the state's level.
        level = startLevel + (state - startLevel) * progress;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        int state = 0;
        for (int s : states) {
            if (s == android.R.attr.state_pressed) {
                state = 1;
            }
        }
        // An unchanged target returns false, so repeated state updates neither restart the fade
        // nor cause a redraw.
        if (state == targetState) {
            return false;
        }
        targetState = state;
        startLevel = level;
        startTime = SystemClock.uptimeMillis();
        running = true;
        // Removing any pending frame first keeps a single frame scheduled.
        unscheduleSelf(frameRunnable);
        scheduleSelf(frameRunnable, startTime);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Keeps the RGB and scales the colour's own alpha: 0x80FF0000 at level 0.5 draws alpha 64
        // (0x40).
        canvas.drawColor((color & 0xFFFFFF) | ((int) (level * (color >>> 24)) << 24));
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
