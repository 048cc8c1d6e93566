/*
 * Keeps screen and memory figures in static fields that init fills from the context's display
 * metrics and the activity manager; until init runs they read zero.
 */
package p1;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device's screen size, density and memory, read once at start.
 */
public final class DeviceInfo {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    /** Total memory in kB. */
    public static long memorySize;

    private DeviceInfo() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is in bytes, so dividing by 1024 gives kB: 4294967296 bytes becomes 4194304.
        memorySize = memoryInfo.totalMem / 1024;
    }
}
