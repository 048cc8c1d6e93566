package com.gn8.launcher.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The flip widget (id flip_widget): two faces, the time on the front and the date on the back.
 */
public class FlipWidgetView extends ViewFlipper {
    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the widget over to the side it is not showing. */
    public void openFlipWidgetConfig() {
        showNext();
    }
}
