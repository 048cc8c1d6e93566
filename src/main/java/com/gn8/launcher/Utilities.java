package com.gn8.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Utilities {
    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
