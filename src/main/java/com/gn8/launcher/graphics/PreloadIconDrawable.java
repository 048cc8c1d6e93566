package com.gn8.launcher.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * The faded icon of an app that is still installing; its level (0..10000) is the progress.
 */
public class PreloadIconDrawable extends InsetDrawable {
    public PreloadIconDrawable(Drawable icon) {
        super(icon.mutate(), 0);
        setAlpha(128);
    }

    @Override
    protected boolean onLevelChange(int level) {
        setAlpha(level < 10000 ? 128 : 255);
        return super.onLevelChange(level);
    }

    public boolean hasNotCompleted() {
        return getLevel() < 10000;
    }
}
