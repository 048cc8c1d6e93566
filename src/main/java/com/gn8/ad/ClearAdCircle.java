/*
 * Draws a circular progress gauge: a dark filled disc, a grey full ring, a coloured arc of
 * progress degrees from the top, and the matching percentage in the centre. onSizeChanged computes
 * the centre, radius and arc rectangle that onDraw relies on, so layout must run before the first
 * draw. The constructor also builds a linear animator from 0 to 270 with an update listener.
 */
package com.gn8.ad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import animation.AnimationUpdateListener;

import launcher.launcher.note.R;

public class ClearAdCircle extends View {

    public final Paint paint;

    /**
     * Stroke width and text size set here are overwritten in the constructor.
     */
    public float strokeWidth = 20;

    /**
     * Sweep in degrees, read by onDraw for both the arc and the percentage.
     */
    public float progress = 0;
    public float textHalfWidth = 0;
    public final int textColor = 0xFF757575;
    public int textSize = 20;

    public float radius = 0;

    public RectF arcBounds;
    public float centerX;
    public float centerY;
    public float ringMargin = 0;

    public final Rect textBounds = new Rect();

    public final ValueAnimator animator;

    public ClearAdCircle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke is one and a half times the dimension resource.
        strokeWidth = getResources().getDimension(R.dimen.clear_strokeWidth)/2*3;
        ringMargin = getResources().getDimension(R.dimen.clear_circle_margin);
        paint.setTextSize(getResources().getDimension(R.dimen.clear_textSize)*3);

        animator = ValueAnimator.ofFloat(0, 270);
        animator.addUpdateListener(new AnimationUpdateListener(this, 2));
        animator.setInterpolator(new LinearInterpolator());

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.gn8.launcher.R.styleable.ClearAdCircle);
        // This attribute size, default 25 px, is what onDraw actually uses, replacing the paint
        // size set above.
        textSize = typedArray.getDimensionPixelSize(com.gn8.launcher.R.styleable.ClearAdCircle_circleTextSize, 25);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xD0000000);
        canvas.drawCircle(centerX, centerY, radius + getPaddingLeft(), paint);

        //ring
        paint.setColor(0x80CCCCCC);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        //progress
        if (progress >= 280 || progress >= 180) {
            paint.setColor(0xFFFFE373); //yellow
        } else {
            paint.setColor(0xFF80ED56); //green
        }
        canvas.drawArc(arcBounds, -90, progress, false, paint);

        paint.setColor(textColor);
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);

        // Converts degrees to a percentage of 360 with integer division: 270 gives 75, 100 gives
        // 27.
        int number = ((int) progress) * 10 / 36;

        String prompt = number + "%";

        textHalfWidth = paint.measureText(prompt) / 2;
        paint.getTextBounds(prompt, 0, prompt.length() - 1, textBounds);

        paint.setStyle(Paint.Style.FILL);
        // Shifting the baseline down by half the text height roughly centres the text vertically.
        canvas.drawText(prompt, centerX - textHalfWidth, centerY + textBounds.height() / 2, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {

        // With a 200 by 200 view, no padding and a margin of 10, the radius is 90.
        radius = Math.min(w / 2, h / 2) - getPaddingLeft() - ringMargin;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // Insetting by half the stroke keeps the whole stroke inside the view; with margin 10 and
        // stroke 15 the rectangle runs from 17.5 to 182.5.
        float rectL = getPaddingLeft() + ringMargin + strokeWidth / 2;
        float rectT = getPaddingTop() + ringMargin + strokeWidth / 2;
        float rectR = w - getPaddingRight() - ringMargin - strokeWidth / 2;
        float rectB = h - getPaddingBottom() - ringMargin - strokeWidth / 2;

        arcBounds = new RectF(rectL, rectT, rectR, rectB);

        super.onSizeChanged(w, h, oldW, oldH);
    }
}
