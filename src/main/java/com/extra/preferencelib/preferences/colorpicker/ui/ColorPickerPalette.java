/*
 * Fills itself from a ColorPreference: one square swatch per entry of palette_colors, each tagged
 * with its colour, then the custom entry. A swatch tap passes its tag to the host's setColor.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener2;
import i2.ColorSwatchDrawable;
import i2.ColorPreference;
import launcher.launcher.note.R;

/**
 * A row of colour swatches for a ColorPreference, ending with a "custom" swatch that opens the
 * advanced colour picker.
 */
public class ColorPickerPalette extends LinearLayout implements View.OnClickListener {
    public ColorPreference paletteHost;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaletteHost(ColorPreference host) {
        paletteHost = host;
        // Clears the old children, so calling setPaletteHost again rebuilds the row rather than
        // appending to it.
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
        for (int color : getResources().getIntArray(R.array.palette_colors)) {
            View swatch = new View(getContext());
            swatch.setBackground(new ColorSwatchDrawable(color));
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            addView(swatch, new LayoutParams(size, size));
        }
        TextView custom = new TextView(getContext());
        custom.setText(R.string.custom_color);
        custom.setOnClickListener(new ActionClickListener2(this, 1));
        addView(custom, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
    }

    @Override
    public void onClick(View swatch) {
        // Only the swatches use this listener, so the tag is always an Integer, and paletteHost is
        // set before any of them exist.
        paletteHost.setColor((Integer) swatch.getTag());
    }
}
