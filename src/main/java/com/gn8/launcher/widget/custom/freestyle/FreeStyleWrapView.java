package com.gn8.launcher.widget.custom.freestyle;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import freestyle.FreeStyleStateHolder;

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

    /** Binds the widget's app slots to the apps kept for its id. */
    public void setWidgetId(int id) {
        new FreeStyleStateHolder((Activity) getContext(), (ViewGroup) getFreeStyleWidgetView(), id);
    }
}
