package logging;

import android.util.Log;

import tags.LogTags;

public final class Logger {
    /** Logs an exception that a task threw, under the tag's name. */
    public static void handleException(Throwable e, LogTags tag) {
        Log.e(tag.name(), "task failed", e);
    }
}
