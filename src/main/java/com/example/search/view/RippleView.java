/*
 * Plays a ripple as a chain of frames. A touch down records the point, sets radius to 1 and posts
 * a task. Each onDraw then draws the circle, grows the radius and posts frame again after 16 ms.
 * The chain stops once the radius reaches the view's diagonal, and the radius is then set back to
 * 0.
 */
package com.example.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.prefs.ActionTask;

import com.facebook.ads.PostedTask;

/** A row of the search screen that spreads a ripple from where it is touched, one frame every 16 ms. */
public class RippleView extends TextView {
    public final Runnable frame = new ActionTask(this, 12);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX, centerY, radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            centerX = event.getX();
            centerY = event.getY();
            // Any radius above zero marks an active ripple for onDraw; starting at 1 rather than 0
            // is what lets the first frame draw.
            radius = 1;
            post(new PostedTask(this, 10));
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diagonal is the largest distance a ripple can need to cover. For a 300x400 view, end
        // is 500 and each step adds 25, so radii 1, 26 and onward up to 476 give 20 frames.
        float end = (float) Math.hypot(getWidth(), getHeight());
        if (radius > 0 && radius < end) {
            canvas.drawCircle(centerX, centerY, radius, paint);
            radius += end / 20;
            postDelayed(frame, 16);
        } else {
            // Reset so that later redraws draw no circle until the next touch down.
            radius = 0;
        }
    }
}
