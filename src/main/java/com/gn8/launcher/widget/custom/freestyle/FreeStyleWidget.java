package com.gn8.launcher.widget.custom.freestyle;

/**
 * The FreeStyle widget's provider: its class name marks a FreeStyle widget on the workspace.
 */
public final class FreeStyleWidget {
    private FreeStyleWidget() {
    }
}
