// Stand-in for the usage analytics service: each activity event goes to the log.
package reporting;

import android.util.Log;

public final class UsageReporter {
    private UsageReporter() {
    }

    public static void reportActivityEvent(long time, String className, long durationMs, int type) {
        Log.i("UsageReporter", time + " " + className + " " + durationMs + " " + type);
    }
}
