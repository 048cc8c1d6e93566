package com.gn8.launcher.widget.custom;

/**
 * The flip widget's provider: its class name marks a flip widget on the workspace.
 */
public final class FlipWidget {
    private FlipWidget() {
    }
}
