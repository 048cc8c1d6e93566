package app.graphics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Starts an activity, and tells whether it could be started instead of throwing. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w("ActivityStarter", "cannot start " + intent, e);
            return false;
        }
    }
}
