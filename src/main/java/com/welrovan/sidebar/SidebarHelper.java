package com.welrovan.sidebar;

import android.content.Context;

/** The wallpaper helper that the cropper creates; no job calls any member of it. */
public final class SidebarHelper {
    public SidebarHelper(Context context) {
    }
}
