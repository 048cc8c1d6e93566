/*
 * Appends one comma-separated activity event per call to a file in the app's files directory,
 * opening the file in append mode and closing it each time.
 */
package storage;

import android.util.Log;

import com.gn8.launcher.LauncherApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import base.BaseWallpaperRenderer;

/**
 * The use-time log: one line "time,class,duration,type" per activity event in the app's files.
 */
public final class UseTimeLog {
    public static final String USE_TIME_LOG = "use_time.log";

    private UseTimeLog() {
    }

    public static void logActivityEvent(long time, String className, long durationMs, int type) {
        File log = new File(LauncherApplication.getContext().getFilesDir(), USE_TIME_LOG);
        FileWriter writer = null;
        try {
            // Append mode keeps earlier lines; a write or open failure is only logged, so the
            // event is lost without an exception.
            writer = new FileWriter(log, true);
            writer.write(time + "," + className + "," + durationMs + "," + type + "\n");
        } catch (IOException e) {
            Log.w("UseTimeLog", "use-time log not written", e);
        } finally {
            // Runs on success and failure; writer is still null here when the FileWriter
            // constructor threw.
            BaseWallpaperRenderer.closeQuietly(writer);
        }
    }
}
