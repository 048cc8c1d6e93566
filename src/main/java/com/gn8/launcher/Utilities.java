package com.gn8.launcher;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Small helpers of the launcher.
 */
public final class Utilities {
    private Utilities() {
    }

    // Before Lollipop the status bar can't take a colour: it is made translucent over a window of that colour.
    public static void setStatusColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setBackgroundColor(color);
    }
}
