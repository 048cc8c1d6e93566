package com.gn8.launcher;

import android.view.View;

public final class AlphaUpdateListener {
    private static final float ALPHA_CUTOFF = 0.01f;

    /** Hides a view that has faded out (GONE under accessibility, so it is skipped) and shows one that has not. */
    public static void updateVisibility(View view, boolean accessibilityEnabled) {
        int hidden = accessibilityEnabled ? View.GONE : View.INVISIBLE;
        if (view.getAlpha() < ALPHA_CUTOFF) {
            view.setVisibility(hidden);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
