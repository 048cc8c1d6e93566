package com.welrovan.sidebar;

import android.content.Context;

/** The wallpaper helper that a wallpaper screen keeps for its set actions. */
public final class SidebarHelper {
    public final Context context;

    public SidebarHelper(Context context) {
        this.context = context;
    }
}
