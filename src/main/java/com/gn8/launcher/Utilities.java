package com.gn8.launcher;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public final class Utilities {
    /** The RR flavour of the launcher, which offers its own set of clock styles. */
    public static final boolean IS_RR_LAUNCHER = false;

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    // Before Lollipop the status bar can't take a colour: it is made translucent over a window of that colour.
    public static void setStatusColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setBackgroundColor(color);
    }
}
