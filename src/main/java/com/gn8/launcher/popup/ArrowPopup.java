/*
 * Adds nothing to LinearLayout; the two-argument constructor lets layout XML inflate it.
 */
package com.gn8.launcher.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The launcher's popup container.
 */
public class ArrowPopup extends LinearLayout {
    public ArrowPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
