package com.liblauncher.freestyle.util;

import android.content.ComponentName;

/** An app in a slot of the FreeStyle widget. */
public class FreeStyleAppInfo {
    public ComponentName component;

    public FreeStyleAppInfo(ComponentName component) {
        this.component = component;
    }
}
