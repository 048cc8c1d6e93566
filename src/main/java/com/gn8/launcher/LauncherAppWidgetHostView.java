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
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressChecker.postCheckForLongPress();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            longPressChecker.cancelLongPress();
        }
        return longPressChecker.longPressPerformed;
    }

    /** A press that no child takes comes here: its end cancels the long press too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            longPressChecker.cancelLongPress();
        }
        return true;
    }
}
