package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import launcher.launcher.note.R;

/** An item of a floating action menu; it and its label (tag fab_label) appear when the menu opens. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState() {
        setVisibility(VISIBLE);
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        View label = (View) getTag(R.id.fab_label);
        if (label != null) {
            label.setVisibility(VISIBLE);
        }
    }
}
