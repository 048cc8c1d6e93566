package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import i2.ColorSwatchDrawable;
import launcher.launcher.note.R;

/**
 * The advanced colour picker: the picker, a swatch of the current colour and its hex value, which
 * can also be typed.
 */
public class ColorPickerLayout extends LinearLayout implements TextView.OnEditorActionListener {
    public ColorPickerView colorPickerView;
    public boolean hexValueEnabled = true;
    public EditText hexEditText;
    public int currentColor = Color.WHITE;
    public ColorSwatchDrawable colorSwatch;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorPickerView = (ColorPickerView) findViewById(R.id.color_picker_view);
        colorPickerView.listener = this;
        hexEditText = (EditText) findViewById(R.id.color_picker_hex);
        hexEditText.setOnEditorActionListener(this);
        colorSwatch = new ColorSwatchDrawable(currentColor);
        findViewById(R.id.color_picker_swatch).setBackground(colorSwatch);
    }

    /** Writes the colour as #AARRGGBB with the alpha slider, else as #RRGGBB. */
    public void updateHexValue(int color) {
        if (colorPickerView.alphaSliderVisible) {
            hexEditText.setText(String.format("#%08X", color));
        } else {
            hexEditText.setText(String.format("#%06X", color & 0xFFFFFF));
        }
    }

    public void onColorChanged(int color) {
        currentColor = color;
        colorSwatch.color = color;
        colorSwatch.paint.setColor(color);
        colorSwatch.invalidateSelf();
        if (hexValueEnabled) {
            updateHexValue(color);
        }
    }

    /** A typed hex value becomes the colour; one that does not parse is left for the user to mend. */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        try {
            colorPickerView.setColor(Color.parseColor(view.getText().toString().trim()), true);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return false;
    }
}
