package com.gn8.launcher;

import android.content.Context;

/**
 * The workspace grid and icon size for this device.
 */
public class DeviceProfile {
    public final int numColumns = 4;
    public final int numRows = 5;
    public final int iconSizePx;

    public DeviceProfile(Context context) {
        iconSizePx = Utilities.pxFromDp(48, context.getResources().getDisplayMetrics());
    }
}
