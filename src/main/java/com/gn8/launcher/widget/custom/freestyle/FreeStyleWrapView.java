package com.gn8.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame of a FreeStyle widget (id freestyle_view); its one child is the widget's view.
 */
public class FreeStyleWrapView extends FrameLayout {
    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getFreeStyleWidgetView() {
        return getChildAt(0);
    }
}
