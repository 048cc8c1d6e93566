package app.graphics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Starts an activity, and tells whether it could be started instead of throwing. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w("BitmapUtils", "cannot start " + intent, e);
            return false;
        }
    }
}
