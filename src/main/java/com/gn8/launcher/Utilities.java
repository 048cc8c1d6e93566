package com.gn8.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Utilities {
    /** The RR flavour of the launcher, which offers its own set of clock styles. */
    public static final boolean IS_RR_LAUNCHER = false;

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
