package com.gn8.launcher.setting;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/**
 * The QuickAction's arrow: a triangle path drawn in a box of the given standard size.
 */
public final class TriangleShape extends PathShape {
    public TriangleShape(Path path, float stdWidth, float stdHeight) {
        super(path, stdWidth, stdHeight);
    }
}
