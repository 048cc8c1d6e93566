package compat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.res.Resources;
import android.os.Build;

/**
 * Fits the launcher to what this device's resources allow.
 */
public final class CompatChecker {
    /** Lets the activity follow the sensor when the boolean resource resId allows rotation, else keeps it upright. */
    public static void check(Context context, Resources res, int resId) {
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(res.getBoolean(resId)
                    ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }

    /** Android 7.0 (API 24) and later set the home and lock screen wallpapers apart. */
    public static boolean isCompatible() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
