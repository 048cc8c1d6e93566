package com.weather.widget;

import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.ads.PostedTask;

/** Fires a view's long click once a press has lasted the long-press timeout, while its children take the touches. */
public final class LongPressChecker {
    public final View view;
    public boolean longPressPerformed;
    private final Runnable check = new PostedTask(this, 1);

    public LongPressChecker(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        longPressPerformed = false;
        view.postDelayed(check, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        view.removeCallbacks(check);
    }
}
