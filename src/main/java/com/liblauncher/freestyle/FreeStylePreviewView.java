package com.liblauncher.freestyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import s5.StyleSettingsController;

/**
 * Preview of a FreeStyle widget: four app slots in the style's shape (0 circle, 1 rounded square,
 * 2 square), on a panel of the widget's colour when the style option is on.
 */
public class FreeStylePreviewView extends View implements Runnable {
    public StyleSettingsController settings;
    public int iconSize;
    private int style;
    private boolean panel;
    private int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreeStylePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes up the current settings; invalidate() then draws them. */
    public void refresh() {
        style = settings.style;
        panel = settings.styleOptionEnabled;
        color = settings.colorHost.color;
    }

    /** The colour changed. */
    @Override
    public void run() {
        refresh();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (panel) {
            paint.setColor(color);
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), iconSize / 4f, iconSize / 4f, paint);
        }
        paint.setColor(panel ? Color.WHITE : color);
        float gap = (getWidth() - 4f * iconSize) / 5f;
        float top = (getHeight() - iconSize) / 2f;
        for (int i = 0; i < 4; i++) {
            float left = gap + i * (iconSize + gap);
            float radius = style == 0 ? iconSize / 2f : style == 1 ? iconSize / 5f : 0f;
            canvas.drawRoundRect(left, top, left + iconSize, top + iconSize, radius, radius, paint);
        }
    }
}
