/*
 * Draws a switch as a rounded track with a round thumb placed at thumbPosition. When the view is
 * off screen, setChecked snaps the thumb to its side. Otherwise it records the start position and
 * time and posts animationRunnable.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import app.prefs.ActionTask;

/** A material switch whose thumb slides to the new side in animDuration ms when it is toggled. */
public class Switch extends CompoundButton {
    public final Runnable animationRunnable = new ActionTask(this, 2);
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int animDuration = 200;
    public long animStartTime;
    public boolean toChecked;
    public boolean isAnimating;
    /** 0 is the unchecked side, 1 the checked side. */
    public float thumbPosition;
    public float startPosition;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // CompoundButton's constructor can call setChecked before this class's field initialisers
        // have run, while animationRunnable is still null.
        if (animationRunnable == null || getHandler() == null) {
            // not on screen (or still being built): no animation
            thumbPosition = checked ? 1f : 0f;
            return;
        }
        toChecked = checked;
        startPosition = thumbPosition;
        animStartTime = SystemClock.uptimeMillis();
        isAnimating = true;
        // Dropping any pending run first keeps at most one copy queued when the switch is toggled
        // quickly.
        removeCallbacks(animationRunnable);
        post(animationRunnable);
    }

    public void stopAnimation() {
        isAnimating = false;
        removeCallbacks(animationRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Always 48 by 28 dp, ignoring the parent's measure specs; at density 2 that is 96 by 56
        // px.
        setMeasuredDimension((int) (48 * density), (int) (28 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(isChecked() ? 0x8033B5E5 : 0x40000000);
        // The track spans the full width and the middle half of the height, with corner radii of a
        // quarter of the height.
        canvas.drawRoundRect(0, h / 4, w, h * 3 / 4, h / 4, h / 4, paint);
        paint.setColor(isChecked() ? 0xFF33B5E5 : 0xFFF1F1F1);
        // The thumb's radius is h/2 and its centre runs from h/2 to w−h/2; at 96 by 56 px, x is 28
        // at position 0 and 68 at position 1, so the thumb touches each end.
        canvas.drawCircle(h / 2 + thumbPosition * (w - h), h / 2, h / 2, paint);
    }
}
