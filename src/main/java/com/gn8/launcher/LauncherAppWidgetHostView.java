package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

import com.weather.widget.LongPressChecker;

/**
 * A widget shown on the workspace.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    public final LongPressChecker longPressChecker = new LongPressChecker(this);

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    /** Takes the rest of a press whose long click has fired, so no child sees a click. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean performed = longPressChecker.longPressPerformed;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressChecker.postCheckForLongPress();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            longPressChecker.cancelLongPress();
        }
        return performed;
    }
}
