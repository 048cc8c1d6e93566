package com.gn8.launcher;

import android.content.Context;

/**
 * The workspace grid and icon size for this device.
 */
public class DeviceProfile {
    public final int numColumns = 4;
    public final int numRows = 5;
    public final int iconSizePx;
    /** The height of the bar over the pages, and of the drop bar in its place. */
    public final int barHeightPx;

    public DeviceProfile(Context context) {
        iconSizePx = Utilities.pxFromDp(48, context.getResources().getDisplayMetrics());
        barHeightPx = Utilities.pxFromDp(56, context.getResources().getDisplayMetrics());
    }
}
