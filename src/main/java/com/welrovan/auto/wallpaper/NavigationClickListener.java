package com.welrovan.auto.wallpaper;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation clicks; kind tells which screen owns the toolbar.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: // EditInfoActivity: back closes the screen
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
