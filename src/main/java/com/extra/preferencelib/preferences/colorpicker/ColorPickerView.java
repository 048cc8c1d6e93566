/*
 * Keeps the colour as an HSV triple plus a separate alpha, draws the square, hue bar and optional
 * alpha bar from that state, and maps touches back into it. Each touch changes hsv or alpha and
 * then goes through setColor, which drops the colour-dependent shaders, redraws and tells the
 * listener. The three gradients are cached in fields, built in onDraw when null, and all cleared
 * on a size change.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square, a hue bar at its right and, when
 * alphaSliderVisible, an alpha bar below.
 */
public class ColorPickerView extends View {
    public boolean alphaSliderVisible;
    public Shader valueShader;
    public Shader saturationShader;
    public Shader alphaShader;
    /** Told of each colour the user picks. */
    public ColorPickerLayout listener;
    /**
     * Hue in degrees, saturation and value in 0..1; the start value is white.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width of the hue bar and height of the alpha bar, each with an equal gap before it; 24dp,
     * e.g. 72px at density 3.
     */
    private final float barSize;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barSize = 24 * context.getResources().getDisplayMetrics().density;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color, boolean notify) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        // Only these two depend on the colour; valueShader depends on size alone and stays.
        saturationShader = null;
        alphaShader = null;
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private float squareWidth() {
        // The hue bar and its gap take 2*barSize: a 400px-wide view with barSize 72 leaves 256.
        return getWidth() - 2 * barSize;
    }

    private float squareHeight() {
        return alphaSliderVisible ? getHeight() - 2 * barSize : getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        valueShader = null;
        saturationShader = null;
        alphaShader = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = squareWidth();
        float h = squareHeight();
        if (valueShader == null) {
            valueShader = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }
        if (saturationShader == null) {
            int hue = Color.HSVToColor(new float[] {hsv[0], 1f, 1f});
            saturationShader = new LinearGradient(0, 0, w, 0, Color.WHITE, hue, Shader.TileMode.CLAMP);
        }
        // MULTIPLY combines the white-to-black vertical gradient with the white-to-hue horizontal
        // one, giving white top-left, the pure hue top-right and black along the bottom.
        paint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        // The hue bar, one line per step of hue.
        float left = w + barSize;
        for (int y = 0; y < h; y++) {
            // Hue runs from 0 at the top toward 360 at the bottom; y=100 of h=400 gives 90.
            paint.setColor(Color.HSVToColor(new float[] {360f * y / h, 1f, 1f}));
            canvas.drawLine(left, y, left + barSize, y, paint);
        }
        if (alphaSliderVisible) {
            if (alphaShader == null) {
                int opaque = Color.HSVToColor(hsv);
                alphaShader = new LinearGradient(0, 0, w, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP);
            }
            paint.setShader(alphaShader);
            canvas.drawRect(0, h + barSize, w, h + 2 * barSize, paint);
            paint.setShader(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = squareWidth();
        float h = squareHeight();
        float x = Math.max(0f, event.getX());
        float y = Math.max(0f, event.getY());
        // Past the square's right edge sets hue, below it sets alpha, else saturation and value; x
        // is tested first, so the corner beyond both counts as hue.
        if (x > w) {
            hsv[0] = Math.min(360f, 360f * Math.min(y, h) / h);
        } else if (y > h) {
            alpha = Math.round(255 * Math.min(x, w) / w);
        } else {
            hsv[1] = x / w;
            hsv[2] = 1f - y / h;
        }
        setColor(getColor(), true);
        return true;
    }
}
