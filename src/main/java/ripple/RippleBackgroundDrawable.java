/*
 * A pressed-state ripple drawable that tracks press and release through onStateChange, then drives
 * its animation by scheduling the updater on itself. Press records the start time, the bounds'
 * centre and half the diagonal as the largest radius; draw paints the background and a circle from
 * the alpha, progress and ripple fields the updater sets.
 */
package ripple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.prefs.ActionTask;

/**
 * A ripple background. Pressing grows the ripple (mode 1) and holds it (mode 2); releasing fades it
 * out (mode 4) back to rest (mode 0). Type (state) -1 and 0 fade a background with the ripple, 1
 * draws the ripple alone.
 */
public class RippleBackgroundDrawable extends Drawable implements Animatable {
    public final ActionTask updater = new ActionTask(this, 6);
    public final PointF center = new PointF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Interpolator inInterpolator = new DecelerateInterpolator();
    public final Interpolator outInterpolator = new AccelerateInterpolator();
    public final int state;
    public final int backgroundColor;
    public int mode;
    public int rippleDuration = 300;
    public int fadeDuration = 200;
    public long startTime;
    public float backgroundAlpha;
    public float rippleProgress;
    public float maxRadius;
    public float rippleX, rippleY, rippleRadius;

    public RippleBackgroundDrawable(int type, int backgroundColor) {
        this.state = type;
        this.backgroundColor = backgroundColor;
    }

    public void setRipple(float x, float y, float radius) {
        rippleX = x;
        rippleY = y;
        rippleRadius = radius;
    }

    public void setState(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        // Pressed if any state in the set is state_pressed.
        boolean pressed = false;
        for (int s : states) {
            pressed |= s == android.R.attr.state_pressed;
        }
        // No change while the drawable is already growing or holding and still pressed, or at rest
        // or fading and still released; returning false tells the view that nothing needs
        // redrawing.
        if (pressed == (mode == 1 || mode == 2)) {
            return false;
        }
        if (pressed) {
            Rect b = getBounds();
            center.set(b.exactCenterX(), b.exactCenterY());
            // Half the diagonal reaches every corner from the centre: a 300 by 400 bound gives
            // hypot 500, so 250.
            maxRadius = (float) Math.hypot(b.width(), b.height()) / 2;
        }
        startTime = SystemClock.uptimeMillis();
        setState(pressed ? 1 : 4);
        start();
        return true;
    }

    @Override
    public void start() {
        // Removing any pending updater first keeps only one scheduled at a time.
        unscheduleSelf(updater);
        scheduleSelf(updater, SystemClock.uptimeMillis());
    }

    @Override
    public void stop() {
        unscheduleSelf(updater);
        setState(0);
    }

    @Override
    public boolean isRunning() {
        // Holding (mode 2) counts as not running, since nothing changes until release.
        return mode == 1 || mode == 4;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(backgroundColor);
        if (state != 1) {
            paint.setAlpha((int) (255 * backgroundAlpha));
            canvas.drawRect(getBounds(), paint);
        }
        // The ripple's alpha peaks at 0x40: type 1 always draws at 64, while other types use
        // progress, so 0.5 gives 32.
        paint.setAlpha((int) (Math.max(rippleProgress, state == 1 ? 1 : 0) * 0x40));
        canvas.drawCircle(rippleX, rippleY, rippleRadius, paint);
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
