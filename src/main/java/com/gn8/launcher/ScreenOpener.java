package com.gn8.launcher;

import android.content.Intent;
import android.view.View;

/**
 * Opens one of the app's screens when its view is tapped.
 */
public final class ScreenOpener implements View.OnClickListener {
    private final Class<?> screen;

    public ScreenOpener(Class<?> screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), screen));
    }
}
